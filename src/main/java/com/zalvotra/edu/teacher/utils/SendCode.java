/*
 * Runs a 60-second resend countdown on a verification-code button. It starts the RxCountDown, then
 * keeps the DelayClickTextView disabled and labelled with the remaining seconds. A tick of 0, an
 * error or completion re-enables the button.
 */
package com.zalvotra.edu.teacher.utils;

import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.ui.DelayClickTextView;

public class SendCode {
    public static void SendCodes(DelayClickTextView mTvCode, RxCountDown down){
        down.start(60);
        down.setCountDownTimeListener(new RxCountDownAdapter() {
            @Override
            public void onStart() {
                super.onStart();
                mTvCode.setClickable(false);
                mTvCode.setEnabled(false);
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // A tick of 0 restores the original label. Any other tick, e.g. 45, disables the
                // button and shows "(45S)重新获取".
                if (integer==0){
                    mTvCode.setEnabled(true);
                    mTvCode.setText("获取验证码");
                    mTvCode.setClickable(true);
                }else {
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                    mTvCode.setText("("+integer+"S)"+"重新获取");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
                mTvCode.setClickable(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completion re-enables the button with "重新获取", while an error restores "获取验证码".
                mTvCode.setText("重新获取");
                mTvCode.setEnabled(true);
                mTvCode.setClickable(true);
            }
        });
    }

}
