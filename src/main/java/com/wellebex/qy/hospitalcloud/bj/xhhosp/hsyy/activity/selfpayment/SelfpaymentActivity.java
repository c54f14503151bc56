/*
 * Screen listing unpaid fees for self-service settlement, with widgets injected into Views and
 * rows supplied by MyAdapter from SelfPaymentGetDataItem lists. The static isWhite2 builds the
 * payment request: it opens a wait window, checks the network, puts the patient fields held in
 * static state and the fee details into a JSON body, and posts it with a PayResultHandler as the
 * callback. The static patient fields are shared by every instance and must be set before isWhite2
 * runs.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.SelfPaymentGetData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：待自助结算列表
 */
@InjectLayer(R.layout.activity_self_payment)
public class SelfpaymentActivity extends HsBaseActivity {


    /**
     * Filled through InjectAll, so this class holds no findViewById calls for these widgets.
     */
    @InjectAll
    Views vs;

    class Views {
        public ImageView self_img_no_data;
        public SuperListview self_list;
        public Button pay_button;
        public TextView text_two;
    }

    private String reqUrl;
    private String keyConfig;
    /**
     * Static so that the static isWhite2 can read the patient identity; all instances share these
     * values.
     */
    private static String patId;
    private static String accessPatId;
    private static String patname;
    private static String phoneNo;
    private static String cardNo;
    /**
     * Holds a JSON object for this screen, separate from the static patient fields.
     */
    private JSONObject data;
    private SelfPaymentGetData spg;
    //待结算详情列表页面
    private List<SelfPaymentGetData.SelfPaymentGetDataItem> data2;//总数据
    /**
     * Adapter that supplies the rows of self_list.
     */
    private MyAdapter myAdapter;
    /**
     * Id of the unpaid fee record, the same key isWhite2 sends as accUnpaidFeeId.
     */
    private  String accUnpaidFeeId;
    private String costId;


    private void init(final String value) {


    }



    @Override
    protected void clickLeftButton(View v) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void renderContentView(final Bundle savedInstanceState, JSONObject jsonObject) {


    }


    /**
     * 列表数据配置Adapter
     */

    public class MyAdapter extends BaseAdapter {

        /**
         * Context and inflater are what an adapter uses to create row views from a layout.
         */
        Context mContext;
        LayoutInflater inflater;
        /**
         * Rows of unpaid fee items that the adapter presents.
         */
        private List<SelfPaymentGetData.SelfPaymentGetDataItem> dataList;

        /**
         * Row widget fields reused while a row view is filled.
         */
        private ImageView iconImage;
        private TextView item_name;
        private TextView item_name_two;
        private TextView item_name_three;
        private TextView item_name_four;
        private TextView item_name_five;
        private TextView item_name_six;
        public MyAdapter(final Context ctx) {


        }


        /**
         * Constructor taking the item list along with the context, for an adapter that starts with
         * data.
         */
        public MyAdapter(final Context ctx, final List<SelfPaymentGetData.SelfPaymentGetDataItem> dataList) {


        }


        /**
         * The count tells the list view how many positions it may request from getView.
         */
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        /**
         * NewApi is suppressed, so platform calls newer than the minimum level raise no lint
         * warning here.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return null;
        }




    }



    /**
     * Parameters run creatDate then accUnpaidFeeId, the reverse of PayClickListener's constructor,
     * so each call must follow this order; the patient fields come from the static state, not from
     * arguments.
     */
    private static void isWhite2(final HsBaseActivity mParent, final String creatDate, final String accUnpaidFeeId, final double totalCost, final String docName, final String deptName
            , String payableOnTerminal, String insuTypeDesc,String insuTypeDR) {
        // The wait window opens before the network check, so the offline path closes it again.
        WaitWindow.open(mParent, "数据正在加载中...");
        if (!Utils.isNetConnected(mParent)) {
            WaitWindow.close();
            MessageUtils.showMessage(mParent, "网络连接失败!");
            return;
        } else {
            // urlParam2 goes to the URL builder with no keys, while urlParam becomes the POST
            // body.
            final JSONObject urlParam2 = new JSONObject();
            final JSONObject urlParam = new JSONObject();
            try {
                // org.json removes a key when put is given a null value, so an unset static field
                // leaves that key out of the body instead of sending null.
                urlParam.put("patId", patId);
                urlParam.put("accessPatId", accessPatId);
                urlParam.put("patName", patname);
                urlParam.put("phoneNo", phoneNo);
                urlParam.put("idCardNo", cardNo);
                urlParam.put("payableOnTerminal", payableOnTerminal);
                urlParam.put("creatDate", creatDate);
                urlParam.put("docName", docName);
                urlParam.put("deptName", deptName);
                urlParam.put("accUnpaidFeeId", accUnpaidFeeId);
                // put with a double throws JSONException for NaN or infinite values; the catch
                // below then skips insuTypeDesc and insuTypeDR, since they are put after this
                // line.
                urlParam.put("totalCost", totalCost);
                urlParam.put("insuTypeDesc", insuTypeDesc);
                urlParam.put("insuTypeDR", insuTypeDR);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // UrlConfig builds the request URL from the activity, the fixed code 839 and
            // urlParam2.
            final String reqUrl = UrlConfig.getNewRequestUrl(mParent, 839, urlParam2);
            // The response goes to a new PayResultHandler that keeps mParent and totalCost; the
            // wait window opened above is not closed in this method on this path.
            CloudUtils.sendPostRequest(reqUrl, urlParam, false, mParent, new PayResultHandler(mParent, totalCost));

        }
    }

}
