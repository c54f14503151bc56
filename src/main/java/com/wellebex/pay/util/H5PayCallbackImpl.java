/*
 * Receives the Alipay SDK's H5 payment result and passes it, together with the activity, flow
 * manager, handler, successFinish flag and WebView kept here, to an AlipayResultRunnable on the UI
 * thread.
 */
package com.wellebex.pay.util;

import android.os.Handler;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.pay.factory.PayFlowManager;

class H5PayCallbackImpl implements H5PayCallback {
  /**
   * These fields are package-private so that AlipayResultRunnable can read them through its outer
   * reference.
   */
  final WellebexBaseActivity activity;
  final PayFlowManager payFlowManager;
  final Handler handler;
  final boolean successFinish;
  final com.tencent.smtt.sdk.WebView webView;
  H5PayCallbackImpl(WellebexBaseActivity activity, PayFlowManager payFlowManager, Handler handler, boolean successFinish, com.tencent.smtt.sdk.WebView webView){
    this.activity = activity;
    this.payFlowManager = payFlowManager;
    this.handler = handler;
    this.successFinish = successFinish;
    this.webView = webView;
  }
  @Override
  public void onPayResult(H5PayResultModel h5PayResultModel) {
    final String url = h5PayResultModel.getReturnUrl();
    final H5PayResultModel resultModel = h5PayResultModel;
    // runOnUiThread is used because the runnable loads URLs into the WebView and shows progress on
    // the activity.
    activity.runOnUiThread(new AlipayResultRunnable(this, resultModel, url));
  }
}
