// Stand-in for the private com.yu.common framework: a plain AppCompatImageView under the name the layouts use.
package com.yu.common.ui;

import android.content.Context;
import android.util.AttributeSet;

public class DelayClickImageView extends androidx.appcompat.widget.AppCompatImageView {
    public DelayClickImageView(Context context) {
        super(context);
    }

    public DelayClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
