/*
 * Listens to the device's light sensor and forwards its first reading to a listener, at most once
 * per 200 ms. Each accepted reading is reported as is. It is also flagged low when at or below
 * lowThreshold (default 45), or high when at or above highThreshold (default 100); readings in
 * between get only the plain report. Callers pair start with stop to register and release the
 * sensor, and setEnabled mutes handling without unregistering.
 */
package app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public static final float DEFAULT_LOW_THRESHOLD = 45f;
    public static final float DEFAULT_HIGH_THRESHOLD = 100f;
    public static final int SHAKE_INTERVAL_MS = 200;

    public SensorManager sensorManager;
    public Sensor sensor;
    public long lastEventTime;
    public float lowThreshold = DEFAULT_LOW_THRESHOLD;
    public float highThreshold = DEFAULT_HIGH_THRESHOLD;
    public ShakeListener listener;
    public boolean enabled;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device lacks this sensor; start and stop then do
        // nothing.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public void start() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }

        long now = System.currentTimeMillis();
        // With lastEventTime at 1000, an event at 1150 is dropped, and one at 1200 is accepted and
        // becomes the new base. Dropped events never move the base.
        if (now - lastEventTime < 200) {
            return;
        }
        lastEventTime = now;

        if (listener != null) {
            float angle = event.values[0];
            listener.onAngleChanged(angle);
            if (angle <= lowThreshold) {
                listener.onThresholdCrossed(true, angle);
            } else if (angle >= highThreshold) {
                listener.onThresholdCrossed(false, angle);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLowThreshold(float threshold) {
        this.lowThreshold = threshold;
    }

    public void setHighThreshold(float threshold) {
        this.highThreshold = threshold;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {
        void onAngleChanged(float value);

        void onThresholdCrossed(boolean isLow, float value);
    }
}
