/*
 * App-start initializer that brings up routing, APK verification, Umeng statistics, the analytics
 * manager and the IM-aware AbsManager in a fixed order. It also keeps process-wide static flags
 * for session expiry, agreement and privacy consent, map SDK readiness and server config loading,
 * which other code sets and reads through the static accessors. initMapSdk is separate from init,
 * so the map SDK starts only when some caller asks for it.
 */
package com.wellebex.bridge.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.wellebex.abs.manager.AbsManager;
import com.wellebex.analytics.HsAnalyticsManager;
import com.wellebex.base.security.WellebexApkSecurity;
import com.wellebex.bridge.R;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.AppInitializer;
import com.wellebex.router.RouterFacade;
import com.wellebex.umeng.UmengManager;
import com.tencent.turingfd.sdk.base.ITuringDeviceInfoProvider;
import com.tencent.turingfd.sdk.base.ITuringPkgProvider;
import com.tencent.turingfd.sdk.base.ITuringPrivacyPolicy;
import com.tencent.turingfd.sdk.base.TuringSDK;

import java.util.ArrayList;
import java.util.List;

public class ExtraApplication implements AppInitializer {

    /**
     * Equals 4096 (1024 * 4).
     */
    static final int LIMIT_VALUE = 1024 * 4;

    /**
     * These flags are static, so they live for the whole process and start false.
     */
    private static boolean sessionExpired;
    private static boolean agreementAccepted;
    private static boolean privacyAccepted;

    private static boolean mapSdkReady;
    private static boolean configLoaded;
    /**
     * Starts true, unlike the other flags, so config counts as loaded successfully until
     * setConfigLoadSuccess(false) is called.
     */
    private static boolean configLoadSuccess = true;

    @Override
    public void init(Application application) {
        RouterFacade.init(application);
        WellebexApkSecurity apkSecurity = new WellebexApkSecurity(application);
        apkSecurity.verify();
        //友盟统计
        UmengManager.init(application);
        HsAnalyticsManager.getInstance().initWithIntervals(application,100,50);


        // The static imManagerName is assigned before AbsManager.getInstance().init, so the name
        // is already in place when init runs.
        AbsManager.imManagerName = application.getResources().getString(R.string.wellebex_app_im_manager);
        AbsManager.getInstance().init(application.getApplicationContext());
    }

    /**
     * Runs at most once successfully. mapSdkReady turns true only after initialize returns, so a
     * failed attempt leaves it false and a later call retries. AppManager must already hold the
     * application.
     */
    public static void initMapSdk() {
        if (mapSdkReady) {
            return;
        }
        try {
            SDKInitializer.initialize(AppManager.getInstance().getApplication());
            mapSdkReady = true;
        } catch (Exception e) {
            mapSdkReady = false;
            e.printStackTrace();
        }

    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's own ApplicationInfo. Any exception, such as the
     * package lookup failing, yields false.
     */
    @SuppressWarnings("unused")
    public boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appinfo = pm.getPackageInfo(ctx.getPackageName(), 0).applicationInfo;
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ignored) {
            //no handle
        }
        return debuggable;
    }

    /**
     * 初始化图灵盾SDK
     */
    private void initTuringSdk(Context context) {
        int ret = TuringSDK
                .createConf(context, new ITuringPrivacyPolicy() {
                    @Override
                    public boolean userAgreement() {
                        return true;
                    }
                })
                .channel(109070) // 配置渠道ID
                .turingDeviceInfoProvider(new ITuringDeviceInfoProvider() {
                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public String getImsi() {
                        return null;
                    }

                    @Override
                    public String getAndroidId() {
                        return null;
                    }
                })
                .turingPkgProvider(new ITuringPkgProvider() {
                    @Override
                    public List<String> getPkgs() {
                        // getInstalledPackages(0) lists the packages visible to this app. Any
                        // Throwable ends the loop, and the names gathered so far, possibly none,
                        // are returned.
                        List<String> pkgs = new ArrayList<>();
                        try {
                            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                            for (PackageInfo packageInfo : packages) {
                                String pkg = packageInfo.packageName;
                                pkgs.add(pkg);
                            }
                        } catch (Throwable t) {
                        }
                        return pkgs;
                    }
                })
                .enableClickRisk() // 开启风险检测
                .build()
                .init();
        if(ret != 0){
            StringBuilder style = new StringBuilder();
            style.append("init fail, err : ");
            style.append(ret);

        }
    }

    public static boolean isAgreementAccepted() {
        return agreementAccepted;
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    public static boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    /**
     * Also clears sessionExpired whatever value is passed, so even setAgreementAccepted(false)
     * resets an expired session.
     */
    public static void setAgreementAccepted(boolean agreementAccepted) {
        ExtraApplication.agreementAccepted = agreementAccepted;
        sessionExpired = false;
    }

    public static void setSessionExpired(boolean sessionExpired) {
        ExtraApplication.sessionExpired = sessionExpired;
    }

    public static void setPrivacyAccepted(boolean privacyAccepted) {
        ExtraApplication.privacyAccepted = privacyAccepted;
    }

    /** the system config service got the navi/system config from the server */
    public static void setConfigLoaded(boolean configLoaded) {
        ExtraApplication.configLoaded = configLoaded;
    }

    public static void setConfigLoadSuccess(boolean configLoadSuccess) {
        ExtraApplication.configLoadSuccess = configLoadSuccess;
    }

}
