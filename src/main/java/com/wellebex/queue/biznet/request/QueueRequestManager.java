/*
 * Sends the queue-center requests to the hospital server: a queue reminder setting, a patient
 * call, the current queue list and a psTempId lookup. Each static method builds a REST URL from
 * the current hospital id and a fixed pair of codes. It then fills a ParamMap and posts it through
 * CloudUtil.postSecure, using headers from buildHeaders(true), createSecurityConfig and a
 * CommonCallBack that wraps the caller's listener. Only queryQueueList passes a response class;
 * the other three pass null in that place.
 */
package com.wellebex.queue.biznet.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.queue.biznet.response.QueueListRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 排队中心请求网络类管理器
 */
public class QueueRequestManager extends BaseRequest {

    /**
     * 设置排队提醒
     *
     * @param advNum        提前几号
     * @param conNum        当前号
     * @param patId         就诊人id
     * @param isQueToggleOn 提醒类型
     */
    public static void setQueueSetting(Context context, String queId, String advNum, String conNum,
                                       Long patId, String patName, QueueRingType isQueToggleOn,
                                       IHttpRequestListener<Boolean> listener) {

        // advNum is sent under the key queuePatNum and conNum under setFormerNum, and patId goes
        // in through putLong.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20015", "001");
        ParamMap params = new ParamMap();
        params.put("hosId", WellebexServerManager.getHosIdString());
        params.put("queueId", queId);
        params.put("queuePatNum", advNum);
        params.put("setFormerNum", conNum);
        params.putLong("patId", patId);
        params.put("patName", patName);
        // The ring type is optional. With null the ringType key is left out; otherwise the enum's
        // numeric code is sent, so Ring sends 3.
        if (isQueToggleOn != null) params.put("ringType", isQueToggleOn.val());
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<Boolean>(listener), null, createSecurityConfig());
    }

    /**
     * 设置呼叫
     */
    public static void callPatient(Context context, String idNum, String id, String qurNum,
                                   IHttpRequestListener<Boolean> listener) {

        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20015", "002");
        ParamMap params = new ParamMap();
        // The arguments map to keys out of order: id becomes queueId, qurNum becomes callNum and
        // idNum becomes idCard.
        params.put("queueId", id);
        params.put("callNum", qurNum);
        params.put("idCard", idNum);
        params.put("hosId", WellebexServerManager.getHosIdString());
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<Boolean>(listener), null, createSecurityConfig());
    }

    /**
     * 获取当前队列信息
     *
     * @param pName:patName 就诊人姓名
     * @param pId:patId     就诊人ID
     */
    public static void queryQueueList(Context context, String pName, Long pId,
                                      IHttpRequestListener<QueueListRes> listener) {

        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20015", "000");

        ParamMap params = new ParamMap();
        params.put("hosId", WellebexServerManager.getHosIdString());
        params.put("patName", pName);
        params.putLong("patId", pId);

        // QueueListRes.class is passed here to match the listener's QueueListRes type, where the
        // Boolean requests pass null.
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<QueueListRes>(listener), QueueListRes.class, createSecurityConfig());
    }

    /**
     * 通过psTempId 查询网络调用
     */
    public static void queryPsTemp(Context context, String psTempId, IHttpRequestListener<Boolean> listener) {

        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20015", "003");
        ParamMap params = new ParamMap();
        // Only psTempId is sent, with no hosId parameter, though the hospital id still goes into
        // the URL through buildRestUrl.
        params.put("psTempId", psTempId);
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<Boolean>(listener), null, createSecurityConfig());
    }

    /*
    * 排队提醒类型
    */
    public enum QueueRingType {
        /* 震动 */
        Vibration(2),
        /* 铃声 */
        Ring(3),
        /* 铃声加震动 */
        ALL(1),
        /* 都不提醒 */
        NONE(4);

        /**
         * Code sent as ringType by setQueueSetting. The codes do not follow declaration order: ALL
         * is 1 and NONE is 4.
         */
        private int code;

        QueueRingType(int code) {
            this.code = code;
        }

        public int val() {
            return code;
        }
    }
}
