package cn.zenbedex.android.bugly.device2;

import android.os.Build;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import cn.zenbedex.android.bugly.codec.Base64Codec;
import cn.zenbedex.android.bugly.codec.IoUtils2;
import cn.zenbedex.android.bugly.codec.Md5Utils;
import cn.zenbedex.android.bugly.device.AppInfo;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceInfoReporter {
    private static String httpMethod = decodeString("", 117);
    private static int responseCodeOk = 200;
    private static int typeAlt = 2;
    private static int typeV3 = 3;

    public static boolean reportV3(String url, String sdkToken) {
        try {
            return postParams(url, buildParams(sdkToken, typeV3));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static HashMap buildParams(String sdkToken, int type) throws UnsupportedEncodingException {
        HashMap params = new HashMap(15);
        params.put(decodeString("", 46), AppInfo.getAppId());
        params.put(decodeString("", 64), AppInfo.getVersionName());
        params.put(decodeString("", 22), AppInfo.getSdkVersion());
        params.put(decodeString("", 104), AppInfo.getAppKey());
        params.put(decodeString("", 105), decodeString("", 52));
        String str = "";
        params.put(decodeString("", 60), Build.BRAND);
        params.put(decodeString("", 101), Build.MODEL);
        params.put(decodeString(str, 13), String.valueOf(Build.VERSION.SDK_INT));
        String osName = AppInfo.getOsName();
        params.put(decodeString(str, 13), osName);
        String md5 = Md5Utils.md5(Build.FINGERPRINT);
        params.put(decodeString(str, 85), md5);
        params.put(decodeString(str, 18), String.valueOf(AppInfo.getPackageStatus()));
        params.put(decodeString(str, 83), String.valueOf(type));
        long currentTimeMillis = System.currentTimeMillis();
        params.put(decodeString(str, 112), String.valueOf(currentTimeMillis));
        String decodeString3 = decodeString(str, 5);
        params.put(decodeString(str, 50), decodeString3);
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(sb);
        stringBuilderPrinter.println(md5 + decodeString(str, 24) + decodeString3);
        stringBuilderPrinter.println(Build.BRAND + decodeString(str, 118) + Build.MODEL + decodeString(str, 106) + Build.VERSION.RELEASE + decodeString(str, 87) + osName);
        stringBuilderPrinter.println(sdkToken);
        String encodedInfo = new String(Base64Codec.encode(sb.toString().getBytes()), decodeString(str, 76));
        params.put(decodeString(str, 48), encodedInfo);
        return params;
    }

    private static boolean postParams(String url, Map params) {
        String str2 = "";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String value = (String) entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                try {
                    value = URLEncoder.encode(value, decodeString(str2, 106));
                } catch (Throwable unused) {
                }
                sb.append((String) entry.getKey());
                sb.append(decodeString(str2, 96));
                sb.append(value);
                sb.append(decodeString(str2, 31));
            }
        }
        boolean sent = false;
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        try {
            sent = sendRequest(new URL(url), httpMethod, sb.toString().getBytes(decodeString(str2, 30)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return sent;
    }

    private static boolean sendRequest(URL url, String method, byte[] body) {
        OutputStream outputStream = null;
        boolean sent = false;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(method);
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            if (httpURLConnection.getResponseCode() == responseCodeOk) {
                sent = true;
            }
            httpURLConnection.disconnect();
        } catch (Throwable unused) {
        }
        IoUtils2.closeQuietly(outputStream);
        return sent;
    }

    private static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3]) << 4 | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 79);
            bArr[0] = (byte) (bArr[0] ^ 18);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ (bArr[i4] ^ b));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean reportV3Alt(String url, String sdkToken) {
        try {
            return postParams(url, buildParams(sdkToken, typeAlt));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
