/*
 * Registers one listener on the device's step detector. For each step event it tells the current
 * StepListener whether that step came within STEADY_INTERVAL_MS of the previous one. start and
 * stop register and unregister with the sensor manager. The listener is set on its own and may be
 * changed or removed while counting runs.
 */
package com.braletia.hybridairbeacon.sdk.counter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.braletia.hybridairbeacon.sdk.utils.DLog;

/**
 * Reports every step from the step detector sensor. A step is "steady" when it follows the
 * previous one within STEADY_INTERVAL_MS, i.e. the user is walking rather than moving the phone
 * once.
 */
public class StepCounter implements SensorEventListener {

    public static final long STEADY_INTERVAL_MS = 2000;

    private static StepCounter sInstance;

    private Context mContext;
    private boolean mIsRunning;
    private long mLastStepTimeMs;
    private StepListener mListener;

    public interface StepListener {
        void onStep(boolean isSteadyState);
    }

    private StepCounter(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One shared instance, rebound to the latest application context.
     */
    public static synchronized StepCounter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StepCounter(context);
        } else {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    private Sensor getSensor() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        return (sensorManager != null) ? sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) : null;
    }

    /**
     * True when the device has a step detector and, from Android 10, the app may read it.
     */
    public boolean isAvailable() {
        // From Android 10, reading the step detector needs ACTIVITY_RECOGNITION; without it the
        // sensor is reported unavailable even when the device has one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && mContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return getSensor() != null;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public synchronized void start() {
        Sensor sensor = getSensor();
        if (!mIsRunning && sensor != null) {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            // mIsRunning takes the result of the registration, so a refused registration leaves
            // the counter stopped and a later start tries again.
            mIsRunning = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Clearing the last step time means the first step after a start is never steady.
            mLastStepTimeMs = 0;
            DLog.d("StepCounter.start : " + mIsRunning);
        }
    }

    public synchronized void stop() {
        if (mIsRunning) {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            mIsRunning = false;
            DLog.d("StepCounter.stop");
        }
    }

    public void setListener(StepListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // Example: steps at 10000 ms and 11500 ms are 1500 ms apart, within 2000, so the second is
        // steady; a step 2500 ms after the previous one is not.
        boolean isSteadyState = mLastStepTimeMs != 0 && now - mLastStepTimeMs <= STEADY_INTERVAL_MS;
        mLastStepTimeMs = now;

        // The listener is read once, so a removeListener from another thread between the check and
        // the call cannot lead to a call on null.
        StepListener listener = mListener;
        if (listener != null) {
            listener.onStep(isSteadyState);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
