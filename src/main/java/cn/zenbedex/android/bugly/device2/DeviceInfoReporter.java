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

    private static HashMap buildParams(String sdkToken, int i) throws UnsupportedEncodingException {
        int i2 = i;
        HashMap hashMap = new HashMap(15);
        hashMap.put(decodeString("", 46), AppInfo.getAppId());
        hashMap.put(decodeString("", 64), AppInfo.getVersionName());
        hashMap.put(decodeString("", 22), AppInfo.getSdkVersion());
        hashMap.put(decodeString("", 104), AppInfo.getAppKey());
        hashMap.put(decodeString("", 105), decodeString("", 52));
        String str = "";
        hashMap.put(decodeString("", 60), Build.BRAND);
        hashMap.put(decodeString("", 101), Build.MODEL);
        hashMap.put(decodeString(str, 13), String.valueOf(Build.VERSION.SDK_INT));
        String osName = AppInfo.getOsName();
        hashMap.put(decodeString(str, 13), osName);
        String md5 = Md5Utils.md5(Build.FINGERPRINT);
        hashMap.put(decodeString(str, 85), md5);
        hashMap.put(decodeString(str, 18), String.valueOf(AppInfo.getPackageStatus()));
        hashMap.put(decodeString(str, 83), String.valueOf(i2));
        long currentTimeMillis = System.currentTimeMillis();
        hashMap.put(decodeString(str, 112), String.valueOf(currentTimeMillis));
        String decodeString3 = decodeString(str, 5);
        hashMap.put(decodeString(str, 50), decodeString3);
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(sb);
        stringBuilderPrinter.println(md5 + decodeString(str, 24) + decodeString3);
        stringBuilderPrinter.println(Build.BRAND + decodeString(str, 118) + Build.MODEL + decodeString(str, 106) + Build.VERSION.RELEASE + decodeString(str, 87) + osName);
        stringBuilderPrinter.println(sdkToken);
        String str2 = new String(Base64Codec.encode(sb.toString().getBytes()), decodeString(str, 76));
        hashMap.put(decodeString(str, 48), str2);
        return hashMap;
    }

    private static boolean postParams(String str, Map map) {
        String str2 = "";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str3 = (String) entry.getValue();
            if (!TextUtils.isEmpty(str3)) {
                try {
                    str3 = URLEncoder.encode(str3, decodeString(str2, 106));
                } catch (Throwable unused) {
                }
                sb.append((String) entry.getKey());
                sb.append(decodeString(str2, 96));
                sb.append(str3);
                sb.append(decodeString(str2, 31));
            }
        }
        boolean z = false;
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        try {
            z = sendRequest(new URL(str), httpMethod, sb.toString().getBytes(decodeString(str2, 30)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return z;
    }

    private static boolean sendRequest(URL url, String str, byte[] bArr) {
        OutputStream outputStream = null;
        boolean z = false;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(str);
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bArr);
            outputStream.flush();
            if (httpURLConnection.getResponseCode() == responseCodeOk) {
                z = true;
            }
            httpURLConnection.disconnect();
        } catch (Throwable unused) {
        }
        IoUtils2.closeQuietly(outputStream);
        return z;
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

    public static boolean reportV3Alt(String str, String str2) {
        try {
            return postParams(str, buildParams(str2, typeAlt));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
