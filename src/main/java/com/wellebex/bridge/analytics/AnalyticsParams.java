/*
 * Builds analytics parameters in one static shared instance. initCommonParams fills the common
 * user, device and time fields, and setBpCode and setResId then add the event-specific ones.
 * Because all three write to the shared instance and return it, the intended order is
 * AnalyticsParams.initCommonParams().setBpCode(code).setResId(id).
 */
package com.wellebex.bridge.analytics;

import android.os.Build;

import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.DateFields;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.UUID;

import model.Params;

/**
 * desc : 埋点参数封装
 *
 */
public class AnalyticsParams extends Params {
    /**
     * The one object every method writes into. Successive events reuse it rather than getting a
     * fresh map.
     */
    private static AnalyticsParams instance = new AnalyticsParams();

    /**
     * 初始化公共参数
     */
    public static AnalyticsParams initCommonParams() {
        instance.put("prdType", "HOS");
        instance.put("srcId", WellebexServerManager.getHosIdAsLong());

        try {
            // If the user id is null or not numeric, parseLong throws, the exception is swallowed
            // and this put is skipped.
            instance.put("usId", Long.parseLong(WellebexUserManager.getInstance().getUserId()));
        } catch (Exception e) {
            //no handle
        }

        instance.put("unicode", WellebexUserManager.getUniCode());
        instance.put("phoneNo", WellebexUserManager.getInstance().getPhoneNo());

        String clickId = null;
        try {
            // A random UUID without its four hyphens gives 32 hex characters. The millisecond
            // timestamp below is used only if that fails.
            clickId = UUID.randomUUID().toString().replace("-", "");
        } catch (Exception e) {
            //no handle
        }

        if (clickId == null) {
            clickId = String.valueOf(System.currentTimeMillis());
        }

        instance.put("clickUniqueId", clickId);

        instance.put("terminalType", 1);//终端类型(1：android)

        try {
            instance.put("osVersion", Build.MODEL + " " + Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }

        instance.put("appVersion", AppDeviceUtils.getVersionName());

        try {
            DateFields date = DateFields.ofMillis(System.currentTimeMillis());
            // Joined as the date text, a space, then hour, minute and second separated by colons.
            // Any padding comes from DateFields.
            instance.put("clickTime", date.dateText() + " " + date.hour() + ":" + date.minute() + ":" + date.second());
        } catch (Exception ignored) {
        }

        return instance;
    }

    /**
     * Writes to the static instance, not to this, so the chain works only on the object
     * initCommonParams returned.
     */
    public AnalyticsParams setBpCode(String bpCode) {
        instance.put("bpCode", bpCode);
        return instance;
    }

    public AnalyticsParams setResId(Object resId) {
        // A null resId is skipped. Anything else is stored as its string form, so 42 becomes "42".
        if (resId != null) {
            instance.put("resId", String.valueOf(resId));
        }
        return instance;
    }


}
