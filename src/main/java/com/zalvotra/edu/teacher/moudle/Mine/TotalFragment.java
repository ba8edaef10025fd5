/*
 * Shows one paged wallet-detail list inside a fragment. The index given to the constructor picks
 * which of five presenter requests, 0 to 4, fills it, and the same index is passed to the adapter.
 * loadData, pull-to-refresh and load-more all dispatch through the same index chain, and an index
 * outside 0 to 4 sends no request. Results return through the WalletDetailViewer callbacks.
 * isRefresh, set before each pull, tells them whether to replace rows or append them.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseFragment;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.WalletDetailAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletDetailPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletDetailViewer;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.yu.common.mvp.PresenterLifeCycle;

/**
 * Silences the lint check that fragments need a public no-argument constructor; this class has
 * only the one taking index.
 */
@SuppressLint("ValidFragment")
public class TotalFragment extends BaseFragment implements WalletDetailViewer {
    @PresenterLifeCycle
    WalletDetailPresenter presenter = new WalletDetailPresenter(this);

    private RecyclerView mRecycle;
    private WalletDetailAdapter mWalletDetailAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private int pageNum = 1, pageSize = 10;


    /**
     * Set true by refresh and false by load-more; loadData leaves it unchanged.
     */
    private boolean isRefresh = true;
    /**
     * Fixed at construction; picks the request and is handed to the adapter.
     */
    private int index;

    public TotalFragment(int index) {
        this.index = index;
    }

    /**
     * Inflated once in setView and reused whenever a first page comes back empty.
     */
    private View emptyView;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        mRefreshLayout = bindView(R.id.mSmartRefresh); //刷新
        mRecycle = bindView(R.id.mRecycle);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        Smartresh.Smartresh(mRefreshLayout, getActivity());
        mWalletDetailAdapter = new WalletDetailAdapter(R.layout.view_income);
        mWalletDetailAdapter.setType(index);
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.setAdapter(mWalletDetailAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request; getDayiFail lowers it again if that page fails.
                pageNum++;
                isRefresh = false;
                if (index == 0) {
                    presenter.getDayiIncome(pageNum, pageSize);
                } else if (index == 1) {
                    presenter.getSolveQuestion(pageNum, pageSize);
                } else if (index == 2) {
                    presenter.getVideoList(pageNum, pageSize);
                } else if (index == 3) {
                    presenter.getInvitation(pageNum, pageSize);
                } else if (index == 4) {
                    presenter.getTeacherPenalty(pageNum, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                if (index == 0) {
                    presenter.getDayiIncome(pageNum, pageSize);
                } else if (index == 1) {
                    presenter.getSolveQuestion(pageNum, pageSize);
                } else if (index == 2) {
                    presenter.getVideoList(pageNum, pageSize);
                } else if (index == 3) {
                    presenter.getInvitation(pageNum, pageSize);
                } else if (index == 4) {
                    presenter.getTeacherPenalty(pageNum, pageSize);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void loadData() {
        // First load always asks for page 1 of the list picked by index.
        pageNum = 1;
        if (index == 0) {
            presenter.getDayiIncome(pageNum, pageSize);
        } else if (index == 1) {
            presenter.getSolveQuestion(pageNum, pageSize);
        } else if (index == 2) {
            presenter.getVideoList(pageNum, pageSize);
        } else if (index == 3) {
            presenter.getInvitation(pageNum, pageSize);
        } else if (index == 4) {
            presenter.getTeacherPenalty(pageNum, pageSize);
        }
    }

    @Override
    public void getDayilist(WalletBean.DataBean entry) {
        // Expects entry and its dataList to be non-null. isRefresh decides between replacing the
        // rows, for page 1, and appending them, for later pages.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            if (entry.dataList.size() != 0) {
                mWalletDetailAdapter.setNewData(entry.dataList);
            } else {
                // An empty first page still clears the old rows before the empty view is shown.
                mWalletDetailAdapter.setNewData(entry.dataList);
                mWalletDetailAdapter.setEmptyView(emptyView);
            }
        } else {
            if (entry.dataList.size() != 0) {
                mWalletDetailAdapter.addData(entry.dataList);
                mRefreshLayout.finishLoadMore();
            } else {
                // An empty later page adds nothing and tells the layout there is no more data;
                // pageNum stays at that empty page.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void getDayiFail() {
        // Both are finished because the failure does not say which kind of request it ended; a
        // failed later page is asked for again next time.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (!isRefresh) pageNum--;
    }
}
