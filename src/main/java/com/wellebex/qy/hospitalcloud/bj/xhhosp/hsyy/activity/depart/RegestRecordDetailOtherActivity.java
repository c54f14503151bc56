/*
 * An Android activity that fills a set of injected views and runs mostly through native methods,
 * whose Java signatures are all that appears here. Nested handlers and listeners reach its private
 * state through the static access$ methods, which each read one field, write one field, or forward
 * to one private method. The state they share includes the order strings, the status ints, the min
 * and sec pair, and the static regId and cost. Apart from those accessors and the empty
 * constructors, only isWhite has Java code: it checks the network, then posts a JSON body and
 * hands the reply to a $6 handler.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.zxing.WriterException;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_regestrecorddetailother, parent = R.id.layout_main)
@SuppressLint("SimpleDateFormat")
public class RegestRecordDetailOtherActivity extends HsBaseActivity {

    @InjectAll
    Views vs;
    /**
     * getRegDetail takes a parameter with the same name, which shadows this field inside that
     * method.
     */
    private int gjType;
    private int typeVal;
    private int patStatus;
    private int orderStatus;
    private String reqUrl2;
    private int rightBtnVal;
    private String orderCode;
    private String phoneNo;
    private String orderApptDate;
    private String cardNo;
    private String createTime;

    private int regType;
    private int type1;

    private String patName;
    private String accessPatId;

    private String nowTime;

    /**
     * Nested classes read and write min and sec through access$0, access$5, access$1 and access$4.
     */
    private int num;
    private int i;
    private int min;
    private int sec;
    private String errVal;

    private String internaType;

    /**
     * These are static, so every instance of this activity shares one regId and one cost. If a
     * second instance writes cost through access$16, access$8 returns the new value to the first
     * instance as well.
     */
    private static String regId;
    private static double cost;
    /**
     * These are package-private, so nested classes use handler, timer and timerTask directly, with
     * no access$ method.
     */
    Handler handler;
    Timer timer;
    TimerTask timerTask;

    // the method bodies of this class are registered natively
    static {
        fixHelper.fixfunc(new int[]{7325, 7326, 7327, 7328, 7329, 7330, 7331, 7332, 7333, 7334, 7335, 7336, 7337, 7338,
                7339, 7340, 7341, 7342});
    }

    /**
     * Android instantiates activities through this no-argument constructor.
     */
    public RegestRecordDetailOtherActivity() {
    }

    /**
     * Forwards the two strings unchanged to setRightButton.
     */
    static void access$6(RegestRecordDetailOtherActivity activity, String text1, String text2) {
        activity.setRightButton(text1, text2);
    }

    /**
     * Returns the inherited mThis field, typed as BaseActivity.
     */
    static BaseActivity access$9(RegestRecordDetailOtherActivity activity) {
        return activity.mThis;
    }

    /**
     * These static accessors need no instance: access$24 reads regId, and access$16 and access$8
     * write and read cost.
     */
    static String access$24() {
        return regId;
    }

    static void access$16(double cost) {
        RegestRecordDetailOtherActivity.cost = cost;
    }

    static double access$8() {
        return cost;
    }

    /**
     * Setters for the order strings. Each overwrites its field with no null check, so passing null
     * clears the value.
     */
    static void access$10(RegestRecordDetailOtherActivity activity, String createTime) {
        activity.createTime = createTime;
    }

    static void access$11(RegestRecordDetailOtherActivity activity, String orderApptDate) {
        activity.orderApptDate = orderApptDate;
    }

    static void access$13(RegestRecordDetailOtherActivity activity, String orderCode) {
        activity.orderCode = orderCode;
    }

    static String access$19(RegestRecordDetailOtherActivity activity) {
        return activity.createTime;
    }

    static void access$12(RegestRecordDetailOtherActivity activity, String nowTime) {
        activity.nowTime = nowTime;
    }

    /**
     * min and sec each have a getter and a setter here, so nested code can read a value, change it
     * and store it back.
     */
    static int access$0(RegestRecordDetailOtherActivity activity) {
        return activity.min;
    }

    static void access$5(RegestRecordDetailOtherActivity activity, int min) {
        activity.min = min;
    }

    static int access$1(RegestRecordDetailOtherActivity activity) {
        return activity.sec;
    }

    static void access$4(RegestRecordDetailOtherActivity activity, int sec) {
        activity.sec = sec;
    }

    /**
     * Status setters store whatever int they are given; nothing here checks its range.
     */
    static void access$14(RegestRecordDetailOtherActivity activity, int orderStatus) {
        activity.orderStatus = orderStatus;
    }

    static void access$15(RegestRecordDetailOtherActivity activity, int patStatus) {
        activity.patStatus = patStatus;
    }

    static void access$17(RegestRecordDetailOtherActivity activity, int regType) {
        activity.regType = regType;
    }

    static int access$20(RegestRecordDetailOtherActivity activity) {
        return activity.patStatus;
    }

    static void access$7(RegestRecordDetailOtherActivity activity, int rightBtnVal) {
        activity.rightBtnVal = rightBtnVal;
    }

    static void access$18(RegestRecordDetailOtherActivity activity, String internaType) {
        activity.internaType = internaType;
    }

    static String access$21(RegestRecordDetailOtherActivity activity) {
        return activity.errVal;
    }

    static int access$25(RegestRecordDetailOtherActivity activity) {
        return activity.type1;
    }

    /**
     * These forwarders pass straight through, so access$2's int reaches getRegDetail as its gjType
     * argument.
     */
    static void access$2(RegestRecordDetailOtherActivity activity, int type) {
        activity.getRegDetail(type);
    }

    static void access$23(RegestRecordDetailOtherActivity activity) {
        activity.cancelReg();
    }

    static void access$3(RegestRecordDetailOtherActivity activity) {
        activity.refreshState();
    }

    static void access$22(RegestRecordDetailOtherActivity activity) {
        activity.showPayTip();
    }

    /**
     * May throw zxing's checked WriterException, which every caller must catch or declare.
     */
    public native Bitmap CreateOneDCode(String result) throws WriterException;

    /**
     * A hook from HsBaseActivity that receives both the saved state and a JSONObject.
     */
    @Override
    public native void renderContentView(Bundle savedInstanceState, JSONObject json);

    private native void showPayTip();

    private native void showChoosePerTip(int type);

    private native void cancelRegDialog(int type);

    class Views {

        public TextView subjectNameTxt;
        public TextView visitNumTxt;
        public TextView visitTimeTxt;
        public TextView visitAddressTxt;
        public TextView visitAddressTxt2;
        public TextView payTxt;
        public TextView patIDTxt;
        public TextView docNameTxt;
        public TextView createTimeTxt;
        public TextView docNameTxt2;
        public TextView patinNaValTxt;
        public TextView payValueTxt;
        public TextView sectNameTxt;

        public TextView sectAreaTxt;

        @InjectBinder(listeners = OnClick.class, method = "click")
        public TextView cancelNoTxt;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public ImageView regRecordTxt;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout newdeailLayout;
        public TextView timeView;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private RelativeLayout payChooseTip;
        @InjectBinder(listeners = OnClick.class, method = "click")
        private LinearLayout ll_flow;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button payBtn;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public TextView regdetail_tip1;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public TextView regdetail_tip2;

        static {
            // The nested class hands its own ids to fixfunc when it loads.
            fixHelper.fixfunc(new int[]{14433, 1});
        }

        Views() {
        }
    }

    private native void click(View view);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void clickLeftButton(View view);

    @Override
    protected native void clickRightButton(View view);

    private native void getRegiestTip();

    /**
     * Because this extends raw AsyncTask, the framework calls the Object signatures. The String
     * and Boolean versions are separate overloads, not overrides, and run only if something calls
     * them directly.
     */
    private class TimeTask extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{5503, 5504, 5505, 5506, 5507});
        }

        private TimeTask() {
        }

        @Override
        protected native Object doInBackground(Object... params);

        @Override
        protected native void onPostExecute(Object result);

        /**
         * This is an overload, not the method AsyncTask invokes, because its parameter type
         * differs from Object.
         */
        protected native Boolean doInBackground(String... params);

        protected native void onPostExecute(Boolean result);
    }

    @Override
    protected native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * The parameter hides the gjType field, so the field can only be reached as this.gjType inside
     * this method.
     */
    private native void getRegDetail(int gjType);

    private native void cancelReg();

    private native void cancelRegDetail();

    /**
     * Requests use the caller's screen, not an instance of this class, so this works from static
     * code and reports through mParent.
     */
    private static void isWhite(HsBaseActivity mParent, JSONObject json) {
        // When offline, it shows a message through MessageUtils and sends nothing.
        if (!Utils.isNetConnected(mParent)) {
            MessageUtils.showMessage(mParent, "网络连接失败!");
        } else {
            // The URL parameter object stays empty; the request data travels in json instead.
            JSONObject urlParam = new JSONObject();
            // Builds the request URL from the constant 809 and the empty parameters.
            String reqUrl = UrlConfig.getNewRequestUrl(mParent, 809, urlParam);
            // Posts json with the false flag. The reply goes to a fresh $6, which keeps mParent
            // because this static method has no activity instance of its own.
            CloudUtils.sendPostRequest(reqUrl, json, false, mParent,
                    new RegestRecordDetailOtherActivity$6(mParent));
        }

    }

    private native void refreshState();

    private native void generateBarCodeByID(String id);

}
