/*
 * Issues the message-related network requests: fetching a message key, fetching push messages, and
 * reading or updating message switch settings. Each method builds a URL, fills a ParamMap, wraps
 * the caller's listener in a CommonCallBack and hands all of it to CloudUtil.postSecure with
 * buildHeaders(true) and createSecurityConfig(). The listener receives the result typed by the
 * class passed alongside. The key and push calls share service code 20012 and differ only by
 * action code. The switch calls instead derive their URL from the med server address. The methods
 * keep no state between calls and may be called in any order.
 */
package app.message.net;

import android.content.Context;

import com.wellebex.message.netbiz.response.MessageKeyRes;
import com.wellebex.message.netbiz.response.MessagePushDataRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.List;

import org.json.JSONArray;

public class MessageApi extends BaseRequest {
    /**
     * Service code shared by the two buildRestUrl calls; each action code below selects the
     * operation within it.
     */
    private static final String SERVICE_CODE_MESSAGE = "20012";
    private static final String PUSH_ACTION_CODE = "012";
    private static final String KEY_ACTION_CODE = "016";

    public static void getMessageKey(Context context, IHttpRequestListener<String> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_MESSAGE, KEY_ACTION_CODE);
        ParamMap m = new ParamMap();
        CommonCallBack<String> callBack = new CommonCallBack<>(listener);
        Class<?> resultType = String.class;
        CloudUtil.postSecure(url, m, buildHeaders(true), context, callBack, resultType, createSecurityConfig());
    }

    public static void getPushMessages(Context context, boolean isIntercept, IHttpRequestListener<MessagePushDataRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_MESSAGE, PUSH_ACTION_CODE);
        ParamMap m = new ParamMap();
        // The flag is sent only when true; a call with false omits the key entirely rather than
        // sending false.
        if (isIntercept) {
            m.put("isInterceptMsg", true);
        }

        CommonCallBack<MessagePushDataRes> callBack = new CommonCallBack<>(listener);
        Class<?> resultType = MessagePushDataRes.class;
        CloudUtil.postSecure(url, m, buildHeaders(true), context, callBack, resultType, createSecurityConfig());
    }

    ////////////////////// get switch status ////////////////
    public static void getMessageSwitch(Context context, IHttpRequestListener<MessageKeyRes> listener) {
        // Keeps the med server address up to, but not including, its last slash and appends the
        // switch path, so "a/b/c" becomes "a/b/hsytpay/center/config/getMsgSwitch"; the address
        // must contain a slash.
        String url = WellebexServerManager.getHsytMedServerOrNull().substring(0, WellebexServerManager.getHsytMedServerOrNull().lastIndexOf("/")) + "/hsytpay/center/config/getMsgSwitch";
        ParamMap m = new ParamMap();
        CommonCallBack<MessageKeyRes> callBack = new CommonCallBack<>(listener);
        Class<?> resultType = MessageKeyRes.class;
        CloudUtil.postSecure(url, m, buildHeaders(true), context, callBack, resultType, createSecurityConfig());
    }

    ////////////////////// update switch status ////////////////
    public static void updateMessageSwitch(Context context, List<MessageKeyRes> keys, IHttpRequestListener<MessageKeyRes> listener) {
        // Same base derivation as getMessageSwitch, with the update path appended instead.
        String url = WellebexServerManager.getHsytMedServerOrNull().substring(0, WellebexServerManager.getHsytMedServerOrNull().lastIndexOf("/")) + "/hsytpay/center/config/updateMsgSwitch";
        ParamMap m = new ParamMap();
        JSONArray messageBodys = new JSONArray();
        // Each switch entry is serialized by toJson in list order; an empty list sends an empty
        // array under keys.
        for (MessageKeyRes tmp : keys) {
            messageBodys.put(tmp.toJson());
        }

        m.put("keys", messageBodys);
        CommonCallBack<MessageKeyRes> callBack = new CommonCallBack<>(listener);
        Class<?> resultType = MessageKeyRes.class;
        CloudUtil.postSecure(url, m, buildHeaders(true), context, callBack, resultType, createSecurityConfig());
    }
}
