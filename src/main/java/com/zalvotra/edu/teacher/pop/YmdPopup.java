/*
 * Shows a date picker as a popup along the bottom of the screen, built from a layout with year,
 * month and day wheels. The wheels hold two-digit text entries, and the OK button turns the picked
 * entries back into numbers. It corrects the day to one the month has, then passes year, month and
 * day as text to the subclass's selectYmd and closes the popup. Cancel or a touch outside closes
 * it with no call.
 */
package com.zalvotra.edu.teacher.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;
import com.zalvotra.edu.teacher.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Bottom picker of a date (year, month, day wheels); subclasses receive it in selectYmd. */
public abstract class YmdPopup {
    private final PopupWindow window;

    public YmdPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ymd_popup, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        WheelView year = view.findViewById(R.id.wheel_year);
        WheelView month = view.findViewById(R.id.wheel_month);
        WheelView day = view.findViewById(R.id.wheel_day);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year.setEntries(numbers(thisYear - 70, thisYear - 16));
        // Starts on the year ten below the newest. The list runs from thisYear - 70 to thisYear -
        // 16, which is 55 entries, so the index is 54 - 10 = 44, the entry for thisYear - 26.
        year.setCurrentIndex(thisYear - 16 - (thisYear - 70) - 10);
        month.setEntries(numbers(1, 12));
        day.setEntries(numbers(1, 31));
        ((TextView) view.findViewById(R.id.tvCancel)).setOnClickListener(v -> window.dismiss());
        ((TextView) view.findViewById(R.id.tvOk)).setOnClickListener(v -> {
            int y = Integer.parseInt((String) year.getCurrentItem());
            int m = Integer.parseInt((String) month.getCurrentItem());
            Calendar c = Calendar.getInstance();
            // Day 1 keeps this set from rolling into the next month, so getActualMaximum gives the
            // real length of the picked month.
            c.set(y, m - 1, 1);
            // Day 31 in month 02 of a year without a leap day gives min(31, 28) = 28, and 31 in
            // month 04 gives 30.
            int d = Math.min(Integer.parseInt((String) day.getCurrentItem()), c.getActualMaximum(Calendar.DAY_OF_MONTH));
            selectYmd(String.valueOf(y), String.format(Locale.CHINA, "%02d", m), String.format(Locale.CHINA, "%02d", d));
            window.dismiss();
        });
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Pads numbers below 10, so month 7 shows as "07"; parseInt still reads it as 7.
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    public void show(View view) {
        // Showing an open popup a second time does nothing.
        if (!window.isShowing()) {
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dissmiss() {
        window.dismiss();
    }

    public abstract void selectYmd(String y, String m, String d);
}
