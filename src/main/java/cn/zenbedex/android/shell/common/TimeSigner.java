package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.util.crypto.HexDigest;

/** Signs a timestamp for this app: the digest of the package name and the time. */
public final class TimeSigner {

    private TimeSigner() {
    }

    public static String sign(Context context, long time) {
        return HexDigest.digestString(context.getPackageName() + time);
    }
}
