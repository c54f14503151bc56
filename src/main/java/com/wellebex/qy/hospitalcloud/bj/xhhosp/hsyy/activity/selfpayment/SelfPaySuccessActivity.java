/*
 * Pay-success screen whose layout comes from InjectLayer and whose text views and buttons are
 * filled into Views by InjectAll. Nested click listeners and a JSON result handler hold the
 * activity. They reach mThis through access$1 and call the private getOrderId through access$0.
 * The cost, date, department, cost id and invoice fields hold the order details, and every screen
 * method is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/**
 * 支付成功界面
 */

@InjectLayer(R.layout.activity_self_paysuccess)
public class SelfPaySuccessActivity extends HsBaseActivity {
    /**
     * Stored as a double, unlike the string fields below.
     */
    private double totalCost;
    @InjectAll
    Views vs;
    /**
     * An int, while the other detail fields are strings.
     */
    private int payBy;
    private JSONObject data;
    private String creatDate;
    private String deptName;
    private String costId;
    /**
     * Private, and none of these detail fields has an accessor.
     */
    private String invoiceNo;

    static {
        fixHelper.fixfunc(new int[]{3157, 3158, 3159, 3160, 3161});
    }

    // Accessors used by the nested listener and handler classes
    static BaseActivity access$1(SelfPaySuccessActivity activity) {
        return activity.mThis;
    }

    /**
     * Lets nested classes trigger the private getOrderId.
     */
    static void access$0(SelfPaySuccessActivity activity) {
        activity.getOrderId();
    }

    /**
     * Framework hook that receives the saved state and the external JSON data.
     */
    @Override
    public native void renderContentView(Bundle savedInstanceState, JSONObject externalData);

    private native void getOrderId();

    @Override
    protected native void clickLeftButton(View v);

    /**
     * The fields carry no InjectBinder, so any click wiring for the two buttons has to be set up
     * elsewhere.
     */
    class Views {
        private TextView self_cost;
        private TextView self_data;
        private TextView self_fangshi;
        private TextView self_type;
        private TextView self_number;
        private Button self_success_firstpage;
        private Button self_success_detail;

        static {
            fixHelper.fixfunc(new int[]{1460, 1});
        }
    }

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

}
