/*
 * Handles an Alipay H5 payment result on the UI thread after H5PayCallbackImpl posts it. The
 * result code selects one of three paths: a dispatch, a delayed status check, or a failure
 * completion. After any of them, a non-empty return URL is loaded into the callback's WebView.
 */
package com.wellebex.pay.util;

import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

class AlipayResultRunnable implements Runnable {

  final H5PayCallbackImpl outer;
  final H5PayResultModel model;
  final String returnUrl;


  AlipayResultRunnable(H5PayCallbackImpl outer, H5PayResultModel model, String returnUrl) {
    this.outer = outer;
    this.model = model;
    this.returnUrl = returnUrl;
  }

  @Override
  public void run() {
    String resCode = model.getResultCode();
    // "6001" goes through dispatchPayResult(false, null, true), a different path from the final
    // else branch, which calls completePay(false).
    if (TextUtils.equals(resCode, "6001")) {
      outer.payFlowManager.dispatchPayResult(false, null, true);
    } else if (TextUtils.equals(resCode, "9000") || TextUtils.equals(resCode, "8000")) {
      /**
       * 支付完成或者支付结果确认中进行的操作
       */
      H5PayUtil.checkPayResultDelayed(outer.activity, outer.handler, outer.payFlowManager.getTaskInfo().getResourceType(), outer.payFlowManager.getTaskInfo().getBizType(), outer.successFinish);
    } else {
      /**
       * 支付失败进行的操作
       */
      outer.payFlowManager.completePay(false);
    }

    if (!TextUtils.isEmpty(returnUrl)) {
      outer.webView.loadUrl(returnUrl);
    }
  }
}
