/*
 * Static helpers that POST a ParamMap through CloudUtil.postSecure, each with headers from
 * buildHeaders(true), createSecurityConfig() and the listener wrapped in CommonCallBack.
 * getConsultConfig and getPageConfig build their URL from the hospital id and two fixed codes and
 * ask for a String result. sendRequest takes its URL and parameters from the caller.
 */
package com.wellebex.bridge.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.HashMap;

public class ConsultNetRequest extends BaseRequest {
    /**
     * 获取设置参数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void getConsultConfig(Context context, IHttpRequestListener<String> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
            "20012", "017");
        ParamMap paramMap = new ParamMap();
        paramMap.put("versionType", 0);//精简版
        paramMap.put("prdCode", "CONS-000173");//产品编码
        HashMap<String, String> headers = buildHeaders(true);
        CloudUtil.postSecure(url, paramMap, headers, context,
            new CommonCallBack(callback), String.class,
            createSecurityConfig());
    }


    /**
     * 获取页面参数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void getPageConfig(Context context, String pageType, IHttpRequestListener<String> callback) {
        // Same request shape as getConsultConfig; only the URL codes and the pageType parameter
        // differ.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
            "20001", "000");
        ParamMap paramMap = new ParamMap();
        // pageType is sent as given, with no check here.
        paramMap.put("pageType", pageType);
        HashMap<String, String> headers = buildHeaders(true);
        CloudUtil.postSecure(url, paramMap, headers, context,
            new CommonCallBack(callback), String.class,
            createSecurityConfig());
    }

    public static void sendRequest(Context context, String url, ParamMap paramMap, IHttpRequestListener<Boolean> callback){
        HashMap<String, String> headers = buildHeaders(true);
        // Passes null where the other two methods pass a response class, while the listener is
        // typed to Boolean.
        CloudUtil.postSecure(url, paramMap, headers, context, new CommonCallBack(callback), null, createSecurityConfig());
    }
}
