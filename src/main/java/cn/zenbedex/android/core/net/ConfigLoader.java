package cn.zenbedex.android.core.net;

import android.text.TextUtils;

import cn.zenbedex.android.device.info.DeviceIdStore;
import cn.zenbedex.android.http.HttpUtils;

import java.util.List;
import java.util.Map;

class ConfigLoader implements HttpUtils.ResponseHeaderCallback {

    // Decodes an obfuscated string constant.
    private static String decodeStr(String origin,int delta) {
        try {
            int len = origin.length();
            int size = len / 2;
            char[] chars = origin.toCharArray();
            byte[] buff = new byte[size];

            for (int i = 0; i < size; ++i) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                buff[i] = (byte) (high | low);
            }
            byte xor = (byte) (43 ^ delta);
            buff[0] ^= 88;

            byte temp = buff[0];
            for (int i = 1; i < buff.length; i++) {
                buff[i] = (byte) (temp ^ buff[i] ^ xor);
                temp = buff[i];
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onHeadersReceived(Map responseHeader) {
        try {
            if (null != responseHeader) {
                List<String> values = (List<String>) responseHeader.get(decodeStr("", 19));
                if (null != values && values.size() > 0) {
                    for (int i = 0, valueCount = values.size() ; i < valueCount; i++) {
                        String value = values.get(i);
                        if (!value.contains(decodeStr("", 36)))
                            continue;
                        String[] parts = value.split(decodeStr("", 97));
                        for (String part : parts) {
                            if (!part.startsWith(decodeStr("", 1)))
                                continue;
                            String tail = part.substring(5,part.length());
                            if (!TextUtils.isEmpty(tail)) {
                                DeviceIdStore.getInstance().setDeviceId(tail);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
