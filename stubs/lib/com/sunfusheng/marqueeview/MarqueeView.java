// Stand-in for MarqueeView (com.sunfusheng.marqueeview, not served by any registry here): shows
// the texts one after another, three seconds each.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        removeAllViews();
        for (CharSequence text : notices) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            addView(tv);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
