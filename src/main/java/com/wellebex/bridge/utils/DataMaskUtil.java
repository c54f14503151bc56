package com.wellebex.bridge.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.google.zxing.BarcodeFormat;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.util.ListUtils;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.manager.WellebexUserManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ConfirmCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

/** Small helpers of the bridge layer: launcher badge, screen size, round avatars. */
public class DataMaskUtil {

    /** the launcher icon's badge shows the unread messages (0 removes it) */
    public static void updateUnreadCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    /** an incoming call is notified only where the system lets the app post notifications */
    public static boolean shouldShowNotification(Context context) {
        return MessageNotificationUtil.isNotificationEnabled(context);
    }

    /** the app's main process is the foreground one */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The weekday ("星期一" ...) of a "yyyy-MM-dd..." date, "" for none. */
    public static String getWeekName(String date) {
        com.wellebex.core.util.DateFields fields = date == null ? null : com.wellebex.core.util.DateFields.parse(date);
        return fields == null ? "" : fields.weekdayText();
    }

    /** Prefix of the preference keys that remember what this app version has shown (its "new" marks): the version name. */
    public static String getKeyPrefix(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "_";
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the text is an http(s) address rather than a local path. */
    public static boolean isUrl(String text) {
        return android.webkit.URLUtil.isNetworkUrl(text);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** the largest centred circle of the bitmap */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** keeps the first keep and last keepEnd characters and stars the rest; too short values stay as they are */
    private static String mask(String s, int keep, int keepEnd) {
        if (s == null || s.length() <= keep + keepEnd) return s;
        StringBuilder b = new StringBuilder(s.substring(0, keep));
        for (int i = keep + keepEnd; i < s.length(); i++) b.append('*');
        return b.append(s.substring(s.length() - keepEnd)).toString();
    }

    public static String maskIdCard(String idCard) {
        return mask(idCard, 4, 4);
    }

    public static String maskCardNo(String cardNo) {
        return mask(cardNo, 4, 4);
    }

    public static String maskPhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static String maskPhoneNo(String phone) {
        return maskPhone(phone);
    }

    /** the family name and a star for each other character */
    public static String maskName(String name) {
        return mask(name, 1, 0);
    }

    /** the card number's effective length: its letters and digits, spaces and mask stars left out */
    public static int maskedLength(String cardNo) {
        int n = 0;
        for (int i = 0; i < cardNo.length(); i++) if (Character.isLetterOrDigit(cardNo.charAt(i))) n++;
        return n;
    }

    /** "男" or "女" from the ID card's gender digit (odd: male), null without one */
    public static String sexTextFromIdCard(String idCard) {
        Integer g = SystemSetUtils.getGenderFromIdCard(idCard);
        return g == null ? null : g == 1 ? "男" : "女";
    }

    /** an 11-digit mobile number; otherwise a toast tells what is wrong */
    public static boolean checkPhoneNo(Context context, String phone) {
        if (ListUtils.isMobile(phone)) return true;
        ToastHelper.showToast(context, phone == null || phone.isEmpty() ? "请输入手机号" : "请输入正确的手机号");
        return false;
    }

    /** an 18-character ID card number: a real birth date not in the future, and the right check character */
    public static boolean checkIdCard(String idCard) throws ParseException {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        f.setLenient(false);
        if (f.parse(idCard.substring(6, 14)).after(new Date())) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** a black-on-white QR code of the text, or null when it can't be encoded */
    public static Bitmap createQrBitmap(String text, int width, int height) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++)
                    pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** a camera facing this way (Camera.CameraInfo.CAMERA_FACING_BACK 0 / FRONT 1) exists on the device */
    public static boolean hasCamera(int facing) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /** asks to open the app's system settings (a permission was refused); the settings screen answers to requestCode */
    public static void showPermissionSettingDialog(final Activity activity, final int requestCode, String title,
                                                   String content, String cancelText, String sureText) {
        DialogUtils.showDoubleButtonDialog(activity, title, content, cancelText, sureText, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
                }
            }
        });
    }

    /** the signed-in user has set a gesture (stored per user id by the gesture screens) */
    public static boolean isGestureLockEnabled() {
        return WellebexUserManager.isLoggedIn() && !StringUtils2.isEmpty(PreferenceUtils.getString(
                "securityGesture_" + WellebexUserManager.getInstance().getUserId()));
    }

    /** a tap on the tab already shown: its page (the fragment tagged with the position) goes back to its top */
    public static void onHomeTabReselected(FragmentActivity activity, int position) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
        if (f != null && f.getView() != null) {
            scrollToTop(f.getView());
        }
    }

    private static boolean scrollToTop(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(0);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(0);
        } else if (v.canScrollVertically(-1)) {
            v.scrollTo(0, 0);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scrollToTop(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
        return true;
    }
}
