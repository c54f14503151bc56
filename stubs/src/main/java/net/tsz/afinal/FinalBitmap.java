package net.tsz.afinal;

import android.content.Context;

/** Stand-in for afinal's FinalBitmap (not served): the image loader the older search list creates; one per application. */
public class FinalBitmap {
    private static FinalBitmap instance;

    private FinalBitmap() {
    }

    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) instance = new FinalBitmap();
        return instance;
    }
}
