/*
 * A tip box inflated from a layout that stays hidden until it gets non-empty content. The content
 * is set directly or comes from the value that SysConfigCache holds for a config key. A title view
 * is created only on the first setTitle call.
 */
package com.wellebex.bridge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;

import app.config3.SysConfigCache;

/**
 * 温馨提示: a notice box with the tip text; hidden while there is no text.
 */
public class CustomNoticeView extends LinearLayout {

    private final TextView contentView;
    private TextView titleView;

    public CustomNoticeView(Context context) {
        this(context, null);
    }

    public CustomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, com.wellebex.bridge.R.layout.wellebex_bridge_notice_view, this);
        contentView = (TextView) findViewById(com.wellebex.bridge.R.id.noticeContentTV);
        // The box starts hidden, so it never shows empty before content arrives.
        setVisibility(GONE);
    }

    /** the tip the server configured under this key */
    public void setContent(DynamicConfigEnum config) {
        setContent(SysConfigCache.getConfigValue(config));
    }

    public void setContent(String content) {
        contentView.setText(content);
        // Null or empty content hides the whole box again, including any title.
        setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    /** a heading above the tip */
    public void setTitle(String title) {
        if (titleView == null) {
            // The title goes in at index 0, above the content, which only works in vertical
            // orientation.
            setOrientation(VERTICAL);
            titleView = new TextView(getContext());
            addView(titleView, 0);
        }
        titleView.setText(title);
    }
}
