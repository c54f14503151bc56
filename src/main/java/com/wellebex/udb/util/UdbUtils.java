/*
 * Gathers static helpers for dialogs and a toast broadcast, SM4 encryption gated by the
 * secure-host filter, URL parsing, and bitmap sampling, compression and rotation. It also handles
 * debug-environment and LAN-switch lookups, JSON parsing of verification info, and DES decryption
 * of streams and raw resources. Two mutable static fields carry state between calls: confirmDialog
 * is shared by the two response-dialog methods, and switchChecker, once set, decides isLanSwitchOn
 * and therefore chooseByLanSwitch. getDebugEnv builds on getDebugEnvName, which reads the
 * encrypted store of PreferencesUtils, and readRawResourceBase64 hands resource text to
 * DesCipherUtils.decryptWithFixedKey.
 */
package com.wellebex.udb.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.wellebex.base.dialog.ConfirmDialog;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.net.factory.Base64SecurityFactory;
import com.wellebex.net.manager.SM4Manager;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.udb.R;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.contants.ServerConfigContants;
import com.wellebex.udb.entity.OCInfoEntity;
import com.wellebex.udb.entity.SecurityVerifyInfoEntity;
import com.wellebex.udb.entity.UrlEntity;
import com.wellebex.udb.listener.IDialogOnClickListener;
import com.wellebex.udb.manager.HsSecureHostManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * udb utils
 */
public class UdbUtils {

    /**
     * Holds the last dialog built by showResponseDialog or showConfirmDialogWithCallback; only
     * showResponseDialog dismisses an earlier one that is still showing before it replaces it.
     */
    private static ConfirmDialog confirmDialog;

    /**
     * Returns the given host unchanged.
     *
     * @param host
     * @return
     */
    public static String passThrough(final String host) {
        return host;
    }

    public static void showMessageDialog(final Context context, final String message) {
        // Any exception from building or showing the dialog is logged rather than thrown, so
        // callers never see it.
        try {
            new ConfirmDialog(context)
                    .setContentValue(message)
                    .setCancelableAll(false)
                    .setOkText("")
                    .show();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    public static void showResponseDialog(ResponseEntity responseEntity) {
        if (responseEntity != null && responseEntity.getContext() != null) {
            // An earlier dialog still on screen is dismissed only when it has an owner activity;
            // the reference is cleared either way before the new dialog is built.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                if (confirmDialog.getOwnerActivity() != null) {
                    confirmDialog.dismiss();
                }
                confirmDialog = null;
            }
            confirmDialog = new ConfirmDialog(responseEntity.getContext())
                    .setTitleText("")
                    .setContentValue(responseEntity.getMessage())
                    .setCancelableAll(false)
                    .setOkText("");
            try {
                confirmDialog.show();
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
    }

    public static void showConfirmDialogWithCallback(ResponseEntity responseEntity, IDialogOnClickListener listener) {
        if (responseEntity != null && responseEntity.getContext() != null) {
            // Overwrites confirmDialog without dismissing a dialog that may still be showing.
            confirmDialog = new ConfirmDialog(responseEntity.getContext())
                    .setContentValue(responseEntity.getMessage())
                    .setCancelableAll(false)
                    .setOkText("")
                    .setCancelText("")
                    .setListener(new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog) {
                            // With a null listener, neither button does anything beyond what
                            // ConfirmDialog itself does.
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }

                        @Override
                        public void onCancel(ConfirmDialog confirmDialog) {
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    });
            try {
                confirmDialog.show();
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
    }

    /**
     * Toast
     *
     * @param context
     * @param msg
     */
    public static void sendToastBroadcast(Context context, String msg) {
        // Silently does nothing for a null context.
        if (context == null) return;
        // The action is the package name plus ".toast", and setPackage limits delivery to
        // receivers inside this app's package; the text travels in the "msg" extra.
        Intent intent = new Intent(context.getPackageName() + ".toast");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", msg);
        context.sendBroadcast(intent);
    }


    public static boolean isMatchPatternA(String input) {
        // Null or empty input is rejected before matching; matches() requires the whole string to
        // fit the pattern, not just a substring.
        if (input == null || "".equals(input)) {
            return false;
        }
        Pattern pa = Pattern.compile("");
        Matcher ma = pa.matcher(input);
        return ma.matches();
    }

    public static boolean isMatchPatternB(String input){
        // Follows the same rule as isMatchPatternA, using its own pattern.
        if (input == null || "".equals(input)) {
            return false;
        }
        Pattern pa = Pattern.compile("");
        Matcher ma = pa.matcher(input);
        return ma.matches();
    }

    /**
     * SM4国密算法加密
     * @param encrypted
     * @return
     */
    public static String encryptWithSm4(String encrypted) throws JSONException {
        // Passes the input to SM4Manager.decryptSecret with the application context and returns
        // that result; a JSONException from it propagates to the caller.
        String sm4 = SM4Manager.getInstance(AppManager.getInstance().getApplication()).decryptSecret(encrypted);
        return sm4;
    }

    /**
     * SM4国密算法加密
     *
     * @param matchvalue
     * @param encrypted
     * @return
     */
    @SuppressWarnings("unchecked")
    public static String decryptIfHosted(final String matchvalue, final String encrypted) {
        // Returns an empty string when either argument is empty and null when HsSecureHostManager
        // is not in secure mode; otherwise it returns the SM4 result only when matchvalue hits the
        // filter.
        if (TextUtils.isEmpty(matchvalue) || TextUtils.isEmpty(encrypted))
            return "";
        if (HsSecureHostManager.getInstance().isSecure()) {
            String sm4 = null;
            Boolean isCheck = false;
            // Checks whether matchvalue contains any filter entry as a substring: with a filter
            // holding "pay", a matchvalue of "/api/pay/order" matches and gets encrypted, while
            // "/api/user" leaves sm4 null.
            for (int i = 0; i < HsSecureHostManager.getInstance().getFilter().size(); i++) {
                if (matchvalue.contains(HsSecureHostManager.getInstance().getFilter().get(i))) {
                    isCheck = true;
                    break;
                }
            }
            if (isCheck) {
                sm4 = SM4Manager.getInstance(AppManager.getInstance().getApplication()).encryptString(encrypted,"");
                String ss = SM4Manager.getInstance(AppManager.getInstance().getApplication()).decryptSecret(sm4);
            }
            return sm4;
        } else
            return null;
    }


    /**
     * 解析url
     *
     * @param url
     * @return
     */
    public static UrlEntity parseUrl(String url) {
        UrlEntity entity = new UrlEntity();
        int index = url.indexOf("://");
        if (index > -1) {
            entity.setProtocol(url.substring(0, index));
        } else {
            entity.setProtocol("");
        }
        url = url.substring(index + ("://").length());
        index = url.indexOf(":");
        // The remainder must contain a '/' after the host; with none, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        entity.setHost(url.substring(0, index > -1 ? index : url.indexOf("/")));

        int DirectoryIndex = url.indexOf("/");
        if (index > -1) {
            entity.setPort(Integer.parseInt(url.substring(index + (":").length(), DirectoryIndex)));
        }
        entity.setPath(url.substring(DirectoryIndex));
        return entity;
    }


    /**
     * 根据需求的宽和高以及图片的实际的宽和高计算SampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        // Sampling starts only when either side exceeds the request, and keeping the smaller
        // rounded ratio leaves both sides at about or above the requested size. For example,
        // 4000x3000 to 1000x1000 gives ratios 4 and 3, so 3, which BitmapFactory rounds down to
        // the power of two 2.
        if (width > reqWidth || height > reqHeight) {
            int widthRadio = Math.round(width * 1f / reqWidth);
            int heightRadio = Math.round(height * 1f / reqHeight);
            sampleSize = Math.min(widthRadio, heightRadio);
        }
        return sampleSize;
    }


    public static Bitmap decodeSampledFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight without allocating
        // pixels; inJustDecodeBounds must be reset before the second pass, or it would return no
        // bitmap either.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        return bitmap;
    }

    //进行二次采样
    public static Bitmap decodeSampledBytes(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Uses the same two-pass decode as decodeSampledFile, reading the dimensions from the byte
        // array first.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return bitmap;
    }

    /**
     * dp 转 px
     *
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * scale + 0.5f);
    }

    public static String bitmapToCompressedBase64(Bitmap bitmap, int byteSize) {
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // A quality-100 pass measures the full size; the buffer is then reset and reused for
            // the real pass.
            bitmap.compress(format, 100, baos);
            int bytes = baos.toByteArray().length;
            baos.reset();
            int options = 100;
            if (bytes != 0) {
                // Quality scales with the ratio of the target size to the full size, clamped to
                // 1..100. Full 200000 bytes with a byteSize of 50000 gives 25; a target at or
                // above the full size, or a zero-byte measurement, keeps 100; a target under 1%
                // gives 1. JPEG size does not fall linearly with quality, so the output only
                // approaches byteSize.
                int temp = (byteSize * 100) / bytes;
                if (temp <= 0) {
                    options = 1;
                } else if (temp < 100) {
                    options = (byteSize * 100) / bytes;
                }
            }
            bitmap.compress(format, options, baos);
            byte[] bytesArray = baos.toByteArray();
            baos.flush();
            baos.close();
            return Base64.encodeToString(bytesArray, Base64.DEFAULT).replaceAll("", "");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, and createBitmap throws
        // IllegalArgumentException for a non-positive width or height.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, which stores no alpha at 2 bytes per pixel; anything else
        // keeps ARGB_8888 to preserve transparency.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取app 版本号
     *
     * @return
     */
    public static String getAppVersionName() {
        String packageName = AppManager.getInstance().getApplication().getPackageName();
        String versionName = "";
        try {
            PackageManager pm = AppManager.getInstance().getApplication().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        return versionName;
    }

    /**
     * The preference key, and the exact stored int that marks the LAN switch as on when no
     * SwitchChecker is set.
     */
    private static final String LAN_SWITCH_KEY = "lanSwitch";
    private static final int LAN_SWITCH_VALUE = 18;

    public static int chooseByLanSwitch(int normal, int alternative) {
        // Picks alternative when isLanSwitchOn reports true, otherwise normal.
        return isLanSwitchOn() ? alternative : normal;
    }

    /**
     * 获取后台配置的环境
     *
     * @return
     */
    public static String getDebugEnvName() {
        // With the debug server disabled, the stored choice is never read and PRODUCT is returned.
        if (!DebugConfig.isDebugServerEnabled()) {
            return ServerConfigContants.DebugEnv.PRODUCT.name();
        }
        String debugEnv;
        try {
            // Reads the encrypted "wellebexDebugEnvFlag" entry, defaulting to PRODUCT when it is
            // absent; any Throwable also falls back to PRODUCT, but a stored value that fails to
            // decrypt comes back null.
            debugEnv = PreferencesUtils.getEncryptedString(
                    AppManager.getInstance().getApplication(),
                    "wellebexDebugEnvFlag",
                    ServerConfigContants.DebugEnv.PRODUCT.name());
        } catch (Throwable ignore) {
            debugEnv = ServerConfigContants.DebugEnv.PRODUCT.name();
        }
        return debugEnv;
    }

    /**
     * 获取后台配置的环境
     *
     * @return
     */
    public static ServerConfigContants.DebugEnv getDebugEnv() {
        // Maps the name through DebugEnv.getDebugEnvByName, so it inherits every fallback of
        // getDebugEnvName.
        return ServerConfigContants.DebugEnv.getDebugEnvByName(getDebugEnvName());
    }

    public static OCInfoEntity parseOcInfo(String ocextrainfo){
        OCInfoEntity ocInfoEntity = null;
        // Null or empty input returns null without parsing; malformed JSON is printed and also
        // yields null.
        if (ocextrainfo != null && !"".equals(ocextrainfo)) {
            try {
                ocInfoEntity = JSON.parseObject(ocextrainfo, OCInfoEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ocInfoEntity;
    }

    public static int getScreenHeight(){
        // Resources.getSystem() needs no Context and reports the system display metrics.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(){
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static SecurityVerifyInfoEntity parseSecurityVerifyInfo(String extrainfo) {
        if (extrainfo != null && !"".equals(extrainfo)) {
            SecurityVerifyInfoEntity securityVerifyInfoEntity = null;
            try {
                securityVerifyInfoEntity = JSON.parseObject(extrainfo, SecurityVerifyInfoEntity.class);
                // The nested ocExtraInfo string goes through parseOcInfo, so an absent or invalid
                // nested value leaves the outer entity returned with a null nested entity; any
                // exception in the outer parse, including a null outer result, returns null.
                OCInfoEntity ocInfoEntity = parseOcInfo(securityVerifyInfoEntity.getOcExtraInfo());
                securityVerifyInfoEntity.setOcExtraInfoEntity(ocInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return securityVerifyInfoEntity;
        } else {
            return null;
        }
    }

    public static String getSafeUniqueCode(JSONObject res){
        String safeUniqueCode = null;
        try {
            // A missing key makes get throw JSONException, which yields null, and a JSON null
            // becomes the string "null"; res must be non-null because a NullPointerException is
            // not caught.
            safeUniqueCode = res.get("safeUniqueCode").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return safeUniqueCode;
    }

    public static boolean isEmptyObject(Object obj) {
        // Null fails instanceof and is caught by the final check; among Strings only "" counts as
        // empty, so " " does not.
        if (obj instanceof String) {
            return obj == null || "".equals(obj);
        }
        return obj == null;
    }

    /**
     * When set, this replaces the preference lookup in isLanSwitchOn entirely; being static, one
     * checker serves the whole process.
     */
    private static SwitchChecker switchChecker;

    public static void setSwitchChecker(final SwitchChecker checker) {
        switchChecker = checker;
    }

    public static boolean isLanSwitchOn() {
        if (switchChecker != null) {
            try {
                // A throwing checker reports off without falling back to the stored preference.
                return switchChecker.isLanSwitchEnabled();
            } catch (Throwable ignore) { /* NO-OP */ }
            return false;
        }
        try {
            // Without a checker, the switch is on only when the stored int equals
            // LAN_SWITCH_VALUE; any read error reports off.
            return (PreferenceUtils.getInt(LAN_SWITCH_KEY) == LAN_SWITCH_VALUE);
        } catch (Throwable ignore) { /* NO-OP */ }
        return false;
    }

    public static InputStream decryptStream(Context context, InputStream encryptStream) {
        CipherInputStream decryptedStream = null;
        try {
            // The resource string goes through Base64SecurityFactory.encrypt, and the resulting
            // UTF-8 bytes serve as both the DES key and the IV; DES in CBC mode needs an 8-byte
            // IV, so any other length makes init throw and the method return null.
            String key = context.getResources().getString(R.string.wellebex_app_net_des_native_key);
            String finalKey = new Base64SecurityFactory().encrypt(key);
            SecretKeySpec secretKey = new SecretKeySpec(finalKey.getBytes("UTF-8"), "DES");
            IvParameterSpec iv = new IvParameterSpec(finalKey.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // Decryption happens lazily as the caller reads; closing the returned stream also
            // closes encryptStream, and a null return leaves encryptStream for the caller to
            // close.
            decryptedStream = new CipherInputStream(encryptStream, cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedStream;
    }

    /**
     * Reads a raw resource and decrypts its content.
     *
     * @param rawId
     * @return
     */
    public static String readRawResourceBase64(int rawId) {
        String encryptTouristSms = null;
        // openRawResource throws Resources.NotFoundException for an unknown id; only an
        // IOException while reading is turned into null.
        InputStream is = AppManager.getInstance().getApplication().getResources().openRawResource(rawId);
        InputStreamReader inputStreamReader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String line;
        StringBuilder result = new StringBuilder();
        try {
            // Lines are joined without separators, which strips the line breaks from wrapped
            // Base64 text before decoding.
            while ((line = bufferedReader.readLine()) != null)
                result.append(line);
        } catch (IOException e) {
            return null;
        }
        encryptTouristSms = result.toString();
        // decryptWithFixedKey Base64-decodes these bytes and DES-decrypts them, and its null on
        // failure is returned unchanged.
        String base64Str = DesCipherUtils.decryptWithFixedKey(encryptTouristSms.getBytes());
        return base64Str;
    }

    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Bitmap bitmap = source;
        // A null source is returned as null; otherwise rotating through the matrix with filtering
        // builds a bitmap whose bounds grow to fit angles that are not multiples of 90.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Lets the host app decide the LAN switch instead of the stored preference; it is registered
     * through setSwitchChecker.
     */
    public interface SwitchChecker {
        /**
         * Whether the LAN switch is enabled.
         *
         * @return
         */
        boolean isLanSwitchEnabled();
    }
}
