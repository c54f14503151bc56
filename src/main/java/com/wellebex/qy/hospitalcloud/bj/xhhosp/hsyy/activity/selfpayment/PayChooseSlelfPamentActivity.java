/*
 * Activity screen for choosing how to pay and then paying. The ioc framework inflates the layout
 * from InjectLayer, fills the Views holder through InjectAll and sends clicks on the bound views
 * to click. Nested classes hold a back-reference and use the static access$ methods to read and
 * write its private fields and to call update, getupdate and paySign. Those classes are JSON
 * result handlers, click listeners for dialogs, a broadcast receiver, a worker thread and a timer
 * task. Every lifecycle and flow method here is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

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

/**
 * parent names the container the layout is placed in and value names the layout resource.
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_selfpayment_paychoose)
public class PayChooseSlelfPamentActivity extends HsBaseActivity {

    private static final int RQF_PAY = 1;
    private static final int RQF_WEIXINPAY = 2;
    /**
     * Filled by the ioc framework rather than by a constructor.
     */
    @InjectAll
    Views vs;
    /* 微信支付请求实例 */
    PayReq req;
    /**
     * Field for a BroadcastReceiver; PayChooseSlelfPamentActivity$2 is a receiver type that keeps
     * a reference back to this activity.
     */
    private BroadcastReceiver mBroadcastReceiver;
    private int payType;
    /**
     * Starts as the empty string, not null, until a value is stored through access$2, and access$4
     * reads it back.
     */
    private String orderId = "";
    /**
     * Starts at 0.0 until assigned.
     */
    private double totalCost = 0.0d;
    /**
     * Also starts empty rather than null.
     */
    private String costId = "";
    /**
     * Written by nested classes through access$8.
     */
    private String orderInfo;
    /**
     * Exposed to nested classes through access$6.
     */
    private IWXAPI msgApi;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Exposed to nested classes through access$7.
     */
    private Handler mHandler;
    /**
     * These are static, so minute and second are shared by every instance of this activity and are
     * not reset when one instance is destroyed.
     */
    private static int minute;
    private static int second;
    private int regType;

    static {
        fixHelper.fixfunc(new int[]{6482, 6483, 6484, 6485, 6486, 6487, 6488, 6489, 6490, 6491, 6492, 6493, 6494, 6495,
                6496, 6497});
    }

    // Accessors used by the nested handler classes
    static BaseActivity access$1(PayChooseSlelfPamentActivity activity) {
        // Returns the mThis field inherited from the base activity.
        return activity.mThis;
    }

    /**
     * Read-only access; no matching setter exists among these accessors.
     */
    static int access$3(PayChooseSlelfPamentActivity activity) {
        return activity.payType;
    }

    static IWXAPI access$6(PayChooseSlelfPamentActivity activity) {
        return activity.msgApi;
    }

    /**
     * Overwrites orderId without checks, so a null argument replaces the empty-string default.
     */
    static void access$2(PayChooseSlelfPamentActivity activity, String orderId) {
        activity.orderId = orderId;
    }

    static String access$4(PayChooseSlelfPamentActivity activity) {
        return activity.orderId;
    }

    static void access$8(PayChooseSlelfPamentActivity activity, String orderInfo) {
        activity.orderInfo = orderInfo;
    }

    /**
     * Passes the string unchanged to the private paySign.
     */
    static void access$5(PayChooseSlelfPamentActivity activity, String sign) {
        activity.paySign(sign);
    }

    /**
     * Lets nested classes run the private update method; getupdate is reached through access$9
     * instead.
     */
    static void access$0(PayChooseSlelfPamentActivity activity) {
        activity.update();
    }

    static void access$9(PayChooseSlelfPamentActivity activity) {
        activity.getupdate();
    }

    static Handler access$7(PayChooseSlelfPamentActivity activity) {
        return activity.mHandler;
    }

    /**
     * Framework entry point that receives the saved Bundle and any external JSON data.
     */
    @Override
    public native void renderContentView(Bundle bundle, JSONObject jsonExternalData);

    /**
     * Target named by every InjectBinder in Views, so one method receives clicks from all the
     * bound rows, icons and the pay button.
     */
    private native void click(View v);

    class Views {
        /**
         * Each field bound here has its OnClick routed to the activity's click method; field names
         * are matched to views by the ioc framework.
         */
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout weixinPayLayout;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private ImageView weixinPayImg;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout alipayLayout;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private ImageView alipayImg;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout cardpayLayout;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private ImageView cardpayImg;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button payBtn;
        /**
         * These three text views have no InjectBinder, so injection gives them no click binding.
         */
        private TextView pay_tip;
        private TextView timeView;
        private TextView payMonValTxt;

        static {
            // Runs when the Views class loads, separately from the outer class's static block.
            fixHelper.fixfunc(new int[]{17560, 1});
        }
    }

    private native void getOrderId();

    private native void toPay(String orderId);

    private native void paySign(String orderId);

    private native void payWeixinSign(String orderId);

    private native void getupdate();

    private native void update();

    @Override
    protected native void onResume();

    private native void downWeixinpay();

    private native void cancelOrder();

    /**
     * Public and not an override, so other classes can call it directly.
     */
    public native void registerBoradcastReceiver();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    protected native void clickLeftButton(View v);

    @Override
    protected native void onDestroy();
}
