/*
 * Detail screen for a self-service settlement history record, with its widgets injected into Views
 * and its rows supplied by MyAdapter from SelfHistoryDetailDataItem lists. init sets the header
 * icon, shows the header layout and labels its two special columns.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.object.SelfHistoryDetailData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;

import java.util.List;

import org.json.JSONObject;

/**
 * @description：自助结算历史记录详情
 */
@InjectLayer(R.layout.activity_self_payment_detail)
public class SelfpaymentDetailActivity extends HsBaseActivity {


    /**
     * Injected through InjectAll; the private fields of Views are still reachable from the outer
     * class because Views is an inner class.
     */
    @InjectAll
    Views vs;

    class Views {
        /**
         * Image shown in place of the list when there are no records.
         */
        public ImageView self_detail_img_no_data;//没数据的图片
        /**
         * Header block that init makes visible.
         */
        private RelativeLayout Layout_detail_one;
        public SuperListview self_detail_list;
        public ImageView image_icon;
        //自定义的文字
        private TextView special_text_one;
        private TextView special_text_two;

        /**
         * Ten text fields in the header, more than the six the adapter keeps per row.
         */
        private TextView item_name;
        private TextView item_name_two;
        private TextView item_name_three;
        private TextView item_name_four;
        private TextView item_name_five;
        private TextView item_name_six;
        private TextView item_name_seven;
        private TextView item_name_eight;
        private TextView item_name_nine;
        private TextView item_name_ten;
    }



    private JSONObject data;
    private JSONObject jsonObject;
    //历史记录详情页面
    private List<SelfHistoryDetailData.SelfHistoryDetailDataItem> data2;
    private MyAdapter myAdapter;
    private String keyConfig;
    private String idCardNo;
    private String accessPatId;

    /**
     * Relies on vs being injected first, as it uses four of the views without a null check.
     */
    private void init(final JSONObject value) {
        vs.image_icon.setBackgroundResource(R.drawable.textview_details);
        vs.Layout_detail_one.setVisibility(View.VISIBLE);
        // Fixed labels for the daily spending and payment amount columns.
        vs.special_text_one.setText("每日消费");
        vs.special_text_two.setText("支付金额");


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
     * 自定义列表数据配置Adapter
     */
    public class MyAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater inflater;
        /**
         * Detail items the adapter presents, one per row.
         */
        private List<SelfHistoryDetailData.SelfHistoryDetailDataItem> dataList;

        /**
         * Widget fields reused for the row view being filled.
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
         * Constructor that takes the detail item list along with the context.
         */
        public MyAdapter(final Context ctx, final List<SelfHistoryDetailData.SelfHistoryDetailDataItem> dataList) {

        }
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
         * NewApi is suppressed so that platform calls newer than the minimum level raise no lint
         * warning here.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return null;
        }

    }

}
