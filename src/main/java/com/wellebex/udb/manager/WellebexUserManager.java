/*
 * Manages the signed-in user of the app as one process-wide instance whose state lives in fields,
 * in the "wellebexUser" preferences file and, for the device code and time lag, in "wellebexApp"
 * preferences plus property files on external storage. login, logout and loadUserFromPreferences
 * keep memory and storage in step and notify the router-found login provider and the registered
 * status listeners. Requests needing an access token or a device code go through
 * requestWithAccessToken or requestWithEquipment, which either send at once or queue the request
 * while a single token refresh or device registration runs, then replay or reject the whole queue.
 * The class also builds an encrypted web user-agent string from the current user and settings.
 */
package com.wellebex.udb.manager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import com.wellebex.abs.manager.BaseManager;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.permission.PermissionHelper2;
import com.wellebex.net.encryptor.AESEncryptor;
import com.wellebex.net.entity.RequestParam;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.other.ShiftedStringDecoder;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.net.util.ContextUtil;
import com.wellebex.net.util.RequestParamUtil;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.R;
import com.wellebex.udb.contants.ServerConfigContants;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.enums.UserAgentEnvEnum;
import com.wellebex.udb.event.RefreshTokenEvent;
import com.wellebex.udb.listener.IUserPushSettingListener;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.provider.IUserLoginProvider;
import com.wellebex.udb.request.PushSettingRequest;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.UserAccessTokenRes;
import com.wellebex.udb.response.user.UserEquipmentRes;
import com.wellebex.udb.response.user.UserPushSetRes;
import com.wellebex.udb.util.Base64Utils;
import com.wellebex.udb.util.DesCipherUtils;
import com.wellebex.udb.util.UdbUtils;
import com.wellebex.net.param.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户管理器
 */
public class WellebexUserManager extends BaseManager {

    /**
     * 用户信息变更事件类型
     */
    private static enum UserEvent {
        /**
         * Drives the switch in notifyListeners and the branch in notifyLoginProvider, where any
         * value other than USER_LOGIN counts as a logout.
         */
        USER_LOGIN, USER_LOGOUT
    }

    /**
     * Created on the first addStatusListener call; a CopyOnWriteArrayList, so notifyListeners
     * iterates a snapshot and a listener may add or remove listeners from inside its callback.
     */
    private List<IUserStatusListener> statusListeners;//登录状态监听
    private String userId;//用户ID
    private String headPhoto;//用户头像
    private String nickName;//用户昵称
    private String idCardNo;//身份证号
    private String phoneNo;//手机号
    private String accessToken;//访问令牌
    private String refreshToken;//刷新令牌
    private String extra;//额外信息
    /**
     * Requests waiting for a token refresh; created lazily as a synchronized list in
     * requestWithAccessToken and emptied after every refresh result.
     */
    private List<RequestParam> pendingTokenRequests;
    /**
     * Requests waiting for device registration; created lazily in requestWithEquipment and emptied
     * after every registration result.
     */
    private List<RequestParam> pendingEquipmentRequests;
    /**
     * Longitude and latitude stay null until set; getLocationString returns null while either one
     * is missing.
     */
    private Double longitude;
    private Double latitude;
    private boolean pushEnabled;
    /**
     * Null until the first push-setting response, success or failure, reaches setPushEnabled; once
     * non-null, initPushSettings does nothing.
     */
    private Boolean pushSetChecked;
    /**
     * Kept together with loggedIn: login sets both and clearUserInfo clears both, and isLoggedIn
     * requires both.
     */
    private int loginState;
    private static final int STATE_LOGGED_OUT = 0;
    private static final int STATE_LOGGED_IN = 1;
    private boolean loggedIn;

    /**
     * Once equipmentRegistered is true, requestWithEquipment sends directly; equipmentRequesting
     * is true only while the registration call is in flight, so later callers just queue.
     */
    private boolean equipmentRegistered;
    private boolean equipmentRequesting;
    /**
     * Holds the class name string of the context whose request started the current token refresh,
     * not the context itself.
     */
    private String userTokenContext;

    private String userEquipmentContext;
    /**
     * Once true, requestWithAccessToken attaches the token and sends directly; in the shown code
     * only a successful refresh and setTokenRegistered change it, and logout leaves it as it is.
     */
    private boolean tokenRegistered;
    private boolean tokenRequesting;

    /**
     * Runs getInstance when the class is initialized, so the saved user is restored from
     * preferences on first use of the class, and BaseManager.root must already be set by then.
     */
    private static WellebexUserManager instance = getInstance();

    /**
     * Push is treated as enabled until a push-setting response says otherwise; both registration
     * flags start false, so the first requests trigger a refresh and a registration.
     */
    public WellebexUserManager() {
        this.pushEnabled = true;
        this.equipmentRegistered = false;
        this.equipmentRequesting = false;
        this.tokenRegistered = false;
        this.tokenRequesting = false;
    }

    /**
     * 同步接口回调
     *
     */
    private interface SynchronizeInterfaceCallBack {
        /**
         * Used by the replay loops to apply one action to each queued request, re-sending it in
         * resentRequest or answering it in rejectPendingRequests.
         */
        void invoke(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener httpResponseListener, AbstractSecurityState securityFactory);
    }

    /**
     * Returns the stored time lag as a long, or 0 when readConfigValue finds nothing or the text
     * is not a whole number, because Long.parseLong throws on null and on bad text and the catch
     * swallows it.
     */
    public static long getTimelag() {
        try {
            // For example a stored "1500" returns 1500, while a missing key or "abc" falls through
            // to return 0.
            return Long.parseLong(readConfigValue("timelag"));
        } catch (Exception e) {
        }
        return 0;
    }


    /**
     * Double-checked lazy creation under the class lock; the first caller also restores the saved
     * user.
     */
    public static WellebexUserManager getInstance() {
        if (instance == null) {
            synchronized (WellebexUserManager.class) {
                if (instance == null) {
                    instance = new WellebexUserManager();
                    // Runs after instance is assigned because loadUserFromPreferences calls the
                    // static login, which writes through instance and would fail if instance were
                    // still null.
                    instance.loadUserFromPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds a UserInfoEntity from the "wellebexUser" preferences and logs it in; if anything is
     * missing or reading throws, the stored user keys are wiped instead.
     */
    private void loadUserFromPreferences(){
        UserInfoEntity userEntity = null;
        try {
            SharedPreferences sp = BaseManager.root.getSharedPreferences("wellebexUser", Context.MODE_PRIVATE);
            // Both the token and the user ID keys must exist, otherwise userEntity stays null and
            // the else branch below clears storage.
            if (sp.contains("wellebexUserToken") && sp.contains("wellebexUserId")) {
                userEntity = new UserInfoEntity();
                userEntity.setUsId(sp.getString("wellebexUserId", null));
                userEntity.setToken(sp.getString("wellebexUserToken", null));
                userEntity.setRefreshToken(sp.getString("wellebexUserRefreshToken", null));
                String phone = null;
                String name = null;
                // When the isBase64 flag is set, non-empty phone and nickname values are
                // Base64-decoded; with the flag unset they are read as plain text.
                if (sp.getBoolean("isBase64", false)) {
                    if (!TextUtils.isEmpty(sp.getString("wellebexUserPhone", null))) {
                        phone = new String(Base64.decode(sp.getString("wellebexUserPhone", null), Base64.DEFAULT));
                    }
                    if (!TextUtils.isEmpty(sp.getString("wellebexUserNickName", null))) {
                        name = new String(Base64.decode(sp.getString("wellebexUserNickName", null), Base64.DEFAULT));
                    }
                } else {
                    phone = sp.getString("wellebexUserPhone", null);
                    name = sp.getString("wellebexUserNickName", null);
                }
                userEntity.setPhoneNo(phone);
                userEntity.setNickName(name);
                userEntity.setHeadPhoto(sp.getString("wellebexUserPhoto", null));
                // The ID card number is read in its stored form, which login decrypts again as it
                // does for a fresh login.
                userEntity.setIdCardNo(sp.getString("hsUserIdCardNo", null));
            }
        } catch (Exception e) {
            //没有存储过用户登录信息
        }
        // A refresh token is required too: a saved user without one is cleared rather than
        // restored.
        if (null == userEntity || null == userEntity.getToken() || null == userEntity.getUsId() || null == userEntity.getRefreshToken()) {
            clearPreferences();
        } else {
            // login clears and rewrites the same preference keys and fires USER_LOGIN, so
            // listeners registered this early also see the restored session as a login.
            login(userEntity);
        }
    }

    /**
     * 是否用户已经登录
     *
     * @return
     */
    public static boolean isLoggedIn() {
        // Both the flag and the state must agree; login sets them together and clearUserInfo
        // resets them together.
        return instance.loggedIn && instance.loginState == STATE_LOGGED_IN;
    }

    /**
     * 通知用户信息变更
     *
     * @param event
     */
    private void notifyListeners(UserEvent event) {
        // The router-found login provider is told first; it is not wrapped in a try, so an
        // exception there propagates before any status listener runs.
        notifyLoginProvider(event);
        if (statusListeners != null && statusListeners.size() != 0) {
            for (IUserStatusListener auth : statusListeners) {
                if (auth == null) {
                    continue;
                }
                // Each listener's exception is swallowed so one failing listener does not stop the
                // others from being notified.
                try {
                    switch (event) {
                        case USER_LOGIN:
                            auth.onLogin();
                            break;

                        case USER_LOGOUT:
                            auth.onLogout();
                            break;
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 添加待请求接口到处理队列中
     *
     * @param requestEntity
     * @param responseEntity
     * @param listener
     * @param factory
     */
    protected static synchronized void requestWithAccessToken(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener listener, AbstractSecurityState factory) {
        // Lazily created and wrapped in Collections.synchronizedList, because the refresh
        // callbacks iterate it while holding its lock outside this synchronized method.
        if (instance.pendingTokenRequests == null) {
            instance.pendingTokenRequests = Collections.synchronizedList(new ArrayList<RequestParam>());
        }
        // Fast path once a refresh has succeeded: attach the current access token as a header and
        // send at once.
        if (instance.tokenRegistered) {
            requestEntity.addHeader("access_token", instance.accessToken);
            CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(), listener, factory);
            return;
        }
        // Every request is queued before the in-flight check, so the request that starts the
        // refresh is itself replayed or rejected with the rest.
        instance.pendingTokenRequests.add(new RequestParam(requestEntity, responseEntity, listener, factory));
        // A refresh is already running, so this request simply waits in the queue for that result.
        if (instance.tokenRequesting) {
            return;
        }
        // Marks the refresh as started so that any request arriving before the callback only
        // queues; both callback paths reset it.
        instance.tokenRequesting = true;
        // Records which screen class triggered the refresh; the context of this first request is
        // also the one checked in onTokenFailure.
        instance.userTokenContext = responseEntity.getContext().getClass().toString();
        // Asks for a new token pair with the stored refresh token; for example three requests
        // arriving before the reply all end in the queue, and only the first one started this
        // call.
        UserRequest.refreshAccessToken(root, instance.refreshToken, new IHttpRequestListener<UserAccessTokenRes>(){

            @Override
            public void onFail(String s, String s2) {
                // A network failure is handled exactly like a null response body.
                onTokenFailure();
            }

            @Override
            public void onSuccess(UserAccessTokenRes userAccessTokenRes, List<UserAccessTokenRes> list, String s) {
                // A success with no body is treated as a failure, so queued callers get a response
                // and the user is logged out.
                if(null == userAccessTokenRes){
                    onTokenFailure();
                    return;
                }
                // The new pair replaces the in-memory tokens before they are persisted, so the
                // replay below reads the new access token.
                instance.accessToken = userAccessTokenRes.getAccess_token();
                instance.refreshToken = userAccessTokenRes.getRefresh_token();
                // Persists the new pair under the same keys login uses, so a later restart
                // restores the refreshed tokens; write errors are ignored.
                try {
                    SharedPreferences sp = root.getSharedPreferences("wellebexUser", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("wellebexUserToken", userAccessTokenRes.getAccess_token());
                    editor.putString("wellebexUserRefreshToken", userAccessTokenRes.getRefresh_token());
                    editor.commit();
                } catch (Exception e) {
                }

                // Set before replaying so that requests arriving from now on skip the queue; the
                // event is posted before the queued requests are re-sent.
                instance.tokenRegistered = true;
                EventBus.getDefault().post(new RefreshTokenEvent());
                resentRequest();
            }

            // Clears the in-flight flag and re-sends every queued request in insertion order, then
            // empties the queue.
            private void resentRequest(){
                instance.tokenRequesting = false;
                if (instance.pendingTokenRequests != null && instance.pendingTokenRequests.size() != 0) {
                    synchronized (instance.pendingTokenRequests) {
                        // Iterating a synchronized list needs the list's own lock; holding it also
                        // keeps another thread's add out of the middle of the replay.
                        for (RequestParam pendingEntity : instance.pendingTokenRequests) {
                            if (pendingEntity == null) {
                                continue;
                            }
                            RequestEntity request = pendingEntity.getRequestEntity();
                            ResponseEntity response = pendingEntity.getResponseEntity();
                            IHttpResponseListener callback = pendingEntity.getCallBack();
                            AbstractSecurityState factory = pendingEntity.getSecurityFactory();
                            SynchronizeInterfaceCallBack awakeCallback = new SynchronizeInterfaceCallBack() {
                                @Override
                                public void invoke(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener httpResponseListener, AbstractSecurityState securityFactory) {
                                    // Reads instance.accessToken at send time, which is the token
                                    // just stored in onSuccess.
                                    requestEntity.addHeader("access_token", instance.accessToken);
                                    CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(), httpResponseListener, securityFactory);
                                }
                            };
                            if (awakeCallback != null) {
                                awakeCallback.invoke(request, response, callback, factory);
                            }
                        }
                        // Cleared after the loop, since removing entries while iterating would
                        // throw.
                        instance.pendingTokenRequests.clear();
                    }
                }
            }

            // Answers every queued request without sending it, sends the user to login if the
            // triggering screen allows it, then logs out.
            private void onTokenFailure(){
                instance.tokenRequesting = false;
                if (instance.pendingTokenRequests != null) {
                    synchronized (instance.pendingTokenRequests) {
                        for (RequestParam pendingEntity : instance.pendingTokenRequests) {
                            if (pendingEntity != null) {
                                // Each waiting caller gets a response through
                                // ContextUtil.dispatchResponse instead of being left pending.
                                ContextUtil.dispatchResponse(pendingEntity.getResponseEntity(), pendingEntity.getCallBack());
                            }
                        }
                        instance.pendingTokenRequests.clear();
                    }
                }
                // Uses the context of the request that started the refresh, captured by this
                // anonymous class; only a WellebexBaseActivity context can open the login screen.
                if(responseEntity.getContext() instanceof WellebexBaseActivity){
                    ((WellebexBaseActivity)responseEntity.getContext()).startLoginActivity();
                }
                // Clears memory and storage and notifies listeners with USER_LOGOUT.
                WellebexUserManager.logout();
            }

        });
    }

    /**
     * Persists the device code and time lag from device registration, first in app preferences and
     * then, with write permission and mounted storage, in three property files.
     */
    private static void saveUniCodeAndTimelag(String uniCode, String timelag) {
        try {
            // Keys carry the package name as prefix, so a package "a.b" stores
            // "a.b_wellebexUniCode" and "a.b_timelag"; readConfigValue builds the same keys.
            String keyCode = root.getPackageName()+"_wellebexUniCode";
            String keyTimeLag = root.getPackageName()+"_timelag";
            try {
                SharedPreferences sp = getAppPreferences();
                // Two separate commits; if the first throws, the time lag is not written and no
                // file is touched.
                sp.edit().putString(keyCode, uniCode).commit();
                sp.edit().putString(keyTimeLag, timelag).commit();
                // Without write permission only the preferences copy exists, which readConfigValue
                // checks first.
                if (PermissionHelper2.checkPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限不进行外存操作
                    return;
                }
                // The files are written only when external storage is mounted; otherwise the
                // method ends after the preferences writes.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileOutputStream fo = null;
                    FileOutputStream fo2 = null;
                    try {
                        Properties pt = new Properties();
                        pt.put(keyCode, uniCode);
                        pt.put(keyTimeLag, timelag);
                        // Both files are opened with append false, so each is overwritten and
                        // holds only these two keys afterwards.
                        fo = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "wellebexApp"), false);
                        File dir = new File(Environment.getExternalStorageDirectory(), "com.wellebex");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        fo2 = new FileOutputStream(new File(dir, "wellebexApp"), false);
                        pt.store(fo, "");
                        pt.store(fo2, "");
                        // Writes the third copy under "com.yun.config"; that method checks the
                        // write permission again itself.
                        saveToExternalFile(pt);
                    } catch (Exception e) {
                    } finally {
                        // Each stream is closed separately so a failure closing the first still
                        // lets the second be closed.
                        if (fo != null) {
                            try {
                                fo.close();
                            } catch (Exception ex) {
                            }
                        }
                        if (fo2 != null) {
                            try {
                                fo2.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 查询当前用户的uniCode
     *
     * @return
     */
    public static String getUniCode() {
        // Looks the code up through readConfigValue's preference-then-file chain; null when no
        // copy exists or the files cannot be read.
        return readConfigValue("wellebexUniCode");
    }

    /**
     * Lets other code mark the device as already registered so requestWithEquipment sends without
     * queueing, or force a new registration with false.
     */
    public static void setEquipmentRegistered(boolean registered) {
        instance.equipmentRegistered = registered;
    }

    /**
     * Same role for the token path: true makes requestWithAccessToken send directly with whatever
     * access token is in memory.
     */
    public static void setTokenRegistered(boolean registered) {
        instance.tokenRegistered = registered;
    }

    /**
     * 用户登录
     *
     * @param user
     */
    public static void login(UserInfoEntity user) {
        // A null user is ignored and the current session stays as it is.
        if(null == user){
            return;
        }
        // Both memory and the stored keys are wiped first, so no field of a previous user survives
        // when the new user lacks it.
        clearUserInfo();
        clearPreferences();
        instance.accessToken = user.getToken();
        instance.refreshToken = user.getRefreshToken();
        instance.headPhoto = user.getHeadPhoto();
        instance.nickName = user.getNickName();
        instance.phoneNo = user.getPhoneNo();
        instance.userId = user.getUsId();
        // The ID card value arrives encrypted and is decrypted only for memory, with a key taken
        // from a Base64-decoded string resource; an empty value leaves idCardNo null.
        if(!TextUtils.isEmpty(user.getIdCardNo())){
            String aesStr = BaseManager.root.getString(R.string.hs_sharedpreferences_aes_key);
            String aesKey = Base64Utils.decodeBase64(aesStr);
            instance.idCardNo = DesCipherUtils.decryptString(user.getIdCardNo(), aesKey);
        }
        //存储token,refreshToken,userId到本地
        saveUserToPreferences(user);
        // The login flags are set after saving and before notifying, so listeners calling
        // isLoggedIn inside onLogin already see true.
        instance.loggedIn = true;
        instance.loginState = STATE_LOGGED_IN;
        instance.notifyListeners(UserEvent.USER_LOGIN);
    }

    /**
     * 持有AccessToken信息
     *
     * @param token
     * @param refreshToken
     */
    public static void setTokens(String token, String refreshToken) {
        // Changes only the in-memory tokens; nothing is persisted and tokenRegistered is
        // untouched.
        instance.accessToken = token;
        instance.refreshToken = refreshToken;
    }


    /**
     * 用户退出登录
     *
     */
    public static void logout() {
        // Logs out and notifies listeners.
        logout(true);
    }

    /**
     * 用户退出登录
     *
     * @param sendEvent
     */
    public static void logout(boolean sendEvent) {
        // Pass false to clear memory, storage and product info without any USER_LOGOUT
        // notification.
        clearUserInfo();//清除内存中用户信息
        clearPreferences();//清理本地存储
        // Product information cached by HsProductInfoManager is dropped along with the user.
        HsProductInfoManager.getInstance().clear();
        if(sendEvent){
            instance.notifyListeners(UserEvent.USER_LOGOUT);
        }
    }

    /**
     * 清除内存中用户信息
     *
     */
    private static void clearUserInfo() {
        // Resets the in-memory user and the login flags; extra, location, the token and device
        // flags and the queues are left as they are.
        instance.headPhoto = null;
        instance.nickName = null;
        instance.phoneNo = null;
        instance.refreshToken = null;
        instance.accessToken = null;
        instance.userId = null;
        // After a logout push counts as enabled again until a new push-setting response arrives.
        instance.pushEnabled = true;
        instance.loginState = STATE_LOGGED_OUT;
        instance.loggedIn = false;
        instance.idCardNo = null;
    }

    /**
     * 推送消息设置，会对当前登录用户的消息推送标识进行设置。
     * @param context Context
     * @param intercept 是否拦截消息
     * @param listener 设置推送结果回调
     */
    public static void requestPushSetting(Context context, boolean intercept, IHttpRequestListener<UserPushSetRes> listener) {
        // Sends the intercept choice through endpoint type 1, with the native-message flag always
        // false.
        requestPushSettingByType(context, intercept, false, listener);
    }

    /**
     * 清理本地存储
     *
     */
    private static void clearPreferences(){
        // Removes the stored user keys in one commit; the isBase64 flag is not among them and
        // stays as it was.
        try {
            SharedPreferences sp = root.getSharedPreferences("wellebexUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("wellebexUserToken");
            editor.remove("wellebexUserId");
            editor.remove("wellebexUserRefreshToken");
            editor.remove("wellebexUserNickName");
            editor.remove("wellebexUserPhoto");
            editor.remove("wellebexUserPhone");
            editor.remove("hsUserIdCardNo");
            editor.commit();
        } catch (Exception e) {
        }
    }


    /**
     * 获取消息推送状态
     */
    private static void requestPushSettingByType(Context context, boolean magicPush, boolean nativeMessagePush, IHttpRequestListener<UserPushSetRes> httpRequestListener) {
        // Routes to dispatchPushSetting with type 1, the first PushSettingRequest call.
        dispatchPushSetting(context, 1, magicPush, nativeMessagePush, httpRequestListener);
    }

    /**
     * 通过第二个推送接口设置消息推送
     * @param context Context
     * @param intercept 是否拦截消息
     * @param listener 设置推送结果回调
     */
    public static void requestSecondaryPushSetting(Context context, boolean intercept, IHttpRequestListener<UserPushSetRes> listener) {
        // Same as requestPushSetting but through endpoint type 3.
        requestPushSettingType3(context, intercept, false, listener);
    }

    private static void requestPushSettingType3(Context context, boolean magicPush, boolean nativeMessagePush, IHttpRequestListener<UserPushSetRes> httpRequestListener) {
        // Routes to dispatchPushSetting with type 3, the secondary PushSettingRequest call.
        dispatchPushSetting(context, 3, magicPush, nativeMessagePush, httpRequestListener);
    }

    /**
     * Wraps the caller's listener so every result first updates pushEnabled; type 1 and 3 pick the
     * request, and any other value sends nothing and leaves the listener uncalled.
     */
    private static void dispatchPushSetting(Context context, int secondaryCaller, boolean magicPush, boolean nativeMessagePush, IHttpRequestListener<UserPushSetRes> httpRequestListener) {
        IHttpRequestListener<UserPushSetRes> responseListener = new IHttpRequestListener<UserPushSetRes>() {
            @Override
            public void onSuccess(UserPushSetRes messagePushRes, List<UserPushSetRes> list, String requestId) {
                // Push counts as enabled only when the response carries pushSet equal to 1; a null
                // body, a null pushSet or any other value such as 0 turns it off.
                instance.setPushEnabled(messagePushRes != null && messagePushRes.getPushSet() != null && messagePushRes.getPushSet() == 1);
                if (httpRequestListener != null) {
                    httpRequestListener.onSuccess(messagePushRes, list, requestId);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // A failed request falls back to enabled; like success it also marks
                // pushSetChecked through setPushEnabled.
                instance.setPushEnabled(true);
                if (httpRequestListener != null) {
                    httpRequestListener.onFail(errorCode, errorMsg);
                }
            }
        };
        // No default branch: an unknown type returns without a request.
        switch (secondaryCaller) {
            case 1:
                PushSettingRequest.setInterceptMsgAndNativeBegin(context, magicPush, nativeMessagePush, responseListener);
                break;
            case 3:
                PushSettingRequest.setInterceptMsgAndNativeBeginOnSecondary(context, magicPush, nativeMessagePush, responseListener);
                break;
        }
    }

    /**
     * 读取根据配置文件对应的key读取对应文件
     * @param key
     * @return
     */
    private static String readConfigValue(String key){
        // Reads "packageName_key" from app preferences first and falls back through three external
        // property files only when that value is null and read permission is granted.
        String keyCode = root.getPackageName()+"_"+key;
        String value = null;
        try {
            SharedPreferences sp = getAppPreferences();
            value = sp.getString(keyCode, null);
        } catch (Exception ex) {
        }
        // Without read permission the preferences value, possibly null, is the answer.
        if (PermissionHelper2.checkPermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //检测是否有权限
            return value;
        }
        // A value found in preferences wins, and values found in files are not copied back into
        // preferences.
        if (null == value && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileInputStream file = null;
            try {
                // First fallback: the "wellebexApp" file directly in the external storage root.
                file = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "wellebexApp"));
                Properties pt = new Properties();
                pt.load(file);
                value = pt.getProperty(keyCode, null);
            } catch (Exception ex) {
            } finally {
                if (file != null) {
                    try {
                        file.close();
                    } catch (Exception ex) {
                    }
                }
            }
            // Second fallback: the "wellebexApp" file inside the "com.wellebex" directory.
            if (null == value) {
                FileInputStream fo = null;
                try {
                    File dir = new File(Environment.getExternalStorageDirectory(), "com.wellebex");
                    // With no such directory the chain jumps straight to the third file and
                    // returns its result.
                    if (!dir.exists()) {
                        return readExternalConfigValue(keyCode);
                    }
                    fo = new FileInputStream(new File(dir, "wellebexApp"));
                    Properties pt = new Properties();
                    pt.load(fo);
                    value = pt.getProperty(keyCode, null);
                } catch (Exception ex) {
                } finally {
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // Third fallback: the "ucdata" file under "com.yun.config", written by
            // saveToExternalFile.
            if(null == value){
                value = readExternalConfigValue(keyCode);
            }
        }
        return value;
    }

    /**
     * 更新用户头像和昵称
     * @param headPhoto
     * @param nickName
     */
    public static void updateUserProfile(String headPhoto,String nickName){
        // Updates memory at once and then the stored photo and nickname; storage errors are
        // swallowed, so memory and preferences can differ after a failure.
        instance.headPhoto = headPhoto;
        instance.nickName = nickName;
        try {
            SharedPreferences sp = BaseManager.root.getSharedPreferences("wellebexUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (!TextUtils.isEmpty(nickName)) {
                // Stored Base64-encoded with line breaks removed and marked with isBase64, the
                // form loadUserFromPreferences decodes.
                editor.putString("wellebexUserNickName", Base64.encodeToString(nickName.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replaceAll("\\n", ""));
                editor.putBoolean("isBase64", true);
            } else {
                // An empty or null nickname removes the key instead of storing an empty value.
                editor.remove("wellebexUserNickName");
            }
            // Written even when null; SharedPreferences treats a null string as removing the key.
            editor.putString("wellebexUserPhoto", headPhoto);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 应用配置存储
     *
     * @return
     * @throws Exception
     */
    private static SharedPreferences getAppPreferences() throws Exception {
        // Separate from the "wellebexUser" file, so clearPreferences and logout leave the device
        // code and time lag in place.
        return root.getSharedPreferences("wellebexApp", Context.MODE_PRIVATE);
    }

    /**
     * 持有设备ID
     *
     * @param requestEntity
     * @param responseEntity
     * @param listener
     * @param factory
     */

    protected static synchronized void requestWithEquipment(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener listener, AbstractSecurityState factory) {
        // Mirror of requestWithAccessToken for the device code: send at once when registered,
        // otherwise queue and start at most one registration call.
        if (instance.pendingEquipmentRequests == null) {
            instance.pendingEquipmentRequests = Collections.synchronizedList(new ArrayList<RequestParam>());
        }
        // A registered device sends with the device code and a fresh signature as headers.
        if (instance.equipmentRegistered) {
            requestEntity.addHeader("unicode", getUniCode());
            requestEntity.addHeader("signature", BaseRequest.createSignature());
            // The code also goes into the body only for ParamMap parameters that already have a
            // "unicode" entry or for URLs containing "/oauth/".
            if(null != responseEntity.getParams() && (responseEntity.getParams() instanceof ParamMap) && ((responseEntity.getParams().has("unicode") || responseEntity.getUrl().contains("/oauth/")))) {
                ((ParamMap)responseEntity.getParams()).put("unicode", getUniCode());
            }
            CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(), listener, factory);
            return;
        }
        // Queued before the in-flight check, so the request that starts registration is also
        // replayed or rejected with the rest.
        instance.pendingEquipmentRequests.add(new RequestParam(requestEntity, responseEntity, listener, factory));
        if (instance.equipmentRequesting) {
            return;
        }
        // Guards against a second registration call; both callback paths reset it.
        instance.equipmentRequesting = true;
        instance.userEquipmentContext = responseEntity.getContext().getClass().toString();
        String ip = null;
        String name = null;
        try {
            // Collects the device model and, when possible, the Wi-Fi IPv4 address; a failure
            // leaves either value null and the registration still goes ahead.
            name = Build.MODEL;
            WifiManager wifiManager = (WifiManager) responseEntity.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The address is read only with Wi-Fi state permission; without it ip stays null.
            if (wifiManager != null && wifiManager.getConnectionInfo() != null && PermissionHelper2.checkPermissionStatus(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                // getIpAddress packs the address with the first octet in the lowest byte, so each
                // shift moves the next byte down; an int whose lowest byte is 10 and next byte is
                // 20 prints as "10.20." followed by the upper bytes.
                ip = (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        } catch (Exception ex) {
        }
        // Registers with the model and address, passing null for the two middle arguments.
        UserRequest.registerEquipment(responseEntity.getContext(), name, null, null, ip, new IHttpRequestListener<UserEquipmentRes>() {
            @Override
            public void onSuccess(UserEquipmentRes userEquipmentRes, List<UserEquipmentRes> list, String s) {
                // A success with no body is handled like a failure.
                if(null == userEquipmentRes){
                    rejectPendingRequests();
                    return;
                }
                // The device code and time lag are stored before the flag flips, so replayed
                // requests read the new code through getUniCode.
                saveUniCodeAndTimelag(userEquipmentRes.getUnicode(), userEquipmentRes.getTimelag());
                instance.equipmentRegistered = true;
                // Clears the in-flight flag and re-sends the queue with the new code attached.
                resentRequest();
            }

            @Override
            public void onFail(String s, String s2) {
                rejectPendingRequests();
            }

            // Clears the in-flight flag and answers each queued request through
            // ContextUtil.dispatchResponse without sending it; equipmentRegistered stays false, so
            // the next request tries to register again.
            private void rejectPendingRequests(){
                instance.equipmentRequesting = false;
                if (instance.pendingEquipmentRequests != null && instance.pendingEquipmentRequests.size() != 0) {
                    synchronized (instance.pendingEquipmentRequests) {
                        for (RequestParam pendingEntity : instance.pendingEquipmentRequests) {
                            if (pendingEntity == null) {
                                continue;
                            }
                            RequestEntity request = pendingEntity.getRequestEntity();
                            ResponseEntity response = pendingEntity.getResponseEntity();
                            IHttpResponseListener callback = pendingEntity.getCallBack();
                            AbstractSecurityState factory = pendingEntity.getSecurityFactory();
                            SynchronizeInterfaceCallBack awakeCallback = new SynchronizeInterfaceCallBack() {
                                @Override
                                public void invoke(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener httpResponseListener, AbstractSecurityState securityFactory) {
                                    // Each waiting caller receives its response entity as it
                                    // stands, without any network call.
                                    ContextUtil.dispatchResponse(responseEntity, httpResponseListener);
                                }
                            };
                            if (awakeCallback != null) {
                                awakeCallback.invoke(request, response, callback, factory);
                            }
                        }
                        instance.pendingEquipmentRequests.clear();
                    }
                }
            }

            // Re-sends every queued request in insertion order with signature and device code,
            // then empties the queue.
            private void resentRequest() {
                instance.equipmentRequesting = false;
                if (instance.pendingEquipmentRequests != null && instance.pendingEquipmentRequests.size() != 0) {
                    synchronized (instance.pendingEquipmentRequests) {
                        for (RequestParam pendingEntity : instance.pendingEquipmentRequests) {
                            if (pendingEntity == null) {
                                continue;
                            }
                            RequestEntity request = pendingEntity.getRequestEntity();
                            ResponseEntity response = pendingEntity.getResponseEntity();
                            IHttpResponseListener callback = pendingEntity.getCallBack();
                            AbstractSecurityState factory = pendingEntity.getSecurityFactory();
                            SynchronizeInterfaceCallBack awakeCallback = new SynchronizeInterfaceCallBack() {
                                @Override
                                public void invoke(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener httpResponseListener, AbstractSecurityState securityFactory) {
                                    // A new signature is created per replayed request, at replay
                                    // time rather than when the request was queued.
                                    requestEntity.addHeader("signature", BaseRequest.createSignature());
                                    requestEntity.addHeader("unicode", getUniCode());
                                    String url = responseEntity.getUrl();
                                    // Same body rule as the direct path, so replayed and direct
                                    // requests carry the code in the same cases.
                                    if(null != responseEntity.getParams() && (responseEntity.getParams() instanceof ParamMap) && ((responseEntity.getParams().has("unicode") || url.contains("/oauth/")))) {
                                        ((ParamMap)responseEntity.getParams()).put("unicode", getUniCode());
                                        // Only a URL containing "&" has its query rebuilt, so a
                                        // query string in the URL also reflects the updated
                                        // parameters; unlike the direct path, this happens only on
                                        // replay.
                                        if(url.contains("&")) {
                                            RequestParams params = RequestParamUtil.toRequestParams(responseEntity.getParams());
                                            if(null != params) {
                                                try {
                                                    // The rebuilt URL keeps protocol, host, port and
                                                    // path and replaces the whole query with the
                                                    // parameters' string form; any fragment is dropped,
                                                    // and a parse error leaves url unchanged.
                                                    URL xurl = new URL(url);
                                                    StringBuffer sb = new StringBuffer(xurl.getProtocol()).append("://").append(xurl.getHost()).append(":")
                                                            .append(xurl.getPort() == -1 ? xurl.getDefaultPort() : xurl.getPort()).append(xurl.getPath()).append("?").append(params.toString());
                                                    url = sb.toString();
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    }
                                    // Sends with the possibly rebuilt URL and the updated
                                    // parameters.
                                    CloudUtil.request(url, responseEntity.getParams(), requestEntity, responseEntity.getContext(), httpResponseListener, securityFactory);
                                }
                            };
                            if (awakeCallback != null) {
                                awakeCallback.invoke(request, response, callback, factory);
                            }
                        }
                        instance.pendingEquipmentRequests.clear();
                    }
                }
            }
        });

    }

    /**
     * 初始化消息推送设置
     *
     */
    public void initPushSettings() {
        // Runs once per process, at most: after any push response sets pushSetChecked, later calls
        // return here at once.
        if (pushSetChecked != null) {
            return;
        }
        boolean pushUpdateSwitch = false;
        int caller = 0;
        // Missing resources throw and leave the defaults false and 0, so nothing below runs.
        try {
            //用户信息更新时是否更新通知设置
            pushUpdateSwitch = BaseManager.root.getResources().getBoolean(R.bool.wellebex_app_user_push_update_switch);
            //1,3分别对应哪个接口的调用
            caller = BaseManager.root.getResources().getInteger(R.integer.wellebex_app_user_push_caller);
        } catch (Exception ex) {
        }
        // Both the update request and the extra listener depend on the resource switch.
        if(pushUpdateSwitch){
            switch (caller) {
                case 1:
                    // Requests with both flags true and no listener, so only pushEnabled and
                    // pushSetChecked record the answer; a caller value other than 1 or 3 sends
                    // nothing.
                    requestPushSettingByType(BaseManager.root, true, true, null);
                    break;
                case 3:
                    requestPushSettingType3(BaseManager.root, true, true, null);
                    break;
            }
            try {
                // Instantiates the class named in a string resource with its no-argument
                // constructor and calls it only if it implements IUserPushSettingListener; any
                // Throwable, including a missing class, is ignored.
                String loginListener = BaseManager.root.getResources().getString(R.string.wellebex_app_extra_user_push_setting);
                Object tmp = Class.forName(loginListener).newInstance();
                if(tmp instanceof IUserPushSettingListener){
                    ((IUserPushSettingListener)tmp).onPushSetting(BaseManager.root);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 获取refreshToken
     *
     * @return
     */
    public String getRefreshToken() {
        // Current refresh token, updated by login, setTokens and a successful refresh.
        return refreshToken;
    }

    /**
     * 返回是否拉取token会话的上下文
     *
     * @return
     */
    public String getUserTokenContext() {
        // Class name of the context that started the latest token refresh, or null before any.
        return userTokenContext;
    }

    /**
     * 获取AccessToken
     *
     * @return
     */
    public String getAccessToken() {
        // Current access token; null after logout until login or setTokens.
        return accessToken;
    }

    /**
     * 返回是否拉取UniCode会话的上下文
     *
     * @return
     */
    public String getUserEquipmentContext() {
        // Class name of the context that started the latest device registration, or null before
        // any.
        return userEquipmentContext;
    }

    /**
     * 返回用户ID
     *
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 返回定位信息,可能为空
     *
     * @return
     */
    public String getLocationString() {
        // Joins longitude then latitude with "|", for example 120.5 and 30.25 give "120.5|30.25";
        // null if either is unset.
        if (getLongitude() != null && getLatitude() != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(getLongitude().toString()).append("|").append(getLatitude().toString());
            return buffer.toString();
        }
        return null;
    }

    /**
     * 获取额外信息
     *
     * @return
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 用户新增会话时的同步
     *
     */
    public boolean isTokenRequesting() {
        // True only while a token refresh started by requestWithAccessToken is awaiting its
        // result.
        return tokenRequesting;
    }

    /**
     * 返回是否拉取UniCode会话
     *
     * @return true/false
     */
    public boolean isEquipmentRequesting() {
        // True only while a device registration started by requestWithEquipment is awaiting its
        // result.
        return equipmentRequesting;
    }

    /**
     * 用户是否进行消息推送
     *
     * @return true/false
     */
    public boolean isPushEnabled() {
        // Reflects the latest push response, or true by default and after logout.
        return pushEnabled;
    }

    /**
     * 添加登录状态监听
     *
     * @param listener
     */
    public void addStatusListener(IUserStatusListener listener) {
        // The list is created on first use; null listeners are skipped, and adding the same
        // listener twice makes it receive each event twice.
        if (statusListeners == null) {
            statusListeners = new CopyOnWriteArrayList<IUserStatusListener>();
        }
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    /**
     * 设置纬度
     *
     * @param latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * 设置经度
     *
     * @param longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * 设置是否拉取token会话的上下文
     *
     * @param userTokenContext
     */
    public void setUserTokenContext(String userTokenContext) {
        // Overwrites the recorded context name; requestWithAccessToken sets it itself when it
        // starts a refresh.
        this.userTokenContext = userTokenContext;
    }

    /**
     * 设置用户新增会话时的同步
     *
     * @param tokenRequesting
     */
    public void setTokenRequesting(boolean tokenRequesting) {
        // Writing this by hand changes whether requestWithAccessToken starts a refresh or only
        // queues.
        this.tokenRequesting = tokenRequesting;
    }

    /**
     * 设置是否拉取UniCode会话的上下文
     *
     * @param userEquipmentContext
     */
    public void setUserEquipmentContext(String userEquipmentContext) {
        // Overwrites the recorded context name; requestWithEquipment sets it itself when it starts
        // a registration.
        this.userEquipmentContext = userEquipmentContext;
    }

    /**
     * 设置是否拉取UniCode会话
     *
     * @param equipmentRequesting
     */
    public void setEquipmentRequesting(boolean equipmentRequesting) {
        // Writing this by hand changes whether requestWithEquipment starts a registration or only
        // queues.
        this.equipmentRequesting = equipmentRequesting;
    }

    /**
     * 设置是否进行消息推送
     *
     * @param pushEnabled 推送与否
     */
    public void setPushEnabled(boolean pushEnabled) {
        // Any call, including the failure fallback in dispatchPushSetting, also marks the setting
        // as checked, which turns initPushSettings into a no-op.
        this.pushEnabled = pushEnabled;
        this.pushSetChecked = Boolean.TRUE;
    }

    /**
     * 用户userAgent拼装
     *
     * @return
     */
    public String buildUserAgent() {
        // Formats a plain string of app, client and user data, AES-CBC encrypts it, Base64-encodes
        // the result and appends it to a fixed prefix with environment and mark segments.
        StringBuilder userAgentBuilder = new StringBuilder();
        String baseValue = BaseManager.root.getString(R.string.wellebex_app_udb_auth_client_secret);
        // The first 16 characters of the client secret resource go into the plain text; a shorter
        // resource makes substring throw here, outside any try block.
        baseValue = baseValue.substring(0, 16);
        // The professional format is used only when product info is present, and it takes that
        // value as one extra argument before baseValue.
        if (TextUtils.isEmpty(WellebexServerManager.getProductInfoValue())) {
            userAgentBuilder.append(
                    BaseManager.root.getString(R.string.hs_app_webview_useragent, UdbUtils.getAppVersionName(), BaseRequest.getProductCode(), BaseRequest.getClientId(), "1",
                            WellebexUserManager.getInstance().getAccessToken(), WellebexUserManager.getUniCode(), WellebexUserManager.getInstance().getPhoneNo(),
                            WellebexUserManager.getInstance().getUserId(), WellebexServerManager.getHosIdString(), baseValue));
        } else {
            userAgentBuilder.append(
                    BaseManager.root.getString(R.string.hs_app_webview_professional_useragent, UdbUtils.getAppVersionName(), BaseRequest.getProductCode(), BaseRequest.getClientId(), "1",
                            WellebexUserManager.getInstance().getAccessToken(), WellebexUserManager.getUniCode(), WellebexUserManager.getInstance().getPhoneNo(),
                            WellebexUserManager.getInstance().getUserId(), WellebexServerManager.getHosIdString(), WellebexServerManager.getProductInfoValue(), baseValue));
        }
        // This bare prefix is what is returned if reading the environment or mark resources fails.
        String userAgent = "YuntaiApp/";
        try {
            // Defaults to the PRODUCT environment value when getDebugEnv throws.
            Integer envVal = ServerConfigContants.DebugEnv.PRODUCT.getEnvVal();
            try {
                envVal = UdbUtils.getDebugEnv().getEnvVal();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Assigned before encryption, so a failure in the steps below returns prefix,
            // environment and mark with no payload.
            userAgent = "YuntaiApp/" + UserAgentEnvEnum.getUserAgentEnvValue(envVal) + "/" + BaseManager.root.getResources().getInteger(R.integer.hs_local_mark_for_h5) + "/";
            String key = BaseManager.root.getResources().getString(R.string.hs_app_webview_useragent_aes_key);
            // The key resource is passed through ShiftedStringDecoder before it is used for
            // encryption.
            key = ShiftedStringDecoder.getInstance().decodeString(key);
            String userAgentPlain = userAgentBuilder.toString();
            AESEncryptor aes = new AESEncryptor();
            byte[] encrypted = aes.encryptCbc(userAgentPlain, key);
            // Base64 line breaks are removed so the value stays a single header-safe token.
            userAgent += Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\\n", "");
        } catch (Exception ex) {

        }
        // Returns the best value built before any failure; exceptions inside the try are
        // swallowed.
        return userAgent;
    }

    /**
     * 为x5内核的WebSettings设置userAgent
     *
     * @param webSettings
     */
    public void applyUserAgentTbs(com.tencent.smtt.sdk.WebSettings webSettings) {
        // Appends the generated value after the x5 default user agent, separated by one space.
        String ua = com.tencent.smtt.sdk.WebSettings.getDefaultUserAgent(BaseManager.root);
        String hsUserAgent = buildUserAgent();
        webSettings.setUserAgentString(ua + " " + hsUserAgent);
    }

    /**
     * 获取默认userAgent
     *
     * @param webSettings
     */
    public void applyUserAgent(WebSettings webSettings) {
        // Same as applyUserAgentTbs but for the platform WebView settings.
        String ua = WebSettings.getDefaultUserAgent(BaseManager.root);
        String hsUserAgent = buildUserAgent();
        webSettings.setUserAgentString(ua + " " + hsUserAgent);
    }

    /**
     * 设置经纬度
     *
     * @param longitude
     * @param latitude
     */
    public void setLocation(Double longitude, Double latitude) {
        // Sets both coordinates together; either may be null, which makes getLocationString return
        // null.
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * 设置额外信息
     *
     * @param extra
     */
    public void setExtra(String extra) {
        // Stored only in memory; logout and clearUserInfo leave it in place.
        this.extra = extra;
    }

    /**
     * 移除登录状态监听
     *
     * @param listener
     */
    public void removeStatusListener(IUserStatusListener listener) {
        // Removes one occurrence; a listener added twice must be removed twice.
        if (listener != null && statusListeners != null && statusListeners.contains(listener)) {
            statusListeners.remove(listener);
        }
    }

    /**
     * 返回用户头像
     *
     * @return
     */
    public String getHeadPhoto() {
        return headPhoto;
    }

    /**
     * 获取用户身份证号
     *
     * @return
     */
    public String getIdCardNo() {
        // The decrypted value from login; storage keeps the encrypted form.
        return idCardNo;
    }

    /**
     * 返回纬度
     *
     * @return
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * 返回经度
     *
     * @return
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 返回用户昵称
     *
     * @return
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 返回手机号
     *
     * @return
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * Last fallback of readConfigValue: reads the key from "ucdata" under "com.yun.config",
     * returning null without read permission, without the directory or on any read error.
     */
    private static String readExternalConfigValue(String keyCode){
        if (PermissionHelper2.checkPermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //检测是否有权限
            return null;
        }
        FileInputStream fo = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "com.yun.config");
            if (!dir.exists()) {
                return null;
            }
            fo = new FileInputStream(new File(dir, "ucdata"));
            Properties pt = new Properties();
            pt.load(fo);
            return pt.getProperty(keyCode, null);
        } catch (Exception ex) {
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }

    /**
     * Persists the user for loadUserFromPreferences; errors are swallowed, so the in-memory login
     * still goes ahead when saving fails.
     */
    private static void saveUserToPreferences(UserInfoEntity user) {
        try {
            SharedPreferences sp = BaseManager.root.getSharedPreferences("wellebexUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("wellebexUserToken", user.getToken());
            editor.putString("wellebexUserId", user.getUsId());
            editor.putString("wellebexUserRefreshToken", user.getRefreshToken());
            // Nickname and phone are Base64-encoded only when non-empty, and either one sets
            // isBase64 so loading decodes both.
            if(!TextUtils.isEmpty(user.getNickName())) {
                editor.putString("wellebexUserNickName", Base64.encodeToString(user.getNickName().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replaceAll("\\n", ""));
                editor.putBoolean("isBase64", true);
            }
            editor.putString("wellebexUserPhoto", user.getHeadPhoto());
            if(!TextUtils.isEmpty(user.getPhoneNo())) {
                editor.putString("wellebexUserPhone", Base64.encodeToString(user.getPhoneNo().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replaceAll("\\n", ""));
                editor.putBoolean("isBase64", true);
            }
            // Stores the ID card value exactly as received, in its encrypted form.
            editor.putString("hsUserIdCardNo", user.getIdCardNo());
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Writes the given properties to "ucdata" under "com.yun.config", creating the directory if
     * needed and overwriting the file.
     */
    private static void saveToExternalFile(Properties pt){
        if (PermissionHelper2.checkPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限不进行外存操作
            return;
        }
        FileOutputStream fo = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "com.yun.config");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Opened with append false, so the file holds only the properties passed in.
            fo = new FileOutputStream(new File(dir, "ucdata"), false);
            pt.store(fo, "");
        } catch (Exception ex) {
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 通知登录组件状态变更
     * @param event
     */
    private void notifyLoginProvider(UserEvent event) {
        // The provider is looked up through the router on every event; a result that is not an
        // IUserLoginProvider is skipped.
        Object provider = RouterFacade.build("/udb/UserLoginProvider").navigation();
        if(provider instanceof IUserLoginProvider){
            // USER_LOGIN calls onLogin, and every other event calls onLogout.
            if(event == UserEvent.USER_LOGIN){
                ((IUserLoginProvider)provider).onLogin();
            } else {
                ((IUserLoginProvider)provider).onLogout();
            }
        }
    }

}
