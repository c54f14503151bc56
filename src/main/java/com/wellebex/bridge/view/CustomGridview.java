package com.wellebex.bridge.view;

import android.content.Context;
import android.util.AttributeSet;

/** The schedule grids' name for {@link CusGridview}: a GridView showing all its rows. */
public class CustomGridview extends CusGridview {

    public CustomGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
