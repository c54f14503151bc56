/*
 * Formats receiving-address records into display strings and runs the sign-in flow for the
 * instant-messaging service. getFullAddress passes the province, city and area names, plus the
 * cleaned street line from getDetailAddress, to the location library's Address.Builder.
 * valueOrEmpty and isValidValue turn empty or 不限 values into blanks. loginIMAndRefresh chains an
 * account query, an IM login and event posts, and records the outcome under a per-user
 * needIMServer_ preference key. highlightMatches colours keyword matches inside a text.
 */
package com.wellebex.user.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.location.Address;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.event.TriggerEvent;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.systemset.netbiz.response.inquiry.IMAccountRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

import de.greenrobot.event.EventBus;

import event.PatientCardEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressUtils {
    /**
     * Returns the builder's assembled address string, or an empty string when the builder leaves
     * it null. Each region part goes through valueOrEmpty, so a blank or 不限 part is set as an
     * empty string.
     */
    public static CharSequence getFullAddress(RecvAddrRes item) {
        Address.Builder addr = new Address.Builder();
        addr.province(valueOrEmpty(item.getProvinceName()));
        addr.city(valueOrEmpty(item.getCityName()));
        addr.district(valueOrEmpty(item.getAreaName()));
        addr.street(getDetailAddress(item).toString());
        String address = addr.build().address;
        return address == null ? "" : address;
    }

    /**
     * Joins the street name, the cleaned detail text and the zip code with no separators, and
     * returns an empty string for a null item. Example: province Zhejiang, city Hangzhou, street
     * S, detail 中国ZhejiangHangzhouRoad 1 and zip 123456 give SRoad 1123456.
     */
    public static CharSequence getDetailAddress(RecvAddrRes item) {
        if (item == null) {
            return "";
        }
        StringBuilder fullAddress = new StringBuilder();
        String streetName = item.getStreetName();
        String detail = item.getDetail();
        String zipCode = item.getZipcode();

        fullAddress.append(valueOrEmpty(streetName));

        // 去除重复的行政区划字段
        if (!TextUtils.isEmpty(detail)) {
            String provinceName = item.getProvinceName();
            String cityName = item.getCityName();
            String areaName = item.getAreaName();
            // substring(2) drops only a leading 中国. The province, city and area names are then
            // removed wherever they occur, with replaceAll reading each name as a regular
            // expression.
            if (detail.startsWith("中国")) {
                detail = detail.substring(2);
            }
            if (!TextUtils.isEmpty(provinceName)) {
                detail = detail.replaceAll(provinceName, "");
            }
            if (!TextUtils.isEmpty(cityName)) {
                detail = detail.replaceAll(cityName, "");
            }
            if (!TextUtils.isEmpty(areaName)) {
                detail = detail.replaceAll(areaName, "");
            }
            fullAddress.append(detail);
        }

        if (!TextUtils.isEmpty(zipCode)) {
            fullAddress.append(zipCode);
        }
        return fullAddress;
    }

    /**
     * Unlike getFullAddress, a part that fails isValidValue is never passed to the builder, so it
     * stays unset instead of being set to an empty string.
     */
    public static CharSequence buildAddress(String province, String city, String district) {
        Address.Builder addr = new Address.Builder();
        if (isValidValue(province)) {
            addr.province(province);
        }
        if (isValidValue(city)) {
            addr.city(city);
        }
        if (isValidValue(district)) {
            addr.district(district);
        }
        String address = addr.build().address;
        return address == null ? "" : address;
    }

    public static String valueOrEmpty(String value) {
        return (isValidValue(value)) ? value : "";
    }

    /**
     * A value counts as valid only if it is non-empty and not the literal 不限. valueOrEmpty and
     * buildAddress both rely on this test.
     */
    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !"不限".equals(value);
    }

    /**
     * The progress dialog is shown only when isFinished is false, and in the disabled branch it is
     * dismissed only when isFinished is true. Each outcome of the account query or the login
     * writes needIMServer_<userId> as N, or as Y on a successful login.
     */
    public static void loginIMAndRefresh(final boolean isFinished, final WellebexBaseActivity act) {
        try {
            // When the boolean resource wellebex_app_usercenter_recordlist is false, no query runs
            // and the user is marked N straight away.
            if (!act.getResources().getBoolean(R.bool.wellebex_app_usercenter_recordlist)) {
                if (isFinished && !act.isDestroyed()) {
                    act.dismissProgress();
                }
                PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                return;
            }
            if (!isFinished && !act.isDestroyed()) {
                act.showProgress(act);
            }
            Long userId = null;
            if (!TextUtils.isEmpty(WellebexUserManager.getInstance().getUserId())) {
                userId = Long.parseLong(WellebexUserManager.getInstance().getUserId());
            }
            OnlineInquiryRequest.queryImAccount(AppManager.getInstance().getApplication().getApplicationContext(), userId, null,
                    "U", new IHttpRequestListener<IMAccountRes>() {
                        @Override
                        public void onSuccess(IMAccountRes reply, List<IMAccountRes> resultList, String bizErrorNo) {
                            // Login needs both the account id and the token; if either is empty,
                            // the flow ends here and the user is marked N.
                            if ((reply == null) || TextUtils.isEmpty(reply.getAccid()) || TextUtils.isEmpty(reply.getToken())) {
                                if (!act.isDestroyed()) {
                                    act.dismissProgress();
                                }
                                PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                                return;
                            }
                            IMManager.getInstance().loginWithCredentials(reply.getAccid(), reply.getToken(), new OperationCallback() {
                                @Override
                                public void onResult(final boolean success, final String result) {

                                    // The destroyed check guards the dismiss, because this
                                    // callback runs asynchronously and the activity may be gone by
                                    // then.
                                    if (!act.isDestroyed()) {
                                        act.dismissProgress();
                                    }
                                    if (!success) {
                                        // On failure the login screen is relaunched, and the
                                        // library's message, or a fixed fallback text, is shown as
                                        // a toast through the application context.
                                        SystemSetUtils.relaunchLoginActivity();
                                        ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), TextUtils.isEmpty(result) ? "IM登录失败" : result);
                                        PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                                    } else {
                                        // On success two refresh events are posted and the user is
                                        // marked Y. In both branches a full message refresh event
                                        // is posted afterwards.
                                        EventBus.getDefault().post(new PatientCardEvent());
                                        EventBus.getDefault().post(new TriggerEvent());
                                        PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "Y");
                                    }
                                    EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_ALL));
                                }
                            });
                        }

                        @Override
                        public void onFail(String errorCode, String errorInfo) {
                            if (!act.isDestroyed()) {
                                act.dismissProgress();
                            }
                            PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Colours each case-insensitive match of keyword, treated as a regular expression, with its
     * own ForegroundColorSpan. If either string is empty, the text is returned unchanged. Example:
     * text Hello hello with keyword hello gets spans 0-5 and 6-11.
     */
    public static CharSequence highlightMatches(int color, String text, String keyword) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            SpannableString spannableString = new SpannableString(text);
            final Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
            final Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                final int start = matcher.start();
                final int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        return text;

    }
}
