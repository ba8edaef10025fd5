/*
 * Shows a teacher's paged lists in one RecyclerView under two tabs: question-and-answer comments
 * and short videos, each with its own adapter. mType records the active tab and decides which
 * request pull-to-refresh and load-more send. The tab click handler swaps the matching adapter
 * into the RecyclerView. Both tabs share pageNum: refresh and tab switches reset it to 1,
 * load-more raises it before the request, and a failed later page lowers it again. Each response
 * callback uses the page number it was sent with to choose between finishing refresh or load-more,
 * and between replacing rows or appending them.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.LocalVideoAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.TeachListAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentdayiBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShortVideoBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.TeachListPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.TeachListViewer;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.ui.DelayClickTextView;

import java.util.ArrayList;

//教学列表
public class TeachListActivity extends BaseBarActivity implements TeachListViewer, View.OnClickListener {
    @PresenterLifeCycle
    TeachListPresenter presenter = new TeachListPresenter(this);

    private RecyclerView mRvDetails;
    private TeachListAdapter mWalletDetailAdapter;
    private LocalVideoAdapter mLocalVideoAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private DelayClickTextView mTvTabdayi, mTvTabvideo;
    /**
     * Empty list given to the comment adapter as its first data, so the list starts with no rows
     * until page 1 arrives.
     */
    private ArrayList list = new ArrayList();
    /**
     * pageNum is the 1-based page most recently asked for, shared by both tabs; pageSize is 10
     * rows per request.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * 1 means the comments tab; any other value means the video tab, and tab clicks set 1 or 2.
     */
    private int mType = 1;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_teach_list_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindView(R.id.action_bar, this);
        bindView(R.id.tvTab01, this);
        bindView(R.id.tvTab02, this);
        mRefreshLayout = bindView(R.id.refeshLayout);
        // Load-more runs only when the user pulls up on a list that fills the screen, never
        // automatically at the bottom.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRvDetails = bindView(R.id.rv_detail);
        mTvTabdayi = bindView(R.id.tvTab01);
        mTvTabvideo = bindView(R.id.tvTab02);
        // The comments tab starts selected, matching the adapter attached and the request sent at
        // the end of this method.
        mTvTabdayi.setSelected(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request: after page 1, a pull asks for page 2, and a failure
                // there puts the field back to 1.
                pageNum++;
                if (mType == 1) {
                    getCommentList(LocalDataUtils.getTeacherId(), pageNum, pageSize);
                } else {
                    // The literal 10 equals pageSize, so both tabs page in steps of 10.
                    getOrderShortVideo(pageNum, 10);

                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 of whichever tab is active.
                pageNum = 1;
                if (mType == 1) {
                    getCommentList(LocalDataUtils.getTeacherId(), pageNum, pageSize);
                } else {
                    getOrderShortVideo(1, 10);
                }
            }
        });
        mWalletDetailAdapter = new TeachListAdapter(this);
        // Built now but attached only when the video tab is tapped.
        mLocalVideoAdapter = new LocalVideoAdapter(R.layout.item_video_list, this);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mRvDetails.setAdapter(mWalletDetailAdapter);
        mWalletDetailAdapter.setNewData(list);
        getCommentList(LocalDataUtils.getTeacherId(), pageNum, pageSize);

    }

    /**
     * The parameters shadow the fields, so the callbacks test the page this request was sent with,
     * even if the field has moved since. Writing back to the field needs the explicit
     * TeachListActivity.this.
     */
    private void getCommentList(int id, final int pageNum, final int pageSize) {
        ApiService.apiService(APP.getInstance()).getShortCommentList(id, pageNum, pageSize, new ApiListener<CommentdayiBean>() {
            @Override
            public void onFailure(CommentdayiBean entry, String message) {
                // A failure only stops the spinner, and rows already shown stay; a failed later page
                // is asked for again next time.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Page 3 failing sets the field to 2, so the next pull raises it back to 3.
                    TeachListActivity.this.pageNum = pageNum - 1;
                }
            }

            @Override
            public void onSuccess(CommentdayiBean entry) {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // A null response, null data or empty list are all treated alike; a non-null data
                // is expected to carry a non-null dataList.
                if (entry != null && entry.data != null && entry.data.dataList.size() != 0) {
                    if (pageNum == 1) {
                        // Page 1 replaces the rows, so a refresh or a tab switch drops whatever
                        // the adapter held before.
                        mWalletDetailAdapter.setNewData(entry.data.dataList);
                    } else {
                        mWalletDetailAdapter.addData(entry.data.dataList);

                    }
                } else {
                    // An empty later page adds nothing and only the footer is finished, so rows
                    // already shown stay and the user may pull again.
                    if (pageNum == 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
                        mWalletDetailAdapter.setEmptyView(emptyView);
                    }
                }

            }
        });
    }

    /**
     * Same flow as getCommentList but against the video adapter, and the request takes no teacher
     * id.
     */
    private void getOrderShortVideo(final int pageNum, final int pageSize) {
        ApiService.apiService(APP.getInstance()).getOrderShortVideo(pageNum, pageSize, new ApiListener<ShortVideoBean>() {
            @Override
            public void onFailure(ShortVideoBean entry, String message) {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                    TeachListActivity.this.pageNum = pageNum - 1;
                }
            }

            @Override
            public void onSuccess(ShortVideoBean entry) {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (entry != null && entry.data != null && entry.data.dataList.size() != 0) {
                    if (pageNum == 1) {
                        mLocalVideoAdapter.setNewData(entry.data.dataList);
                    } else {
                        mLocalVideoAdapter.addData(entry.data.dataList);
                    }
                } else {
                    if (pageNum == 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
                        mLocalVideoAdapter.setEmptyView(emptyView);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar:
                finish();
                break;
            case R.id.tvTab01://教学问答
                mType = 1;
                // Each tab switch starts again at page 1 and reloads from the server, even if that
                // tab was loaded earlier.
                pageNum = 1;
                mTvTabdayi.setSelected(true);
                mTvTabvideo.setSelected(false);
                bindView(R.id.vTabLine01, true);
                bindView(R.id.vTabLine02, false);
                // The adapter is swapped before the request, so the page-1 result fills the list
                // now on screen.
                mRvDetails.setAdapter(mWalletDetailAdapter);
                getCommentList(LocalDataUtils.getTeacherId(), pageNum, pageSize);
                break;
            case R.id.tvTab02://微课列表
                mType = 2;
                pageNum = 1;
                mTvTabdayi.setSelected(false);
                mTvTabvideo.setSelected(true);
                bindView(R.id.vTabLine02, true);
                bindView(R.id.vTabLine01, false);
                mRvDetails.setAdapter(mLocalVideoAdapter);
                getOrderShortVideo(pageNum, pageSize);
                break;
        }
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
