/*
 * Shows a paged list of service messages in a pull-to-refresh list, fetched through
 * ServicePresenter, which answers through getServiceSucess or getServiceError. pageNum is the
 * shared state: refresh resets it to 1, load-more increments it before the request, and both
 * callbacks read it to decide whether to replace or append rows and whether to show the empty
 * view. Tapping the root of a row of type 17 or 19 opens CommentActivity.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.ServiceAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.ServicePresenter;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.ServiceViewer;
import com.zalvotra.edu.teacher.moudle.bean.ServiceBean;
import com.zalvotra.edu.teacher.moudle.comment.CommentActivity;
import com.zalvotra.edu.teacher.utils.Smartresh;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

import java.util.ArrayList;

public class ServiceActivity extends BaseBarActivity implements ServiceViewer{

    @PresenterLifeCycle
    ServicePresenter presenter = new ServicePresenter(this);

    private RecyclerView mRvService;
    private ServiceAdapter mServiceAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RelativeLayout mEmpty;
    /**
     * Most recently requested page, starting at 1. The callbacks read only this field to tell a
     * first page from a later one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int useType = 1;
    /**
     * Reloaded from the adapter on every child click, so it holds the rows currently shown rather
     * than one response.
     */
    private ArrayList<ServiceBean.DataBean.DataListBean> data;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_view);
    }

    @Override
    protected void loadData(Bundle recreateState) {
        bindText(R.id.action_title, "消息中心");
        mSmartRefreshLayout = bindView(R.id.smart_refresh_layout);
        mEmpty = bindView(R.id.empty);
        mRvService = bindView(R.id.rvService);
        mRvService.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvService.setLayoutManager(layoutManager);
        mServiceAdapter = new ServiceAdapter(R.layout.item_service);
        mRvService.setAdapter(mServiceAdapter);
        Smartresh.Smartresh(mSmartRefreshLayout, this);
        mServiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            data = (ArrayList<ServiceBean.DataBean.DataListBean>) adapter.getData();
            // Only clicks on the llRoot child of a row whose type is 17 or 19 navigate. Other
            // types and other child views do nothing.
            if (view.getId()==R.id.llRoot && (data.get(position).type==17 || data.get(position).type==19)){
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("id",data.get(position).questionId);
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call so the request asks for the next page, for example
                // going from 2 to 3. getServiceError undoes this if the call fails.
                pageNum++;
                presenter.getList(pageNum,pageSize,useType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getServiceSucess replace the adapter's rows instead of
                // appending to them.
                pageNum = 1;
                presenter.getList(pageNum,pageSize,useType);
            }
        });
        presenter.getList(pageNum,pageSize,useType);
    }

    @Override
    public void getServiceSucess(ServiceBean serviceBean) {
        // Both finish calls run every time because the callback cannot tell whether a refresh or a
        // load-more started it.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // A null bean, a null list or an empty list all count as no data.
        if (serviceBean != null && serviceBean.data.dataList != null && serviceBean.data.dataList.size() != 0){
            mRvService.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            if (pageNum == 1) {
                mServiceAdapter.setNewData(serviceBean.data.dataList);
            }else {
                mServiceAdapter.addData(serviceBean.data.dataList);
            }
        }else {
            // An empty later page leaves the current rows visible. Only an empty first page swaps
            // the list for the empty view.
            if (pageNum == 1) {
                mRvService.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getServiceError(String message) {
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        if (pageNum == 1) {
            mRvService.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            // Rolling back makes the next load-more retry the same page. If page 3 fails, pageNum
            // returns to 2 and the next load-more asks for 3 again.
            pageNum--;
        }
        ToastUtils.show(this, message);
    }
}
