package cn.zenbedex.android.env.probe;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    private static final DeviceInfoCollector instance = new DeviceInfoCollector();

    private Context appContext;

    private DeviceInfoCollector() {
    }

    private static String readVersionNumber() {
        byte[] bVersionFile = FileUtils.readFileBytes(decryptString("",104));
        String versionFile = new String(bVersionFile);
        if (versionFile.length() == 0) {
            return null;
        }

        String KEY_VERSION_NUMBER = decryptString("",106);
        int nIndex1 = versionFile.lastIndexOf(KEY_VERSION_NUMBER);
        int nIndex2 = versionFile.lastIndexOf(decryptString("",38));
        if (nIndex1 < 0) {
            return null;
        } else if (nIndex2 <= 0) {
            nIndex2 = versionFile.length();
        }
        String strVersionNumber = versionFile.substring(nIndex1 + 4, nIndex2);

        try {
            strVersionNumber = strVersionNumber.replaceAll(decryptString("",92), "");
            if (isDigits(strVersionNumber)) {
                int nVersion = Integer.valueOf(strVersionNumber);
                strVersionNumber = String.format(Locale.US, decryptString("",95), nVersion - 10000);
            } else {
                strVersionNumber = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            strVersionNumber = null;
        }
        return strVersionNumber;
    }

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    // Decodes an obfuscated hex string with a chained XOR
    private static String decryptString(String encryptedHex, int key) {
        try {
            String chars = "";
            int byteCount = encryptedHex.length() / 2;
            char[] hexChars = encryptedHex.toCharArray();
            byte[] bytes = new byte[byteCount];

            for (int i = 0; i < byteCount; i++) {
                int high = chars.indexOf(hexChars[i * 2]) << 4;
                int low = chars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte keyByte = (byte) (key ^ 28);
            bytes[0] = (byte) (bytes[0] ^ 35);
            byte previous = bytes[0];

            for (int i = 1; i < byteCount; i++) {
                bytes[i] = (byte) (previous ^ bytes[i] ^ keyByte);
                previous = bytes[i];
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static boolean isDigits(String strVersionNumber) {
        if (strVersionNumber == null || strVersionNumber.length() == 0) {
            return false;
        }
        for (int i = 0; i < strVersionNumber.length(); i++) {
            if (!Character.isDigit(strVersionNumber.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private JSONObject collectReflectionInfo() {
        Method mGetInvocationHandle = null;
        Class<?> cHandleProxy = null;
        try {
            cHandleProxy = Class.forName(decryptString("",74));
            mGetInvocationHandle = cHandleProxy.getDeclaredMethod(decryptString("",16));
        } catch (Throwable e) {
        }
        if (cHandleProxy == null || mGetInvocationHandle == null) {
            return null;
        }
        Object oIActivityManagerProxy = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> cActivityManager = Class.forName(decryptString("",104));
                Field mIActivityManager = cActivityManager.getDeclaredField(decryptString("",35));
                mIActivityManager.setAccessible(true);
                oIActivityManagerProxy = mIActivityManager.get(cActivityManager);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class<?> cActivityManager = Class.forName(decryptString("",122));
                Field mIActivityManager = cActivityManager.getDeclaredField(decryptString("",41));
                mIActivityManager.setAccessible(true);
                oIActivityManagerProxy = mIActivityManager.get(cActivityManager);
            } catch (Exception e) {
            }
        }
        if (oIActivityManagerProxy == null) {
            return null;
        }
        Object oInvocationHandle = null;
        try {
            oInvocationHandle = mGetInvocationHandle.invoke(oIActivityManagerProxy);
        } catch (Exception e) {
        }

        Class<?> cProxy = oInvocationHandle != null ? oInvocationHandle.getClass() : null;
        Class<?> cIActivityManager = null;
        try {
            if (cProxy != null) {
                Method mGet = cProxy.getDeclaredMethod(decryptString("",123));
                cIActivityManager = mGet.invoke(oInvocationHandle).getClass();
            }

        } catch (Throwable e) {
        }
        Class<?> cProxyHandle = null;
        if (oInvocationHandle instanceof Proxy) {
            try {
                cProxyHandle = Proxy.getInvocationHandler(oInvocationHandle).getClass();
            } catch (Throwable e) {
            }
        }

        JSONObject json = new JSONObject();
        try {
            if (cProxy != null && !decryptString("",44).equals(cProxy.getName())) {
                json.put(decryptString("",117), cProxy.getName());
            }
            if (cIActivityManager != null && !decryptString("",10).equals(cIActivityManager.getName())) {
                json.put(decryptString("",24), cIActivityManager.getName());
            }
            if (cProxyHandle != null) {
                json.put(decryptString("",104), cProxyHandle.getName());
            }
        } catch (Exception e) {
        }

        return json;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private JSONObject collectDataDirInfo(String appDataDir) {

        JSONObject json = new JSONObject();
        FileOutputStream fos = null;
        String tmpFile = "";
        try {
            tmpFile = appDataDir + File.separator + decryptString("",39);
            fos = new FileOutputStream(tmpFile);
            FileDescriptor fd = fos.getFD();
            Field fieldFd = fd.getClass().getDeclaredField(decryptString("",13));
            fieldFd.setAccessible(true);

            int intFd = (Integer) fieldFd.get(fd);
            String strFd = String.format(Locale.US, decryptString("",37), intFd);


            Path path = Paths.get(strFd);
            String strFileName2 = Files.readSymbolicLink(path).toString();
            if (!strFileName2.substring(strFileName2.lastIndexOf(File.separator)).equals(File.separator + decryptString("",39))) {
                json.put(decryptString("",112), decryptString("",91) + File.separator + decryptString("",39) + decryptString("",90) + strFileName2.substring(strFileName2.lastIndexOf(File.separator)));
                return json;
            } else {
                strFileName2 = strFileName2.replace(decryptString("",39), decryptString("",60));
                boolean bCanRead = new File(strFileName2).canRead();
                if (bCanRead) {
                    json.put(decryptString("",1), decryptString("",72));
                    return json;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json.put(decryptString("",17), e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return json;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (!TextUtils.isEmpty(tmpFile)) {
                    File f = new File(tmpFile);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }

    private static JSONObject collectMatchingFiles() {
        JSONObject json = new JSONObject();
        String version = readVersionNumber();
        if (version == null || version.length() == 0) {
            return null;
        }

        int nCount = 0;
        String strMaps = (String) HelperJNI.KkkKKkkKkK(34, new Object[]{0});
        if (TextUtils.isEmpty(strMaps)) {
            return null;
        }

        String[] itemsMaps = strMaps.split(decryptString("",1));
        if (itemsMaps != null && itemsMaps.length > 0) {
            for (int i = 0; i < itemsMaps.length; i++) {
                if (itemsMaps[i].contains(version)) {
                    int nIndex = itemsMaps[i].lastIndexOf(decryptString("",7));
                    nIndex = nIndex > 0 ? (nIndex + 1) : 0;
                    String strFileName = itemsMaps[i].substring(nIndex, itemsMaps[i].length());
                    File f = new File(String.format(Locale.US, decryptString("",26), strFileName));
                    boolean bExist = f.exists();
                    if (bExist) {
                        try {
                            json.put(decryptString("",18), version);
                            json.put(decryptString("",97) + i, f.getAbsolutePath());
                            json.put(decryptString("",63) + i + decryptString("",17), itemsMaps[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        nCount += 1;
                    }
                }
            }
            if (nCount > 1) {
                return json;
            }
        }
        return null;
    }

    public String collectDeviceInfo(Context context) {
        this.appContext = context.getApplicationContext();
        String deviceInfo = null;
        try {
            JSONObject jsonResultVer = collectMatchingFiles();

            String strMaps = (String) HelperJNI.KkkKKkkKkK(25, new Object[]{1});
            JSONObject jsonResult = new JSONObject();

            JSONObject jsonResultRef = collectReflectionInfo();

            JSONObject jsonResultDir = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String dataDir = this.appContext.getApplicationInfo().dataDir;
                jsonResultDir = collectDataDirInfo(dataDir);
            }

            jsonResult.put(decryptString("",105), strMaps);
            if (jsonResultVer == null && strMaps == null && jsonResultRef == null && jsonResultDir == null) {
                return null;
            }

            JSONArray resultArray = new JSONArray();
            if (jsonResultVer != null && jsonResultVer.length() != 0) {
                resultArray.put(jsonResultVer);
            }
            if (strMaps != null && strMaps.length() != 0) {
                resultArray.put(jsonResult);
            }
            if (jsonResultRef != null && jsonResultRef.length() != 0) {
                resultArray.put(jsonResultRef);
            }
            if (jsonResultDir != null && jsonResultDir.length() != 0) {
                resultArray.put(jsonResultDir);
            }
            if (resultArray.length() == 0) {
                deviceInfo = null;
            } else {
                deviceInfo = resultArray.toString();
            }
        } catch (Exception e) {
        }
        return deviceInfo;
    }
}
