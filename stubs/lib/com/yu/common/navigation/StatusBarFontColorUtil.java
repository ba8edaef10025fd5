// Stand-in for the private com.yu.common framework: light status-bar text.
package com.yu.common.navigation;

import android.app.Activity;
import android.view.View;

public class StatusBarFontColorUtil {
    public static void setStatusBarWhiteFontMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
