// Stand-in for the private com.yu.common framework: a plain LinearLayout under the name the layouts use.
package com.yu.common.ui;

import android.content.Context;
import android.util.AttributeSet;

public class BarIconContainer extends android.widget.LinearLayout {
    public BarIconContainer(Context context) {
        super(context);
    }

    public BarIconContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
