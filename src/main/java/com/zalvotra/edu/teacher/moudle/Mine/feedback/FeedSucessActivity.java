/*
 * Confirmation screen shown after feedback is submitted. It sets the layout and title, and its
 * apply button posts a HomeEvent(1) on the default EventBus before closing the screen.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.event.HomeEvent;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.FeedSucessPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.FeedSucessViewer;
import com.yu.common.mvp.PresenterLifeCycle;

import org.greenrobot.eventbus.EventBus;

public class FeedSucessActivity extends BaseBarActivity implements FeedSucessViewer {


    /**
     * The annotation ties the presenter to the MVP lifecycle handling from the common library,
     * rather than this class managing it by hand.
     */
    @PresenterLifeCycle
    FeedSucessPresenter presenter = new FeedSucessPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_sucess_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        bindText(R.id.action_title, "反馈成功");


        bindView(R.id.tv_apply).setOnClickListener(view -> {
            // The event is posted before finish(), so subscribers are notified while this screen
            // is closing; what the value 1 means is decided by HomeEvent's subscribers.
            EventBus.getDefault().post(new HomeEvent(1));
            finish();
        });

    }

}
