package cn.zenbedex.android.core.loader;

import android.content.Context;

/** Loads the SDK's native library; throws when it can't be loaded. */
public final class ContextValueSupplier {

    private ContextValueSupplier() {
    }

    public static void create(Context context, String libraryName) {
        System.loadLibrary(libraryName);
    }
}
