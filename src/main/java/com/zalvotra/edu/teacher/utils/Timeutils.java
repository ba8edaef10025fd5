/*
 * Counts elapsed seconds and shows them as mm:ss in a TextView. It also offers static helpers for
 * a time-of-day greeting and a month/day/weekday label. A java.util.Timer thread runs the task,
 * which posts UPDATE_TEXTVIEW through mHandler so updateTextView runs on the handler's thread; the
 * task then waits while paused and increments the static count.
 */
package com.zalvotra.edu.teacher.utils;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义计时器
 */
public class Timeutils {
    private static final int UPDATE_TEXTVIEW = 0;

    //设置延时执行，0的话马上执行，设置为1000的话就延时1000毫秒后执行，下面同理
    private static int delay = 1000;

    //设置间隔执行的时间
    private static int period = 1000;

    //计时器
    private Timer mTimer = null;
    //计时器任务
    private TimerTask mTimerTask = null;

    //用于多线程的涮新，相当于一个运输工具
    private Handler mHandler = null;

    //计时器初始时间为0
    private static long count = 0;

    //控制计时器是否暂停
    private boolean isPause = false;

    //显示计时的TextView
    TextView mTextView;
    public Timeutils(TextView mTextView) {
        this.mTextView = mTextView;
        // The no-argument Handler binds to the Looper of the constructing thread. The constructor
        // must therefore run on a thread with a Looper, normally the UI thread, so that setText is
        // allowed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        updateTextView();
                }
            }
        };
    }

    //设置 暂停计时器，若之前是暂停状态，则变成开始状态，若之前是开始状态，则变成暂停状态
    public void puseTimer() {
        isPause = !isPause;
    }

    private void updateTextView() {
        // count holds seconds and is turned into milliseconds for formatting; for example, count
        // 75 gives "01:15".
        CharSequence format = DateFormat.format("mm:ss", count*1000);
        mTextView.setText(String.valueOf(format));
    }

    public void startTimer() {
        if (mTimer == null)
            mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    // The display refreshes before the increment, so each update shows the count
                    // from the previous run. While isPause is true the task keeps sleeping in
                    // one-second steps, which also holds back the Timer's next run, so count stops
                    // advancing.
                    sendMessage(UPDATE_TEXTVIEW);
                    while (true) {
                        try {
                            Log.i("TAG", "sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // 被打断时继续检查暂停状态
                        }
                        if (!isPause)
                            break;
                    }
                    count++;
                }
            };
        }
        // A TimerTask can be scheduled only once, so stopTimer has to run before a second
        // startTimer call on the same instance.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // count is static, so this reset applies to every Timeutils instance.
        count = 0;
    }

    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }


    public static String getGreetings(){
            int dayTime = TimeHelper.getDayTime();
            if (dayTime == 0) {
                return "凌晨好!";
            } else if (dayTime == 1) {
                return "早上好!";
            } else if (dayTime == 2) {
                return "中午好!";
            } else if (dayTime == 3) {
                return "下午好!";
            } else if (dayTime == 4) {
                return "晚上好!";
            }
        // Fallback for the -1 code from getDayTime.
        return "你好!";
    }
    //格式日期
    public static String getShowDate(Date date) {
        // getMonth is zero-based, hence the +1, and month and day are zero-padded to two digits.
        // For example, month index 2, day 5 and getDay 3 give "03月05日\t星期三".
        String taday = (date.getMonth() > 8 ? (date.getMonth() + 1) : ("0" + (date.getMonth() + 1))) + "月" + (date.getDate() > 9 ? (date.getDate() + "日") : ("0" + date.getDate() + "日"));
        if (date.getDay()== 0) {
            taday += "\t星期天";
        } else if (date.getDay() == 1) {
            taday += "\t星期一";
        } else if (date.getDay() == 2) {
            taday += "\t星期二";
        } else if (date.getDay() == 3) {
            taday += "\t星期三";
        } else if (date.getDay() == 4) {
            taday += "\t星期四";
        } else if (date.getDay() == 5) {
            taday += "\t星期五";
        } else if (date.getDay() == 6) {
            taday += "\t星期六";
        }
        return taday;
    }


}
