/*
 * Builds a share panel as one LinearLayout inside a FrameLayout. setPlatforms fills that layout
 * with one centred text item per platform. Tapping an item reports its platform to whatever
 * listener is set at the time of the tap. Subclasses only choose the orientation.
 */
package com.wellebex.umeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wellebex.umeng.listener.BoardItemClickListener;

/**
 * 分享面板内容：一个平台一项，放在唯一的子布局中，点击交给 BoardItemClickListener
 */
abstract class ShareContentView extends FrameLayout {
    private final LinearLayout items;
    /**
     * Read on each click rather than captured, so a listener set or replaced after setPlatforms
     * still takes effect; while it is null, taps do nothing.
     */
    private BoardItemClickListener itemClickListener;

    ShareContentView(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(orientation);
        addView(items, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setItemClickListener(BoardItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDefaultPlatforms() {
        setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA,
                SHARE_MEDIA.SMS);
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        // Clearing the old items first makes each call replace the panel's contents; a platform
        // passed twice gets two items.
        items.removeAllViews();
        for (final SHARE_MEDIA platform : platforms) {
            TextView item = new TextView(getContext());
            item.setText(label(platform));
            item.setGravity(Gravity.CENTER);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(platform);
            });
            items.addView(item);
        }
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "朋友圈";
            case QZONE: return "QQ空间";
            case SINA: return "微博";
            case SMS: return "短信";
            case EMAIL: return "邮件";
            case ALIPAY: return "支付宝";
            // Platforms without a label above, such as QQ, show their enum constant name.
            default: return platform.name();
        }
    }
}
