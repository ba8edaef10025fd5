/*
 * Sends keyword-search and video-delete requests through ApiService using the application context,
 * and reports the results to the screen through SearchActivityViewer. A successful search passes
 * only the data part of the response to getSearch, and a failed search calls nothing back. A
 * successful delete calls deleteSucess, and a failed delete shows the server's message as a toast.
 */
package com.zalvotra.edu.teacher.moudle.search.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class SearchActivityPresenter extends BaseViewPresenter<SearchActivityViewer> {

    public SearchActivityPresenter(SearchActivityViewer viewer) {
        super(viewer);
    }

    public void search(int page, int pageSize, String keyword) {
        ApiService.apiService(APP.getInstance()).search(page, pageSize, keyword, new ApiListener<getMyVideoListBean>() {
            @Override
            public void onSuccess(getMyVideoListBean getMyVideoListBean) {
                viewer.getSearch(getMyVideoListBean.data);
            }

            @Override
            public void onFailure(getMyVideoListBean resp, String message) {

            }
        });
    }

    public void delete(int shortVideoId) {
        ApiService.apiService(APP.getInstance()).delete(shortVideoId, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp respResp) {
                // The screen reacts by reloading its current search.
                viewer.deleteSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }

    public void getVideo(int shortVideoId, int userId) {

    }
}
