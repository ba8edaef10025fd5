/*
 * Callbacks the search presenter uses to deliver a page of results and to report a completed
 * delete.
 */
package com.zalvotra.edu.teacher.moudle.search.presenter;

import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.mvp.Viewer;

public interface SearchActivityViewer extends Viewer {

    void getSearch(getMyVideoListBean.DataBean data);

    void deleteSucess();
}
