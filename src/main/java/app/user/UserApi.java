/*
 * Static calls to the login, bindUser, createRoom and getBind endpoints. Each method builds its
 * URL from the endpoint name with buildGartaBexUrl and fills a ParamMap where it has parameters.
 * It then hands everything to CloudUtil.postSecure with headers from the inherited
 * buildHeaders(true), the caller's Context, the listener wrapped in a CommonCallBack, Object.class
 * as the result type and a config from createSecurityConfig. The Context parameter is named
 * cancellationSignal in every method except login.
 */
package app.user;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 用户相关接口
 */
public class UserApi extends BaseRequest{

    /**
     * 登录
     */
    public static void login(Context context, String deviceToken, IHttpRequestListener<Object> listener) {
        String url = WellebexUrlManager.buildGartaBexUrl("login");
        ParamMap paramMap = new ParamMap();
        // clientType is always sent as the fixed string "2"; only deviceToken comes from the
        // caller.
        paramMap.put("clientType", "2");
        paramMap.put("deviceToken", deviceToken);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context,
                new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }

    /**
     *绑定用户信息
     * @param cancellationSignal
     * @param usType
     * @param usId
     * @param deviceToken
     * @param listener
     */
    public static void bindUser(Context cancellationSignal,String usType,Long usId,String deviceToken,
            IHttpRequestListener<Object> listener){

        String url = WellebexUrlManager.buildGartaBexUrl("bindUser");
        ParamMap paramMap = new ParamMap();
        // The usId argument goes out under the key docId here, whereas getBind sends the same
        // argument under usId.
        paramMap.putLong("docId",usId);
        paramMap.put("usType",usType);
        paramMap.put("deviceToken", deviceToken);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), cancellationSignal,
                new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }

    /**
     *创建房间
     * @param cancellationSignal
     * @param listener
     */
    public static void createRoom(Context cancellationSignal,IHttpRequestListener<Object> listener){
        String url = WellebexUrlManager.buildGartaBexUrl("createRoom");
        // No ParamMap is built; the postSecure overload called here takes none, so no parameters
        // are added.
        CloudUtil.postSecure(url, buildHeaders(true), cancellationSignal,
                new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }
    
    /**
     *获取绑定信息
     * @param cancellationSignal
     * @param usType
     * @param usId
     * @param listener
     */
    public static void getBind(Context cancellationSignal,String usType,Long usId,IHttpRequestListener<Object> listener){

        String url = WellebexUrlManager.buildGartaBexUrl("getBind");
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("usId",usId);
        paramMap.put("usType",usType);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), cancellationSignal,
                new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }
}
