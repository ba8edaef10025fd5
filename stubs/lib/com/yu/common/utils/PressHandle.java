// Stand-in for the private com.yu.common framework: back twice within two seconds to leave.
package com.yu.common.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

public class PressHandle {
    private final Activity activity;
    private long lastPress;

    public PressHandle(Activity activity) {
        this.activity = activity;
    }

    /** True when the press was taken here (the first back press); false means: leave now. */
    public boolean handlePress(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastPress < 2000) {
            return false;
        }
        lastPress = now;
        Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
        return true;
    }
}
