package cn.zenbedex.android.shell.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFilter {
    private static String decodeString(String value, int s) {
        try {
            int len = value.length() / 2;
            char[] hexChars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                int pos = i * 2;
                bytes[i] = (byte)("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
            }
            byte key = (byte) (s ^ 0x7e);
            byte[] t = bytes;
            t[0] = (byte)(t[0] ^ 0x2c);
            byte before = bytes[0];
            for (int i = 1; i < len; ++i) {
                bytes[i] = (byte)(bytes[i] ^ before ^ key);
                byte temp = bytes[i];
                before = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String filterJson(JSONObject jsonObject, int length) {
        // Estimated size of the serialized object after encoding
        int dataLength = jsonObject.toString().length() * 4 / 3;
        if (dataLength >= length) {
            String arrayJson = jsonObject.optString(JsonFilter.decodeString("", 53));
            if (TextUtils.isEmpty(arrayJson)) {
                return jsonObject.toString();
            }
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(arrayJson);
            }
            catch (JSONException e) {
                return jsonObject.toString();
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item == null) continue;
                item.remove(JsonFilter.decodeString("", 115));
            }
            try {
                jsonObject.put(JsonFilter.decodeString("", 117), jsonArray);
            }
            catch (JSONException e) {
            }
            if (dataLength > length) {
                jsonObject.remove(JsonFilter.decodeString("", 96));
            }
        }
        return jsonObject.toString();
    }
}
