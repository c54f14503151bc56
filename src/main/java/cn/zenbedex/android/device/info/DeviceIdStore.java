/*
 * Keeps one process-wide device identifier in memory and backs it with a shared preference and a
 * file in the app's files directory. getDeviceId fills the in-memory value lazily, trying the
 * preference first and the file second. setDeviceId replaces it only with a non-empty value.
 * saveInBackground starts a named thread that runs CacheWriterTask with this instance and the
 * Context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.zenbedex.android.env.probe.FileUtils;
import cn.zenbedex.android.http.AppContextHolder.PrefsHelper;

public class DeviceIdStore
{
    private static final String prefKeyId = decodeString("", 112);
    private static final String fileName = decodeString("", 4);
    private static final String prefKeyLegacy = decodeString("", 126);
    private static final DeviceIdStore instance = new DeviceIdStore();
    /**
     * Null or empty means nothing is loaded yet, which makes getDeviceId retry both stored copies
     * on every call.
     */
    String deviceId = null;

    private DeviceIdStore()
    {
    }

    private static String readIdFromFile(Context context)
    {
        return FileUtils.readFileHead(new File(context.getFilesDir().getAbsolutePath(), decodeString("", 79)));
    }

    static void writeIdToFile(Context context, String value)
    {
        FileUtils.writeFile(new File(context.getFilesDir().getAbsolutePath(), decodeString("", 52)), value);
    }

    public static DeviceIdStore getInstance()
    {
        return instance;
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    private static String decodeString(String encoded, int key)
    {
        String result = "";
        try
        {
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            for (int j = 0; j < i; j++)
            {
                int m = j * 2;
                bytes[j] = ((byte)(0xFF & "".indexOf(chars[m]) << 4 | "".indexOf(chars[(m + 1)])));
            }
            byte mask = (byte)(key ^ 0x28);
            byte[] decoded = bytes;
            decoded[0] = ((byte)(decoded[0] ^ 0x30));
            for (int k = 1; k < i; k++)
            {
                decoded[k] = ((byte)(decoded[(k - 1)] ^ decoded[k] ^ mask));
            }
            String text = new String(bytes, "");
            result = text;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static String readPrefId(Context context)
    {
        // A blank stored value becomes null, so getDeviceId treats a blank preference the same as
        // a missing one.
        String value = PrefsHelper.getPref(context, decodeString("", 107), "");
        if (TextUtils.isEmpty(value))
            value = null;
        return value;
    }

    static void writePrefId(Context context, String value)
    {
        PrefsHelper.putPref(context, decodeString("", 58), value);
    }

    public String getDeviceId(Context context)
    {
        // Without a Context, null is returned even if an id is already held in memory.
        if (context == null)
            return null;
        if (TextUtils.isEmpty(this.deviceId))
            this.deviceId = readPrefId(context);
        // The file is read only when the preference gave nothing, so the preference wins when both
        // exist.
        if (TextUtils.isEmpty(this.deviceId))
            this.deviceId = readIdFromFile(context);
        return this.deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        // Null or empty input is ignored, so an existing id cannot be cleared through this method.
        if (TextUtils.isEmpty(deviceId))
            return;
        this.deviceId = deviceId;
    }

    public void saveInBackground(Context context)
    {
        // No thread starts when no id is held, so the stored copies are never rewritten with an
        // empty value.
        if (TextUtils.isEmpty(this.deviceId))
            return;
        Thread thread = new Thread(new CacheWriterTask(this, context));
        thread.setName(decodeString("", 17));
        thread.start();
    }
}
