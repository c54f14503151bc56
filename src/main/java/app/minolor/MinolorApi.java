/*
 * Issues the special-disease requests to the backend as static calls that return nothing. Each
 * method builds a REST URL from the current hospital id string, a node id and a three-digit
 * operation code, fills a ParamMap, and posts it with CloudUtil.postSecure using
 * buildHeaders(true) and createSecurityConfig() from BaseRequest. The reply is parsed into the
 * response class passed in and handed to the caller's listener through CommonCallBack, so results
 * arrive only in the callback. The class keeps no state of its own, and the hospital id is read
 * from WellebexServerManager on every call, so a change of hospital affects the next request.
 */
package app.minolor;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.minolor.biznet.response.MinolorDocRes;
import com.wellebex.minolor.biznet.response.MinolorListRes;
import com.wellebex.minolor.biznet.response.MinolorNewListRes;
import com.wellebex.minolor.biznet.response.MinolorRes;
import com.wellebex.minolor.biznet.response.MinolorSectRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 专病相关接口
 *
 */

public class MinolorApi extends BaseRequest {

    /**
     * Node id shared by every method here except getLatestSpecials, which passes its own node
     * literal; each method then selects its operation with a code from "000" to "006".
     */
    private static final String NODE_ID = "20003";

    /**
     * 获取文档
     * @param context 上下文
     * @param specialId 疾病ID
     * @param callback 回调函数
     */
    public static void getSpecialDoc(Context context, Long specialId, IHttpRequestListener<MinolorDocRes> callback) {
        // Unlike the other methods, only specialId goes in the body here, so the hospital is
        // carried solely by the URL.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "005");
        ParamMap param = new ParamMap();
        param.putLong("specialId", specialId);
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorDocRes>(callback), MinolorDocRes.class, createSecurityConfig());
    }

    /**
     * 设置订阅
     * @param context 上下文
     * @param specialId 专病ID
     * @param isSubscribe 订阅状态
     * @param callback 回调函数
     */
    public static void setSubscribe(Context context, Long specialId, String isSubscribe, IHttpRequestListener<MinolorRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "004");
        ParamMap param = new ParamMap();
        // hosId is sent both in the URL and as a body parameter, read twice from
        // WellebexServerManager.
        param.put("hosId", WellebexServerManager.getHosIdString());
        param.putLong("specialId", specialId);
        // isSubscribe is forwarded as the caller's string unchanged; nothing here checks or
        // converts its value.
        param.put("isSubscribe", isSubscribe);
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorRes>(callback), MinolorRes.class, createSecurityConfig());
    }

    /**
     * 最新专病
     * @param context 上下文
     * @param page 页码
     * @param callback 回调函数
     */
    public static void getLatestSpecials(Context context, String page, IHttpRequestListener<MinolorNewListRes> callback) {
        // Uses node "20012" with operation "011" instead of NODE_ID, though its response type is
        // the same as getSpecialPageList's.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "011");
        ParamMap param = new ParamMap();
        param.put("hosId", WellebexServerManager.getHosIdString());
        // page is passed through as a string, so the caller decides its format and starting
        // number.
        param.put("page", page);
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorNewListRes>(callback), MinolorNewListRes.class, createSecurityConfig());
    }

    /**
     * 获取全部专病列表
     * @param context 上下文
     * @param callback 回调函数
     */
    public static void getSpecialList(Context context, IHttpRequestListener<MinolorListRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "002");
        ParamMap param = new ParamMap();
        // The full list needs only the hospital id; getSpecialListBySect adds sectId and uses
        // operation "001" instead of "002".
        param.put("hosId", WellebexServerManager.getHosIdString());
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorListRes>(callback), MinolorListRes.class, createSecurityConfig());

    }

    /**
     * 获取专病详情
     * @param context 上下文
     * @param specialId 专病ID
     * @param callback 回调函数
     */
    public static void getSpecialDetail(Context context, Long specialId, IHttpRequestListener<MinolorRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "003");
        ParamMap param = new ParamMap();
        param.put("hosId", WellebexServerManager.getHosIdString());
        // Details come back as MinolorRes, the same response type that setSubscribe uses.
        param.putLong("specialId", specialId);
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorRes>(callback), MinolorRes.class, createSecurityConfig());
    }

    /**
     * 根据分类获取专病列表
     * @param context 上下文
     * @param sectId 分类ID
     * @param callback 回调函数
     */
    public static void getSpecialListBySect(Context context, Long sectId, IHttpRequestListener<MinolorListRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "001");
        ParamMap param = new ParamMap();
        param.putLong("sectId", sectId);
        param.put("hosId", WellebexServerManager.getHosIdString());
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorListRes>(callback), MinolorListRes.class, createSecurityConfig());
    }

    /**
     * 获取专病分类
     * @param context 上下文
     * @param callback 回调函数
     */
    public static void getSectList(Context context, IHttpRequestListener<MinolorSectRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "000");
        ParamMap param = new ParamMap();
        param.put("hosId", WellebexServerManager.getHosIdString());
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorSectRes>(callback), MinolorSectRes.class, createSecurityConfig());
    }

    /**
     * 获取专病的美图文列表
     * @param context 上下文
     * @param specialId 专病ID
     * @param page 页码
     * @param callback 回调函数
     */
    public static void getSpecialPageList(Context context, Long specialId, String page, IHttpRequestListener<MinolorNewListRes> callback) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), NODE_ID, "006");
        ParamMap param = new ParamMap();
        param.put("hosId", WellebexServerManager.getHosIdString());
        // Same paging parameter as getLatestSpecials, but narrowed to one specialId and sent on
        // NODE_ID with operation "006".
        param.putLong("specialId", specialId);
        param.put("page", page);
        CloudUtil.postSecure(url, param, buildHeaders(true), context, new CommonCallBack<MinolorNewListRes>(callback), MinolorNewListRes.class, createSecurityConfig());
    }
}
