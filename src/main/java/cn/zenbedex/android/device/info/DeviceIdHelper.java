/*
 * Resolves one device id from two encrypted local copies, one in shared preferences (slot 1) and
 * one in a file under the app files directory (slot 2), each decrypted with the key HelperJNI
 * returns for its slot. `getDeviceId` resets the static flags, records missing copies and decrypt
 * failures as bits, picks or generates an id, and rewrites both copies on a background ReportTask
 * thread. It also stores both decrypted copies, joined, for `getCombinedId`. `flags`, `combinedId`
 * and `deviceCounts` are static and overwritten per call, so concurrent calls share them.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.util.crypto.SecretKeyCipher;
import cn.zenbedex.android.env.probe.FileUtils;
import cn.zenbedex.android.env.probe.StringUtils2;
import cn.zenbedex.android.http.AppContextHolder;
import cn.zenbedex.android.shell.common.ErrorReporter;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdHelper {

    private static String combinedId;
    /**
     * Bits 1 and 2 mean the preference or file copy was absent, bits 5 and 6 mean that copy failed
     * to decrypt, and bits 9 and 10 mean it differs from the chosen id; e.g. a preference copy
     * that fails to decrypt beside a readable file copy ends at 1<<5 = 32.
     */
    private static int flags = 0;
    /**
     * Maps each decrypted id to the number of copies holding it; the all-blank path returns before
     * rebuilding it, so it keeps the previous call's contents.
     */
    static Map deviceCounts;

    static int getFlags() {
        return flags;
    }

    /**
     * The random UUID text goes through `HelperJNI.KkkKKkkKkK` with selector 2, and that result is
     * the id returned.
     */
    private static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        return (String) HelperJNI.KkkKKkkKkK(2, new Object[]{uuid});
    }

    public static String getDeviceId(Context context) {
        flags = 0;
        String[] ids = new String[3];
        // Slot 0 is a placeholder so indexes 1 and 2 match the key slots and flag bits; `ids[0]`
        // stays null and is skipped below.
        String[] parts = new String[]{"", readPrefId(context), readCachedId(context)};
        for (int i=1; i<3; i++){
            if (parts[i] == null || parts[i].length() == 0) {
                //本地未读取到时，置对应标志位
                flags |= (1<<i);
            }
        }
        // A decryption error returns null and sets bit 4+slot, so a corrupt copy is then treated
        // like an absent one.
        ids[1] = decryptPart(1, parts[1]);
        ids[2] = decryptPart(2, parts[2]);
        // With no usable copy a fresh id is generated and persisted in the background;
        // `combinedId` is not updated on this path and keeps any earlier value.
        if (StringUtils2.isAllBlank(ids)){
            String generateId = generateUuid();
            Thread thread = new Thread(new ReportTask(context, generateId));
            thread.setName(decode("", 79));
            thread.start();
            return generateId;
        }

        String maxId;
        deviceCounts = new HashMap();
        // Counts copies per id, skipping empty ones and one reserved decoded value; two matching
        // copies give that id a count of 2.
        for (int i=0; i<3; i++)
            if (!TextUtils.isEmpty(ids[i]) && !decode("", 73).equals(ids[i]))
                deviceCounts.put(ids[i],deviceCounts.containsKey(ids[i]) ?
                        (Integer)deviceCounts.get(ids[i]) + 1 : 1);
        // The chosen id is the first key under DescendingComparator's ordering; if every copy was
        // skipped, a new id is generated instead.
        TreeMap sortedMap = new TreeMap(new DescendingComparator());
        sortedMap.putAll(deviceCounts);
        maxId = sortedMap.isEmpty() ? generateUuid() : (String)sortedMap.firstKey();

        // Both stores are rewritten with the chosen id, so a missing or differing copy gets
        // overwritten; the method returns without waiting for the thread.
        Thread thread = new Thread(new ReportTask(context, maxId));
        thread.setName(decode("", 98));
        thread.start();

        // Example: preference copy A and file copy B with A chosen sets only bit 10, giving 1024.
        if (ids[1] != null && !maxId.equals(ids[1]))
            flags |= 1 << 9;
        if (ids[2] != null && !maxId.equals(ids[2]))
            flags |= 1 << 10;

        // An absent copy contributes empty text, so the separator is always present between the
        // two parts.
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.isEmpty(ids[1]) ? "" : ids[1]);
        builder.append(decode("", 27));
        builder.append(TextUtils.isEmpty(ids[2]) ? "" : ids[2]);
        combinedId = builder.toString();

        return maxId;
    }

    public static String getCombinedId(){
        return combinedId;
    }

    private static String decryptPart(int secretKeyId, String val){
        //根据id获取aes密钥
        String aesKey = (String) HelperJNI.KkkKKkkKkK(3, new Object[]{Integer.valueOf(secretKeyId)});
        // The key is checked before the value, so an unavailable key returns null without setting
        // a failure bit.
        if (aesKey == null) {
            //密钥不可用时返回null
            return null;
        }
        if (TextUtils.isEmpty(val)) {
            return null;
        }

        try {
            byte[] decodeStrBytes = SecretKeyCipher.decrypt(val.getBytes(decode("", 102)),
                    aesKey.getBytes(decode("", 100)));
            return new String(decodeStrBytes, decode("", 23));
        } catch (Throwable e) {
            ErrorReporter.logMessage(ErrorReporter.ErrorType.DECRYPT_FAILED, e.getMessage());
            //标记第secretKeyId已经发生过解密错误, 置flags第(secretKeyId+4)位为1，
            flags |= 1 << (4 + secretKeyId);
            return null;
        }
    }

    /**
     * Returns null for a null id, an unavailable key or any exception, and that null is passed
     * straight to the save call.
     */
    private static String encryptPart(int secretKeyId, String deviceId){
        if (deviceId == null)
            return null;
        String aesKey = (String) HelperJNI.KkkKKkkKkK(3, new Object[]{Integer.valueOf(secretKeyId)});

        if (aesKey == null) {
            return null;
        }

        try {
            byte[] encryptStrBytes = SecretKeyCipher.encrypt(deviceId.getBytes(decode("", 34)),
                    aesKey.getBytes(decode("", 109)));
            return new String(encryptStrBytes, decode("", 13));
        } catch (Exception e){
            return null;
        }
    }

    private static String readPrefId(Context context) {
        String pref = AppContextHolder.PrefsHelper.getPref(context,
                decode("", 11),"");
        // An empty stored value counts as absent, so `getDeviceId` sets the missing bit for it.
        return pref.equals("") ? null : pref;
    }

    private static String readCachedId(Context context) {
        File deviceKeyFile = new File(context.getFilesDir().getAbsolutePath(), decode("", 1));
        return FileUtils.readFileHead(deviceKeyFile);
    }

    private static void saveToPref(Context context, String val) {
        AppContextHolder.PrefsHelper.putPref(context,
                decode("", 104), val);
    }

    private static void saveToFile(Context context, String val) {
        File deviceKeyFile = new File(context.getFilesDir().getAbsolutePath(), decode("", 48));
        FileUtils.writeFile(deviceKeyFile, val);
    }

    /**
     * Encrypts with slot 1 for preferences and slot 2 for the file, the same slots `getDeviceId`
     * decrypts, and drops exceptions so a failed write never reaches the caller.
     */
    static class ReportTask implements Runnable {

        private String deviceId;
        private Context context;

        ReportTask(Context context, String deviceId) {
            this.deviceId = deviceId;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                saveToPref(context, encryptPart(1, deviceId));
                saveToFile(context, encryptPart(2, deviceId));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each character pair becomes one byte, the first giving the high four bits and the second the
     * low four from their positions in a lookup string; the first byte is XORed with a fixed
     * constant and each later byte with the previous decoded byte and magicNumber XOR 0x7d. Any
     * exception prints its stack trace and returns an empty string.
     */
    private static String decode(String encoded, int magicNumber) {
        try {
            magicNumber = 0x7d ^ magicNumber;
            int len = encoded.length()/2;
            char[] achar = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                //高位字符
                int pos = i * 2;
                int a = ((((int) "".indexOf(achar[pos])))) << 4 & 0xf0;
                int b = (int) "".indexOf(achar[pos + 1]);
                int c = (a | b) & 0xff;
                bytes[i] = ((byte) c);
            }

            //解密
            bytes[0] = (byte) (0x4e ^ bytes[0]);
            byte b_last = bytes[0];
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (b_last ^ bytes[i] ^ magicNumber);
                b_last = bytes[i];
            }
            String msg = new String(bytes, "");
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
