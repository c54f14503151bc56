/*
 * Shows a horizontal row of share channels built from server data; each channel is an equal-width
 * TextView with its logo above its name. setShareContent stores the link and hands the title,
 * text, link and image to ShareContentManager beforehand, so a later tap only has to pick the
 * platform. A tap maps the channel code to a Umeng SHARE_MEDIA and fires the manager's item click
 * listener. The copy code instead puts the stored link on the clipboard.
 */
package com.wellebex.advert.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.advert.constants.ShareChannelCodes;
import com.wellebex.netbus.response.advert.ShareFunctionRes;
import com.wellebex.umeng.manager.ShareContentManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 分享面板：一行分享渠道（图标 + 名称），点击后经 ShareContentManager 分享到对应平台，"复制链接"把链接放进剪贴板。
 */
public class ShareFunctionView extends LinearLayout {

    public final ShareContentManager shareContentManager;
    private String shareTarget;

    public ShareFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The manager gets the Activity found by unwrapping the context. It gets null when the
        // view sits in a context without an Activity.
        shareContentManager = new ShareContentManager(findActivity(context));
    }

    private static Activity findActivity(Context context) {
        // Steps down through ContextWrapper base contexts, such as a themed wrapper around an
        // Activity, until it reaches an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setShareFunctions(List<ShareFunctionRes> functions) {
        // Old items are removed first, so each call replaces the whole row; a null list leaves the
        // row empty.
        removeAllViews();
        if (functions == null) {
            return;
        }
        for (ShareFunctionRes function : functions) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(function.getEnumTxt());
            item.setCompoundDrawablesWithIntrinsicBounds(0, function.getLogo(), 0, 0);
            item.setOnClickListener(v -> share(function.getEnumValue()));
            // Width 0 with weight 1 splits the row evenly: four channels each get a quarter.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setShareContent(String title, String content, String image, String target) {
        shareTarget = target;
        shareContentManager.shareWithImagePath(title, content, target, image);
    }

    private void share(String code) {
        if (ShareChannelCodes.INSTANCE.getCopyCode().equals(code)) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the link stored by the last setShareContent call; before any such call the
            // copied text is null.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, shareTarget));
            return;
        }
        SHARE_MEDIA platform = null;
        if (ShareChannelCodes.INSTANCE.getWechatCode().equals(code)) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (ShareChannelCodes.INSTANCE.getWechatCircleCode().equals(code)) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (ShareChannelCodes.INSTANCE.getQqCode().equals(code)) {
            platform = SHARE_MEDIA.QQ;
        } else if (ShareChannelCodes.INSTANCE.getQzoneCode().equals(code)) {
            platform = SHARE_MEDIA.QZONE;
        } else if (ShareChannelCodes.INSTANCE.getSmsCode().equals(code)) {
            platform = SHARE_MEDIA.SMS;
        }
        // A code that matches no channel does nothing.
        if (platform != null) {
            shareContentManager.getItemClickListener().onItemClick(platform);
        }
    }
}
