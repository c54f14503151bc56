/*
 * Samples accelerometer, magnetic field, orientation, gyroscope, gravity and light readings into
 * small in-memory buffers that callers read back as strings. registerListeners subscribes an
 * instance to each available sensor. onSensorChanged then routes every event with at least three
 * values through handleEvent, which throttles each sensor type and keeps at most five formatted
 * samples per list. The lists and timestamps are static, so every instance writes to the same
 * buffers, and clearAll empties them so a new round can begin.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {
    /**
     * Static buffers shared by all instances. Copy-on-write lists let the getters iterate in
     * toString while sensor callbacks add. handleEvent caps each list at five entries.
     */
    private static final List accelValues = new CopyOnWriteArrayList();
    private static final List gravityValues = new CopyOnWriteArrayList();
    private static final List gyroValues = new CopyOnWriteArrayList();
    private static final List lightValues = new CopyOnWriteArrayList();
    private static final List magneticValues = new CopyOnWriteArrayList();
    private static final List orientationValues = new CopyOnWriteArrayList();
    private final DecimalFormat decimalFormat;
    private final DecimalFormatSymbols symbols;
    /**
     * Time of the last accepted event for each sensor type, in wall-clock milliseconds. Zero means
     * none yet, so the first event passes the interval check.
     */
    private static long accelLastTime = 0;
    private static long gravityLastTime = 0;
    private static long magneticLastTime = 0;
    private static long gyroLastTime = 0;
    private static long orientationLastTime = 0;
    private static long lightLastTime = 0;

    public SensorCollector() {
        // Locale.US symbols fix the decimal separator whatever the device locale is, so stored
        // strings do not vary with language settings.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        this.symbols = decimalFormatSymbols;
        this.decimalFormat = new DecimalFormat(decodeString("", 90), decimalFormatSymbols);
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events with fewer than three values are dropped here, before their type is checked,
        // because every vector branch reads indices 0 to 2. This also applies to light events.
        if (sensorEvent.values.length < 3) {
            return;
        }
        // Any failure while formatting or storing is swallowed, so a bad event cannot propagate
        // out of the sensor framework's callback.
        try {
            handleEvent(sensorEvent);
        } catch (Throwable unused) {
        }
    }

    /**
     * Renders the current samples as a bracketed, comma-separated list through List.toString; an
     * empty buffer gives "[]".
     */
    public static synchronized String getAccelValues() {
        return accelValues.toString();
    }

    public static synchronized String getGravityValues() {
        return gravityValues.toString();
    }

    public static synchronized String getGyroValues() {
        return gyroValues.toString();
    }

    public static synchronized String getMagneticValues() {
        return magneticValues.toString();
    }

    public static synchronized String getLightValues() {
        return lightValues.toString();
    }

    // Decodes a hex-encoded, XOR-chained string using the given key
    private static String decodeString(String str, int i) {
        // Any exception from parsing the pairs or from the charset lookup lands in the catch,
        // which prints the trace and returns an empty string, so building a sample string never
        // throws from here.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            int i3 = 0;
            while (i2 < length) {
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
                i3 += 2;
                i2++;
            }
            // Each byte after the first is XORed with the previously decoded byte as well as the
            // key, so bytes must be processed in order from the start.
            byte b = (byte) (i ^ 89);
            bArr[0] = (byte) (bArr[0] ^ 117);
            int i4 = 1;
            byte b2 = bArr[0];
            while (i4 < length) {
                byte b3 = (byte) (bArr[i4] ^ b2 ^ b);
                bArr[i4] = b3;
                i4++;
                b2 = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Empties all six buffers so that new samples can be collected. The last-time stamps are left
     * unchanged, so each type's throttle interval still applies to its next event.
     */
    public static void clearAll() {
        accelValues.clear();
        gravityValues.clear();
        magneticValues.clear();
        gyroValues.clear();
        lightValues.clear();
        orientationValues.clear();
    }

    // Records at most five samples per sensor type, throttled by a minimum interval
    private void handleEvent(SensorEvent sensorEvent) {
        // Time is read once for the throttle test, but the stored stamp is read again after
        // formatting, so the next interval is measured from when this sample was handled.
        long currentTimeMillis = System.currentTimeMillis();
        int type = sensorEvent.sensor.getType();
        // The nested branches test accelerometer, magnetic field, orientation, gyroscope, light
        // and gravity in turn. Any other type returns without recording, and only light falls out
        // of the chain to the code at the end.
        if (type != Sensor.TYPE_ACCELEROMETER) {
            if (type != Sensor.TYPE_MAGNETIC_FIELD) {
                if (type != Sensor.TYPE_ORIENTATION) {
                    if (type == Sensor.TYPE_GYROSCOPE) {
                        // Gyroscope events within 80 ms of the previous accepted one are ignored.
                        // For example, with a last stamp of 1000, an event at 1080 gives 80, which
                        // is not over 80, so it is skipped, while an event at 1081 is accepted.
                        if (currentTimeMillis - gyroLastTime > 80) {
                            float[] values = sensorEvent.values;
                            double x = values[0];
                            double y = values[1];
                            double z = values[2];
                            List samples = gyroValues;
                            // Once five samples are held, later events are not stored, yet the
                            // stamp below is still updated, so throttling continues while the
                            // buffer is full.
                            if (samples.size() < 5) {
                                samples.add(decodeString("", 2) + this.decimalFormat.format(x) + decodeString("", 120) + this.decimalFormat.format(y) + decodeString("", 93) + this.decimalFormat.format(z) + decodeString("", 118));
                            }
                            gyroLastTime = System.currentTimeMillis();
                            return;
                        }
                        return;
                    } else if (type != Sensor.TYPE_LIGHT) {
                        if (type == Sensor.TYPE_GRAVITY) {
                            if (currentTimeMillis - gravityLastTime > 80) {
                                float[] values = sensorEvent.values;
                                double x = values[0];
                                double y = values[1];
                                double z = values[2];
                                List samples = gravityValues;
                                if (samples.size() < 5) {
                                    samples.add(decodeString("", 116) + this.decimalFormat.format(x) + decodeString("", 125) + this.decimalFormat.format(y) + decodeString("", 7) + this.decimalFormat.format(z) + decodeString("", 64));
                                }
                                gravityLastTime = System.currentTimeMillis();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else if (currentTimeMillis - orientationLastTime > 50) {
                    float[] values = sensorEvent.values;
                    double x = values[0];
                    double y = values[1];
                    double z = values[2];
                    List samples = orientationValues;
                    if (samples.size() < 5) {
                        samples.add(decodeString("", 50) + this.decimalFormat.format(x) + decodeString("", 78) + this.decimalFormat.format(y) + decodeString("", 71) + this.decimalFormat.format(z) + decodeString("", 125));
                    }
                    orientationLastTime = System.currentTimeMillis();
                    return;
                } else {
                    return;
                }
            } else if (currentTimeMillis - magneticLastTime > 80) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                List samples = magneticValues;
                if (samples.size() < 5) {
                    samples.add(decodeString("", 50) + this.decimalFormat.format(x) + decodeString("", 94) + this.decimalFormat.format(y) + decodeString("", 88) + this.decimalFormat.format(z) + decodeString("", 122));
                }
                magneticLastTime = System.currentTimeMillis();
                return;
            } else {
                return;
            }
        } else if (currentTimeMillis - accelLastTime > 40) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            List samples = accelValues;
            if (samples.size() < 5) {
                samples.add(decodeString("", 123) + this.decimalFormat.format(x) + decodeString("", 14) + this.decimalFormat.format(y) + decodeString("", 37) + this.decimalFormat.format(z) + decodeString("", 20));
            }
            accelLastTime = System.currentTimeMillis();
            return;
        } else {
            return;
        }
        // Reached only for light events, because every other type has returned above. Light is
        // throttled at 80 ms like most types.
        if (currentTimeMillis - lightLastTime <= 80) {
            return;
        }
        // Only the first value is kept, truncated toward zero to a whole number, so 123.9 is
        // stored as "123".
        int lux = (int) sensorEvent.values[0];
        List samples = lightValues;
        if (samples.size() < 5) {
            samples.add(String.valueOf(lux));
        }
        lightLastTime = System.currentTimeMillis();
    }

    // Listens to the sensor types handleEvent records, at the normal rate.
    public void registerListeners(Context context) {
        // Without a sensor service nothing is registered, and the buffers stay as they are.
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return;
        }
        // Only the default sensor of each listed type is used; types the device lacks are skipped
        // without error.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT, Sensor.TYPE_GRAVITY}) {
            Sensor sensor = manager.getDefaultSensor(type);
            if (sensor != null) {
                // This class never unregisters itself, so listening lasts until the listener is
                // removed through the SensorManager.
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
