/*
 * Student-list screen that sets the title, configures the pull-to-refresh header and footer, and
 * fills a vertical list. The adapter gets six identical "1" strings, so the list always shows six
 * rows. No presenter request is made and no refresh listener is attached in this class.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.adapter.StudentListAdapter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.StudentListPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.StudentListViewer;
import com.yu.common.mvp.PresenterLifeCycle;

import java.util.ArrayList;

/**
 * 学生列表
 */
public class StudentListActivity extends BaseBarActivity implements StudentListViewer {

    @PresenterLifeCycle
    StudentListPresenter presenter = new StudentListPresenter(this);
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvStuduent;
    private StudentListAdapter mStudentListAdapter;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_list_view);
    }

    @Override
    protected void loadData(Bundle bundle) {
        // The title view comes from the common library's action_title id, found inside this
        // activity's title bar.
        bindText(com.yu.common.R.id.action_title, "学生列表");
        mRefreshLayout = bindView(R.id.refeshLayout);
        mRvStuduent = bindView(R.id.rv_student);
        // Load-more is turned off while the content does not fill the screen and is not triggered
        // automatically on scroll; it is enabled only as a manual pull.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //是否回弹
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        // The footer and header both use the Translate spinner style.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRvStuduent.setLayoutManager(new LinearLayoutManager(this));
        mStudentListAdapter = new StudentListAdapter();
        // Six identical "1" entries make the list render six rows without any request to the
        // presenter.
        ArrayList<String> objects = new ArrayList<>();
        objects.add("1");
        objects.add("1");
        objects.add("1");
        objects.add("1");
        objects.add("1");
        objects.add("1");
        mRvStuduent.setAdapter(mStudentListAdapter);
        mStudentListAdapter.setNewData(objects);

    }


}
