// Stand-in for the private com.yu.common framework: a plain AppCompatTextView under the name the layouts use.
package com.yu.common.ui;

import android.content.Context;
import android.util.AttributeSet;

public class DelayClickTextView extends androidx.appcompat.widget.AppCompatTextView {
    public DelayClickTextView(Context context) {
        super(context);
    }

    public DelayClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
