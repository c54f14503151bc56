/*
 * Activity that holds three selectable pay options (alipay, card, weixin), a pay button, an amount
 * text, a tip text and a countdown text, laid out through @InjectLayer inside layout_main. Its
 * logic sits in native methods. The numbered helper classes in this package (Handlers, TimerTasks,
 * a Thread, a BroadcastReceiver, JSON result handlers and dialog listeners) reach its private
 * state only through the static access$ methods. A countdown lives in the static minute and second
 * fields, next to a Timer and TimerTask pair that the helpers can read and replace.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@InjectLayer(value=R.layout.activity_other_paychoose, parent=R.id.layout_main)
public class PayChooseOtherActivity
  extends HsBaseActivity
{
  private static final int RQF_PAY = 1;
  private static final int RQF_WEIXINPAY = 2;
  /**
   * Static, so the countdown is shared by every instance of this class and outlives any one
   * activity while the process lives; helpers read it through access$0 and access$1 and write it
   * through access$7 and access$6.
   */
  private static int minute;
  private static int second;
  private String cost;
  /**
   * handler has package access, so helpers can read it directly, while the private mHandler is
   * exposed only through access$15.
   */
  Handler handler;
  private BroadcastReceiver mBroadcastReceiver;
  private Handler mHandler;
  private IWXAPI msgApi;
  private String orderId;
  private String orderInfo;
  private int payType;
  private String regId;
  private int regType;
  PayReq req;
  /**
   * A Timer whose cancel() has run rejects new tasks, and a TimerTask can be scheduled only once,
   * so restarting needs fresh objects; access$3 and access$5 let helpers store them.
   */
  private Timer timer;
  private TimerTask timerTask;
  @InjectAll
  Views vs;

  // Registers the native method bodies with the hot-fix runtime
  static {
    fixHelper.fixfunc(new int[]{103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118});
  }

  static BaseActivity access$9(PayChooseOtherActivity activity) {
    return activity.mThis;
  }

  static int access$11(PayChooseOtherActivity activity) {
    return activity.payType;
  }

  static IWXAPI access$14(PayChooseOtherActivity activity) {
    return activity.msgApi;
  }

  static String access$17(PayChooseOtherActivity activity) {
    return activity.regId;
  }

  /**
   * Lets a helper store an order id; access$12 reads the same field back.
   */
  static void access$10(PayChooseOtherActivity activity, String orderId) {
    activity.orderId = orderId;
  }

  static String access$12(PayChooseOtherActivity activity) {
    return activity.orderId;
  }

  static int access$0() {
    return minute;
  }

  static void access$7(int minute) {
    PayChooseOtherActivity.minute = minute;
  }

  static int access$1() {
    return second;
  }

  static void access$6(int second) {
    PayChooseOtherActivity.second = second;
  }

  static void access$16(PayChooseOtherActivity activity, String orderInfo) {
    activity.orderInfo = orderInfo;
  }

  static Timer access$2(PayChooseOtherActivity activity) {
    return activity.timer;
  }

  static void access$3(PayChooseOtherActivity activity, Timer timer) {
    activity.timer = timer;
  }

  static TimerTask access$4(PayChooseOtherActivity activity) {
    return activity.timerTask;
  }

  static void access$5(PayChooseOtherActivity activity, TimerTask timerTask) {
    activity.timerTask = timerTask;
  }

  /**
   * Passes its own argument to paySign, not the orderInfo field that access$16 writes, so the two
   * values can differ.
   */
  static void access$13(PayChooseOtherActivity activity, String orderInfo) {
    activity.paySign(orderInfo);
  }

  static void access$8(PayChooseOtherActivity activity) {
    activity.update();
  }

  static Handler access$15(PayChooseOtherActivity activity) {
    return activity.mHandler;
  }

  public PayChooseOtherActivity() {
  }

  private native void cancelOrder();

  private native void click(View view);

  private native void countTime();

  private native void downWeixinpay();

  private native void getOrderId();

  private native void paySign(String orderInfo);

  private native void payWeixinSign(String orderInfo);

  private native void toPay(String url);

  private native void update();

  /**
   * A receiver registered through Context.registerReceiver must be unregistered before the
   * activity is destroyed, or Android reports it as leaked.
   */
  public native void registerBoradcastReceiver();

  /**
   * A true return marks the key as consumed; false lets Android's default handling run, for
   * example Back finishing the activity.
   */
  @Override
  public native boolean onKeyDown(int keyCode, KeyEvent event);

  @Override
  protected native void onResume();

  @Override
  protected native void onDestroy();

  @Override
  public native void renderContentView(Bundle savedInstanceState, JSONObject currentModuleObj);

  @Override
  protected native void clickLeftButton(View view);

  class Views
  {

    @InjectBinder(method="click", listeners={OnClick.class})
    private ImageView alipayImg;
    @InjectBinder(method="click", listeners={OnClick.class})
    private RelativeLayout alipayLayout;
    @InjectBinder(method="click", listeners={OnClick.class})
    private ImageView cardpayImg;
    @InjectBinder(method="click", listeners={OnClick.class})
    private RelativeLayout cardpayLayout;
    @InjectBinder(method="click", listeners={OnClick.class})
    private Button payBtn;
    /**
     * These three text views carry no binder, so no click routing is attached to them by the
     * annotations.
     */
    private TextView payMonValTxt;
    private TextView pay_tip;
    private TextView timeView;
    @InjectBinder(method="click", listeners={OnClick.class})
    private ImageView weixinPayImg;
    @InjectBinder(method="click", listeners={OnClick.class})
    private RelativeLayout weixinPayLayout;

    static {
      fixHelper.fixfunc(new int[]{5060, 1});
    }

    Views() {}
  }
}
