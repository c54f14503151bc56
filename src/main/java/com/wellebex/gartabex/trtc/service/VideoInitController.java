/*
 * Keeps one process-wide VideoInitController that opens TRTC video rooms. initVideo asks the
 * backend through VideoRequests for room parameters, wraps the returned items as a
 * VideoInitListResponse JSON string and parses it back through parseInitInfo. For the TRTC
 * provider it then opens TRTCMainActivity with the first entry and sends the second entry through
 * XKVideoServLib. startVideoCall instead takes parameters already delivered in a VideoInfoBean.
 * The context given to the first getInstance call is kept until setContext replaces it.
 */
package com.wellebex.gartabex.trtc.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellebex.gartabex.trtc.TRTCMainActivity;
import com.wellebex.net.listener.IHttpRequestListener;
import com.xikang.xksocket.XKVideoServLib;
import com.xikang.xksocket.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

import model.VideoInitListResponse;

/**
 * @description 音视频
 */
public class VideoInitController {
    private static final String TAG = "VideoController";

    private static VideoInitController instance;

    private Context context;

    private VideoInitController(Context context) {
        this.context = context;
    }

    public static VideoInitController getInstance(Context context) {
        // Only the first call stores its context; later calls ignore their argument.
        if (instance == null) {
            instance = new VideoInitController(context);
        }
        return instance;
    }

    private void fetchInitInfo(final String providerName, final InitInfoCallback callback) {
        request.VideoRequests.getVideoInitInfo(context, new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object type, List<Object> mlsitResponses, String system) {
                // A null or empty result produces no callback, and onFail below does nothing, so
                // initVideo then does nothing further.
                if (mlsitResponses != null && mlsitResponses.size() > 0) {
                    // A made-up reply with code "0" wraps the items so parseInitInfo can read them
                    // like a server response.
                    VideoInitListResponse result = new VideoInitListResponse("0", "");
                    List<JsonObject> data = new ArrayList<>();
                    for (Object item : mlsitResponses) {
                        // Each item goes through Gson to JSON text and back, turning whatever
                        // object the request layer returns into a JsonObject.
                        data.add(new JsonParser().parse(new Gson().toJson(item)).getAsJsonObject());
                    }
                    result.setData(data);
                    String content = new Gson().toJson(result);
                    callback.onInitInfo(parseInitInfo(providerName, content));
                }
            }

            @Override
            public void onFail(String system, String message) {
            }
        });
    }

    private void launchTrtcActivity(JsonObject result) {
        Intent intent = new Intent(context, TRTCMainActivity.class);
        // All five keys must be present, because a missing one makes get return null and the getAs
        // call throw; roomId and sdkAppId must be readable as ints.
        intent.putExtra("roomId", result.get("roomId").getAsInt());
        intent.putExtra("userId", result.get("userId").getAsString());
        intent.putExtra("sdkAppId", result.get("sdkAppId").getAsInt());
        intent.putExtra("userSig", result.get("userSig").getAsString());
        intent.putExtra("privateMapKey", result.get("privateMapKey").getAsString());
        context.startActivity(intent);
    }

    private void startTrtcRoom(JsonObject result) {
        launchTrtcActivity(result);
    }

    private List<JsonObject> parseInitInfo(String providerName, String content) {
        List<JsonObject> ret = new ArrayList<>();
        // Both provider groups parse the same way and match case-insensitively. Any other name,
        // including null, yields an empty list.
        if ("tencent".equalsIgnoreCase(providerName) || "chinaTelecom".equalsIgnoreCase(providerName)) {
            VideoInitListResponse result = new Gson().fromJson(content, VideoInitListResponse.class);
            String code = result.getCode();
            if ("0".equals(code)) {
                ret = result.getData();
            }
        } else if ("chinaUnicom".equalsIgnoreCase(providerName) || "chinaMobile".equalsIgnoreCase(providerName)) {
            VideoInitListResponse result = new Gson().fromJson(content, VideoInitListResponse.class);
            String code = result.getCode();
            if ("0".equals(code)) {
                ret = result.getData();
            }
        }
        return ret;
    }

    public void startVideoCall(VideoInfoBean initInfo) {

        String videoService = initInfo.getBrand();
        JsonObject result = initInfo.getRtcInitParam();
        // Only the TRTC brand opens a room, matched case-insensitively; other brands are ignored.
        if ("tencent".equalsIgnoreCase(videoService)) {
            launchTrtcActivity(result);
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void initVideo(final String providerName, final String deviceToken) {
        fetchInitInfo(providerName, new InitInfoCallback() {
            @Override
            public void onInitInfo(List<JsonObject> initInfoList) {
                // Here the provider name must match exactly, case included. The list must then
                // hold at least two entries: index 0 holds the room parameters and index 1 is
                // forwarded to XKVideoServLib.
                if ("tencent".equals(providerName)) {
                    JsonObject result = initInfoList.get(0);
                    JsonObject about = initInfoList.get(1);
                    VideoInitController.this.startTrtcRoom(result);
                    // The room activity is started before the second entry is sent.
                    XKVideoServLib.getInstance().sendVideoInfo("app1", deviceToken, providerName, about);
                }
            }
        });
    }

    public void release() {

    }



    /**
     * Carries the parsed list from fetchInitInfo back to initVideo.
     */
    interface InitInfoCallback {
        void onInitInfo(List<JsonObject> initInfoList);
    }
}
