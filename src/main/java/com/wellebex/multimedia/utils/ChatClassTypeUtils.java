package com.wellebex.multimedia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.wellebex.core.app.AppManager;
import com.wellebex.garsario.camera.CameraType;
import com.wellebex.garsario.common.GarsaRioHelper;
import com.wellebex.garsario.imagepicker.ImagePicker;
import com.wellebex.multimedia.contants.ChatConstants;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.im.GroupRoomRefreshMsgEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.udb.request.base.BaseRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Chat helpers: class-type and show-type rules, product-code filter, extension values, formatting.
 */
public class ChatClassTypeUtils {

    public static int getScreenWidth() {
        return AppManager.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppManager.getInstance().getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /** Value of key in a message extension as text; null when the map or the key is missing. */
    public static String getValue(Map<String, Object> extension, String key) {
        Object value = extension == null ? null : extension.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getExtensionValue(Map<String, Object> extension, String key) {
        return getValue(extension, key);
    }

    public static String getStringValue(Map<String, Object> extension, String key) {
        return getValue(extension, key);
    }

    public static String extractValue(Map<String, Object> extension, String key) {
        return getValue(extension, key);
    }

    public static String getRemoteExtensionValue(Map<String, Object> extension, String key) {
        return getValue(extension, key);
    }

    /** A message limited to product codes (comma separated) that do not include this app's code is not for this app. */
    public static boolean isPrdCodeRestricted(Context context, String prdCodes) {
        if (TextUtils.isEmpty(prdCodes)) {
            return false;
        }
        String own = BaseRequest.getProductCode();
        for (String code : prdCodes.split(",")) {
            if (code.trim().equals(own)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPrdCodeBlocked(Context context, String prdCodes) {
        return isPrdCodeRestricted(context, prdCodes);
    }

    public static boolean matchProductCodes(Context context, String prdCodes) {
        return isPrdCodeRestricted(context, prdCodes);
    }

    /** the call screen treats true as "this call is held back" (HsAVChatManager rings only on false) */
    public static boolean isPrdAvailable(Context context, String prdCodes) {
        return isPrdCodeRestricted(context, prdCodes);
    }

    /** showType "1" is not shown in the patient app, "2" not in the doctor app. */
    public static boolean shouldHide(String showType, AppTypeEnum appType) {
        return ("1".equals(showType) && appType == AppTypeEnum.PAT) || ("2".equals(showType) && appType == AppTypeEnum.DOC);
    }

    public static boolean isHiddenShowType(String showType, AppTypeEnum appType) {
        return shouldHide(showType, appType);
    }

    public static boolean isNotVisibleForAppType(String showType, AppTypeEnum appType) {
        return shouldHide(showType, appType);
    }

    public static boolean isHiddenForApp(BaseCustomMessageEntity entity, AppTypeEnum appType) {
        return shouldHide(entity.getShowType(), appType);
    }

    /** Outpatient (OLT) class types, the normal outpatient one included. */
    public static boolean isOltClassType(String classType) {
        return MessageClassType.isOltTreatType(classType) || MessageClassType.isTheMessageClassType(MessageClassType.OLT_NORMAL, classType);
    }

    public static boolean isOltType(String classType) {
        return isOltClassType(classType);
    }

    public static boolean isEndConsRequest(String classType) {
        return isOltClassType(classType);
    }

    /** Custom message kind whose content is neither listed nor kept: the group room refresh signal. */
    public static Class<? extends BaseCustomMessageEntity> getHiddenContentClassType() {
        return GroupRoomRefreshMsgEntity.class;
    }

    public static Class<? extends BaseCustomMessageEntity> getCurrentClassType() {
        return getHiddenContentClassType();
    }

    public static boolean matchesClassType(BaseCustomMessageEntity entity, Class<? extends BaseCustomMessageEntity> type) {
        return type.isInstance(entity);
    }

    public static boolean isClassType(BaseCustomMessageEntity entity, Class<? extends BaseCustomMessageEntity> type) {
        return matchesClassType(entity, type);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** A local path becomes a file:// uri; remote urls stay as they are. */
    public static String formatUrl(String url) {
        return url != null && url.startsWith("/") ? "file://" + url : url;
    }

    public static String toUri(String url) {
        return formatUrl(url);
    }

    public static String getImageUri(String url) {
        return formatUrl(url);
    }

    public static String getMimeType(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return type == null ? "application/octet-stream" : type;
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    /** Message time: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy-MM-dd HH:mm"
                : then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    /** Avatar text: the last two characters of a name. */
    public static String getShortName(String name) {
        return name == null || name.length() <= 2 ? name : name.substring(name.length() - 2);
    }

    public static String getSexName(Integer sex) {
        return sex == null ? "" : sex == 1 ? "男" : sex == 0 ? "女" : "";
    }

    /** The label with the value in its placeholder; a plain label (one that cards also show alone) is followed by it. */
    public static String getFormattedString(Resources resources, int resId, Object value) {
        String label = resources.getString(resId);
        return label.contains("%") ? resources.getString(resId, value) : label + value;
    }

    /** Makes a list inside a scrolling row as tall as all its items. */
    public static void adjustListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void log(String message) {
        AppManager.getInstance().getLogger().log(message);
    }

    public static void writeLog(String message) {
        log(message);
    }

    /** Chat camera: the photo path comes back under "imgPath" with request code 529 (to the fragment when given). */
    public static void takePhoto(Activity activity, Fragment fragment, boolean withVideo) {
        CameraType type = withVideo ? CameraType.ALL : CameraType.PHOTO;
        if (fragment != null) GarsaRioHelper.startCamera(fragment, type, ChatConstants.chatEventCode529);
        else GarsaRioHelper.startCamera(activity, type, ChatConstants.chatEventCode529);
    }

    /** Chat album: up to 9 paths come back under "selectItems" with request code 532. */
    public static void choosePhoto(Activity activity, Fragment fragment, boolean showCamera, boolean showVideo) {
        ImagePicker picker = ImagePicker.INSTANCE.setShowCamera(showCamera).setShowImage(true).setShowVideo(showVideo).setMaxCount(9);
        if (fragment != null) picker.startPicker(fragment, ChatConstants.chatEventCode532);
        else picker.startPicker(activity, ChatConstants.chatEventCode532);
    }
}
