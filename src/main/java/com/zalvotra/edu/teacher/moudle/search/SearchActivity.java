/*
 * Screen where the user types a keyword, sees matching videos in a two-column grid, and can open
 * or delete any of them. A keyboard search, a pull-to-refresh or a load-more each sends a page
 * request through the presenter, which answers through getSearch with that page's data. The fields
 * isRefresh, pageNum and edit are shared by these paths and decide whether a reply replaces the
 * list or extends it. A successful delete arrives in deleteSucess, which reloads page one of the
 * last keyword.
 */
package com.zalvotra.edu.teacher.moudle.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.search.presenter.SearchActivityPresenter;
import com.zalvotra.edu.teacher.moudle.search.presenter.SearchActivityViewer;
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity;
import com.zalvotra.edu.teacher.moudle.video.adapter.ApplyAdapter;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.zalvotra.edu.teacher.view.ClearEditText;
import com.zalvotra.edu.teacher.view.RecyclerViewGridDivider;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

public class SearchActivity extends BaseBarActivity implements SearchActivityViewer, View.OnClickListener {

    @PresenterLifeCycle
    SearchActivityPresenter presenter = new SearchActivityPresenter(this);
    private ClearEditText mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSeach;
    private ApplyAdapter mAdapter;

    /**
     * Page to request next. A new search or a refresh resets it to 1, and each load-more adds one,
     * so a search followed by two load-mores requests pages 1, 2 and 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set by the refresh and load-more listeners; getSearch reads it to choose between replacing
     * the list and appending to it.
     */
    private boolean isRefresh = true;
    /**
     * Keyword of the last search sent from the keyboard. Refresh, load-more and the reload after a
     * delete reuse it, so paging stays on the same query even if the box has been edited since.
     */
    private String edit;
    /**
     * Inflated once and handed to the adapter whenever a refreshed result comes back empty.
     */
    private View emptyView;


    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Registers this activity as the click listener of the back icon; see onClick.
        bindView(R.id.iv_back, this);

        mEtSearch = bindView(R.id.tv_search);

        mRefreshLayout = bindView(R.id.refeshLayout);
        mRvSeach = bindView(R.id.rvsearch);

        Smartresh.Smartresh(mRefreshLayout, this);
        // Called after the shared setup, so this later setting is the one in effect and load-more
        // starts switched off.
        mRefreshLayout.setEnableLoadMore(false);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mRvSeach.addItemDecoration(new RecyclerViewGridDivider(18));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRvSeach.setLayoutManager(manager);
        mAdapter = new ApplyAdapter(R.layout.item_apply, getActivity(),0);
        // Item callbacks from the grid: opening passes the video id to the details screen, while
        // deleting goes through the presenter and ends in deleteSucess.
        mAdapter.setShortVideoClickListener(new ApplyAdapter.ShortVideoClickListener() {
            @Override
            public void LoginVideo(int shortVideoId) {
                Intent intent = new Intent(SearchActivity.this,VideoDetailsActivity.class);
                intent.putExtra("shortVideoId",shortVideoId);
                startActivity(intent);
            }

            @Override
            public void deleteVideo(int shortVideoId) {
                presenter.delete(shortVideoId);
            }
        });
        mRvSeach.setAdapter(mAdapter);

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts only to the keyboard's search action; any other editor action falls through
            // to the return below.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                edit = mEtSearch.getText().toString();
                // An empty box shows a prompt instead of sending a request.
                if (TextUtils.isEmpty(edit)) {
                    ToastUtils.show(this, "输入搜索内容");
                } else {
                    // A newly typed keyword always starts from the first page.
                    pageNum = 1;
                    presenter.search(pageNum, pageSize, edit);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marks the coming reply as an append and requests the next page of the same
                // keyword.
                isRefresh = false;
                pageNum++;
                presenter.search(pageNum, pageSize, edit);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks the coming reply as a replacement and restarts from page one.
                isRefresh = true;
                pageNum = 1;
                presenter.search(pageNum, pageSize, edit);
            }
        });
    }


    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_search_top_view;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any click that reaches here
        // closes the screen.
        finish();
    }

    @Override
    public void getSearch(getMyVideoListBean.DataBean data) {
        // Both indicators are stopped because the reply may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (isRefresh) {
            // On a refresh, null data or an empty page clears the list and shows the empty view.
            if (data == null || data.dataList.size() == 0) {
                mAdapter.setNewData(data == null ? null : data.dataList);
                mAdapter.setEmptyView(emptyView);
            } else {
                mAdapter.setNewData(data.dataList);
            }
        } else {
            // On a load-more, a non-empty page is appended, while an empty page tells the layout
            // there is nothing further to load.
            if (data.dataList.size() != 0) {
                mAdapter.addData(data.dataList);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void deleteSucess() {
        // Reloads page one of the last keyword so the deleted video drops out of the list; if no
        // keyword is stored, nothing is reloaded.
        if(!TextUtils.isEmpty(edit)){
            pageNum = 1;
            presenter.search(pageNum, pageSize, edit);
        }
    }
}
