package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: no platform counts as installed, and every share or auth call reports an error. */
public class UMShareAPI {
    private static final UMShareAPI api = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return api;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        if (listener != null) listener.onError(action.getPlatform(), new UnsupportedOperationException("share SDK not available"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onError(platform, 0, new UnsupportedOperationException("share SDK not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
