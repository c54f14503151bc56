/*
 * Builds a medical-insurance redirect URL by filling the hospital id from the app's string
 * resources and the type number into a fixed template.
 */
package com.wellebex.pay.contants;

import com.wellebex.core.app.AppManager;
import com.wellebex.pay.enums.MedicareUrlType;
import com.wellebex.pay.v4.R;

/**
 * 获取公费医疗跳转链接的工具类
 */

public class MedicareRedirectUrls {

    private static String REDIRECT_URL_TEMPLATE = "https://medical.example/med/cloud/%s/page/yibaoRedirectUrl?type=%d";

    /**
     * 获取不同医疗类型的跳转链接
     *
     * @param type {@link MedicareUrlType}
     * @return 对应的URL
     */
    public static String getRedirectUrl(@MedicareUrlType int type) {
        String hosId = AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid);
        String finalUrl = String.format(REDIRECT_URL_TEMPLATE, hosId, type);
        // For type 3 everything from "?" on is cut off; with hospital id "100" the result ends in
        // "/100/page/yibaoRedirectUrl". The template contains "?", so indexOf finds it.
        if (type == 3) {
            // type为3的时候需要去掉?及后面的参数
            int index = finalUrl.indexOf("?");
            finalUrl = finalUrl.substring(0, index);
        }
        return finalUrl;
    }

}
