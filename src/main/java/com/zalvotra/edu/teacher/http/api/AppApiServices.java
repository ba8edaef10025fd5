/*
 * Retrofit service with one GET call that emits the banner list, filtered by an integer type query
 * parameter, as an RxJava Observable.
 */
package com.zalvotra.edu.teacher.http.api;

import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppApiServices {

    @GET("/v1/banner/getBannerList")
    Observable<ArrayList<BannerBean>> getBanner(@Query("type") int type);

}
