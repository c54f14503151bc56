/*
 * Gathers probe results into one ordered, thread-safe table keyed by field name, and turns that
 * table into a JSON object for reporting. Each named setter passes its argument to the
 * synchronized put, which wraps it in a FieldValue whose fields are final. A later write to the
 * same name replaces the value but keeps the field's first position. get, getIdentifier and toJson
 * read under the same lock. The identifier and the fallback identifier share one field, so
 * whichever is written last wins.
 */
package cn.zenbedex.android.devicequery;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The collection engine's field table: each probe's result under its field name, in collection order. */
public class EngineHandle {

    /** One collected field. */
    public static final class FieldValue {
        /**
         * Field name as given to put, which is always the same as the map key the entry is stored
         * under.
         */
        public final String name;
        /**
         * May be null. Such a field stays in the table, but toJson leaves it out.
         */
        public final Object value;

        /**
         * Package-private, so only code in this package can build entries. Both fields are final,
         * so an entry never changes after construction.
         */
        FieldValue(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Keeps insertion order: toJson emits fields in the order of their first write, and
     * overwriting a name keeps its original slot.
     */
    private final Map<String, FieldValue> fields = new LinkedHashMap<>();

    /**
     * Synchronized together with get and toJson, so writes from several threads cannot corrupt the
     * map. The last write for a name wins.
     */
    private synchronized void put(String name, Object value) {
        fields.put(name, new FieldValue(name, value));
    }

    /**
     * Returns null for a name that was never written, but returns a FieldValue with a null value
     * for a name set to null, so the two cases can be told apart.
     */
    public synchronized FieldValue get(String name) {
        return fields.get(name);
    }

    /**
     * Holds whichever of setIdentifier or setFallbackIdentifier ran last.
     */
    public FieldValue getIdentifier() {
        return get("identifier");
    }

    /** The identifier field; the fallback identifier fills the same field. */
    public void setIdentifier(Object value) { put("identifier", value); }
    /**
     * Writes the same key as setIdentifier, so calling it after a real identifier replaces that
     * identifier. Call order decides which value survives.
     */
    public void setFallbackIdentifier(Object value) { put("identifier", value); }
    public void setBasicInfo(Object value) { put("basicInfo", value); }
    public void setAppInfo(Object value) { put("appInfo", value); }
    public void setPackageInfo(Object value) { put("packageInfo", value); }
    public void setSettingsInfo(Object value) { put("settingsInfo", value); }
    public void setTelephonyInfo(Object value) { put("telephonyInfo", value); }
    public void setWifiInfo(Object value) { put("wifiInfo", value); }
    public void setStorageInfo(Object value) { put("storageInfo", value); }
    public void setBuildInfo(Object value) { put("buildInfo", value); }
    public void setDisplaySensorInfo(Object value) { put("displaySensorInfo", value); }
    public void setKernelInfo(Object value) { put("kernelInfo", value); }
    public void setCpuInfo(Object value) { put("cpuInfo", value); }
    public void setMemoryInfo(Object value) { put("memoryInfo", value); }
    public void setRootInfo(Object value) { put("rootInfo", value); }
    public void setEmulatorInfo(Object value) { put("emulatorInfo", value); }
    public void setFingerprint(Object value) { put("fingerprint", value); }
    public void setHookInfo(Object value) { put("hookInfo", value); }
    public void setDebugInfo(Object value) { put("debugInfo", value); }
    public void setProxyInfo(Object value) { put("proxyInfo", value); }
    public void setTimeInfo(Object value) { put("timeInfo", value); }
    public void setBatteryInfo(Object value) { put("batteryInfo", value); }
    public void setLocaleInfo(Object value) { put("localeInfo", value); }
    public void setPropertyInfo(Object value) { put("propertyInfo", value); }
    public void setScreenInfo(Object value) { put("screenInfo", value); }
    public void setMountInfo(Object value) { put("mountInfo", value); }
    public void setUptimeInfo(Object value) { put("uptimeInfo", value); }
    public void setInputMethodInfo(Object value) { put("inputMethodInfo", value); }
    public void setNetworkInterfaceInfo(Object value) { put("networkInterfaceInfo", value); }
    public void setAccessibilityInfo(Object value) { put("accessibilityInfo", value); }
    public void setSystemFileInfo(Object value) { put("systemFileInfo", value); }
    public void setCameraInfo(Object value) { put("cameraInfo", value); }
    public void setNetworkStateInfo(Object value) { put("networkStateInfo", value); }
    public void setAudioInfo(Object value) { put("audioInfo", value); }
    public void setBluetoothInfo(Object value) { put("bluetoothInfo", value); }
    public void setUsbInfo(Object value) { put("usbInfo", value); }
    public void setWifiListInfo(Object value) { put("wifiListInfo", value); }
    public void setLocationInfo(Object value) { put("locationInfo", value); }
    public void setSignatureInfo(Object value) { put("signatureInfo", value); }
    public void setThreadInfo(Object value) { put("threadInfo", value); }
    public void setDhcpInfo(Object value) { put("dhcpInfo", value); }
    public void setInstallerInfo(Object value) { put("installerInfo", value); }
    public void setEnvironmentInfo(Object value) { put("environmentInfo", value); }
    public void setVpnInfo(Object value) { put("vpnInfo", value); }
    public void setSimInfo(Object value) { put("simInfo", value); }
    public void setLibraryInfo(Object value) { put("libraryInfo", value); }
    public void setConnectivityInfo(Object value) { put("connectivityInfo", value); }
    public void setProcessInfo(Object value) { put("processInfo", value); }
    public void setNetworkAddressInfo(Object value) { put("networkAddressInfo", value); }
    public void setNfcInfo(Object value) { put("nfcInfo", value); }
    public void setRunningAppInfo(Object value) { put("runningAppInfo", value); }
    public void setKeyguardInfo(Object value) { put("keyguardInfo", value); }
    public void setPortInfo(Object value) { put("portInfo", value); }
    public void setCpuFrequencyInfo(Object value) { put("cpuFrequencyInfo", value); }
    public void setGpuInfo(Object value) { put("gpuInfo", value); }
    public void setDeveloperOptionsInfo(Object value) { put("developerOptionsInfo", value); }
    public void setSelinuxInfo(Object value) { put("selinuxInfo", value); }
    public void setFontInfo(Object value) { put("fontInfo", value); }
    public void setRingtoneInfo(Object value) { put("ringtoneInfo", value); }
    public void setSystemPathInfo(Object value) { put("systemPathInfo", value); }
    public void setGpsInfo(Object value) { put("gpsInfo", value); }
    public void setBootInfo(Object value) { put("bootInfo", value); }
    public void setWallpaperInfo(Object value) { put("wallpaperInfo", value); }
    public void setAccelerometerInfo(Object value) { put("accelerometerInfo", value); }
    public void setGyroscopeInfo(Object value) { put("gyroscopeInfo", value); }
    public void setMagnetometerInfo(Object value) { put("magnetometerInfo", value); }
    public void setLightSensorInfo(Object value) { put("lightSensorInfo", value); }
    public void setGravityInfo(Object value) { put("gravityInfo", value); }
    public void setCollectorSummary(Object value) { put("collectorSummary", value); }
    public void setCompatibilityInfo(Object value) { put("compatibilityInfo", value); }
    public void setSensorEvents(Object value) { put("sensorEvents", value); }

    /** The fields collected so far, nulls left out. */
    public synchronized JSONObject toJson() {
        // Builds a new object on every call, under the lock, so later writes do not add or change
        // keys in a JSON object already returned.
        JSONObject json = new JSONObject();
        for (FieldValue field : fields.values()) {
            try {
                // putOpt skips a field whose value is null. A value JSON cannot hold, such as a
                // NaN Double, throws here, and only that one field is dropped.
                json.putOpt(field.name, field.value);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
