/*
 * Fragment that keeps a list of SelfHistoryData in data, a ListView, a no-record ImageView and the
 * inner MyAdapter, which is a BaseAdapter over the same element type. onCreate, onCreateView and
 * the two getOrderId overloads are native, and they share the patient identifiers and views held
 * in the fields. The constructors of HalfYearResultHandler and HalfYearReloadHandler each take an
 * instance of this fragment.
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

public class HalfYearFragment extends Fragment {

    static {
        fixHelper.fixfunc(new int[]{17581, 17582, 17583, 17584, 17585});
    }

    public native void onCreate(Bundle savedInstanceState);

    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    private native void getOrderId(String orderIds);

    /**
     * Overloads resolve by argument type, so getOrderId(null) is ambiguous and will not compile;
     * callers must pass a typed String or SelfHistoryData.
     */
    private native void getOrderId(SelfHistoryData selfHistoryData);

    private MyAdapter myAdapter;

    private List<SelfHistoryData> data;

    private String accessPatId;

    private String idCardNo;

    private ListView self_hs_half_record_list;

    private ImageView self_hs_record_list_img_no_data;//暂无记录显示

    /**
     * BaseAdapter whose four overrides are native. Its row TextViews and icon are single fields,
     * so they hold one row's views at a time rather than one set per position.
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
            fixHelper.fixfunc(new int[]{11660, 11661, 11662, 11663, 11664, 11665});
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
