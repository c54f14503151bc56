/*
 * Asks the server, through SystemSetRequest.submitMsgInterceptType with the doctor code, whether a
 * module is open, and shows the activity's progress indicator while waiting. A response equal to
 * the string "1" calls onPass on the callback. Any other response opens the developing page,
 * passing the module title as "developingModuleTitle". On failure the progress indicator is
 * dismissed and the callback is not called.
 */
package com.wellebex.systemset.utils;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;

import callback.DevelopingCallback;

import java.util.List;

/**
 * 功能开发中检查
 * 远程接口验证，如果返回开启则回调，否则打开开发中页面
 */
public class DevelopingModuleChecker {
    public static void checkDeveloping(final WellebexBaseActivity activity, String doctorCode, final String moduleTitle, final DevelopingCallback callback) {

        activity.showProgress(activity);
        SystemSetRequest.submitMsgInterceptType(activity, false, doctorCode, new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object json, List<Object> data, String rawData) {
                activity.dismissProgress();
                // The comparison is against the String "1", so only a String response of "1"
                // passes; a numeric 1 would open the developing page instead.
                if ("1".equals(json)){
                    callback.onPass();
                }else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("developingModuleTitle", moduleTitle);
                    activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), paramMap);
                }
            }
            @Override
            public void onFail(String code, String message) {
                activity.dismissProgress();
            }
        });

    }
}
