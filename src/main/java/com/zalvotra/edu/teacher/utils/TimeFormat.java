/*
 * Formats a count of seconds as HH:MM:SS, zero-padding each part below 10.
 */
package com.zalvotra.edu.teacher.utils;

public class TimeFormat {
    public static String getTime(int sum) {
        // For example, 3725 gives hour 1, minute (3725−3600)/60 = 2 and second 5, which formats as
        // "01:02:05". Hours of 100 or more print all their digits.
        long hour = sum / (60 * 60);
        long minute = (sum - hour * 60 * 60) / 60;
        long second = sum - hour * 60 * 60 - minute * 60;
        return (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":" +
                (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute)) + ":" +
                (second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
    }
}
