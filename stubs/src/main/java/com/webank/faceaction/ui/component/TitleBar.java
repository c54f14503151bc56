package com.webank.faceaction.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the WeBank SDK title bar (not served): a back button and a title. */
public class TitleBar extends LinearLayout {
    public interface ClickListener {
        void onBackClick();

        void onRightClick();
    }

    public interface TitleBarListener extends ClickListener {
    }

    private final TextView back;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new TextView(context);
        back.setText("<");
        title = new TextView(context);
        addView(back);
        addView(title);
    }

    public void setClickListener(ClickListener listener) {
        back.setOnClickListener(v -> listener.onBackClick());
    }

    public void setTitle(String text) {
        back.setVisibility(VISIBLE);
        title.setText(text);
    }

    /** The title without the back button. */
    public void setTitleOnly(String text) {
        back.setVisibility(GONE);
        title.setText(text);
    }
}
