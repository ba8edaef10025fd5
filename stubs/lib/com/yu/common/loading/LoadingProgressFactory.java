// Stand-in for the private com.yu.common framework: makes the loading indicator of a screen.
package com.yu.common.loading;

import android.app.Activity;

public class LoadingProgressFactory {
    public interface Producer {
        LoadingProgress create(Activity activity);
    }
}
