/*
 * Keeps text on one line and scrolls it sideways without end when it does not fit, even without
 * focus.
 */
package com.zalvotra.edu.teacher.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One line of text that scrolls sideways (marquee) when it is too long. */
public class AutoHorizontalScrollTextView extends AppCompatTextView {
    public AutoHorizontalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only when focused, so claiming focus always keeps it moving.
        return true;
    }
}
