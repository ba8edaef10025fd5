// Stand-in for cncoderx WheelView (not served by any registry here): a vertical list of entries,
// one of which is selected; a tap selects an entry.
package com.cncoderx.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelView extends LinearLayout {
    private final List<CharSequence> entries = new ArrayList<>();
    private int current;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEntries(CharSequence... items) {
        setEntries(Arrays.asList(items));
    }

    public void setEntries(List items) {
        entries.clear();
        for (Object o : items) {
            entries.add(String.valueOf(o));
        }
        current = 0;
        render();
    }

    public Object getCurrentItem() {
        return entries.isEmpty() ? null : entries.get(current).toString();
    }

    public int getCurrentIndex() {
        return current;
    }

    public void setCurrentIndex(int index) {
        if (index >= 0 && index < entries.size()) {
            current = index;
            render();
        }
    }

    /**
     * Every entry is laid out in a plain column and picked by a tap, while the cncoderx WheelView
     * is a scrolling wheel whose centred entry is the selected one.
     */
    private void render() {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < entries.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(entries.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            tv.setTextColor(i == current ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            tv.setTextSize(i == current ? 18 : 15);
            final int index = i;
            tv.setOnClickListener(v -> setCurrentIndex(index));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
