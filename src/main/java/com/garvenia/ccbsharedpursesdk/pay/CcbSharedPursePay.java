/*
 * Runs the shared-purse payment as two chained POST requests. pay() checks its input, then
 * getPayUrlReq() posts the merchant string plus the public suffix and reads PAYURL from a
 * successful reply. submitPayUrl() splits that URL at '?', posts its query part, and opens the
 * QRURL from a successful reply in CcbH5PayActivity. Replies that CcbPayUtil judges unsuccessful
 * go to the merchant unchanged. Empty replies, network failures and parse errors become failure
 * messages through onSendMessage, which also closes the loading dialog.
 */
package com.garvenia.ccbsharedpursesdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.garvenia.ccbsharedpursesdk.activity.CcbH5PayActivity;
import com.garvenia.ccbsharedpursesdk.message.CcbPayResultListener;
import com.garvenia.ccbsharedpursesdk.util.CcbPayUtil;
import com.garvenia.ccbsharedpursesdk.util.CcbSdkLogUtil;
import com.garvenia.ccbsharedpursesdk.util.HttpUtil;

import org.json.JSONObject;

public class CcbSharedPursePay extends BasePay {
    private final String TAG = "CcbSharedPursePay";

    private void getPayUrlReq() {
        // 公共参数追加到商户串上
        String reqParams = params + getPubParams();
        // Used only in the log; the post goes to the same address without the '?', with reqParams
        // as the body.
        String baseurl = "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?";
        CcbSdkLogUtil.i(TAG, "---530551请求URL---" + baseurl + reqParams);

        HttpUtil.httpSendPost("https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain", reqParams, new HttpUtil.SendCallBack() {

            @Override
            public void failed(Exception e) {
                //执行错误
                CcbSdkLogUtil.i(TAG, "---530551请求有误---" + e.getMessage());
                onSendMessage("530551接口请求有误 " + e.getMessage());
            }

            @Override
            public void success(String msg) {
                CcbSdkLogUtil.i(TAG, "---530551请求结果---" + msg);
                //非空判断
                if (TextUtils.isEmpty(msg)) {
                    onSendMessage("530551接口请求结果为空\n参考码:530551");
                } else {
                    try {
                        JSONObject json = new JSONObject(msg);
                        // PAYURL is read only after isSuccess. A missing key makes getString
                        // throw, and the catch below reports it. Exceptions thrown while
                        // submitPayUrl sets up its request, such as a PAYURL without '?', land in
                        // that catch too.
                        if (CcbPayUtil.getInstance().isSuccess(json)) {
                            String qrUrl = json.getString("PAYURL");
                            submitPayUrl(qrUrl);
                        } else {
                            //关闭loading弹框
                            dismissLoadingDialog();
                            //将信息返回给商户
                            CcbPayUtil.getInstance().onSendResultMsg(msg);
                        }
                    } catch (Exception e) {
                        CcbSdkLogUtil.i("CcbSharedPursePay---解析530551结果信息有误---", e.getMessage());
                        onSendMessage("530551接口请求有误 " + e.getMessage());
                    }
                }
            }
        });
    }

    private void submitPayUrl(String payUrl) {
        CcbSdkLogUtil.i(TAG, "---PAYURL---" + payUrl);
        // split takes a regex, so the '?' is written as a character class. Index 1 must exist:
        // "h/p?A=1" gives url "h/p" and params "A=1".
        String[] urlArr = payUrl.split("[?]");//根据?拆分
        String url = urlArr[0];//拆分获取请求URL
        String params = urlArr[1];//拆分获取参数
        HttpUtil.httpSendPost(url, params, new HttpUtil.SendCallBack() {
            @Override
            public void failed(Exception e) {
                CcbSdkLogUtil.i(TAG, "---二维码信息请求异常---" + e.getMessage());
                onSendMessage("支付页面加载有误 " + e.getMessage());
            }

            @Override
            public void success(String msg) {
                CcbSdkLogUtil.i("---qrUrl请求结果---" + msg);
                //非空判断
                if (TextUtils.isEmpty(msg)) {
                    onSendMessage("支付页面加载有误");
                } else {
                    // The dialog is closed before parsing because no further request follows,
                    // whether the reply opens the H5 page or goes back to the merchant.
                    try {
                        //关闭loading弹框
                        dismissLoadingDialog();
                        //转json串
                        JSONObject jsonObject = new JSONObject(msg);
                        if (CcbPayUtil.getInstance().isSuccess(jsonObject)) {
                            String qrUrl = jsonObject.getString("QRURL");
                            // pay() only starts the requests when mActivity is non-null, so the
                            // stored activity can launch the page.
                            mActivity.startActivity(CcbH5PayActivity.creatIntent(mActivity, qrUrl));
                        } else {
                            //成功、失败都返回
                            CcbPayUtil.getInstance().onSendResultMsg(msg);
                        }
                    } catch (Exception e) {
                        CcbSdkLogUtil.i("CcbSharedPursePay---解析qrUrl结果信息有误---", e.getMessage());
                        onSendMessage("支付页面加载有误 " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void pay() {
        // super.pay() shows the loading dialog that the request callbacks later close; when it
        // rejects the activity or the merchant string it reports that itself, and nothing is sent.
        super.pay();
        if (mActivity != null && !TextUtils.isEmpty(params)) {
            getPayUrlReq();
        }
    }

    /**
     * Collects the activity, merchant string and listener. build() returns the concrete payment
     * typed as BasePay, and the flow starts only when pay() is called on it.
     */
    public static class Builder {
        private CcbPayResultListener listener = null;
        private Activity activity;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public BasePay build() {
            return new CcbSharedPursePay(this);
        }
    }

    public CcbSharedPursePay(Builder builder) {
        params = builder.params;
        mActivity = builder.activity;
        // The listener and the activity, as context, are stored on the shared CcbPayUtil instance
        // rather than on this object.
        CcbPayUtil.getInstance().setListener(builder.listener);
        CcbPayUtil.getInstance().setmContext(mActivity);
    }
}
