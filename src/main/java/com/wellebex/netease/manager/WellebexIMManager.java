/*
 * Sets up the NetEase NIM instant messaging SDK through the AbsManager lifecycle hooks. config and
 * init each pass NIMClient a freshly built SDKOptions. Its app key, vendor push settings and
 * storage root come from string resources and the device's storage directories. initSdk instead
 * calls NIMClient.initSDK. init and initSdk then register a custom attachment parser whose class
 * name is itself a string resource, and they do this only in the main process. Resource and
 * reflection failures are swallowed, so a missing vendor key or parser class leaves that feature
 * unset rather than stopping startup.
 */
package com.wellebex.netease.manager;

import notify.StatusBarNotifyStore;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.wellebex.abs.manager.AbsManager;
import com.wellebex.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * 网易云信管理器
 */
public class WellebexIMManager extends AbsManager {
    @Override
    public void config(Context context) {
        // Each hook builds its own SDKOptions, so config and init never share one options object.
        NIMClient.config(context, null, buildSdkOptions(context));
    }

    @Override
    public void init(Context context) {
        NIMClient.init(context, null, buildSdkOptions(context));
        // Processes other than the main one skip parser registration entirely.
        if (NIMUtil.isMainProcess(context)) {
            try {
                // The parser class is named by a string resource and created through its no-arg
                // constructor. A missing class, a failed instantiation, or a ClassCastException
                // when the class is not a MsgAttachmentParser all land in the empty catch, so
                // messaging runs without custom attachment parsing.
                MsgAttachmentParser parser = (MsgAttachmentParser) Class.forName(context.getString(R.string.wellebex_im_custom_parser)).newInstance();
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void initSdk(Context context) {
        if (NIMUtil.isMainProcess(context)) {
            NIMClient.initSDK();
            try {
                // This is the same reflective lookup as in init, done in two steps; any failure
                // again leaves no parser registered.
                final Class<?> clazz = Class.forName(context.getString(R.string.wellebex_im_custom_parser));
                MsgAttachmentParser parser = (MsgAttachmentParser) clazz.newInstance();
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * init sdk options
     */
    private SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        String imKey = context.getResources().getString(R.string.wellebex_im_key);
        // When the resource is empty, appKey keeps its SDKOptions default instead of being set to
        // an empty string.
        if (!TextUtils.isEmpty(imKey)) {
            options.appKey = imKey;
        }

        options.mixPushConfig = buildMixPushConfig(context);
        // SDK 数据目录
        String sdkPath = getStoragePath(context) + "/nim";
        // The root is the storage path plus /nim. For example, if the cache dir is unavailable it
        // becomes <external storage>/<package name>/nim.
        options.sdkStorageRootPath = sdkPath;
        options.disableAwake = true;
        options.enableTeamMsgAck = true;
        return options;
    }

    /**
     * Each vendor block has its own try. A resource lookup that throws skips only the rest of that
     * vendor's block, fields already assigned in it stay set, and later vendors are still read.
     */
    private static MixPushConfig buildMixPushConfig(Context context) {
        MixPushConfig config = new MixPushConfig();
        // 小米推送
        try {
            config.xmCertificateName = context.getResources().getString(R.string.wellebex_push_xiaomi_certificate);
            config.xmAppId = context.getResources().getString(R.string.wellebex_push_xiaomi_appid);
            config.xmAppKey = context.getResources().getString(R.string.wellebex_push_xiaomi_appkey);
        } catch (Exception ignored) {
        }

        // 华为推送
        try {
            config.hwAppId = context.getResources().getString(R.string.wellebex_push_huawei_appid);
            config.hwCertificateName = context.getResources().getString(R.string.wellebex_push_huawei_certificate);
        } catch (Exception ignored) {
        }

        // 魅族推送
        try {
            config.mzCertificateName = context.getResources().getString(R.string.wellebex_push_meizu_certificate);
            config.mzAppId = context.getResources().getString(R.string.wellebex_push_meizu_appid);
            config.mzAppKey = context.getResources().getString(R.string.wellebex_push_meizu_appkey);
        } catch (Exception ignored) {
        }

        // VIVO推送
        try {
            config.vivoCertificateName = context.getResources().getString(R.string.wellebex_push_vivo_certificate);
        } catch (Exception ignored) {
        }

        // OPPO推送
        try {
            config.oppoAppId = context.getResources().getString(R.string.wellebex_push_oppo_appid);
            config.oppoAppKey = context.getResources().getString(R.string.wellebex_push_oppo_appkey);
            config.oppoAppSercet = context.getResources().getString(R.string.wellebex_push_oppo_appSecret);
            config.oppoCertificateName = context.getResources().getString(R.string.wellebex_push_oppo_certificate);
        } catch (Exception ignored) {

        }

        return config;
    }

    /**
     * Merges the persisted status bar config with a fresh default. When a stored config exists it
     * is kept, but its entrance, folded and color fields are overwritten from the default;
     * otherwise the default is used as is. The result is written back to StatusBarNotifyStore
     * before being attached to the options, so the store and the options hold the same object.
     */
    private static void applyStatusBarConfig(Context context, SDKOptions options) {
        StatusBarNotificationConfig config = StatusBarNotifyStore.createDefaultConfig(context);
        StatusBarNotificationConfig oldConfig = StatusBarNotifyStore.getConfig(context);
        // 自定义的配置项
        if (oldConfig != null) {
            oldConfig.notificationEntrance = config.notificationEntrance;
            oldConfig.notificationFolded = config.notificationFolded;
            oldConfig.notificationColor = config.notificationColor;
            config = oldConfig;
        }

        // 更新配置项
        StatusBarNotifyStore.updateConfig(context, config);

        options.statusBarNotificationConfig = config;

    }

    private static String getStoragePath(Context context) {
        String path = null;
        try {
            // getExternalCacheDir can return null, so it is checked before getCanonicalPath. That
            // call can throw IOException, which is printed and falls through to the fallback
            // below.
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This fallback covers both a null cache dir and a failed canonical lookup, using the
        // package name under the external storage root.
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }

        return path;
    }
}
