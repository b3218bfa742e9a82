/*
 * Wraps a CountDownTimer that reports start, each tick and finish to a CounterListener. It saves
 * the remaining time in a SharedPreferences file so a countdown can resume later. onCountStop
 * cancels the timer and stores the remaining millis under the tag and the stop time under tag +
 * TIME_LEFT. startCounterWithTimeLeft reads both back, subtracts the time spent away and restarts,
 * and onCountDestroy removes both keys when the count ends.
 */
package com.norbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

/**
 * description: 带有定时功能的类
 */
public class TextViewCounter {

    public static final String SHARE_XML = "second_counter";
    /**
     * Tick length in ms; remaining times of at most COUNTDOWN_INTERVAL + 1 (1001 ms) are treated
     * throughout as nothing left.
     */
    public static final long COUNTDOWN_INTERVAL = 1000;

    private long millisTotal = 0;
    public static final String TIME_LEFT = "TIME_LEFT";
    private String tag = "";
    private long millisCurrent = 0; // timer剩余的时间

    private CountDownTimer countDownTimer;
    private Context context;

    /**
     * 定义一个接口
     */
    public interface CounterListener {

        void onStart();

        void onCount(long countTime); // countTime 倒计时剩余的时间

        void onFinish();

    }

    // 声明一个接口
    private CounterListener counterListener;
    /**
     * Static, so every counter shares one preferences instance, created from the first Context's
     * application context.
     */
    private static SharedPreferences sp;

    /**
     * 设置定时器
     *
     * @param timeInFuture 定时时长
     */
    public TextViewCounter(Context context, String tag, long timeInFuture, CounterListener counterListener) {
        // 初始化定时器
        this.millisTotal = timeInFuture;
        this.counterListener = counterListener;
        this.tag = tag;
        this.context = context;
        this.sp = getSharedPreferences(context);
    }

    /**
     * start a new Counter
     */
    public void startNewCounter() {
        // onStart fires before the timer exists, even when resuming.
        this.counterListener.onStart();
//	 获取倒计时的时长
        long actualCountTime = getUnFinishedTimeByTag(tag) == 0 ? millisTotal : getUnFinishedTimeByTag(tag);

        // The duration is millisCurrent when it is above 1001 ms, the resume case, and otherwise
        // the full millisTotal; for example, a millisCurrent of 30000 runs a 30-second timer.
        countDownTimer = new CountDownTimer(actualCountTime, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so that onCountStop can save how much time is left.
                millisCurrent = millisUntilFinished;
                counterListener.onCount(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The stored keys are cleared and millisCurrent is reset before the listener hears
                // of the finish.
                onCountDestroy();
                counterListener.onFinish();
            }
        };

        countDownTimer.start();
    }


    /**
     * start a new Counter without begin-timing again
     */
    public void startCounterWithTimeLeft() {
        // 获取mTag所倒计的剩余时间
        millisCurrent = sp.getLong(tag, -1);
        //当前计时倒计离开的时间
        long millisTimeLeft = System.currentTimeMillis() - getSharedPreferences(context).getLong(tag + TIME_LEFT, System.currentTimeMillis());

        // -1 means no saved time. A missing stop-time key defaults to now and gives 0 elapsed, so
        // either case clears the keys and starts nothing.
        if ((millisCurrent == -1) || millisTimeLeft <= 0) {
            onCountDestroy();
            return;
        }

        // 算出真正的剩余时常
        millisCurrent = millisCurrent - millisTimeLeft;
        // For example, 60000 saved and 20000 away leaves 40000, and a 40-second timer starts.
        // After 70000 away the result is negative, nothing starts, and the stored keys stay.
        if (millisCurrent > COUNTDOWN_INTERVAL + 1) {
            startNewCounter();
        }

    }

    /**
     * Writes under the tag passed in here, while the other methods use the constructor's tag.
     */
    public void onCountStop(String tag) {

        // 记录下剩余时间
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With 1001 ms or less left nothing is written, so any previously stored keys stay as they
        // were.
        if (millisCurrent > COUNTDOWN_INTERVAL + 1) {
            sp.edit().putLong(tag, millisCurrent).commit();
            sp.edit().putLong(tag + TIME_LEFT, System.currentTimeMillis()).commit();
        }
    }

    private void onCountDestroy() {
        millisCurrent = 0;
        sp.edit().remove(tag).commit();
        sp.edit().remove(tag + TIME_LEFT).commit();
    }

    private long getUnFinishedTimeByTag(String tag) {
        // Returning 0 makes startNewCounter fall back to the full duration.
        if (millisCurrent < COUNTDOWN_INTERVAL + 1) return 0;
        return millisCurrent;
    }

    private SharedPreferences getSharedPreferences(Context context) {
        // Created only once; later calls return the shared instance whatever Context is passed.
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(SHARE_XML, Context.MODE_PRIVATE);
        }
        return sp;
    }

}
