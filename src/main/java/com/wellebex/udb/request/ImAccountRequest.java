/*
 * Fetches an IM account for a user, doctor and cis value by posting them through
 * CloudUtil.postSecure with BaseRequest's getHeaders(true) and createSecurityConfig(). The result
 * reaches the caller later as a UserIMAccountRes on its listener, wrapped in a CommonCallBack.
 */
package com.wellebex.udb.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.UserIMAccountRes;

/**
 * im账号-账号体系
 */
public class ImAccountRequest extends BaseRequest{

    /**
     * im账号-通过身份获取im账号
     * @param usId
     * @param doctorId
     * @param cis
     * @param callback
     */
    public static void getImAccount(final Context context , Long usId , Long doctorId , String cis , final IHttpRequestListener<UserIMAccountRes> callback){
        String url = WellebexUrlManager.buildUdbUrl("60037" , "101");
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("usId" , usId);
        // The parameter doctorId travels under the key docId and cis under ciden, so the request
        // keys differ from the Java names.
        paramMap.putLong("docId" , doctorId);
        paramMap.put("ciden" , cis);
        CloudUtil.postSecure(url, paramMap , getHeaders(true), context , new CommonCallBack<UserIMAccountRes>(callback), UserIMAccountRes.class, createSecurityConfig());
    }
}
