/*
 * Requests an OssStsRes for a given bizType. The URL is built with buildHsytMedRestUrl from the
 * hospital id, bizType is posted through CloudUtil.postSecure, and the reply is mapped to
 * OssStsRes for the listener.
 */
package com.wellebex.bridge.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.DictCodes;
import com.wellebex.bridge.netbiz.response.OssStsRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.HashMap;

public class OssStsRequest extends BaseRequest {
    /**
     * 获取set值
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void getOssSts(Context context, String bizType, IHttpRequestListener<OssStsRes> callback) {
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(),
            "50001", DictCodes.CODE_001);
        ParamMap paramMap = new ParamMap();
        paramMap.put("bizType", bizType);
        HashMap<String, String> headers = buildHeaders(true);
        // Put after buildHeaders, so any prdCode header it set is replaced; unlike in
        // ConsultNetRequest, the product code goes as a header, not as a parameter.
        headers.put("prdCode", "HOS-000173");
        CloudUtil.postSecure(url, paramMap, headers, context,
            new CommonCallBack(callback), OssStsRes.class, createSecurityConfig());
    }
}
