/*
 * Checks at runtime that the installed package carries the expected signature and unmodified key
 * entries. The constructor decodes the expected fingerprint from a string resource. verify skips
 * all checks for debuggable builds, then compares that fingerprint with the signature SHA-1, and
 * only when it matches compares the digests of key APK entries with the manifest text. A failed
 * check shows a toast and exits the app five seconds later.
 */
package com.wellebex.base.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.wellebex.base.R;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.AppDeviceUtils;

public class WellebexApkSecurity {

    private Context context;

    /**
     * The resource value is Base64-decoded twice; it stays null if decoding fails, and a null
     * fingerprint makes checkFingerprint pass.
     */
    private String fingerprint;

    public WellebexApkSecurity(Context context){
        this.context = context;

        try{
            String fgpBase64 = new String(Base64.decode(context.getString(R.string.wellebex_app_fingerprint), Base64.DEFAULT), "UTF-8");
            fingerprint = new String(Base64.decode(fgpBase64, Base64.DEFAULT), "UTF-8");
        }catch (Exception e){
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
     * as the main thread for the delayed exit to fire.
     */
    private void showToastAndExit(int messageId){
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                ActivityManager.getActivityManager().exit();
            }
        }, 5000);
    }

    /**
     * Returns false for an empty manifest, or when an entry named in it has no computed digest or
     * a digest absent from the manifest text; entries the manifest does not name are skipped.
     */
    public boolean checkApkIntegrity() {
        String[] apkfiles = { "classes.dex", "classes2.dex", "classes3.dex", "AndroidManifest.xml", "resources.arsc"  };
        int apkfileslen = apkfiles.length;
        boolean flag = true;
        int fileloop = 0;
        String apkFilePath = context.getPackageCodePath();
        String manifest = AppDeviceUtils.readManifest(apkFilePath);

        if (manifest == null || manifest.length() == 0) {
            return false;
        }

        // Takes the algorithm from the first digest header: "SHA-256-Digest" yields "SHA-256" and
        // "SHA1-Digest" yields "SHA1".
        String shaalg = manifest
                .substring(manifest.indexOf("SHA"), manifest.indexOf("-Digest"));
        while (fileloop < apkfileslen) {
            if (manifest.indexOf(apkfiles[fileloop]) > -1) {
                String computed_digest = AppDeviceUtils.computeEntryDigestBase64(
                        apkFilePath, apkfiles[fileloop], shaalg);
                if (computed_digest == null
                        || !manifest.contains(computed_digest)) {
                    return false;
                }
            }
            fileloop += 1;
        }
        return flag;
    }

    public boolean checkFingerprint(){
        if(fingerprint != null && !fingerprint.equals(AppDeviceUtils.getSignatureSha1(context, context.getPackageName()))){
            return false;
        }

        return true;
    }

    public void verify(){

        if(isDebuggable(context)){
            return;
        }

        // The fingerprint is checked first and the integrity check runs only when it passes, so at
        // most one failure toast is shown.
        if(!checkFingerprint()){
            showToastAndExit(R.string.wellebex_app_fingerprint_check_fail_toast);
        }else{

            if(!checkApkIntegrity()){
                showToastAndExit(R.string.wellebex_app_integrity_check_fail_toast);
            }
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the package's ApplicationInfo; any lookup failure yields false,
     * so the checks still run.
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try{
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appinfo = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }catch(Exception e){}

        return debuggable;
    }
}
