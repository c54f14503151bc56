/*
 * Info source that reads identifiers by calling methods on a content provider instead of binding a
 * service. start reports readiness at once. isAvailable asks the provider whether it is enabled
 * and caches the answer, and the ID getters return null until that answer is true. Each query
 * returns a string from the result bundle only when its status code is 0, and any exception is
 * recorded as a message.
 */
package cn.zenbedex.android.device.provider.impl;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ProviderInfoReader
        extends MessageCollector {

    /**
     * Parsed once at class load; every provider call goes through this URI.
     */
    private static final Uri PROVIDER_URI = Uri.parse(decode(
            "", 77));

    /**
     * Set only by isAvailable, so the getters return null until isAvailable has been called and
     * returned true.
     */
    private boolean available;

    public ProviderInfoReader(Context context, InfoListener listener) {
        super(context, listener);
    }

    /**
     * Prefers the package name from ApplicationInfo and falls back to getPackageName when that is
     * null or empty. The result is sent as the call argument by getDeviceId and getAltId.
     */
    private String resolvePackageName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null && !TextUtils.isEmpty(applicationInfo.packageName)) {
            return applicationInfo.packageName;
        } else {
            return context.getPackageName();
        }
    }

    // Decodes an obfuscated string constant
    private static String decode(String s, int c) {
        try {
            int l = s.length() / 2;
            char[] m = s.toCharArray();
            int[] i = {0, 0};
            byte[] b = new byte[l];
            for (; i[0] < l; i[0]++) {
                b[i[0]] = (byte) (("").indexOf(m[i[1]]) << 4 | ("").indexOf(m[i[1] + 1]));
                i[1] += 2;
            }
            int d = c ^ 0x6;
            b[0] ^= 'l';
            i[0] = b[0];
            for (i[1] = 1; i[1] < l; i[1]++) {
                b[i[1]] = (byte) (i[0] ^ b[i[1]] ^ d);
                i[0] = b[i[1]];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns bundle.getString(key) only when the status entry is 0. A missing status reads as -1
     * and, like a missing client or any exception, gives null.
     */
    private String query(String method, String key, String arg) {
        try {
            Bundle bundle;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // An unstable client lets a crashing provider fail this call instead of killing
                // the calling process. The client is closed on N and later and released before
                // that.
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(PROVIDER_URI);
                if (client != null) {
                    bundle = client.call(method, arg, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                } else {
                    bundle = null;
                }
            } else {
                // Below API 17 the resolver's call is used directly.
                @SuppressLint({ "NewApi", "LocalSuppress" })
                Bundle bundle1 = context.getContentResolver()
                        .call(PROVIDER_URI, method, arg, null);
                bundle = bundle1;
            }
            if (bundle != null && bundle.getInt(decode("", 103), -1) == 0) {
                return bundle.getString(key);
            }
        } catch (Exception e) {
            addMessage(e);
        }
        return null;
    }

    /**
     * Uses the same call pattern as query but passes no argument. A status of 0 with the flag
     * absent counts as enabled, while any other status, no client or an exception gives false.
     */
    private boolean queryEnabled() {
        String method = decode("", 117);
        String key = decode("", 116);
        try {
            Bundle bundle = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(PROVIDER_URI);
                if (client != null) {
                    bundle = client.call(method, null, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                @SuppressLint({ "NewApi", "LocalSuppress" })
                Bundle bundle1 = context.getContentResolver()
                        .call(PROVIDER_URI, method, null, null);
                bundle = bundle1;
            }
            if (bundle != null && bundle.getInt(decode("", 76), -1) == 0) {
                return bundle.getBoolean(key, true);
            }
        } catch (Exception e) {
            addMessage(e);
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        available = queryEnabled();
        return available;
    }

    @Override
    public void start(ScheduledThreadPoolExecutor executor) {
        // No connection is needed, so the listener is told the source is ready on the caller's
        // thread and the executor is unused.
        listener.onInfoSource(this);
    }

    @Override
    public @Nullable String getDeviceId() {
        if (!available) {
            return null;
        }
        // Passes this app's package name as the call argument.
        return query(decode("", 104), decode("", 6), resolvePackageName());
    }

    @Override
    public @Nullable String getSerialNumber() {
        if (!available) {
            return null;
        }
        // The serial number query sends no argument.
        return query(decode("", 21), decode("", 38), null);
    }


    @Override
    public String getSourceName() {
        return decode("", 85);
    }

    @Override
    public @Nullable String getAltId() {
        if (!available) {
            return null;
        }
        return query(decode("", 19), decode("", 97),
                resolvePackageName());
    }
}
