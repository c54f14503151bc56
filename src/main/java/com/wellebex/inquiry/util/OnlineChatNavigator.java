/*
 * Static helpers that move a registration through the inquiry screens. Each one fills a ParamMap
 * and hands it, with an action constant, to the activity's startActivityByActionWithParams. Two
 * kinds of path call the network first. submitReport queries registration extras, and the OLT
 * branch of openRegDesc and openRegDescWithSchedule queries pay status. Each of these shows
 * progress before the request and dismisses it in both onFail and onSuccess, so the indicator is
 * cleared on either outcome. The other helpers start their screen at once and share no state.
 */
package com.wellebex.inquiry.util;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.utils.SystemSetUtils;

import app.callbacks.ReportCallback;
import app.message.RegCompleteEvent;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 预约病列的页面跳转的统一类
 *
 */
public class OnlineChatNavigator {

    /**
     * 提交报到，成功后通知刷新；需要描述病情时回调 callback
     *
     * @param <T>      继承自HundsunBaseActivity
     */
    public static <T extends WellebexBaseActivity> void submitReport(T activity, Long regId, Boolean isSubmitReport, ReportCallback callback) {
        // Progress is shown before the request, and both listener callbacks below dismiss it, so
        // it does not outlive the response.
        activity.showProgress(activity);
        OnlineInquiryRequest.queryRegExtra(activity, regId, new IHttpRequestListener<Boolean>() {

            @Override
            public void onFail(String code, String message) {
                // On failure the only action is clearing progress: no toast, no event and no
                // callback.
                activity.dismissProgress();
            }

            @Override
            public void onSuccess(Boolean isSuccess, List<Boolean> booleans, String message) {
                activity.dismissProgress();
                // Posted on every successful response, whether or not isSubmitReport is set, and
                // before the callback runs, so subscribers can refresh registration data.
                EventBus.getDefault().post(new RegCompleteEvent());
                // isSubmitReport is a Boolean that is unboxed here, so it must be non-null, and
                // callback must be non-null whenever it is true.
                if (isSubmitReport) {
                    ToastHelper.showToast("报到已完成，请描述相关病情");
                    callback.onSuccess();
                } else {
                    ToastHelper.showToast("报到已完成");
                }
            }
        });
    }

    /**
     * 根据consType 进入不同的界面 OLT跳转文章 其他跳转疾病描述
     */
    public static <T extends WellebexBaseActivity> void openRegDesc(final T activity, final String consType, final Long regId, final Integer checkIn) {
        // Calling equals on the constant first means a null consType simply takes the else branch.
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            activity.showProgress(activity);
            OnlineInquiryRequest.queryRegPayStatus(activity, regId, new IHttpRequestListener<String>() {
                @Override
                public void onFail(String errorNo, String errorInfo) {
                    activity.dismissProgress();
                }

                @Override
                public void onSuccess(String status, List<String> data, String msg) {
                    activity.dismissProgress();
                    ParamMap establishedProvider = new ParamMap();
                    // The string returned by the pay-status query is passed on as the article URL
                    // under the key "articlelUrl", which is the name the article screen receives.
                    establishedProvider.put("articlelUrl", status);
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), establishedProvider);
                }
            });
        } else {
            // Any non-OLT type opens the disease description screen directly, without a request,
            // passing consType, regId and checkIn through unchanged.
            ParamMap paramMap = new ParamMap();
            paramMap.put("consType", consType);
            paramMap.putLong("regId", regId);
            paramMap.putInteger("checkIn", checkIn);
            activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_DISEASEDESC.val(), paramMap);
        }

    }
    /**
     * 根据consType 进入不同的界面 OLT跳转文章 其他跳转疾病描述
     */
    public static <T extends WellebexBaseActivity> void openRegDescWithSchedule(final T activity, final String consType, final Long regId, final Integer checkIn, final Integer schStart) {
        // Behaves like openRegDesc, except that the non-OLT branch also passes schStart.
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            activity.showProgress(activity);
            OnlineInquiryRequest.queryRegPayStatus(activity, regId, new IHttpRequestListener<String>() {
                @Override
                public void onFail(String errorNo, String errorInfo) {
                    activity.dismissProgress();
                }

                @Override
                public void onSuccess(String status, List<String> data, String msg) {
                    activity.dismissProgress();
                    ParamMap establishedProvider = new ParamMap();
                    establishedProvider.put("articlelUrl", status);
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), establishedProvider);
                }
            });
        } else {
            ParamMap paramMap = new ParamMap();
            paramMap.put("consType", consType);
            paramMap.putLong("regId", regId);
            paramMap.putInteger("checkIn", checkIn);
            // This extra key is the only difference from openRegDesc.
            paramMap.putInteger("schStart", schStart);
            activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_DISEASEDESC.val(), paramMap);
        }

    }


    /**
     * 跳转到预订单详情
     */
    public static <T extends WellebexBaseActivity> void openRegDetail(T activity, Long regId, String consType, boolean payFromUserCenter) {
        // regId goes in as a typed long here, while openChatRoom sends it as a string, so each
        // receiving screen reads the type it is given.
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("regId", regId);
        paramMap.put("consType", consType);
        paramMap.put("payFromUserCenter", payFromUserCenter);
        activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_DETAIL.val(), paramMap);
    }

    /**
     * 跳转到聊天房间
     *
     * @param regId           订单ID
     * @param needDelayedPush 是否需要进行延期推送
     */
    public static <T extends WellebexBaseActivity> void openChatRoom(T activity, Long regId, String consType, boolean needDelayedPush) {
        ParamMap paramMap = new ParamMap();
        // regId is sent as its string form; String.valueOf on a null Long yields the text "null"
        // rather than throwing.
        paramMap.put("regId", String.valueOf(regId));
        // classType is derived from consType by SystemSetUtils, and consType itself is not
        // forwarded to the chat room.
        paramMap.put("classType", SystemSetUtils.getClassTypeByConsType(consType));
        // The two extra keys are added only when a delayed push is requested; otherwise the chat
        // room receives just regId and classType.
        if (needDelayedPush) {
            paramMap.put("onlinechattype", 256);
            paramMap.put("isNeedDelayed", true);
        }
        activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), paramMap);
    }

    /**
     * 进入支付选择界面
     */

    public static <T extends WellebexBaseActivity> void openPayChoose(T activity, Long regId, String consType, boolean payFromUserCenter) {
        // The parameters are the same as in openRegDetail; only the target action differs.
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("regId", regId);
        paramMap.put("consType", consType);
        paramMap.put("payFromUserCenter", payFromUserCenter);
        activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_PAYCHOOSE.val(), paramMap);
    }

}
