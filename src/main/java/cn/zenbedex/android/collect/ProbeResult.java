package cn.zenbedex.android.collect;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.device.provider.InfoSource;

public class ProbeResult {

    private ProbeResult(InfoSource fleet, long duration) {
        this.deviceId = fleet.getDeviceId();
        this.imei = fleet.getSerialNumber();
        this.mac = fleet.getAltId();
        this.serial = fleet.getUniqueId();
        this.androidId = fleet.getSourceName();
        this.raw = fleet.getMessages();
        this.time = duration;
    }

    private ProbeResult(String rawValue, long duration) {
        this.raw = rawValue;
        this.time = duration;
    }

    static ProbeResult fromProbe(InfoSource fleet, long duration) {
        return new ProbeResult(fleet, duration);
    }

    static ProbeResult fromRaw(String rawValue, long duration) {
        return new ProbeResult(rawValue, duration);
    }

    boolean isEmpty() {
        return this.deviceId == null && this.imei == null && this.mac == null
                && TextUtils.isEmpty(this.androidId)
                && TextUtils.isEmpty(this.raw);
    }

    boolean hasHardwareId() {
        return this.deviceId != null || this.imei != null || this.mac != null;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }

            byte mask = (byte) (key ^ 99);
            bytes[0] = (byte) (bytes[0] ^ 102);
            byte previous = bytes[0];

            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                previous = bytes[index];
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public JSONObject toJson() {
        if (!isEmpty()) {
            try {
                JSONObject proto = new JSONObject();
                proto.put(decodeString("", 31), deviceId);
                proto.put(decodeString("", 5), imei);
                proto.put(decodeString("", 96), mac);
                proto.put(decodeString("", 115), serial);
                proto.put(decodeString("", 46), androidId);
                proto.put(decodeString("", 18), raw);
                proto.put(decodeString("", 59), time);
                JSONObject object = new JSONObject();
                object.put(decodeString("", 114), proto);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public long time;
    public String imei;
    public String deviceId;
    public String mac;
    public String serial;
    public String androidId;
    public String raw;
}
