/*
 * Drives H5 payments and what follows them. dispatchH5Url sends channels whose name contains "Ali"
 * through the Alipay SDK interceptor and all others through handleH5Url. Each path either opens a
 * system app, loads the URL into the caller's WebView, or starts a status check.
 * checkPayResultDelayed shows progress and then runs queryOrderStatus, 3 s later when a Handler is
 * given. The query's outcome is posted on EventBus as a PayRequest and can finish the activity.
 * Smaller helpers build the credit scheme, look up channel names and split a WeChat signature.
 */
package com.wellebex.pay.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.core.app.AppManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.entity.CreditUserAuthHosRes;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.enums.TradeStatus;
import com.wellebex.pay.event.PayRequest;
import com.wellebex.pay.factory.PayFlowManager;
import com.wellebex.pay.request.PayOrderRequests;
import com.wellebex.pay.response.PayOrderStatusRes;
import com.wellebex.pay.response.PayWeChatSignatureRes;
import com.wellebex.udb.manager.WellebexServerManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class H5PayUtil {
  public static void loadAlipayWebPage(final WellebexBaseActivity activity, String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    activity.showProgress(activity);
    com.tencent.smtt.sdk.WebView webView = new com.tencent.smtt.sdk.WebView(activity);
    WebViewSettings.applySettings(webView);
    webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        if (url.startsWith("alipays://")) {
          activity.dismissProgress();
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          try {
            activity.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            // No app available to handle this scheme
          }
          return true;
        }
        return false;
      }
    });
    webView.loadUrl(url);
  }


  public static void checkPayResult(final WellebexBaseActivity activity, Handler handler, final PayResourceType payResourceType, final PayBizType payBizType) {
    checkPayResultDelayed(activity, handler, payResourceType, payBizType, true);
  }


  public static void checkPayResultDelayed(final WellebexBaseActivity activity, Handler handler, final PayResourceType payResourceType, final PayBizType payBizType, final boolean successFinish) {
    activity.showProgress(activity);
    // removeCallbacksAndMessages(null) drops everything pending on this handler. Repeated calls
    // therefore collapse into one query, 3000 ms after the last call. With no handler, the query
    // runs at once.
    if(handler != null){
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new Runnable(){
        @Override
        public void run() {
          //请求查询订单状态接口
          queryOrderStatus(activity, payResourceType, payBizType, successFinish);
        }
      }, 3000);
    } else {
      queryOrderStatus(activity, payResourceType, payBizType, successFinish);
    }
  }

  public static String getCreditScheme(){
    return String.format("%s.credit://",AppManager.getInstance().getApplication().getPackageName());
  }

  /**
   * 查询订单状态
   * @param activity
   * @param payResourceType
   * @param payBizType
   * @param successFinish
   */
  private static void queryOrderStatus(final WellebexBaseActivity activity, final PayResourceType payResourceType, final PayBizType payBizType, final boolean successFinish) {
    // Queries with the current hospital id from WellebexServerManager and the given biz and
    // resource types. The result reaches the activity only through the EventBus posts below.
    PayOrderRequests.queryOrderStatus(activity, WellebexServerManager.getHosIdAsLong(), payBizType, payResourceType, new IHttpRequestListener<PayOrderStatusRes>() {

      @Override
      public void onSuccess(PayOrderStatusRes bean, List<PayOrderStatusRes> list, String desc) {
        activity.dismissProgress();
        // With successFinish set, success is posted only when tradeStatus equals PAY_SUCCESS.
        // Without it, any successful reply posts success whatever the status.
        if(successFinish && !TradeStatus.PAY_SUCCESS.getValue().equals(bean.getTradeStatus())){
          EventBus.getDefault().post(new PayRequest("", false));
        } else {
          EventBus.getDefault().post(new PayRequest("", true));
        }
        if(successFinish) {
          activity.finish();
        }
      }

      @Override
      public void onFail(String errorCode, String errorMsg) {
        activity.dismissProgress();
        // On a failed query, a failure PayRequest is posted only when successFinish is false. When
        // it is true, progress is dismissed and nothing is posted or finished.
        if (!successFinish) {
          EventBus.getDefault().post(new PayRequest("", false));
        }
      }
    });
  }

  /**
   * Returns "" for a null channel; otherwise returns the channel's name resource, which is null if
   * the string lookup throws.
   */
  public static String getChannelName(PayChannel channelName) {
    if (channelName != null) {
      PayChannel[] As = PayChannel.values();
      for (PayChannel a : As) {
        if (a == channelName) {
          return getResourceString(a.getNameResId());
        }
      }
    }
    return "";
  }
  private static String getResourceString(int resourceId) {
    try {
      return AppManager.getInstance().getApplication().getString(resourceId);
    } catch (Exception e) {

    }
    return null;
  }

  public static PayWeChatSignatureRes parseWeChatSignature(String signature) {
    PayWeChatSignatureRes signatureRes = null;
    try {
      // The input is '|'-separated key=value pairs: "appid=x|sign=y" sets appid to x and sign to
      // y. A null signature throws inside the try, and the method then returns null.
      String[] pairs = signature.split("\\|");
      if (pairs == null || pairs.length <= 0) {
        throw new NullPointerException();
      }
      for (String pair : pairs) {
        String value = null;
        try {
          // The value is everything after the first '='. When there is no '=', indexOf gives -1,
          // so the whole pair, key included, becomes the value.
          value = pair
                  .substring(pair.indexOf("=") + 1, pair.length());
        }catch(Exception e){

        }
        if (value != null) {
          // The result object is created on the first pair, so an empty string (one empty pair)
          // returns an empty PayWeChatSignatureRes rather than null.
          if(signatureRes == null) {
            signatureRes = new PayWeChatSignatureRes();
          }
          // Keys are matched by prefix in this order. A pair whose key merely starts with one of
          // these names fills that field, and pairs that match none are skipped.
          if(pair.startsWith("appid")){
            signatureRes.setAppid(value);
          } else if(pair.startsWith("partnerid")){
            signatureRes.setPartnerId(value);
          }else if(pair.startsWith("prepayid")){
            signatureRes.setPrepayId(value);
          }else if(pair.startsWith("package")){
            signatureRes.setTenPackage(value);
          }else if(pair.startsWith("noncestr")){
            signatureRes.setNonceStr(value);
          }
          else if(pair.startsWith("timestamp")){
            signatureRes.setTimeStamp(value);
          }
          else if(pair.startsWith("sign")){
            signatureRes.setSign(value);
          }
        }
      }
    } catch (Exception e) {

    }
    return signatureRes;
  }

  /**
   * Any failure, such as no app handling the scheme, is swallowed, and nothing is reported.
   */
  public static void startCreditAuth(Context context, long hosId, CreditUserAuthHosRes creditUserAuthHosRes){
    try {
      String scheme = getCreditScheme();
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
      intent.putExtra("autoAuthPatient", true);
      intent.putExtra("hosId", hosId);
      intent.putExtra(CreditUserAuthHosRes.class.getName(), creditUserAuthHosRes);
      context.startActivity(intent);
    }
    catch(Exception ex){

    }
  }

  public static boolean isAlipayChannel(PayChannel payChannel){
     // A case-sensitive test on toString(), so only channels whose text contains "Ali" take the
     // Alipay path.
     return payChannel != null && payChannel.toString().contains("Ali");
  }

  public static void handleAlipayUrl(final WellebexBaseActivity activity, final PayFlowManager payFlowManager, Handler handler, com.tencent.smtt.sdk.WebView webView, String url, boolean successFinish){
    if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
      boolean result = new PayTask(activity).payInterceptorWithUrl(url, true, new H5PayCallbackImpl(activity, payFlowManager, handler, successFinish, webView));
      // When the SDK does not intercept the URL, the URL is loaded into the WebView. When it does,
      // progress is dismissed and the result arrives later through H5PayCallbackImpl.onPayResult.
      if (!result) {
        webView.loadUrl(url);
      } else {
      	activity.dismissProgress();
      }
    }
  }

  public static void handleH5Url(WellebexBaseActivity activity, PayFlowManager payFlowManager, Handler handler, com.tencent.smtt.sdk.WebView webView, String url, boolean forceNewWeb, boolean successFinish){
    if(!TextUtils.isEmpty(url)){
      // The checks run in this order: the Alipay app link, the H5 continue page, then the Alipay
      // home page or about:blank, which are treated as the end of payment and start the status
      // check. Anything else loads in the WebView.
      if (url.contains("alipays://platformapi")) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // No app available to handle this scheme
        }
      } else if(url.contains("mclient.alipay.com/h5Continue.htm")){
        //H5继续页面
        if(payFlowManager != null) {
          payFlowManager.openPayWebView(url, forceNewWeb);
          activity.dismissProgress();
        }
      } else if(url.contains("https://www.alipay.com/") || url.contains("about:blank")){
        // This branch and the one above do nothing when payFlowManager is null.
        if(payFlowManager != null) {
          checkPayResultDelayed(activity, handler, payFlowManager.getTaskInfo().getResourceType(), payFlowManager.getTaskInfo().getBizType(), successFinish);
        }
      } else {
        webView.loadUrl(url);
      }
    }
  }
  public static void dispatchH5Url(WellebexBaseActivity activity, PayFlowManager payFlowManager, Handler handler, PayChannel payChannel, com.tencent.smtt.sdk.WebView webView, String url, boolean forceNewWeb, boolean successFinish){
    // Only handleH5Url uses forceNewWeb; the Alipay path ignores it.
    if(isAlipayChannel(payChannel)){
      handleAlipayUrl(activity, payFlowManager, handler, webView, url, successFinish);
    } else {
      handleH5Url(activity, payFlowManager, handler, webView, url, forceNewWeb, successFinish);
    }
  }

}
