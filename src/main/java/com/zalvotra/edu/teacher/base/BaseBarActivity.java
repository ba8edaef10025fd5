package com.zalvotra.edu.teacher.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalvotra.edu.teacher.R;

/**
 * A screen under a title bar: getActionBarLayoutId() names the bar, whose action_title shows the
 * title and whose action_back, when it has one, closes the screen. isImmersionBar() lets the
 * screen draw a light status bar.
 */
public abstract class BaseBarActivity extends BaseActivity {

    protected int getActionBarLayoutId() {
        return R.layout.common_action_bar;
    }

    public boolean isImmersionBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int bar = getActionBarLayoutId();
        if (bar != 0) {
            LayoutInflater.from(this).inflate(bar, root, true);
        }
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        if (isImmersionBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View back = findViewById(R.id.action_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }
}
