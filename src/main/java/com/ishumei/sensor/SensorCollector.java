/*
 * Samples the default accelerometer, magnetic field sensor and gyroscope, and keeps each one's
 * latest x, y and z values in a shared static map, rounded to at most four decimal places. start()
 * looks up the SensorManager, resets the map to zeros and registers one shared listener for
 * whichever of the three sensors the device has. The listener then overwrites the matching entry
 * on every event. stop() unregisters those same sensors. Callers read the values through
 * getReadings(), which returns the live map, or through getReadingsSnapshot().
 */
package com.ishumei.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SensorCollector {
    private static final String ACC_KEY = "acc";
    private static final String MAG_KEY = "mag";
    private static final String GYR_KEY = "gyr";
    private static SensorEventListener listener;
    private static SensorManager sensorManager;
    /**
     * Outer keys are acc, mag and gyr, and each inner map holds x, y and z. Only start() fills it,
     * so before start() runs the listener would find no inner map.
     */
    private static final Map<String, Map<String, Float>> readings = new HashMap<>(5);
    /**
     * Holds the sensors registered by the last start(), which is exactly the set that stop()
     * unregisters.
     */
    private static final List<Sensor> activeSensors = new ArrayList<>(3);
    /**
     * Keeps at most four fraction digits and drops trailing zeros, so 2.5 prints as 2.5, not
     * 2.5000.
     */
    private static final DecimalFormat formatter = new DecimalFormat("#.####");

    public static void stop() {
        // Without a successful start() there is no manager and nothing to unregister; readings and
        // activeSensors are left unchanged.
        if (sensorManager != null) {
            Iterator iterator = activeSensors.iterator();

            while (iterator.hasNext()) {
                Sensor sensor = (Sensor) iterator.next();
                sensorManager.unregisterListener(listener, sensor);
            }
        }

    }

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // DecimalFormat takes its digits, minus sign and separator from the default locale, where
        // they can be other than ASCII, and Float.valueOf would then throw on the text. US symbols
        // and a fixed '.' keep the output parseable.
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        listener = new SensorEventListener() {
            public final void onSensorChanged(SensorEvent event) {
                // Each inner map must already exist, which start() ensures by filling readings
                // before registering.
                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        ((Map) SensorCollector.getReadings().get(ACC_KEY)).put("x", Float.valueOf(SensorCollector.getFormatter().format(event.values[0])));
                        ((Map) SensorCollector.getReadings().get(ACC_KEY)).put("y", Float.valueOf(SensorCollector.getFormatter().format(event.values[1])));
                        ((Map) SensorCollector.getReadings().get(ACC_KEY)).put("z", Float.valueOf(SensorCollector.getFormatter().format(event.values[2])));
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        ((Map) SensorCollector.getReadings().get(MAG_KEY)).put("x", Float.valueOf(SensorCollector.getFormatter().format(event.values[0])));
                        ((Map) SensorCollector.getReadings().get(MAG_KEY)).put("y", Float.valueOf(SensorCollector.getFormatter().format(event.values[1])));
                        ((Map) SensorCollector.getReadings().get(MAG_KEY)).put("z", Float.valueOf(SensorCollector.getFormatter().format(event.values[2])));
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        ((Map) SensorCollector.getReadings().get(GYR_KEY)).put("x", Float.valueOf(SensorCollector.getFormatter().format(event.values[0])));
                        ((Map) SensorCollector.getReadings().get(GYR_KEY)).put("y", Float.valueOf(SensorCollector.getFormatter().format(event.values[1])));
                        ((Map) SensorCollector.getReadings().get(GYR_KEY)).put("z", Float.valueOf(SensorCollector.getFormatter().format(event.values[2])));
                }

            }

            // Accuracy changes are ignored; only the values are kept.
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }


    /**
     * 启动传感器
     */
    public static void start(Context context) {
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                // Fresh zeroed maps replace those from any earlier start, so a sensor the device
                // lacks reads 0.0 on every axis.
                readings.put(ACC_KEY, createReadingMap());
                readings.put(MAG_KEY, createReadingMap());
                readings.put(GYR_KEY, createReadingMap());
                Sensor accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                Sensor magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                Sensor gyrSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                // Cleared so the list mirrors only this call's sensors; getDefaultSensor returns
                // null for a missing sensor, and that sensor is skipped.
                activeSensors.clear();
                if (accSensor != null) {
                    activeSensors.add(accSensor);
                }

                if (magSensor != null) {
                    activeSensors.add(magSensor);
                }

                if (gyrSensor != null) {
                    activeSensors.add(gyrSensor);
                }

                Iterator iterator = activeSensors.iterator();

                while (iterator.hasNext()) {
                    Sensor sensor = (Sensor) iterator.next();
                    // The value 10 is not one of the SENSOR_DELAY constants, so Android reads it
                    // as a requested delay of 10 microseconds between events, which is only a
                    // hint.
                    sensorManager.registerListener(listener, sensor, 10);
                }

                // DecimalFormat rounds HALF_EVEN by default; HALF_UP makes 0.03125 format as
                // 0.0313 instead of 0.0312.
                formatter.setRoundingMode(RoundingMode.HALF_UP);
            }
        }

    }

    /**
     * Returns the same instance the listener formats with, so changing its pattern or rounding
     * here changes every value stored after that.
     */
    public static DecimalFormat getFormatter() {
        return formatter;
    }

    /**
     * Returns the live map that the listener writes to, with a raw type, so a caller's changes
     * alter the collector's state.
     */
    public static Map getReadings() {
        return readings;
    }

    /**
     * 获取传感器读数的完整快照（浅拷贝）。
     *
     * @return 传感器读数 Map 的浅拷贝
     */
    public static Map<String, Map<String, Float>> getReadingsSnapshot() {
        // Copies only the outer map; the inner x/y/z maps are shared, so values from later events
        // still show through until the next start() replaces those maps.
        return new HashMap<>(readings);
    }

    private static Map<String, Float> createReadingMap() {
        Map<String, Float> map = new HashMap<>(5);
        map.put("x", 0.0F);
        map.put("y", 0.0F);
        map.put("z", 0.0F);
        return map;
    }
}
