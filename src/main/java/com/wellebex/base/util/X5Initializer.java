/*
 * Prepares the Tencent X5 WebView engine, skipping all work when its core is already initialized,
 * turning off the SDK's reads of Android ID, device ID and subscriber ID, and forwarding the SDK's
 * two completion events to an optional callback.
 */
package com.wellebex.base.util;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import app.callback3.Callback2;
import kotlin.Unit;

/**
 * 描述：腾讯X5WebView环境初始化类
 */
public class X5Initializer {
    /**
     * 初始化腾讯X5 WebView运行环境，内核已初始化时直接返回。
     * 回调第一个参数：1 表示内核初始化完成，2 表示视图初始化完成（第二个参数为结果）。
     *
     * @param application 应用实例
     * @param callback    初始化结果回调，可为null
     */
    public static void initX5Environment(Application application, final Callback2<Integer, Boolean, Unit> callback) {
        // When the core is already up the callback is never invoked, so callers cannot wait on it
        // in that case.
        if (QbSdk.isTbsCoreInited()) {
            return;
        }

        // These switches are set before initX5Environment so the SDK starts with them already off.
        QbSdk.canGetAndroidId(false);
        QbSdk.canGetDeviceId(false);
        QbSdk.canGetSubscriberId(false);

        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                if (callback != null) {
                    callback.invoke(1, true);
                }
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                if (callback != null) {
                    callback.invoke(2, isX5Core);
                }
            }
        });
    }
}
