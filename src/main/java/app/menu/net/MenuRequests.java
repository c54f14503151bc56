/*
 * Static helpers that post secured requests for menu content: about text, voice hotline, help
 * text, upgrade check and feedback. Each helper builds a REST URL from the id string the server
 * manager returns plus a fixed pair of codes. It then adds headers from
 * BaseRequest.buildHeaders(true) and the security config from createSecurityConfig. The caller's
 * listener is wrapped in a CommonCallBack, which is given the response class the reply should
 * become.
 */
package app.menu.net;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.menu.netbiz.response.MenuAboutMsgRes;
import com.wellebex.menu.netbiz.response.MenuHelpMsgRes;
import com.wellebex.menu.netbiz.response.MenuUpgradeMsgRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

public class MenuRequests extends BaseRequest {

    /**
     * 关于信息
     */
    public static void fetchAboutMsg(Context context, IHttpRequestListener<MenuAboutMsgRes> listener) {
        // The about, hotline and help fetches use the overload without parameters, so they send
        // only the URL, headers and security config.
        CloudUtil.postSecure(WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "003"),
                BaseRequest.buildHeaders(true), context, new CommonCallBack<>(listener), MenuAboutMsgRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 语音挂号热线电话
     */
    public static void fetchVoiceHotLine(Context context, IHttpRequestListener<SystemSetVoiceHotLineRes> listener) {
        CloudUtil.postSecure(WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "005"),
                BaseRequest.buildHeaders(true), context, new CommonCallBack<>(listener), SystemSetVoiceHotLineRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 帮助信息
     */
    public static void fetchHelpMsg(Context context, IHttpRequestListener<MenuHelpMsgRes> listener) {
        CloudUtil.postSecure(WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "001"),
                BaseRequest.buildHeaders(true), context, new CommonCallBack<>(listener), MenuHelpMsgRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 检查版本更新
     */
    public static void fetchUpgradeMsg(Context context, String curUpVersion, String pathTypeValue, boolean isInterceptMsg, IHttpRequestListener<MenuUpgradeMsgRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "004");
        ParamMap params = new ParamMap();
        params.put("curUpVersion", curUpVersion);
        params.put("pathTypeValue", pathTypeValue);
        // terminalType and versionType are sent with the same fixed values on every upgrade check.
        params.put("terminalType", 1);
        params.put("versionType", 0);
        // isInterceptMsg is added only when true, so with false the key is left out instead of
        // being sent as false.
        if (isInterceptMsg) {
            params.put("isInterceptMsg", isInterceptMsg);
        }

        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<>(listener), MenuUpgradeMsgRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 意见反馈
     *
     * @param reqTxt  意见反馈内容
     * @param phoneNo 联系电话
     * @param email   用户邮箱
     */
    public static void sendFeedback(Context context, String reqTxt, String phoneNo, String email, IHttpRequestListener<Boolean> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012", "002");
        ParamMap params = new ParamMap();
        params.put("terminalType", 1);
        // Feedback always sends terminalType 1 and responed 0, together with the caller's content,
        // phone and email.
        params.put("responed", 0);
        params.put("content", reqTxt);
        params.put("phoneNo", phoneNo);
        params.put("email", email);

        // No response class is passed here, while the listener is typed Boolean.
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<>(listener), null, BaseRequest.createSecurityConfig());
    }
}
