/*
 * Feedback entry screen. It sets the layout and title, and its one row opens
 * PlatformFeedbackActivity through the base class's launch helper.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.FeedbackPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.FeedbackViewer;
import com.yu.common.mvp.PresenterLifeCycle;

public class FeedbackActivity extends BaseBarActivity implements FeedbackViewer {

    @PresenterLifeCycle
    FeedbackPresenter presenter = new FeedbackPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        bindText(R.id.action_title, "反馈");


        // This screen only navigates; feedback is written and submitted entirely in
        // PlatformFeedbackActivity.
        bindView(R.id.rl_feedback).setOnClickListener(view -> {
            getLaunchHelper().startActivity(PlatformFeedbackActivity.class);
        });
    }

}
