// Stand-in for the NetEase NIM SDK class NIMClient: entry point of the in-memory IM services of this process.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static SDKOptions options = new SDKOptions();

    public static synchronized void config(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        // another application is another process: its services start empty
        if (context != null && context.getApplicationContext() != ctx.getApplicationContext()) services.clear();
        context = ctx;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
    }

    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        config(ctx, info, sdkOptions);
        if (info != null) getService(AuthService.class).login(info);
    }

    public static void initSDK() {
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // Services here are plain instances made by the no-argument constructor and kept
                // one per class, unlike the real SDK, where they are interfaces served by the SDK.
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    public static String getCurrentAccount() {
        return getService(AuthService.class).getAccount();
    }

    /** Folder {@code name} under the SDK storage root, made on demand. */
    public static File getStorageDir(String name) {
        String root = options.sdkStorageRootPath;
        if (root == null) root = (context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"))) + "/nim";
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
