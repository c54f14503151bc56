/*
 * Static helpers for the system settings screens. It validates patient input with toasts, masks
 * strings, reads age, birthday and gender from fixed positions of an ID card number, and builds
 * avatar and gender text. It also logs out and relaunches the login screen, shows and hides the
 * soft keyboard, and translates between message class types and consultation types. The class
 * holds no state, so its methods can be called in any order.
 */
package com.wellebex.systemset.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserRequest;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemSetUtils {

    /**
     * 检查添加就诊人信息
     */
    public static boolean checkPatientInfo(Context context, String name,
                                           String idcard, String phoneNo) {

        // Fields are checked in the order name, ID card, phone; only the first empty one gets a
        // toast before false is returned.
        if (StringUtils2.isEmpty(name)) {
            // 姓名为空
            ToastHelper.showToast(context, R.string.wellebex_patient_add_name_toast);
            return false;
        } else if (StringUtils2.isEmpty(idcard)) {
            // 身份证为空
            ToastHelper.showToast(context, R.string.wellebex_patient_add_card_toast);
            return false;
        } else if (StringUtils2.isEmpty(phoneNo)) {
            // 手机号为空
            ToastHelper.showToast(context, R.string.wellebex_patient_add_phone_toast);
            return false;
        }

        return true;

    }

    /**
     * Keeps the first start characters and the last end characters and replaces everything between
     * with asterisks; for example "13812345678" with start 3 and end 4 gives "138" plus 11-3-4=4
     * stars plus "5678", which is "138****5678". A start or end larger than the string length
     * makes substring throw.
     */
    public static String maskString(String str, int start, int end) {
        // Input that StringUtils2.isBlank rejects yields an empty string rather than an exception.
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        String first = str.substring(0, start);
        String last = str.substring(str.length() - end);
        String stars = "";
        for (int i = 0; i < str.length() - first.length() - last.length(); i++)
            stars += "*";
        return first + stars + last;
    }

    public static String getAgeFromIdCard(String idcard) {
        // The birth date is read as yyyyMMdd from characters 6 to 13, so the number must be at
        // least 14 characters long; a shorter or null value throws here.
        String birthDate = idcard.substring(6, 14);
        Calendar cal = Calendar.getInstance();

        int yearNow = cal.get(Calendar.YEAR);
        // Calendar.MONTH 从 0 开始
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(new Date());

        int yearBirth = Integer.parseInt(birthDate.substring(0, 4));
        int monthBirth = Integer.parseInt(birthDate.substring(4, 6));
        int dayOfMonthBirth = Integer.parseInt(birthDate.substring(6, 8));

        // The age starts as the difference in years and drops by one if this year's birthday has
        // not come yet. For a birth month of 6 and day 15: in month 5 it is decremented, in month
        // 6 before day 15 it is decremented, and from day 15 on it is not.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth)
                    age--;
            } else {
                age--;
            }
        }

        return age + "";
    }

    /**
     * Formats characters 6 to 13 as yyyy-MM-dd; an empty value returns "", while a non-empty value
     * shorter than 14 characters throws.
     */
    public static String getBirthdayFromIdCard(String idcard) {
        if (StringUtils2.isEmpty(idcard))
            return "";
        StringBuffer sb = new StringBuffer();
        sb.append(idcard.substring(6, 10));
        sb.append("-");
        sb.append(idcard.substring(10, 12));
        sb.append("-");
        sb.append(idcard.substring(12, 14));
        return sb.toString();
    }

    /**
     * An 18-character number uses its second-to-last character and a 15-character number uses its
     * last one. An even digit gives 0 and an odd digit gives 1. A non-digit in that position, or
     * any other length, gives null.
     */
    public static Integer getGenderFromIdCard(String idcard) {
        if (StringUtils2.isBlank(idcard)) {
            return null;
        }

        if (idcard.length() == 18) {
            char indentityGender = idcard.charAt(idcard.length() - 2);
            if (Character.isDigit(indentityGender)) {
                if (Integer.valueOf(String.valueOf(indentityGender)) % 2 == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        } else if (idcard.length() == 15) {
            char indentityGender = idcard.charAt(idcard.length() - 1);
            if (Character.isDigit(indentityGender)) {
                if (Integer.valueOf(String.valueOf(indentityGender)) % 2 == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        return null;
    }

    /**
     * Returns null for an empty name and a single-character name unchanged. A name made only of
     * Latin letters gives its first letter, because matches needs the whole string to fit the
     * pattern. Any other name gives its last two characters on two lines; for example "a1b"
     * becomes "1", a newline, then "b".
     */
    public static String getAvatarText(String patName) {
        if (TextUtils.isEmpty(patName)) {
            return null;
        }
        if (patName.length() == 1) {
            return patName;
        }

        if (patName.matches("^[a-zA-Z]*")) {
            return patName.substring(0, 1);
        }

        StringBuffer sb = new StringBuffer();
        sb.append(patName.substring(patName.length() - 2, patName.length() - 1));
        sb.append("\n");
        sb.append(patName.substring(patName.length() - 1));
        return sb.toString();
    }

    /**
     * Uses the same codes as getGenderFromIdCard, with 0 as "女" and 1 as "男". A null value or any
     * other number gives "未知".
     */
    public static String getGenderText(Integer gender) {
        if (gender == null) {
            return "未知";
        } else if (gender == 0) {
            return "女";
        } else if (gender == 1) {
            return "男";
        } else {
            return "未知";
        }
    }

    /**
     * 模拟登出操作
     */
    public static void relaunchLoginActivity() {
        // Local cleanup happens only after the server logout succeeds; if that request fails,
        // nothing is cleared and no screen is opened.
        UserRequest.logout(AppManager.getInstance().getApplication(), new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean _data, List<Boolean> data, String rawData) {
                WellebexUserManager.logout();
                // The preference key embeds the user id as read after WellebexUserManager.logout
                // has run.
                PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_BADGE));
                try {
                    // 跳转登录界面
                    Context context = AppManager.getInstance().getApplication().getBaseContext();
                    // The login action is the app's package name followed by a string resource,
                    // and setPackage keeps this implicit intent inside the app.
                    String loginActionName = context.getPackageName() + context.getString(R.string.wellebex_app_login_activity_action);

                    Intent intent = new Intent(loginActionName);
                    intent.setPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Failures such as no activity matching the action are logged instead of
                    // crashing the success callback.
                    AppManager.getInstance().getLogger().logError(e);
                }
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context) {
        // The context is cast to Activity and its focused view supplies the window token. A
        // non-Activity context or a window with no focused view throws, the catch swallows it, and
        // the keyboard stays as it was.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        if (view == null)
            return;
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The view takes focus first so that the input method is opened for this view.
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 是否是已知的类型
     */
    public static boolean isKnownMessageType(String classType) {
        // Returns true when the value equals the class type or the consultation type of NML,
        // TRIAGE, GREAT or INTERNET, or the name of INTERPRET_REPORT or PERSONAL_SERVICE. OLT and
        // MEDICINE are not accepted here even though the converters below handle them. A null
        // value gives false.
        return MessageClassType.NML.getClassType().equals(classType)
                || MessageClassType.TRIAGE.getClassType().equals(classType)
                || MessageClassType.GREAT.getClassType().equals(classType)
                || MessageClassType.INTERNET.getClassType().equals(classType)

                || MessageClassType.NML.getConsType().equals(classType)
                || MessageClassType.TRIAGE.getConsType().equals(classType)
                || MessageClassType.GREAT.getConsType().equals(classType)
                || MessageClassType.INTERNET.getConsType().equals(classType)
                || ChatMessageConsType.INTERPRET_REPORT.getName().equals(classType)
                || ChatMessageConsType.PERSONAL_SERVICE.getName().equals(classType);
    }

    /**
     * Returns null when no class type matches, including for null input.
     */
    public static String getConsTypeByClassType(String classType) {
        String consType = null;
        if (MessageClassType.NML.getClassType().equals(classType)) {
            consType = MessageClassType.NML.getConsType();
        } else if (MessageClassType.TRIAGE.getClassType().equals(classType)) {
            consType = MessageClassType.TRIAGE.getConsType();
        } else if (MessageClassType.GREAT.getClassType().equals(classType)) {
            consType = MessageClassType.GREAT.getConsType();
        } else if (MessageClassType.OLT.getClassType().equals(classType)) {
            consType = MessageClassType.OLT.getConsType();
        } else if (MessageClassType.MEDICINE.getClassType().equals(classType)) {
            consType = MessageClassType.MEDICINE.getConsType();
        } else if (MessageClassType.INTERNET.getClassType().equals(classType)) {
            consType = MessageClassType.INTERNET.getConsType();
        }
        return consType;
    }

    public static String getClassTypeByConsType(String conType) {
        String classType = null;

        // PERSONAL_SERVICE, INTERPRET_REPORT and REVISIT all map to the NML class type, so
        // converting back with getConsTypeByClassType returns NML's consultation type rather than
        // the original value.
        if (MessageClassType.NML.getConsType().equals(conType)|| ChatMessageConsType.PERSONAL_SERVICE.getName().equals(conType) ||
                ChatMessageConsType.INTERPRET_REPORT.getName().equals(conType) || ChatMessageConsType.REVISIT.getName().equals(conType)) {
            classType = MessageClassType.NML.getClassType();
        } else if (MessageClassType.TRIAGE.getConsType().equals(conType)) {
            classType = MessageClassType.TRIAGE.getClassType();
        } else if (MessageClassType.GREAT.getConsType().equals(conType)) {
            classType = MessageClassType.GREAT.getClassType();
        } else if (MessageClassType.OLT.getConsType().equals(conType)) {
            classType = MessageClassType.OLT.getClassType();
        } else if (MessageClassType.MEDICINE.getConsType().equals(conType)) {
            classType = MessageClassType.MEDICINE.getClassType();
        } else if (MessageClassType.INTERNET.getConsType().equals(conType)) {
            classType = MessageClassType.INTERNET.getClassType();
        }
        return classType;
    }

}
