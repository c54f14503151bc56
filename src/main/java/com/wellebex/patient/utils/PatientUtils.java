/*
 * Static helpers for patient screens: they validate input, render views to bitmaps, read gender
 * from an ID number, map relation and status codes to localized text and backgrounds, refresh the
 * local dictionary tables at most once a day, and show a tip when a screenshot reaches the media
 * store. The helpers share no mutable state, and the image constants are read only by the
 * screenshot observer. syncResourceData needs a WellebexBaseActivity for its progress indicator.
 * registerScreenshotObserver needs one for its content resolver and its lifecycle, which removes
 * the observer when the activity is destroyed.
 */
package com.wellebex.patient.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.db.ResAdmReasonDB;
import com.wellebex.systemset.netbiz.response.db.ResCityDB;
import com.wellebex.systemset.netbiz.response.db.ResCountryDB;
import com.wellebex.systemset.netbiz.response.db.ResCountyDB;
import com.wellebex.systemset.netbiz.response.db.ResMarryDB;
import com.wellebex.systemset.netbiz.response.db.ResNationDB;
import com.wellebex.systemset.netbiz.response.db.ResPatTypeDB;
import com.wellebex.systemset.netbiz.response.db.ResProfessionDB;
import com.wellebex.systemset.netbiz.response.db.ResProvinceDB;
import com.wellebex.systemset.netbiz.response.db.ResRelationDB;
import com.wellebex.systemset.netbiz.response.db.ResSexDB;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

/** 患者工具类 */
public class PatientUtils {
    private static final String EXTERNAL_IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    /**
     * Sorts newest first, so the first cursor row is the most recently added picture.
     */
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
    /**
     * Only the DATA column (the file path) is read afterwards; the name and date columns come
     * along with the query.
     */
    private static final String[] IMAGE_PROJECTION = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED };

    /**
     * Package-private accessor that the anonymous observer uses to reach the prefix.
     */
    static String getExternalImagesUri() {
        return EXTERNAL_IMAGES_URI;
    }

    /**
     * 校验患者信息
     *
     * @param name  姓名
     * @param cardNo  卡号
     * @param phone  电话
     */
    public static boolean validatePatientInfo(Context ctx, String name, String cardNo,String phone){
        // Checks run in the order name, card number, phone, and only the first empty value is
        // reported, so each call shows at most one toast.
        if(StringUtils2.isEmpty(name)){
            ToastHelper.showToast(ctx, R.string.wellebex_patient_add_name_toast);
            return false;
        }else if(StringUtils2.isEmpty(cardNo)){
            ToastHelper.showToast(ctx, R.string.wellebex_patient_add_card_toast);
            return false;
        }else if(StringUtils2.isEmpty(phone)){
            ToastHelper.showToast(ctx, R.string.wellebex_patient_add_phone_toast);
            return false;
        }
        // Reached only when all three values are non-empty.
        return true;
    }

    /**
     * 对scrollView进行截屏
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // Sums the heights of all children, because the ScrollView's own height is only the
        // visible viewport; with one 2400px child inside an 800px viewport, the bitmap is 2400px
        // tall.
        int h = 0;
        // The bitmap uses RGB_565, which stores no alpha channel and takes two bytes per pixel.
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Draws the view tree through the canvas straight into the bitmap created above.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 截取View
     */
    public static Bitmap captureView(View scrollView) {
        int h = 0;
        // 不限制宽高的测量规格
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both specs carry size 0 with UNSPECIFIED, so measure() lets the view report its natural
        // size instead of one limited by its parent.
        h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 强制测量View的高度和宽度
        scrollView.measure(w, h);
        // 获取实际高度和宽度
        h = scrollView.getMeasuredHeight();
        // The measured size overwrites the spec values held in w and h, which were needed only for
        // the measure() call.
        w = scrollView.getMeasuredWidth();
        // 重新layout视图
        scrollView.layout(0, 0, w, h);
        // 重新绘制视图
        scrollView.buildDrawingCache();
        // Returns the bitmap the view keeps as its drawing cache after buildDrawingCache(),
        // reflecting the layout just forced at the origin.
        return scrollView.getDrawingCache();
    }

    /**
     * 通过身份证判断性别
     * @return 0：女     1：男
     */
    public static Integer getGenderFromIdCard(String identity) {
        // Blank input yields null instead of a gender, so callers must handle a null Integer.
        if (StringUtils2.isBlank(identity)) {
            return null;
        }
        Integer gender = null;
        // For 18 characters, the character before the final check position is read, because the
        // last one may be a letter; a number ending in "4X" gives 4, which is even, so the result
        // is 0.
        if (identity.length() == 18) {
            char c = identity.charAt(identity.length() - 2);
            if (Character.isDigit(c)) {
                gender = Integer.parseInt(String.valueOf(c)) % 2 == 0 ? 0 : 1;
            }
        } else if (identity.length() == 15) {
            char c = identity.charAt(identity.length() - 1);
            if (Character.isDigit(c)) {
                gender = Integer.parseInt(String.valueOf(c)) % 2 == 0 ? 0 : 1;
            }
        }
        // Also null when the length is neither 18 nor 15, or when the chosen character is not a
        // digit.
        return gender;
    }

    /**
     * Maps relation codes 0 to 5 to a label, with LanguageUtils.pickByLanguage choosing between
     * the Chinese and English resource; any other index returns null before a resource is looked
     * up.
     */
    public static String getRelationName(int index){
        //0:本人  1:子女  2：父母 3：夫妻 4:亲属 5:其他
        int textId = 0;
        int textIdEN = 0 ;
        switch (index){
            case 0:
                textId = R.string.hs_patient_relation_self ;
                textIdEN = R.string.hs_patient_relation_self_en ;
                break ;
            case 1:
                textId = R.string.hs_patient_relation_child ;
                textIdEN = R.string.hs_patient_relation_child_en ;
                break ;
            case 2:
                textId = R.string.hs_patient_relation_parent ;
                textIdEN = R.string.hs_patient_relation_parent_en ;
                break ;
            case 3:
                textId = R.string.hs_patient_relation_spouse ;
                textIdEN = R.string.hs_patient_relation_spouse_en ;
                break ;
            case 4:
                textId = R.string.hs_patient_relation_relative ;
                textIdEN = R.string.hs_patient_relation_relative_en ;
                break ;
            case 5:
                textId = R.string.hs_patient_relation_other ;
                textIdEN = R.string.hs_patient_relation_other_en ;
                break ;
            default : return null ;
        }
        // Resolves the string through the application context, so no activity reference is needed.
        return AppManager.getInstance().getApplication().getString(LanguageUtils.pickByLanguage(textId,textIdEN)) ;
    }


    /**
     * 设置状态
     *
     * @param textView 文本组件
     */
    public static void setStatusView(String patStatus, TextView textView) {
        // The defaults are the authenticated text and the selected background. Only "3", compared
        // ignoring case, switches to the unauthenticated text and the normal background, so null
        // or any other value keeps the defaults.
        int strResId = R.string.wellebex_patient_list_patient_status_authentication;
        int backgroundId = R.drawable.wellebex_shape_patient_list_selected;
        //根据patStatus来设置status
        if ("3".equalsIgnoreCase(patStatus)) {
            strResId = R.string.wellebex_patient_list_patient_status_unauthentication;
            backgroundId = R.drawable.wellebex_shape_patient_list_normal;
        }
        // A null view is tolerated: the values are chosen but nothing is applied.
        if (textView != null) {
            textView.setBackgroundResource(backgroundId);
            textView.setText(strResId);
        }
    }

    /**
     * 将认证/待认证背景应用到控件上
     *
     * @param authenticationStatus 认证状态：Y 已认证，N 未认证，3 待审核，其他为未建卡
     * @param textView 视图
     * @return 状态文字资源ID
     */
    public static int applyStatusBackground(String authenticationStatus, TextView textView) {
        // Maps four cases with exact, case-sensitive matches: Y is authenticated, N is
        // unauthenticated, 3 is unreviewed, and anything else, including null or "y", is uncarded.
        // Only Y uses the selected background.
        int stringRes;
        int backgroundRes;
        if ("Y".equals(authenticationStatus)) {
            stringRes = R.string.wellebex_patient_list_patient_status_authentication;
            backgroundRes = R.drawable.wellebex_shape_patient_list_selected;
        } else if ("N".equals(authenticationStatus)) {
            stringRes = R.string.wellebex_patient_list_patient_status_unauthentication;
            backgroundRes = R.drawable.wellebex_shape_patient_list_normal;
        } else if ("3".equals(authenticationStatus)) {
            stringRes = R.string.wellebex_patient_list_patient_status_unreviewed;
            backgroundRes = R.drawable.wellebex_shape_patient_list_normal;
        } else {
            stringRes = R.string.wellebex_patient_list_patient_status_uncarded;
            backgroundRes = R.drawable.wellebex_shape_patient_list_normal;
        }
        //设置状态背景
        if (textView != null) {
            textView.setBackgroundResource(backgroundRes);
        }
        // Only the background is applied here; the caller sets the text from the returned id,
        // which is returned even when textView is null.
        return stringRes;
    }




    /**
     * 添加就诊卡关系列表
     */
    public static List<CaseHistoryEnum> getRelationList() {

        // Codes "0" to "5" are paired with the labels from getRelationName in index order, so each
        // list position equals its code.
        List<CaseHistoryEnum> list = new ArrayList<>();
        list.add(new CaseHistoryEnum(String.valueOf(0), getRelationName(0)));
        list.add(new CaseHistoryEnum(String.valueOf(1), getRelationName(1)));
        list.add(new CaseHistoryEnum(String.valueOf(2), getRelationName(2)));
        list.add(new CaseHistoryEnum(String.valueOf(3), getRelationName(3)));
        list.add(new CaseHistoryEnum(String.valueOf(4), getRelationName(4)));
        list.add(new CaseHistoryEnum(String.valueOf(5), getRelationName(5)));
        return list;

    }
    /**
     * 根据性别ID获取中文显示
     *
     * @param sex 性别ID
     * @return 性别名称
     */
    public static String getSexText(Integer sex) {
        // A null id returns an empty string instead of throwing on unboxing.
        if (sex == null) {
            return "";
        }
        String sexText = "";
        if (sex.intValue() == 0) {
            sexText = "女";
        } else if (1 == sex.intValue()) {
            sexText = "男";
        }
        // Any value other than 0 or 1 also returns an empty string; the two labels are fixed
        // Chinese text, not resources.
        return sexText;
    }

    /**
     * 同步资源数据，每天只加载一次
     */

    public static void syncResourceData(final WellebexBaseActivity baseActivity){
        // Holds the date of the last successful load. Comparing it as date text with today's date
        // limits refreshes to one per calendar day once a load succeeds.
        String oldDate = PreferenceUtils.getString("resLoadTime");
        String oldDate1 =  DateFields.ofMillis(System.currentTimeMillis()).dateText();
        // Also true on first use, when nothing is stored yet.
        if (!oldDate1.equals(oldDate)) {
            // The progress indicator is shown before the request, and both callbacks dismiss it.
            baseActivity.showProgress(baseActivity);
            PatientRequest2.getResourceList(baseActivity, new IHttpRequestListener<ResourceListRes>() {
                @Override
                public void onSuccess(ResourceListRes data, List<ResourceListRes> list, String extra) {
                    // All eleven tables are cleared before saving, so the new lists replace the
                    // old rows instead of adding to them; a failure here is only printed and the
                    // saves below still run.
                    try {
                        AppManager.getInstance().getDefaultDb().deleteAll(ResNationDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResSexDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResMarryDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCountryDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResProfessionDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResRelationDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResProvinceDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCityDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCountyDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResPatTypeDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResAdmReasonDB.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DictDbHelper.saveNations(data.getNationList());
                    DictDbHelper.saveSexes(data.getSexList());
                    DictDbHelper.saveMarries(data.getMarriageList());
                    DictDbHelper.saveCountries(data.getCountryList());
                    DictDbHelper.saveProfessions(data.getProfessionList());
                    DictDbHelper.saveRelations(data.getRelationList());
                    DictDbHelper.saveProvinces(data.getProvinceList());
                    DictDbHelper.saveCities(data.getCityList());
                    DictDbHelper.saveCounties(data.getCountyList());
                    DictDbHelper.savePatTypes(data.getPatTypeAllList());
                    DictDbHelper.saveAdmReasons(data.getAdmReasonList());
                    // The date is stored only after the saves, so a failed request leaves the old
                    // date and the next call retries.
                    PreferenceUtils.putString("resLoadTime", DateFields.ofMillis(System.currentTimeMillis()).dateText());
                    baseActivity.dismissProgress();
                }

                @Override
                public void onFail(String code, String error) {
                    // On failure, no table is touched and the existing dictionary rows stay as
                    // they were.
                    baseActivity.dismissProgress();
                }
            });
        }

    }


    /**
     * Watches the external images collection and shows a tip dialog when a screenshot is detected,
     * for as long as the activity lives.
     */
    public static void registerScreenshotObserver(final WellebexBaseActivity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        // Created without a Handler, so onChange is not delivered on the main thread; for that
        // reason the dialog is always posted to the main looper.
        ContentObserver _observer = new ContentObserver(null) {

            /**
             * 截屏提示
             */
            private void showTipDialog(final WellebexBaseActivity activity) {
                // Skipped when the activity is finishing, so no dialog is built on an activity
                // that is closing.
                if (activity.isFinishing()) {
                    return;
                }
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .content(activity.getString(R.string.wellebex_patient_detail_qrcode_tip))
                        .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                        .positiveColor(ContextCompat.getColor(activity, R.color.wellebex_app_color_dialog_positive))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {

                            }
                        })
                        .show();
            }

            /**
             * 在主线程弹出截屏提示
             */
            private void postTipDialog(final WellebexBaseActivity activity) {

                // A Handler bound to the main looper moves the dialog onto the UI thread,
                // whichever thread calls this.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    showTipDialog(activity);
                });

            }

            /**
             * 截屏提示
             */
            private void showTipDialogLegacy(final WellebexBaseActivity activity) {
                // Builds the same dialog as showTipDialog, but reads the button color through
                // Resources.getColor instead of ContextCompat.
                if (activity.isFinishing()) {
                    return;
                }
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .content(activity.getString(R.string.wellebex_patient_detail_qrcode_tip))
                        .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                        .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {

                            }
                        })
                        .show();
            }

            /**
             * 在主线程弹出截屏提示
             */
            private void postTipDialogLegacy(final WellebexBaseActivity activity) {

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    showTipDialogLegacy(activity);
                });

            }
            @Override
            public void onChange(boolean selfChange, Uri uri) {

                // From Nougat on, every change notification shows the tip without inspecting the
                // URI or the image; the path check below runs only on older versions.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    new Thread(() -> {
                        postTipDialog(activity);
                    }).start();
                }else if (uri != null && uri.toString().startsWith(PatientUtils.getExternalImagesUri())) {

                    // On older versions, only URIs under the external images prefix reach this
                    // query, which reads the changed row.
                    Cursor cursor = null;
                    try {
                        // 读取最新添加的图片，例如 content://media/external/images/media/3084
                        cursor = contentResolver.query(uri, IMAGE_PROJECTION,
                                null, null, SORT_ORDER);

                        // moveToFirst returns false for an empty result, which skips the check.
                        if (cursor != null && cursor.moveToFirst()) {
                            // The DATA column gives the file path; a path containing
                            // "/Screenshots/" matches once lowercased.
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            // 判断是不是截屏图，路径统一转为小写后比较
                            if (path.toLowerCase().contains("screenshot")) {
                                new Thread(() -> {
                                    postTipDialogLegacy(activity);
                                }).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally, so it is released even when the query
                        // or the read throws.
                        if (cursor != null) {
                            cursor.close();
                            cursor = null;
                        }
                    }
                }
                // The superclass call runs after either branch, including when the URI did not
                // match.
                super.onChange(selfChange, uri);
            }
        };

        // notifyForDescendants is true, so changes to single image rows, not only to the
        // collection URI, reach onChange.
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                _observer);
        // The observer captures the activity, so it is unregistered on ON_DESTROY; each call
        // registers a new observer, and without this step that registration would outlive the
        // activity.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    contentResolver.unregisterContentObserver(_observer);
                }
            }
        });
    }

}
