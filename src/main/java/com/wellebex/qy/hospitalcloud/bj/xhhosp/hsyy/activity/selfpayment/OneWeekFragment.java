/*
 * Fragment with the same structure as HalfYearFragment: a SelfHistoryData list, a ListView, a
 * no-record ImageView and an inner BaseAdapter named MyAdapter. Its lifecycle methods and both
 * getOrderId overloads are native and share the state kept in the fields. The constructors of
 * OneWeekResultHandler and OneWeekReloadHandler each take an instance of it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.medclientengine.object.LineCellData;
import com.wellebex.medclientengine.object.SelfHistoryData;

import java.util.List;

public class OneWeekFragment extends Fragment {

    static {
        fixHelper.fixfunc(new int[]{16105, 16106, 16107, 16108, 16109});
    }

    public native void onCreate(Bundle savedInstanceState);

    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private native void getOrderId(String orderIds);

    private native void getOrderId(SelfHistoryData selfHistoryData);

    private MyAdapter myAdapter;

    private List<SelfHistoryData> data;

    /**
     * Kept alongside accessPatId and idCardNo; HalfYearFragment has no field of this name.
     */
    private String patId;

    private String accessPatId;

    private String idCardNo;

    private ListView self_hs_week_record_list;

    private ImageView self_hs_record_list_img_no_data;//暂无记录显示

    /**
     * All four BaseAdapter overrides are native. The row views are single fields, so they refer to
     * one row at a time.
     */
    public class MyAdapter extends BaseAdapter {

        private List<SelfHistoryData> dataList;

        LayoutInflater inflater;

        private TextView item_name;

        private TextView item_name_two;

        private TextView item_name_three;

        private TextView item_name_four;

        private TextView item_name_five;

        private TextView item_name_six;

        private ImageView iconImage;

        List<LineCellData> dataList2;

        Context mContext;

        static {
            fixHelper.fixfunc(new int[]{1106, 1107, 1108, 1109, 1110, 1111});
        }

        public MyAdapter(Context context, List<SelfHistoryData> dataList) {
        }

        public MyAdapter(Context context) {
        }

        @Override
        public native int getCount();

        @Override
        public native Object getItem(int position);

        @Override
        public native long getItemId(int position);

        @SuppressLint("NewApi")
        @Override
        public native View getView(int position, View convertView, ViewGroup parent);
    }
}
