/*
 * Builds date data for screens: the current Monday-to-Sunday week and clock-style durations.
 */
package com.zalvotra.edu.teacher.utils;

import com.zalvotra.edu.teacher.moudle.bean.DayBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /** The seven days of this week, Monday first, as "yyyy-MM-dd", today marked. */
    public static List<DayBean> getWeekData() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar today = Calendar.getInstance();
        String todayText = f.format(today.getTime());
        Calendar day = (Calendar) today.clone();
        // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7. Monday gives (2+5)%7 = 0 days back,
        // Saturday 12%7 = 5, and Sunday 6%7 = 6, so every day steps back to Monday.
        int shift = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        day.add(Calendar.DAY_OF_MONTH, -shift);
        List<DayBean> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String text = f.format(day.getTime());
            // The day is marked by comparing formatted text with today's, not by comparing
            // instants.
            week.add(new DayBean(text, text.equals(todayText)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String secondsToTimeStr(long seconds) {
        // 3725 s gives h=1, m=2, s=5, so "1:02:05"; 125 s gives "02:05". Minutes wrap at 60
        // because of % 3600.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
