package com.wellebex.bridge.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** A text tip that the caller adds to the window above the screen. */
public class FloatView extends AppCompatTextView {

    public FloatView(Context context) {
        super(context);
    }
}
