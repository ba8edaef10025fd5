// Stand-in for the private com.yu.common framework: counts from n down to 0, one step a second, on
// the main thread. The first step is posted, so a listener set right after start() sees it.
// stop() ends a running count early, which completes it (onComplete).
package com.yu.common.countdown;

import android.os.Handler;
import android.os.Looper;

public class RxCountDown {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RxCountDownAdapter listener = new RxCountDownAdapter();
    private int left;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onNext(left);
            if (left == 0) {
                running = false;
                listener.onComplete();
                return;
            }
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public void setCountDownTimeListener(RxCountDownAdapter listener) {
        this.listener = listener == null ? new RxCountDownAdapter() : listener;
    }

    public void start(int seconds) {
        handler.removeCallbacksAndMessages(null);
        left = Math.max(seconds, 0);
        running = true;
        handler.post(() -> {
            listener.onStart();
            tick.run();
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            listener.onComplete();
        }
    }
}
