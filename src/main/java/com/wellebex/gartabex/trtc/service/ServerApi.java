/*
 * Calls the TRTC demo business server over HTTP with OkHttp to fetch a login sign for a device
 * token, list online users, and report a user as online. Each call builds its URL from serverUrl,
 * creates a new OkHttpClient and enqueues the request. Callbacks therefore run on OkHttp's worker
 * thread, not the UI thread. Replies are JSON with a "code" field where "0" means success. Parse
 * errors thrown as RuntimeException are reported through the callback's failure method instead of
 * propagating.
 */
package com.wellebex.gartabex.trtc.service;

import com.google.gson.Gson;
import com.wellebex.core.app.AppManager;
import com.wellebex.gartabex.R;
import com.wellebex.udb.manager.WellebexServerManager;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import model.OnlineUser;
import model.UsersOnlineResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerApi {
    private static final String TAG = "com.wellebex.gartabex.trtc.service.a";

    // the business server of the TRTC demo: the app's GartaBex server setting, path gartabex_trtc_server_url
    private static String serverUrl() {
        return WellebexServerManager.getGartaBexServer() + AppManager.getInstance().getApplication().getString(R.string.gartabex_trtc_server_url);
    }

    /**
     * 从后台获取登录的sign
     *
     * @param callback 回调函数
     */
    public static void fetchLoginSign(String deviceToken, final LoginSignCallback callback) {
        // The sign is requested by a form POST to /login/token carrying clientType and the device
        // token.
        String realURL = serverUrl() + "/login/token";

        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("clientType", "2");
        builder.add("deviceToken", deviceToken);
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(realURL).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string before any parsing.
                final String content = response.body().string();
                final String code;
                final String value;
                try {
                    final JsonObject result = new Gson().fromJson(content, JsonObject.class);
                    code = result.get("code").getAsString();
                    // On code "0" the sign comes from data, otherwise the error text comes from
                    // msg. For example, {"code":"0","data":"abc"} gives onSuccess("abc"), and
                    // {"code":"1","msg":"bad"} gives onFail("bad"). A missing key makes get return
                    // null, and getAsString then throws inside the try.
                    value = result.get("0".equals(code) ? "data" : "msg").getAsString();
                } catch (RuntimeException e) {
                    callback.onFail(e.getMessage());
                    return;
                }
                if ("0".equals(code)) {
                    callback.onSuccess(value);
                } else {
                    callback.onFail(value);
                }

            }
        });
    }

    public interface LoginSignCallback {
        void onSuccess(String sign);

        void onFail(String msg);
    }

    /**
     * 获取在线用户
     */
    public static void fetchUsersOnline(UsersOnlineCallback callback) {
        // Listing uses a plain GET on the same /user/online path that reportOnline POSTs to.
        final String onlineUrl = serverUrl() + "/user/online";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(onlineUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String content = response.body().string();
                final UsersOnlineResponse result;
                final String code;
                try {
                    // Gson maps the whole body onto UsersOnlineResponse. An empty body yields
                    // null, so getCode throws and is caught below.
                    result = new Gson().fromJson(content, UsersOnlineResponse.class);
                    code = result.getCode();
                } catch (RuntimeException e) {
                    callback.onFail(e.getMessage());
                    return;
                }
                if ("0".equals(code)) {
                    // The list is passed on as Gson filled it, which is null when the reply has no
                    // data field.
                    List<OnlineUser> ret = result.getData();
                    callback.onUsersOnline(ret);
                } else {
                    callback.onFail(result.getMsg());
                }

            }
        });

    }

    public interface UsersOnlineCallback {
        void onUsersOnline(List<OnlineUser> users);

        void onFail(String msg);
    }

    /**
     * 上报在线
     */
    public static void reportOnline(String userName, String deviceToken, final ReportCallback callback) {
        // Reporting is a form POST to /user/online carrying the user name and device token.
        String realURL = serverUrl() + "/user/online";

        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userName", userName);
        builder.add("deviceToken", deviceToken);
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(realURL).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This callback's onFail takes no message, so network error details are dropped.
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String content = response.body().string();
                final String code;
                final String msg;
                try {
                    final JsonObject result = new Gson().fromJson(content, JsonObject.class);
                    code = result.get("code").getAsString();
                    // Both code and msg must be present; a reply missing either is reported as
                    // onFail.
                    msg = result.get("msg").getAsString();
                } catch (RuntimeException e) {
                    callback.onFail();
                    return;
                }
                // Unlike the other two calls, the code is not checked here. The caller receives
                // the raw code and msg, including failure codes, and decides.
                callback.onResult(code, msg);
            }
        });
    }

    public interface ReportCallback {
        void onResult(String code, String msg);

        void onFail();
    }


}
