/*
 * Keeps a tick on the main thread that reposts itself and calls the current TimeListener every
 * TICK_INTERVAL_MS while running. start posts the first tick one interval later, and stop removes
 * the pending one.
 */
package com.braletia.hybridairbeacon.sdk.counter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.utils.DLog;

/**
 * Ticks every TICK_INTERVAL_MS on the main thread while running; each scanner decides on a tick
 * whether its minimum time for a scan has passed.
 */
public class TimeCounter {

    public static final long TICK_INTERVAL_MS = 10 * 1000L;

    private static TimeCounter sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsRunning;
    private TimeListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // If stop ran before this tick executed, the check ends the chain: the tick neither
            // calls the listener nor reposts.
            if (mIsRunning) {
                TimeListener listener = mListener;
                if (listener != null) {
                    listener.onTime();
                }
                mHandler.postDelayed(this, TICK_INTERVAL_MS);
            }
        }
    };

    public interface TimeListener {
        void onTime();
    }

    private TimeCounter() {
    }

    /**
     * The context is not used; there is one instance for the process.
     */
    public static synchronized TimeCounter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TimeCounter();
        }
        return sInstance;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public synchronized void start() {
        // Posting only when stopped keeps a second start from adding a second chain of ticks.
        if (!mIsRunning) {
            mIsRunning = true;
            mHandler.postDelayed(mTick, TICK_INTERVAL_MS);
            DLog.d("TimeCounter.start");
        }
    }

    public synchronized void stop() {
        if (mIsRunning) {
            mIsRunning = false;
            mHandler.removeCallbacks(mTick);
            DLog.d("TimeCounter.stop");
        }
    }

    public void setListener(TimeListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }
}
