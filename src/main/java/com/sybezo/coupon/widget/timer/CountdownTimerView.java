/*
 * Countdown that writes the time left as two-digit day, hour, minute and second strings into four
 * TextViews. The CountDownTimer base calls onTick at each interval and onFinish at zero, which
 * resets all four views to a default string and calls the static FinishCallback if one is set.
 * onDestroy drops the listener and the view references, so the timer must be cancelled first,
 * because a later tick would dereference null views.
 */
package com.sybezo.coupon.widget.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sybezo.coupon.R;

/**
 * 倒计时
 */
public class CountdownTimerView extends CountDownTimer {

    /**
     * Static, so every instance shares it, and any one instance's onDestroy clears it.
     */
    private static FinishCallback listener;
    private int msPerMinute;
    private int msPerDay;

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    private int msPerHour;

    @Override
    public void onTick(long millisUntilFinished) {

        // Takes off whole days, then hours, then minutes; e.g. 90,061,500 ms gives 1 day, 1 hour,
        // 1 minute and 1,500 ms, shown as 01, 01, 01 and 01.
        long countdownDays = millisUntilFinished / msPerDay;
        long countdownHours = (millisUntilFinished - countdownDays * msPerDay) / msPerHour;
        long countdownMinutes = (millisUntilFinished - countdownDays * msPerDay - msPerHour * countdownHours) / msPerMinute;
        long countdownMillisSeconds = millisUntilFinished - countdownDays * msPerDay - msPerHour * countdownHours - msPerMinute * countdownMinutes;

        String strDay = time2String(countdownDays);
        String strHour = time2String(countdownHours);
        String strMinute = time2String(countdownMinutes);
        String strSecond = time2String(countdownMillisSeconds / 1000);

        dayView.setText(strDay);
        hourView.setText(strHour);
        minuteView.setText(strMinute);
        secondView.setText(strSecond);
    }

    // 不足两位时补0
    private String time2String(long time) {
        // Values of 10 and above print as they are, so a day count over 99 shows three digits.
        return time >= 10 ? String.valueOf(time) : "0" + String.valueOf(time);
    }

    private String millisSeconds2String(long millisSeconds) {
        String strMillisSeconds = "00";
        String millisSecondsString = String.valueOf(millisSeconds);
        if (millisSeconds > 100) {
            strMillisSeconds = millisSecondsString.substring(0, millisSecondsString.length() - 1);
        }
        return strMillisSeconds;
    }

    @Override
    public void onFinish() {
        // 变为默认值
        dayView.setText(R.string.default_time);
        hourView.setText(R.string.default_time);
        minuteView.setText(R.string.default_time);
        secondView.setText(R.string.default_time);

        if (listener != null) {
            listener.onFinish();
        }
    }

    public void onDestroy() {
        listener = null;
        this.dayView.removeCallbacks(null);
        this.dayView = null;
        this.hourView.removeCallbacks(null);
        this.hourView = null;
        this.minuteView.removeCallbacks(null);
        this.minuteView = null;
        this.secondView.removeCallbacks(null);
        this.secondView = null;
    }

    public CountdownTimerView(long millisInFuture, long countDownInterval, TextView dayView, TextView hourView,
                              TextView minuteView, TextView secondView) {
        super(millisInFuture, countDownInterval);
        this.dayView = dayView;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
        // Unit sizes in milliseconds; a day, 86,400,000, still fits in an int.
        msPerDay = 24 * 60 * 60 * 1000;
        msPerHour = 60 * 60 * 1000;
        msPerMinute = 60 * 1000;
    }

    public static interface FinishCallback {
        void onFinish();
    }
}
