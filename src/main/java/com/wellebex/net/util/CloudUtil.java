/*
 * Sends HTTP requests through one shared request queue and turns each outcome into a
 * ResponseEntity for an IHttpResponseListener. The public post, postSecure, get, delete and put
 * overloads fill a RequestEntity with method, headers, response class and flags, then pass through
 * request into sendRequest. sendRequest fails fast on a dead context, no network or a bad URL, and
 * lets the security interceptor take over when it asks to. Otherwise it stamps and signs the
 * request and routes it by method into enqueueRequest. Each result coming back from the queue goes
 * through handleResponse, which parses, reports timing, checks the session and dispatches to the
 * listener.
 */
package com.wellebex.net.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellebex.net.R;
import com.wellebex.net.factory.AesSecurityFactory;
import com.wellebex.net.factory.Base64SecurityFactory;
import com.wellebex.net.factory.DesSecurityFactory;
import com.wellebex.net.factory.DnsResolver;
import com.wellebex.net.factory.NullSecurityFactory;
import com.wellebex.net.factory.SslSocketFactory;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.intercept.WellebexSecurityIntercept;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.manager.HeaderExtendManager;
import com.wellebex.net.manager.SecureRequestBodyManager;
import com.wellebex.net.manager.SessionManager;
import com.wellebex.net.manager.WafSignManager;
import com.wellebex.net.monitor.MonitorReporter;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.RequestParams;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.param.SecurityConfig;
import com.wellebex.net.parser.JsonParser;
import com.wellebex.volley.DefaultRetryPolicy;
import com.wellebex.volley.RequestQueue;
import com.wellebex.volley.Response;
import com.wellebex.volley.error.TimeoutError;
import com.wellebex.volley.error.VolleyError;
import com.wellebex.volley.toolbox.Volley;
import com.wellebex.volley.toolbox.StringRequest;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudUtil {
    /**
     * Body key for the per-request code; sendRequest writes the same value under the header name
     * below, so body and header carry one matching code.
     */
    private static final String safeUniqueCodeKey = "safeUniqueCode";
    private static final String safeUniqueCodeHeaderKey = "safe_uniquecode";
    /**
     * When a JSON body contains this key, post and put2 send only that member's value as text
     * instead of the whole object.
     */
    public static final String jsonControlParamKey = "appJsonControlParamKey";
    /**
     * The queue is created lazily by getRequestQueue and captures the application context of the
     * first context that reaches it; later callers reuse it.
     */
    private static RequestQueue requestQueue;
    /**
     * Set from a string resource only at the moment getRequestQueue first builds the queue, so
     * failures reported before that carry a null message.
     */
    private static String netErrorMessage;  //网络连接失败提示

    /**
     * Message put on the failure entity when URLUtil.toUrl cannot parse the address.
     */
    private static final String invalidUrlMessage = "请求地址错误";
    private static final String logTag = "CloudUtil";

    /**
     * Per-attempt timeout used by both retry policies in enqueueRequest, whether a retry is
     * allowed or not.
     */
    private static final int timeoutMillis = 30000;

    /**
     * 取消以该上下文为标记的请求
     * @param context 上下文
     */
    public static void cancelAll(Context context) {
        // Works because enqueueRequest tags every request with the context it was sent with, so
        // only requests from this same object are cancelled; the call also builds the queue if
        // none exists yet.
        getRequestQueue(context).cancelAll(context);
    }

    //=======================POST==============================================

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param context 上下文
     * @param responseListener 接口响应处理类
     * @param responseClass 响应报文解析类对象
     */
    public static void post(String url,
                                   Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        // Sends no body and no extra headers; the request follows the full POST path, and since no
        // retry flag is given it is later sent with one retry allowed.
        post(url, null, null,
                context, responseListener, responseClass);
    }

    /**
     * POST方式的网络请求
     *
     * @param url      请求地址
     * @param jsonData 请求报文
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void post(String url,
                                    JSONObject jsonData, Context context, IHttpResponseListener responseListener,
                                    Class<?> responseClass) {
        // Same as the full overload with headers left null.
        post(url, jsonData, null,
                context, responseListener, responseClass);
    }

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param headers      请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void post(String url, HashMap<String
            ,String> headers,
                                   Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        // Same as the full overload with no JSON body, so sendRequest signs an empty object and
        // adds no safeUniqueCode.
        post(url, null, headers,
                context, responseListener, responseClass);
    }

    /**
     * POST方式的网络请求
     *
     * @param url       请求地址
     * @param jsonData  请求报文
     * @param headers   请求头
     * @param context           上下文
     * @param responseListener  接口响应处理类
     * @param responseClass     响应报文解析类对象
     */
    public static void post(String url, JSONObject jsonData,
                        HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                        Class<?> responseClass) {
        // A fresh entity is built per call. Without an explicit retry flag, this POST reaches the
        // six-parameter sendRequest, which always allows one retry.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.POST);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        request(url, jsonData, requestEntity, context, responseListener);
    }

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param params       请求报文,type为RequestParams
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param headers      请求头
     * @param responseClass    响应信息的数据类
     */
    public static void post(String url, RequestParams params,
                                   Context context, IHttpResponseListener responseListener, HashMap<String, String> headers, Class<?> responseClass) {
        // Setting params makes sendRequest route this POST to postWithParams instead of the JSON
        // path. jsonData is passed as null, so no safeUniqueCode is generated and only an empty
        // object is signed.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.POST);
        requestEntity.setHeaders(headers);
        requestEntity.setParams(params);
        requestEntity.setResponseClass(responseClass);
        request(url, null, requestEntity, context, responseListener);
    }

    /**
     * POST方式的网络请求
     *
     * @param url      请求地址
     * @param context      上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     * @param isRetryable      是否允许重试
     */
    public static void post(String url, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass, boolean isRetryable) {
        // Chains through the overload that carries isRetryable down to the seven-parameter
        // sendRequest.
        post(url, null, null, context,
                responseListener, responseClass, isRetryable);
    }

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param jsonData     请求报文
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     * @param isRetryable      是否允许重试
     */
    public static void post(String url, JSONObject jsonData, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass, boolean isRetryable) {
        post(url, jsonData, null, context,
                responseListener, responseClass, isRetryable);
    }

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param headers      请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     * @param isRetryable      是否允许重试
     */
    public static void post(String url, HashMap<String, String> headers, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass, boolean isRetryable) {
        post(url, null, headers, context,
                responseListener, responseClass, isRetryable);
    }

    /**
     * POST方式的网络请求
     *
     * @param url 请求地址
     * @param jsonData     请求报文
     * @param headers      请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     * @param isRetryable      是否允许重试
     */
    public static void post(String url, JSONObject jsonData,
                        HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                        Class<?> responseClass, boolean isRetryable) {
        // isRetryable is not stored on the entity. It travels as an argument into the
        // seven-parameter sendRequest, where only the POST branches use it; GET, DELETE and PUT
        // keep their own settings there.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.POST);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        request(url, jsonData, requestEntity, context, responseListener, isRetryable);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param context 上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass 响应信息的数据类
     * @param securityConfig 安全配置
     */
    public static void postSecure(String url, Context context,
                                      IHttpResponseListener responseListener, Class<?> responseClass, SecurityConfig securityConfig) {
        // Sends no body or extra headers; the security handling is the same as in the full
        // overload.
        postSecure(url, null, null, context,
                responseListener, responseClass, securityConfig);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param jsonData  请求报文
     * @param context 上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass 响应信息的数据类
     * @param securityConfig 安全配置
     */
    public static void postSecure(String url, JSONObject jsonData, Context context,
                                      IHttpResponseListener responseListener, Class<?> responseClass, SecurityConfig securityConfig) {
        postSecure(url, jsonData, null, context,
                responseListener, responseClass, securityConfig);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param headers      请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     * @param config 安全配置
     */
    public static void postSecure(String url,
                               HashMap<String
            ,String> headers, Context context, IHttpResponseListener responseListener,
                               Class<?> responseClass, SecurityConfig config) {
        postSecure(url, null, headers, context,
                responseListener, responseClass,config);
    }

    /**
     * 安全请求
     *
     * @param url       请求地址
     * @param jsonData  请求报文
     * @param headers   请求头
     * @param context           上下文
     * @param responseListener  接口响应处理类
     * @param responseClass     响应报文解析类对象
     * @param config 安全配置
     */
    public static void postSecure(String url, JSONObject jsonData,
                        HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                        Class<?> responseClass, SecurityConfig config) {
        // Builds a POST entity like post, then derives an optional security state from config that
        // sendRequest, the interceptor and the private post can act on.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.POST);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        // config.isEnabled() is copied into the entity's compressed flag; with a null config the
        // entity keeps its default.
        if (config != null) {
            requestEntity.setCompressed(config.isEnabled());
        }
        AbstractSecurityState securityState = null;
        // A security state is built only when config exists, its algorithm is not NONE, and body
        // encryption or request signing is asked for. Otherwise securityState stays null and the
        // private post applies no asf step to the body.
        if(config != null && config.getAlgorithm() != SecurityConfig.SecurityAlgorithm.NONE && (config.isEncryptBody() || config.isSignRequest())) {
            switch (config.getAlgorithm()) {
                case DES:
                    // A DES config without a key ends the call here: nothing is sent and the
                    // listener is never called.
                    if(config.getKey() == null) {
                        return;
                    }
                    securityState = new DesSecurityFactory(config.getKey(), context);
                    break;
                // The RSA choice is mapped to NullSecurityFactory.
                case RSA:
                    securityState = new NullSecurityFactory();
                    break;
                case BASE64:
                    securityState = new Base64SecurityFactory();
                    break;
                case AES:
                    // As with DES, a missing AES key returns with no request and no callback.
                    if(config.getKey() == null) {
                        return;
                    }
                    securityState = new AesSecurityFactory(config.getKey());
                    break;
                default:
                    break;
            }
        }
        // config is non-null here, because a state is only built inside the config check above.
        // The flags are taken from config as follows: compressed from isSignRequest, signed from
        // isEncryptBody, encrypted from isVerifyResponse. The private post reads isCompressed to
        // decide whether to run the body through asf.decrypt, so isSignRequest is what turns that
        // step on.
        if(securityState != null) {
            securityState.setCompressed(config.isSignRequest());
            securityState.setSigned(config.isEncryptBody());
            securityState.setEncrypted(config.isVerifyResponse());
        }
        // A non-null securityState may divert the call to WellebexSecurityIntercept inside
        // sendRequest instead of the queue.
        request(url, jsonData, requestEntity, context, responseListener, securityState);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param context 上下文
     * @param responseListener 接口响应处理类
     * @param responseClass 响应报文解析类对象
     * @param securityConfig 安全配置
     * @param isRetryable 是否重试
     */
    public static void postSecure(String url, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass,
                                       SecurityConfig securityConfig, boolean isRetryable) {
        // Sends no body or extra headers, with the caller choosing whether the POST may retry
        // once.
        postSecure(url, null, null, context,
                responseListener, responseClass, securityConfig, isRetryable);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param jsonData  请求报文
     * @param context 上下文
     * @param responseListener 接口响应处理类
     * @param responseClass 响应报文解析类对象
     * @param securityConfig 安全配置
     * @param isRetryable 是否重试
     */
    public static void postSecure(String url, JSONObject jsonData, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass,
                                       SecurityConfig securityConfig, boolean isRetryable) {
        postSecure(url, jsonData, null, context,
                responseListener, responseClass, securityConfig, isRetryable);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param headers   请求头
     * @param context 上下文
     * @param responseListener 接口响应处理类
     * @param responseClass 响应报文解析类对象
     * @param securityConfig 安全配置
     * @param isRetryable 是否重试
     */
    public static void postSecure(String url, HashMap<String, String> headers, Context context,
                                       IHttpResponseListener responseListener, Class<?> responseClass,
                                       SecurityConfig securityConfig, boolean isRetryable) {
        postSecure(url, null, headers, context,
                responseListener, responseClass, securityConfig, isRetryable);
    }

    /**
     * 安全请求
     *
     * @param url 请求地址
     * @param jsonData  请求报文
     * @param headers   请求头
     * @param context          上下文
     * @param responseListener 接口响应处理类
     * @param responseClass    响应报文解析类对象
     * @param config  安全配置
     * @param isRetryable 是否重试
     */
    public static void postSecure(String url, JSONObject jsonData,
                            HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                            Class<?> responseClass, SecurityConfig config, boolean isRetryable) {
        // Same algorithm selection, missing-key early return and flag copying as the overload
        // without isRetryable. The only difference is that isRetryable reaches sendRequest and
        // chooses between one retry and none for this POST.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.POST);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        if (config != null) {
            requestEntity.setCompressed(config.isEnabled());
        }
        AbstractSecurityState securityState = null;
        if(config != null && config.getAlgorithm() != SecurityConfig.SecurityAlgorithm.NONE && (config.isEncryptBody() || config.isSignRequest())) {
            switch (config.getAlgorithm()) {
                case DES:
                    if(config.getKey() == null) {
                        return;
                    }
                    securityState = new DesSecurityFactory(config.getKey(), context);
                    break;
                case RSA:
                    securityState = new NullSecurityFactory();
                    break;
                case BASE64:
                    securityState = new Base64SecurityFactory();
                    break;
                case AES:
                    if(config.getKey() == null) {
                        return;
                    }
                    securityState = new AesSecurityFactory(config.getKey());
                    break;
                default:
                    break;
            }
        }
        if(securityState != null) {
            securityState.setCompressed(config.isSignRequest());
            securityState.setSigned(config.isEncryptBody());
            securityState.setEncrypted(config.isVerifyResponse());
        }
        // Both asf and isRetryable go on to the seven-parameter sendRequest.
        request(url, jsonData, requestEntity, context, responseListener, securityState, isRetryable);
    }

    //=======================GET==============================================

    /**
     * GET方式的网络请求
     *
     * @param url 请求地址
     * @param context      上下文
     * @param responseListener 接口响应处理类
     * @param responseClass    响应报文解析类对象
     */
    public static void get(String url,
                                   Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        get(url, null, null,
                context, responseListener, responseClass);
    }

    /**
     * GET方式的网络请求
     *
     * @param url 请求url
     * @param headers 请求头
     * @param context 上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass 响应信息的数据类
     */
    public static void get(String url, HashMap<String
            ,String> headers,
                                   Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        get(url, null, headers,
                context, responseListener, responseClass);
    }

    /**
     * GET方式的网络请求
     *
     * @param url   请求地址
     * @param json  请求报文
     * @param context     上下文
     * @param responseListener 接口响应处理类
     * @param responseClass    响应报文解析类对象
     */
    public static void get(String url,
                                   JSONObject json, Context context, IHttpResponseListener responseListener,
                                   Class<?> responseClass) {
        get(url, json, null,
                context, responseListener, responseClass);
    }

    /**
     * GET方式的网络请求
     *
     * @param url 请求url
     * @param json 请求报文
     * @param headers 请求头
     * @param context 上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass 响应信息的数据类
     */
    public static void get(String url, JSONObject json, HashMap<String
            ,String> headers,
                                   Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        get(url, json, headers,
                true, context, responseListener, responseClass);
    }

    /**
     * GET方式的网络请求
     *
     * @param url 请求url
     * @param json 请求体
     * @param headers 请求头
     * @param isCache 是否使用本地缓存
     * @param context 上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass 响应信息的数据类
     */
    public static void get(String url, JSONObject json, HashMap<String
            ,String> headers,
                                   boolean isCache, Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        // Every shorter GET overload ends here with isCache true.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.GET);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        // The cache flag is stored in the entity's retryable field. sendRequest reads it back with
        // isRetryable() and passes it to the private get as isCache, so it controls
        // setShouldCache, not retries.
        requestEntity.setRetryable(isCache);
        // A GET with a body still goes through stamping and signing in sendRequest; the private
        // get then turns the JSON into request parameters.
        request(url, json, requestEntity, context, responseListener);
    }

    //==========================DELETE==============================================

    /**
     * DELETE方式的网络请求
     *
     * @param url 请求url
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void delete(String url,
                                      Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        // Sends with headers left null.
        delete(url, null,
                context, responseListener, responseClass);
    }

    /**
     * DELETE方式的网络请求
     *
     * @param url              请求地址
     * @param headers          请求头
     * @param context          上下文
     * @param responseListener 接口响应处理类
     * @param responseClass    响应报文解析类对象
     */
    public static void delete(String url,
                                      HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                                      Class<?> responseClass) {
        // No JSON is passed, so sendRequest signs an empty object, adds no safeUniqueCode, and the
        // private delete receives null jsonData to convert into parameters.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.DELETE);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        request(url, null, requestEntity, context, responseListener);
    }

    //=======================PUT==============================================

    /**
     * PUT方式的网络请求
     *
     * @param url 请求url
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void put(String url,
                                Context context, IHttpResponseListener responseListener, Class<?> responseClass) {
        // Sends with neither body nor headers; put2 then sends the text of an empty object.
        put(url, null, null,
                context, responseListener, responseClass);
    }

    /**
     * PUT方式的网络请求
     *
     * @param url 请求url
     * @param headers 请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void put(String url,
                                HashMap<String, String> headers, Context context, IHttpResponseListener responseListener,
                                Class<?> responseClass) {
        // Same as the full overload with no body.
        put(url, null, headers, context,
                responseListener, responseClass);
    }

    /**
     * PUT方式的网络请求
     *
     * @param url              请求地址
     * @param jsonData         请求报文
     * @param context          上下文
     * @param responseListener 接口响应处理类
     * @param responseClass    响应报文解析类对象
     */
    public static void put(String url,
                                JSONObject jsonData, Context context, IHttpResponseListener responseListener,
                                Class<?> responseClass) {
        // Same as the full overload with headers left null.
        put(url, jsonData, null,
                context, responseListener, responseClass);
    }

    /**
     * PUT方式的网络请求
     *
     * @param url              请求地址
     * @param jsonData         请求报文
     * @param headers          请求头
     * @param context          上下文
     * @param responseListener 接口响应的处理类
     * @param responseClass    响应信息的数据类
     */
    public static void put(String url,
                                JSONObject jsonData, HashMap<String, String> headers, Context context,
                                IHttpResponseListener responseListener, Class<?> responseClass) {
        // A PUT body passes through the same stamping and signing in sendRequest as a POST body.
        // put2 then sends it with no security state and with retry fixed on.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestType(RequestEntity.RequestType.PUT);
        requestEntity.setHeaders(headers);
        requestEntity.setResponseClass(responseClass);
        request(url, jsonData, requestEntity, context, responseListener);
    }

    //==================================================================================

    public static void request(final String url, final JSONObject jsonData,
                                        RequestEntity requestEntity, final Context context,
                                        final IHttpResponseListener responseListener) {
        // No security state and no retry flag; the six-parameter sendRequest then fixes POST to
        // one allowed retry.
        request(url, jsonData, requestEntity, context,
                responseListener, null);
    }

    /**
     * Entry used by postSecure without isRetryable; asf is forwarded unchanged and may be null.
     */
    public static void request(final String url,
                                        final JSONObject jsonData, RequestEntity requestEntity,
                                        final Context context, final IHttpResponseListener responseListener,
                                        AbstractSecurityState asf) {
        sendRequest(url, jsonData, requestEntity, context,
                responseListener, asf);
    }

    /**
     * Entry used when both a security state and a retry flag are known; both reach the
     * seven-parameter sendRequest.
     */
    public static void request(final String url, final JSONObject jsonData,
                                        RequestEntity requestEntity, final Context context,
                                        final IHttpResponseListener responseListener,
                                        AbstractSecurityState asf, boolean isRetryable) {
        sendRequest(url, jsonData, requestEntity, context,
                responseListener, asf, isRetryable);
    }

    /**
     * Same as the entry above with asf null, used by the post overloads that take isRetryable.
     */
    public static void request(final String url, final JSONObject jsonData,
                                        RequestEntity requestEntity, final Context context,
                                        final IHttpResponseListener responseListener,
                                        boolean isRetryable) {
        request(url, jsonData, requestEntity, context,
                responseListener, null, isRetryable);
    }

    /**
     * Reads the JVM-wide proxy system properties. A missing port counts as -1, so a non-empty host
     * and a port are both needed: host set with port "8080" gives true, host set with no port
     * gives false. A port value that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static boolean isProxyConfigured(Context context) {
        String host = System.getProperty("http.proxyHost");
        String portString = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(portString != null ? portString : "-1");
        boolean isProxyConfigured = !TextUtils.isEmpty(host) && port != -1;
        return isProxyConfigured;
    }

    /**
     * Used for failures found before sending and for errors from the queue; it always hands the
     * parser a null security state, even when the request was sent with one.
     */
    private static void deliverResponse(ResponseEntity responseEntity, IHttpResponseListener responseListener, RequestEntity requestEntity) {
        handleResponse(responseEntity, responseListener, requestEntity,null);
    }

    /**
     * Steps run in a fixed order: parse, time, report, session check, dispatch. The session check
     * sees the entity as the parser left it.
     */
    private static void handleResponse(ResponseEntity responseEntity,
                                IHttpResponseListener responseListener, RequestEntity requestEntity,
                                AbstractSecurityState asf) {
        // The entity's context is null for the null-context failure in sendRequest. If that is
        // JsonParser's first call, its no-op parser is chosen for good.
        JsonParser jsonParser = JsonParser.getInstance(responseEntity.getContext());
        jsonParser.parseResponse(responseEntity, requestEntity, asf);
        // Cost runs from the entity's start time to now, after parsing, so it includes the parse
        // time.
        responseEntity.setCostTime(System.currentTimeMillis() - requestEntity.getStartTime());//最终系统网络开销时长
        long readTimeout = requestEntity.getReadTimeout();
        long connectTimeout = requestEntity.getConnectTimeout();
        // readTimeout holds the send time and connectTimeout the arrival time, set in the
        // listeners. Example: sent at 1000, arrived at 1450, now 1500 with start 1000 gives cost
        // 500, subTimeout 450, and a reported remainder of 50. A send time of 0 or less, or an
        // arrival not later than the send, gives subTimeout 0.
        long subTimeout = readTimeout > 0 ? connectTimeout > readTimeout ? connectTimeout - readTimeout : 0L : 0L;
        // The page name is the simple class name of the context, or null. Success means status
        // RES_SUCCESS, whatever code the parser set.
        MonitorReporter.report(responseEntity.getContext() == null ? null : responseEntity.getContext().getClass().getSimpleName(), responseEntity.getUrl(), responseEntity.getCostTime(),
                responseEntity.getStatus() == ResponseEntity.ResponseStatus.RES_SUCCESS, responseEntity.getCode(), subTimeout, responseEntity.getCostTime() - subTimeout);
        // A non-zero code from checkSessionState marks an expired session. handleSessionError may
        // then take over, and if it reports true the listener is not called from here.
        int expireCode = SessionManager.getInstance(responseEntity.getContext()).checkSessionState(responseEntity);
        if(expireCode != 0) {//session 过期
            boolean isHandled = SessionManager.getInstance(responseEntity.getContext()).handleSessionError(responseEntity, responseListener, requestEntity, asf, expireCode);
            if (isHandled) {
                return;//本次指令被拦截
            }
        }
        // This is the only point where this method hands the entity to the listener.
        ContextUtil.dispatchResponse(responseEntity, responseListener);
    }

    /**
     * Six-parameter form: POST always goes out with one retry allowed. In every other step it
     * matches the seven-parameter sendRequest.
     */
    private static void sendRequest(final String url,
                                        final JSONObject jsonData, RequestEntity requestEntity, final Context context,
                                        final IHttpResponseListener responseListener, final AbstractSecurityState asf) {

        // A null context or a finishing Activity fails at once with RES_FAIL, code -1 and no
        // message, before any network or URL check.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, null, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }

        // netErrorMessage is only loaded when the queue is built, so this message is null until
        // some request has reached getRequestQueue.
        if (!NetStatusUtil.isNetworkAvailable(context)) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, netErrorMessage, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }

        // An address that URLUtil.toUrl cannot parse fails with the fixed invalid-address message.
        URL urlObject = URLUtil.toUrl(url);
        if (urlObject == null) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, invalidUrlMessage, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }
        String ipDnsUrl = null;
        // With the DNS switch on, the URL's authority part (host and any port) becomes the target
        // host given to the request. resolveUrl separately rewrites the URL inside the queue.
        if (DnsResolver.loadDnsSwitch(context)) {
            ipDnsUrl = urlObject.getAuthority();
        }

        // The interceptor check comes after the basic checks but before any stamping. An
        // intercepted request therefore gets no safeUniqueCode, extended headers, signature or
        // send time from this method.
        if(WellebexSecurityIntercept.getInstance().shouldIntercept(asf)) {
            WellebexSecurityIntercept.getInstance().intercept(url, jsonData, requestEntity, context, responseListener, asf);
            return;
        }

        Response.Listener<String> responseStringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response, Map<String, String> headers) {
                // A reply that arrives after the Activity began finishing is dropped with no
                // callback at all.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }

                // connectTimeout is reused as the arrival time, which handleResponse subtracts the
                // send time from.
                requestEntity.setConnectTimeout(System.currentTimeMillis());

                ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_SUCCESS, url, context, jsonData, null, response, headers);
                // Only this success path gives asf to handleResponse, so the parser sees the
                // security state; both error paths go through deliverResponse with null.
                handleResponse(responseEntity, responseListener, requestEntity, asf);
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error, Map<String, String> headers) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                requestEntity.setConnectTimeout(System.currentTimeMillis());

                // TimeoutError maps to TIME_OUT with code -2. Any other error, including the one
                // the private post raises when building its body fails, maps to RES_FAIL with code
                // -1.
                if (error instanceof TimeoutError) {
                    ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.TIME_OUT, url, context, jsonData, netErrorMessage, null, headers);
                    deliverResponse(responseEntity, responseListener, requestEntity);
                } else {
                    ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, netErrorMessage, null,headers);
                    deliverResponse(responseEntity, responseListener, requestEntity);
                }
            }
        };

        // A body without a non-empty safeUniqueCode gets one made of the millisecond clock
        // followed directly by a random UUID. It is written into the caller's JSONObject and into
        // the headers, so an object reused for a later send keeps its first code.
        if (jsonData != null) {
            try {
                if (TextUtils.isEmpty(jsonData.optString(safeUniqueCodeKey))) {
                    String safeUniqueCode = System.currentTimeMillis() + "" + UUID.randomUUID().toString();
                    jsonData.put(safeUniqueCodeKey, safeUniqueCode);
                    requestEntity.getHeaders().put(safeUniqueCodeHeaderKey, safeUniqueCode);
                }
                // docId and patId are passed on only when stored as Long or Integer, otherwise as
                // null. Header extension runs before WAF signing, so signRequest receives the
                // entity with those headers already added.
                Long docId = getLongField(jsonData,"docId");
                Long patId = getLongField(jsonData,"patId");
                HeaderExtendManager.getInstance(context).extendHeaders(requestEntity, docId, patId);
                WafSignManager.getInstance(context).signRequest(requestEntity, jsonData);
            } catch (JSONException e) {
                // A JSONException skips the remaining stamping and signing steps, but the request
                // is still sent.
                e.printStackTrace();
            }
        } else {
            // With no body, signing still runs over an empty object, so requests without JSON are
            // signed too.
            JSONObject requestObject = new JSONObject();
            WafSignManager.getInstance(context).signRequest(requestEntity, requestObject);
        }

        // 记录请求发出的时间
        requestEntity.setReadTimeout(System.currentTimeMillis());


        // The send time was just stored in readTimeout for handleResponse. POST with form params
        // goes to postWithParams, and POST with JSON goes to the private post with asf. GET passes
        // the entity's retryable flag as its cache flag. A type outside these four sends nothing
        // and calls no listener.
        switch (requestEntity.getRequestType()) {
            case POST:
                //post请求
                if (requestEntity.getParams() != null) {//如果有表单
                    // Form POSTs never receive asf; only the JSON path can change the body through
                    // the security state.
                    postWithParams(context, url, ipDnsUrl, requestEntity.getParams(), requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener, true);
                } else {
                    post(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), asf, responseStringListener, responseErrorListener, true);
                }
                break;
            case GET:
                get(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), requestEntity.isRetryable(),responseStringListener, responseErrorListener);
                break;
            case DELETE:
                delete(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener);
                break;
            case PUT:
                put2(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener);
                break;
            default:
                break;
        }
    }

    /**
     * Identical to the six-parameter form except that isRetryable chooses the POST retry count in
     * both POST branches.
     */
    private static void sendRequest(final String url,
                                        final JSONObject jsonData, RequestEntity requestEntity,
                                        final Context context, final IHttpResponseListener responseListener,
                                        final AbstractSecurityState asf, boolean isRetryable) {

        // Same early failure as the six-parameter form: RES_FAIL with no message, before the
        // network check.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, null, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }

        if (!NetStatusUtil.isNetworkAvailable(context)) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, netErrorMessage, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }

        URL urlObject = URLUtil.toUrl(url);
        if (urlObject == null) {
            ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, invalidUrlMessage, null, null);
            deliverResponse(responseEntity, responseListener, requestEntity);
            return;
        }
        String ipDnsUrl = null;
        if (DnsResolver.loadDnsSwitch(context)) {
            ipDnsUrl = urlObject.getAuthority();
        }

        // An intercepted request returns here, so isRetryable never reaches the queue for it.
        if(WellebexSecurityIntercept.getInstance().shouldIntercept(asf)) {
            WellebexSecurityIntercept.getInstance().intercept(url, jsonData, requestEntity, context, responseListener, asf);
            return;
        }

        Response.Listener<String> responseStringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response, Map<String, String> headers) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // The arrival time is recorded before the entity is built, so the parse time
                // counts in the remainder, not in subTimeout.
                requestEntity.setConnectTimeout(System.currentTimeMillis());

                ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_SUCCESS, url, context, jsonData, null, response, headers);
                handleResponse(responseEntity, responseListener, requestEntity, asf);
            }
        };
        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error, Map<String, String> headers) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                requestEntity.setConnectTimeout(System.currentTimeMillis());

                // Error headers from the queue are kept on the failure entity in both branches.
                if (error instanceof TimeoutError) {
                    ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.TIME_OUT, url, context, jsonData, netErrorMessage, null, headers);
                    deliverResponse(responseEntity, responseListener, requestEntity);
                } else {
                    ResponseEntity responseEntity = buildResponseEntity(ResponseEntity.ResponseStatus.RES_FAIL, url, context, jsonData, netErrorMessage, null,headers);
                    deliverResponse(responseEntity, responseListener, requestEntity);
                }
            }
        };

        // Stamping and signing match the six-parameter form, including the change to the caller's
        // JSONObject.
        if (jsonData != null) {
            try {
                if (TextUtils.isEmpty(jsonData.optString(safeUniqueCodeKey))) {
                    String safeUniqueCode = System.currentTimeMillis() + "" + UUID.randomUUID().toString();
                    jsonData.put(safeUniqueCodeKey, safeUniqueCode);
                    requestEntity.getHeaders().put(safeUniqueCodeHeaderKey, safeUniqueCode);
                }
                Long docId = getLongField(jsonData,"docId");
                Long patId = getLongField(jsonData,"patId");
                HeaderExtendManager.getInstance(context).extendHeaders(requestEntity, docId, patId);
                WafSignManager.getInstance(context).signRequest(requestEntity, jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject requestObject = new JSONObject();
            WafSignManager.getInstance(context).signRequest(requestEntity, requestObject);
        }


        // 记录请求发出的时间
        requestEntity.setReadTimeout(System.currentTimeMillis());


        switch (requestEntity.getRequestType()) {
            case POST:
                //post请求
                if (requestEntity.getParams() != null) {//如果有表单
                    // For POST, isRetryable applies whether the body is form params or JSON.
                    postWithParams(context, url, ipDnsUrl, requestEntity.getParams(), requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener,isRetryable);
                } else {
                    post(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(),asf, responseStringListener, responseErrorListener, isRetryable);
                }
                break;
            case GET:
                get(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), requestEntity.isRetryable(),responseStringListener, responseErrorListener);
                break;
            case DELETE:
                delete(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener);
                break;
            case PUT:
                put2(context, url, ipDnsUrl, jsonData, requestEntity.getContentType(), requestEntity.getHeaders(), responseStringListener, responseErrorListener);
                break;
            default:
                break;
        }
    }

    /**
     * JSONObject.get throws on a missing key, and the catch turns that into null. Example:
     * {"docId": 12} gives 12L, a value stored as Long is returned as is, and "12" or 12.5 gives
     * null.
     */
    private static Long getLongField(JSONObject jsonobj, String key) {
        if (jsonobj == null) {
            return null;
        }
        Long value = null;
        try {
            Object obj = jsonobj.get(key);
            if (obj instanceof Long) {
                return (Long) obj;
            } else if (obj instanceof Integer) {
                return Long.valueOf((Integer) obj);
            }
        } catch (Throwable e) {
            value = null;
        }
        return value;
    }

    /**
     * Builds the queue once, with a URL rewriter that sends each URL through resolveUrl and an SSL
     * socket factory, and loads the network error text at the same moment. Later calls return this
     * queue whatever context they pass.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            final Context appContext = context.getApplicationContext();
            requestQueue = Volley.newRequestQueue(appContext, null, url -> resolveUrl(appContext,url), SslSocketFactory.create(appContext));
            netErrorMessage = context.getString(R.string.hundusn_app_net_error_toast);
        }

        return requestQueue;
    }

    /**
     * The status picks the code: RES_FAIL gives "-1", TIME_OUT gives "-2", and RES_SUCCESS leaves
     * the code at the entity's default. Message, body and headers may each be null.
     */
    private static ResponseEntity buildResponseEntity(ResponseEntity.ResponseStatus status, String url, Context context, JSONObject jsonData, String message, String response, Map<String, String> headers) {
        ResponseEntity responseEntity = new ResponseEntity();
        responseEntity.setStatus(status);
        if (status == ResponseEntity.ResponseStatus.RES_FAIL) {
            responseEntity.setCode("-1");
        } else if (status == ResponseEntity.ResponseStatus.TIME_OUT) {
            responseEntity.setCode("-2");
        }
        responseEntity.setUrl(url);
        responseEntity.setContext(context);
        responseEntity.setRequestJson(jsonData);
        responseEntity.setMessage(message);
        responseEntity.setBody(response);
        responseEntity.setHeaders(headers);
        return responseEntity;
    }

    /**
     * Called by the queue for each URL, so the switch is read at send time and turning DNS on or
     * off affects later requests without rebuilding the queue.
     */
    private static String resolveUrl(Context context, String originalUrl) {
        if (DnsResolver.isDnsSwitchOn()) {
            return DnsResolver.replaceHostWithIp(context, originalUrl);
        } else {
            return originalUrl;
        }
    }

    /**
     * Any jsonData becomes request parameters, not a body; the request is sent with cache on and
     * one retry allowed.
     */
    private static void delete(final Context context, final String url,
                                    final String ipDnsUrl, final JSONObject jsonData,
                                    final String contentType, final HashMap<String, String> headers,
                                    Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        RequestParams params = RequestParamUtil.toRequestParams(jsonData);
        // 3: DELETE
        dispatchRequest(context, url, ipDnsUrl, 3,
                params, null, contentType, headers, successListener, errorListener, true);
    }

    /**
     * Unlike the other senders, GET calls enqueueRequest directly so that the caller's cache flag
     * is used. Parameters come from jsonData through RequestParamUtil, and retry is fixed on.
     */
    private static void get(final Context context,
                                  final String url, final String ipDnsUrl,
                                  final JSONObject jsonData, final String contentType,
                                  final HashMap<String, String> headers,
                                  boolean isCache, Response.Listener<String> responseListener,
                                  Response.ErrorListener responseErrorListener){
        final RequestParams params = RequestParamUtil.toRequestParams(jsonData);
        // 0: GET
        enqueueRequest(context, url, isCache, ipDnsUrl,
                0, params, null, contentType, headers,
                responseListener, responseErrorListener, true);
    }

    /**
     * The form parameters go to the request as params with a null body string; isRetryable is
     * passed through from sendRequest.
     */
    private static void postWithParams(final Context context,
                                  final String url, final String ipDnsUrl,
                                  final RequestParams params, final String contentType,
                                  final HashMap<String, String> headers, Response.Listener<String> successListener,
                                  Response.ErrorListener errorListener, boolean isRetryable) {
        // 1: POST
        dispatchRequest(context, url, ipDnsUrl, 1,
                params, null, contentType, headers, successListener, errorListener, isRetryable);
    }

    /**
     * The body is the control-key member if present, otherwise the whole JSON text. When asf is
     * set and isCompressed() is true, it is replaced by asf.decrypt of the whole JSON text, and
     * the control key is ignored. Any exception ends the call with nothing queued and the error
     * listener called.
     */
    private static void post(final Context context, final String url,
                           final String ipDnsUrl, final JSONObject jsonData,
                           final String contentType, final HashMap<String, String> headers, AbstractSecurityState asf,
                           Response.Listener<String> successListener, Response.ErrorListener errorListener,
                           boolean isRetryable) {
        try {
            // With no body, a fresh empty object is used, so the control key is never present and
            // the text is "{}" unless asf replaces it.
            if (jsonData == null) {
                final JSONObject json = new JSONObject();
                String jsonBodyAfterEncrypted = "";
                if (json.has(jsonControlParamKey)) {//appJsonControlParamKey
                    jsonBodyAfterEncrypted = json.get(jsonControlParamKey).toString();
                } else {
                    jsonBodyAfterEncrypted = json.toString();
                }
                if (asf != null) {
                    if (asf.isCompressed()) {
                        jsonBodyAfterEncrypted = asf.decrypt(json.toString());
                    }
                }
                // A null result from asf.decrypt becomes an empty body instead of failing.
                if (jsonBodyAfterEncrypted == null) {
                    jsonBodyAfterEncrypted = "";
                }
                // The text sent is whatever buildBody returns from the headers, URL and prepared
                // body. The address queued is whatever finishBody returns, not url directly.
                String finalRequestBody = SecureRequestBodyManager.getInstance(context).buildBody(headers,url,jsonBodyAfterEncrypted);
                dispatchRequest(context,SecureRequestBodyManager.getInstance(context).finishBody(headers,url),ipDnsUrl,1,null,finalRequestBody, contentType,headers, successListener,errorListener,isRetryable);
            } else {

                String jsonBodyAfterEncrypted = "";
                if (jsonData.has(jsonControlParamKey)) {//appJsonControlParamKey
                    // Example: {"appJsonControlParamKey":[1,2],"safeUniqueCode":"x"} sends the
                    // text [1,2]. Fields stamped by sendRequest are then left out of the body,
                    // while the header still carries the code.
                    jsonBodyAfterEncrypted = jsonData.get(jsonControlParamKey).toString();
                } else {
                    jsonBodyAfterEncrypted = jsonData.toString();
                }
                if (asf != null) {
                    if (asf.isCompressed()) {
                        jsonBodyAfterEncrypted = asf.decrypt(jsonData.toString());
                    }
                }
                if (jsonBodyAfterEncrypted == null) {
                    jsonBodyAfterEncrypted = "";
                }
                // Same build and finish steps as the no-body branch, with the caller's text as
                // input.
                String finalRequestBody = SecureRequestBodyManager.getInstance(context).buildBody(headers,url,jsonBodyAfterEncrypted);
                dispatchRequest(context,SecureRequestBodyManager.getInstance(context).finishBody(headers,url),ipDnsUrl,1,null,finalRequestBody, contentType,headers, successListener,errorListener,isRetryable);
            }
        } catch (Exception e) {
            e.getMessage();
            // The VolleyError is not a TimeoutError, so it reaches the listener as RES_FAIL with
            // code -1 and null headers.
            errorListener.onErrorResponse(new VolleyError(e.toString(), -1), null);
        }
    }

    /**
     * Uses the same control-key rule as the private post, but with no security state and no
     * SecureRequestBodyManager step; the URL is used as given. If building the body throws, the
     * catch only returns, so neither listener is called.
     */
    private static void put2(final Context context,
                            final String url, final String ipDnsUrl,
                            final JSONObject jsonData, final String contentType,
                            final HashMap<String, String> headers, Response.Listener<String> successListener,
                            Response.ErrorListener errorListener) {
        try {

            JSONObject json;
            if (jsonData == null) {
                json = new JSONObject();
            } else {
                json = jsonData;
            }

            String realRequestBody = "";
            if (json.has(jsonControlParamKey)) {
                realRequestBody = json.get(jsonControlParamKey).toString();
            } else {
                realRequestBody = json.toString();
            }

            // 2: PUT
            dispatchRequest(context, url, ipDnsUrl, 2,
                    null, realRequestBody, contentType, headers, successListener,
                    errorListener, true);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fixes isCache to true for every method routed through it; only get chooses its own cache
     * flag.
     */
    private static void dispatchRequest(final Context context, final String url,
                                    final String ipDnsUrl, final int method, final RequestParams params, final String jsonData,
                                    final String contentType, final HashMap<String, String> headers,
                                    Response.Listener<String> successListener, Response.ErrorListener errorListener,
                                    boolean isRetryable) {
        enqueueRequest(context, url, true, ipDnsUrl,
                method, params, jsonData, contentType, headers, successListener,
                errorListener, isRetryable);
    }

    /**
     * Builds one StringRequest per call from the arguments and adds it to the shared queue; the
     * success and error listeners come straight from sendRequest.
     */
    private static void enqueueRequest(final Context context, final String url,
                                  final boolean isCache, final String ipDnsUrl, final int method,
                                  final RequestParams params, final String jsonData, final String contentType,
                                  final HashMap<String, String> headers, Response.Listener<String> successListener,
                                  Response.ErrorListener errorListener, boolean isRetryable) {
        // The URL is passed on unchanged; DNS rewriting happens inside the queue through
        // resolveUrl.
        String lastUrl = url;

        final StringRequest postRequest = new StringRequest(method,
                lastUrl, successListener, errorListener);
        postRequest.setHeaders(headers);
        // Server errors are excluded from retries, and redirects are not followed.
        postRequest.setShouldRetryServerErrors(false);
        postRequest.setContentType(contentType);
        postRequest.setShouldCache(isCache);
        postRequest.setFollowRedirects(false);
        // Tagging with the caller's context is what cancelAll matches on.
        postRequest.setTag(context);
        // Both policies use the same timeout and a 1.0 multiplier; the only difference is one
        // retry versus none.
        if (isRetryable) {
            postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, 1, 1.0F));
        } else {
            postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, 0, 1.0F));
        }
        // Params and body are both set, and each sender passes one of them as null:
        // postWithParams, get and delete use params, while post and put2 use the body string.
        postRequest.setParams(params);
        postRequest.setBody(jsonData);
        // A null target host means the DNS switch was off when sendRequest ran.
        postRequest.setTargetHost(ipDnsUrl);

        // The queue is fetched, and built if none exists yet, only at this last step, after all
        // checks have passed.
        RequestQueue queue = getRequestQueue(context);
        queue.add(postRequest);
    }
}
