/*
 * Shows the teacher's wallet detail in one list with two tabs, question-answer income (type 0) and
 * short-video income (type 1). One adapter serves both, and its type is switched along with the
 * tab. type picks the presenter request for the first load, refresh and load-more. pageNum and
 * isRefresh are set before each request, so getDayilist knows whether to replace or append rows
 * and getDayiFail can undo a page step. Switching tabs resets the page, the no-more-data state and
 * the refresh mode before loading page 1 of the other tab.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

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
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.WalletDetailAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletDetailPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletDetailViewer;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.ui.DelayClickTextView;

public class WalletDetailActivity extends BaseBarActivity implements WalletDetailViewer, View.OnClickListener {
    @PresenterLifeCycle
    WalletDetailPresenter presenter = new WalletDetailPresenter(this);

    private RecyclerView mRvDetails;
    private WalletDetailAdapter mWalletDetailAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private DelayClickTextView mTvTabdayi, mTvTabvideo;
    private int pageNum = 1, pageSize = 10;
    /**
     * 0 selects the income request; any other value, set to 1 by the second tab, selects the video
     * list.
     */
    private int type = 0;
    /**
     * True for page-1 loads, from refresh or tab switches, and false after load-more; read by both
     * viewer callbacks.
     */
    public boolean isRefresh = true;
    /**
     * Inflated once and reused as the adapter's empty view whenever a first page is empty.
     */
    private View notDataView;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_detail_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindView(R.id.action_bar, this);
        bindView(R.id.tvTab01, this);
        bindView(R.id.tvTab02, this);
        mRvDetails = bindView(R.id.rv_detail);
        mTvTabdayi = bindView(R.id.tvTab01);
        mTvTabvideo = bindView(R.id.tvTab02);
        mRefreshLayout = bindView(R.id.refeshLayout);
        Smartresh.Smartresh(mRefreshLayout, this);
        notDataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        mWalletDetailAdapter = new WalletDetailAdapter(R.layout.item_wallet_detail);
        // type is still 0 here, matching the income request sent below.
        mWalletDetailAdapter.setType(type);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request, so a pull after page 1 asks for page 2; a failure
                // lowers it back.
                pageNum++;
                isRefresh = false;
                if (type == 0) {
                    presenter.getDayiIncome(pageNum, pageSize);
                } else {
                    presenter.getVideoList(pageNum, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                if (type == 0) {
                    presenter.getDayiIncome(pageNum, pageSize);
                } else {
                    presenter.getVideoList(pageNum, pageSize);
                }
            }
        });
        // The first load asks for income page 1 with isRefresh at its initial true, so the result
        // replaces the rows.
        presenter.getDayiIncome(pageNum, pageSize);
        mTvTabdayi.setSelected(true);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mRvDetails.setAdapter(mWalletDetailAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar:
                finish();
                break;
            case R.id.tvTab01://答疑钱包
                mTvTabdayi.setSelected(true);
                mTvTabvideo.setSelected(false);
                type = 0;
                pageNum = 1;
                // Clears a no-more-data state left by an empty last page on the other tab; without
                // this, load-more would stay off on the new tab.
                mRefreshLayout.setNoMoreData(false);
                // Makes the reply replace the previous tab's rows rather than append to them.
                isRefresh = true;
                bindView(R.id.vTabLine01, true);
                bindView(R.id.vTabLine02, false);
                // The shared adapter gets the new type before its rows are replaced.
                mWalletDetailAdapter.setType(type);
                presenter.getDayiIncome(pageNum, pageSize);
                break;
            case R.id.tvTab02://微课钱包
                mTvTabdayi.setSelected(false);
                mTvTabvideo.setSelected(true);
                type = 1;
                pageNum = 1;
                mRefreshLayout.setNoMoreData(false);
                isRefresh = true;
                mWalletDetailAdapter.setType(type);
                bindView(R.id.vTabLine02, true);
                bindView(R.id.vTabLine01, false);
                presenter.getVideoList(pageNum, pageSize);
                break;
        }
    }

    @Override
    public void getDayilist(WalletBean.DataBean entry) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            // Expects entry and its dataList to be non-null; an empty page 1 clears old rows and
            // shows notDataView.
            if (entry.dataList.size() != 0) {
                mWalletDetailAdapter.setNewData(entry.dataList);
            } else {
                mWalletDetailAdapter.setNewData(entry.dataList);
                mWalletDetailAdapter.setEmptyView(notDataView);
            }
        } else {
            // A non-empty later page is appended; an empty one marks no more data and leaves
            // pageNum at that empty page.
            if (entry.dataList.size() != 0) {
                mWalletDetailAdapter.addData(entry.dataList);
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void getDayiFail() {
        // Both are finished because the failure does not say whether a refresh or a load-more was
        // running; a failed later page is asked for again next time.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (!isRefresh) pageNum--;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_wallet_detail_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
