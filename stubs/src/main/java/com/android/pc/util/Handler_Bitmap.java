package com.android.pc.util;

import android.content.Context;

/** Stand-in for the com.android.pc IoC framework (not served). */
public class Handler_Bitmap {
    /** The id of the drawable with this name, 0 when there is none. */
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
