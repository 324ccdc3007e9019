/*
 * Registers the caller's listener for proximity-sensor events as soon as the object is built and
 * keeps it registered until destroy(). isActive classifies each incoming event as near or far.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.belrazo.util.Log;

public class ProximityUtils {
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    public ProximityUtils(Context context, SensorEventListener sensorListener) {
        Log.d("ProximityUtils", "initProximity: Initializing proximity");
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.sensorListener = sensorListener;
        // Registration starts here, so destroy() must be called to stop updates.
        sensorManager.registerListener(sensorListener, proximitySensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * A second call does nothing further, since sensorManager is already null.
     */
    public void destroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
        sensorListener = null;
    }

    public boolean isActive(@NonNull SensorEvent event) {
        float distance = event.values[0]; //proximity
        // Near means a reading from 0 up to, but not including, 5.0 that is also below the
        // sensor's maximum range. For example, 3.0 on a sensor with range 8 is near, while 5.0 on
        // a sensor with range 5 is far.
        boolean isActive = distance >= 0 && distance < 5.0 && distance < event.sensor.getMaximumRange();
        Log.d("ProximityUtils", "isActive: distance={}, isActive={}", distance, isActive);
        return isActive;
    }
}
