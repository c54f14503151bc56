/*
 * Fetches video room init data with a form POST carrying no fields and reports it to an
 * IHttpRequestListener. The request runs on OkHttp's own thread, so the listener is called off the
 * main thread. These cases go to onFail with a null code: a network failure, an unreadable body,
 * or a reply without a readable code. A code other than "0" goes to onFail with that code and msg
 * if present. Otherwise each element of data is handed over in a list along with the raw body.
 */
package request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellebex.gartabex.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.manager.WellebexServerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video room init info from the TRTC business server (the app's GartaBex server setting, path gartabex_trtc_server_url), answered like
 * ServerApi's calls: {"code":"0","data":[...]} or a code with "msg".
 */
public class VideoRequests {

    public static void getVideoInitInfo(Context context, final IHttpRequestListener<Object> listener) {
        String url = WellebexServerManager.getGartaBexServer() + context.getString(R.string.gartabex_trtc_server_url) + "/video/init";
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().build()).build();
        // A new client is built for every call.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading, parsing and the code lookup share one try, so a missing code field or
                // empty body ends in onFail instead of an exception on the OkHttp thread.
                String content;
                JsonObject result;
                String code;
                try {
                    content = response.body().string();
                    result = new Gson().fromJson(content, JsonObject.class);
                    code = result.get("code").getAsString();
                } catch (IOException | RuntimeException e) {
                    listener.onFail(null, e.getMessage());
                    return;
                }
                if (!"0".equals(code)) {
                    listener.onFail(code, result.has("msg") ? result.get("msg").getAsString() : null);
                    return;
                }
                List<Object> list = new ArrayList<>();
                result.getAsJsonArray("data").forEach(list::add);
                listener.onSuccess(null, list, content);
            }
        });
    }
}
