/*
 * Payment screen fragment whose injected views include a layout and a choose image for each of two
 * options (alipay and weixin), a pay button, an amount text and a notice view. Order and patient
 * details sit in instance fields, and payType starts at 1. A WeChat PayReq and IWXAPI are kept for
 * the payment step. Nearly all behaviour is native. The static access$ methods expose private
 * fields and methods to SelfPayFragment$1 through $6 and to the two anonymous members, which hold
 * this fragment and call back into it.
 */
package com.wellebex.pay.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.pay.xiehe.netbiz.response.PayOrderRes;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class SelfPayFragment extends WellebexBaseFragment {
    private final static int RQF_PAY = 1;
    /**
     * None of the injected view fields has an initialiser, so each one is null until something
     * assigns it, and the field initialisers below cannot use them.
     */
    @InjectView
    private RelativeLayout alipayLayout;
    @InjectView
    private ImageView alipayChooseImg;
    @InjectView
    private RoundCornerButton payBtn;
    @InjectView
    private RelativeLayout weixinPayLayout;
    @InjectView
    private ImageView weixinChooseImg;
    @InjectView
    private TextView payMonValTxt;
    @InjectView
    private CustomNoticeView wellebexNoticeView;
    /**
     * This is a boxed Double, so it is null until assigned, and unboxing it before then throws a
     * NullPointerException.
     */
    private Double regCost;
    private String cardNo;
    private String phoneNo;
    private String orderCode;
    private String regId;
    private String patId;
    private String patName;
    private String orderId;
    private String accessPatId;
    private String regType;
    /**
     * Listener code stores this field through access$802 and reads it through access$800, so a
     * PayReq built elsewhere can be kept on the fragment.
     */
    private PayReq req;
    /**
     * Other classes can only read this field, through access$900; no accessor here assigns it.
     */
    private IWXAPI msgApi;
    /**
     * Starts at 1. Outside this class it can be changed only through access$1002, which returns
     * the value it stored.
     */
    private int payType = 1;

    // Binds the hot-fix implementations of the native methods
    static {
        fixHelper.fixfunc(new int[]{3835, 3836, 3837, 3838, 3839, 3840, 3841, 3842, 3843});
    }

    public SelfPayFragment() {
    }

    // Accessors called by the listener classes and the hot-fix code
    static void access$000(SelfPayFragment fragment, PayOrderRes orderRes) {
        // Routes an order response to the private doHandlePay so that SelfPayFragment$1 can reach
        // it without the method being made wider in scope.
        fragment.doHandlePay(orderRes);
    }

    static WellebexBaseActivity access$100(SelfPayFragment fragment) {
        // Every WellebexBaseActivity accessor here returns the same activity field; they differ only
        // in name.
        return fragment.activity;
    }

    /**
     * access$1000 and access$1002 form the read and write pair for payType. The write returns its
     * argument, so a call can be used inside an expression.
     */
    static int access$1000(SelfPayFragment fragment) {
        return fragment.payType;
    }

    static int access$1002(SelfPayFragment fragment, int payType) {
        fragment.payType = payType;
        return payType;
    }

    /**
     * Among the order fields only orderId has a read accessor. cardNo, phoneNo, orderCode, regId
     * and the other details are reached solely by this class's own methods.
     */
    static String access$1100(SelfPayFragment fragment) {
        return fragment.orderId;
    }

    static WellebexBaseActivity access$1200(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static WellebexBaseActivity access$1300(SelfPayFragment fragment) {
        return fragment.activity;
    }

    /**
     * The layout and choose-image accessors for both payment options, together with the payBtn
     * accessor, let code outside the class update those views.
     */
    static RelativeLayout access$1400(SelfPayFragment fragment) {
        return fragment.alipayLayout;
    }

    static ImageView access$1500(SelfPayFragment fragment) {
        return fragment.alipayChooseImg;
    }

    static ImageView access$1600(SelfPayFragment fragment) {
        return fragment.weixinChooseImg;
    }

    static RelativeLayout access$1700(SelfPayFragment fragment) {
        return fragment.weixinPayLayout;
    }

    static RoundCornerButton access$1800(SelfPayFragment fragment) {
        return fragment.payBtn;
    }

    static void access$1900(SelfPayFragment fragment) {
        // Lets callbacks outside the class start the private getOrderIdHttp.
        fragment.getOrderIdHttp();
    }

    static WellebexBaseActivity access$200(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static WellebexBaseActivity access$2000(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static Handler access$2100(SelfPayFragment fragment) {
        // mHandler is assigned by a field initialiser, so it already exists by the time any
        // constructor body runs.
        return fragment.mHandler;
    }

    static WellebexBaseActivity access$2200(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static WellebexBaseActivity access$300(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static void access$400(SelfPayFragment fragment, String orderInfo) {
        // Passes an orderInfo string to the private submitPayReq. SelfPayFragment$6 is the class
        // here that carries such a string into a thread.
        fragment.submitPayReq(orderInfo);
    }

    static WellebexBaseActivity access$500(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static WellebexBaseActivity access$600(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static WellebexBaseActivity access$700(SelfPayFragment fragment) {
        return fragment.activity;
    }

    static PayReq access$800(SelfPayFragment fragment) {
        return fragment.req;
    }

    static PayReq access$802(SelfPayFragment fragment, PayReq req) {
        fragment.req = req;
        return req;
    }

    static IWXAPI access$900(SelfPayFragment fragment) {
        return fragment.msgApi;
    }

    protected native int getLayoutId();

    protected native void initViews();

    @Override
    public native void onDestroy();

    private native void getBundleData();

    private native void getOrderIdHttp();

    private native void doHandlePay(PayOrderRes orderRes);

    private native void alipaySign(final String sign);

    private native void weixinSign(final String sign);

    private native void submitPayReq(final String orderInfo);

    /**
     * The anonymous listener is held in a field so that one instance can be attached to several
     * views. Its onClickEffective is native.
     */
    private OnClickEffectiveListener onClickEffectListener = new OnClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{7568, 1});
        }

        public native void onClickEffective(View view);
    };
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the fragment, and that thread must have a Looper or construction throws.
     */
    private Handler mHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{7711, 1});
        }

        public native void handleMessage(Message msg);
    };
}
