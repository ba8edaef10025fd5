/*
 * Settings screen that binds two MyOneLineView rows from its layout and labels the name row during
 * loadData. It creates a SettingPresenter tied to this activity as its SettingViewer, but loadData
 * makes no presenter calls, and the head row is only looked up. Any further row setup or data
 * loading would go in loadData after the views are bound.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.SettingPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.SettingViewer;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.yu.common.mvp.PresenterLifeCycle;

public class SettingActivity extends BaseBarActivity implements SettingViewer{


    @PresenterLifeCycle
    SettingPresenter presenter = new SettingPresenter(this);

    private MyOneLineView mLlHead;
    private MyOneLineView mlName;


    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_view);
    }

    @Override
    protected void loadData(Bundle recreateState) {
        mLlHead = bindView(R.id.ll_head);

        mlName = bindView(R.id.ll_name);
        mlName.init("姓名");
    }


}
