// Stand-in for the private com.yu.common framework: what a presenter may ask of its screen.
package com.yu.common.mvp;

import android.app.Activity;

public interface Viewer {
    Activity getActivity();
}
