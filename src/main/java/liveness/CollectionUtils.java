package liveness;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while the face scan runs. sensorAngle is the gravity along the
 * phone's long axis (about 9.8 when it is held upright, 0 until a reading arrives); the phone
 * counts as vertical from 8 up, and as still while successive readings differ by less than 0.5 on
 * every axis.
 */
public class CollectionUtils implements SensorEventListener {
    private static final float VERTICAL_MIN = 8f;
    private static final float STILL_MAX_CHANGE = 0.5f;

    public float sensorAngle;

    private final SensorManager sensorManager;
    private float[] last;
    private boolean still;

    public CollectionUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public boolean isVertical() {
        return sensorAngle >= VERTICAL_MIN;
    }

    public boolean isStill() {
        return still;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        sensorAngle = values[1];
        if (last != null) {
            still = Math.abs(values[0] - last[0]) < STILL_MAX_CHANGE
                    && Math.abs(values[1] - last[1]) < STILL_MAX_CHANGE
                    && Math.abs(values[2] - last[2]) < STILL_MAX_CHANGE;
        }
        last = values.clone();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
