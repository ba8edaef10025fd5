/*
 * Converts between the current time, epoch milliseconds, formatted strings and Date objects, and
 * maps the current hour to a part-of-day code. It builds a new SimpleDateFormat on every call.
 * longToString and getCurrentDay chain through longToDate, stringToDate and dateToString, so a
 * timestamp is formatted, parsed back and formatted again with the same pattern.
 */
package com.zalvotra.edu.teacher.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {

    /**
     * * 判断用户时间
     */
    public static int getDayTime() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(currentTimeMillis));

        if (!TextUtils.isEmpty(date) && date.length() > 13) {
            // Characters 11 and 12 of the "yyyy-MM-dd HH:mm:ss" text are the two-digit hour. For
            // example, hour 14 gives "14", which lands in the i < 17 branch and returns 3.
            String sub = date.substring(11, 13);
            if (!TextUtils.isEmpty(sub) && sub.matches("^\\d+$")) {
                int i = Integer.parseInt(sub);
                if (i < 5)  // 凌晨好
                    return 0;
                else if (i < 11)  // 早上好
                    return 1;
                else if (i < 13)  // 中午好
                    return 2;
                else if (i < 17)  // 下午好
                    return 3;
                else if (i <= 23)  // 晚上好
                    return 4;
            }
        }
        // Reached when no branch above returns; Timeutils.getGreetings turns -1 into a generic
        // greeting.
        return -1;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转时间戳
     */
    public static long stringToTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Any exception is caught below and 0 is returned instead of a timestamp, including a
        // parse failure or the NullPointerException SimpleDateFormat.parse throws for null.
        try {
            Date date = sdf.parse(time);
            return Long.valueOf(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * long time to string
     *
     * @throws ParseException
     */
    public static String longToString(long timeInMillis, String dateFormat) throws ParseException {
        // The intermediate Date keeps only the fields present in dateFormat, so for "yyyy-MM-dd"
        // it is local midnight of that day. The final text is the same as formatting timeInMillis
        // once.
        return dateToString(longToDate(timeInMillis, dateFormat), dateFormat);
    }

    /**
     * 获取当前日期（yyyy-MM-dd）
     *
     * @return yyyy-MM-dd
     */
    public static String getCurrentDay() {
        String res = "";
        try {
            res = longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays the empty string if the round trip in longToString throws ParseException.
        return res;
    }

    /**
     * long time to Date
     *
     * @return Date
     * @throws ParseException
     */
    public static Date longToDate(long timeInMillis, String dateFormat) throws ParseException {
        return stringToDate(dateToString(new Date(timeInMillis), dateFormat), dateFormat);
    }

    /**
     * 字符串转日期
     *
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        // Null or empty input returns null instead of throwing. A non-empty string that does not
        // match formatType throws ParseException to the caller.
        if (!TextUtils.isEmpty(strTime)) {
            date = formatter.parse(strTime);
        }
        return date;
    }

    /**
     * date2字符串
     */
    public static String dateToString(Date data, String formatType) {
        String strTime = "";
        // A null date gives the empty string rather than an exception.
        if (data != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(formatType);
            strTime = formatter.format(data);
        }
        return strTime;
    }
}
