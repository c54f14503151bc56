package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A board showing one text (an address, a department, a reminder). */
public class DisplayBoard extends TextView {
    public DisplayBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayContent(String content) {
        setText(content);
    }
}
