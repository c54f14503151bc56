/*
 * A fragment that shows SelfHistoryData records in self_hs_month_record_list through MyAdapter,
 * with an image view for the empty case. onCreate, onCreateView and both getOrderId overloads have
 * native bodies, which the static block sets up on class load. Package-level access$ methods let
 * other classes in the package read the list view, replace data and myAdapter, read accessPatId
 * and idCardNo, and start getOrderId for a chosen record.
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

public class ThreeMonthFragment extends Fragment {

	private ListView self_hs_month_record_list;

	private ImageView self_hs_record_list_img_no_data;
	/**
	 * The fetched history records. They are replaced as a whole through access$0 and read back
	 * through access$1.
	 */
	private List<SelfHistoryData> data;

	private MyAdapter myAdapter;
	private String accessPatId;
	private String idCardNo;

	// binds the natively implemented method bodies of this class
	static {
		fixHelper.fixfunc(new int[] { 2181, 2182, 2183, 2184, 2185 });
	}

	/**
	 * Exposes the list view so a caller can attach a newly built adapter to it.
	 */
	static ListView access$3(ThreeMonthFragment fragment) {
		return fragment.self_hs_month_record_list;
	}

	static void access$2(ThreeMonthFragment fragment, MyAdapter myAdapter) {
		fragment.myAdapter = myAdapter;
	}

	static MyAdapter access$4(ThreeMonthFragment fragment) {
		return fragment.myAdapter;
	}

	/**
	 * A raw List parameter. The caller must pass SelfHistoryData items, because the typed field is
	 * not checked here.
	 */
	static void access$0(ThreeMonthFragment fragment, List data) {
		fragment.data = data;
	}

	static List access$1(ThreeMonthFragment fragment) {
		return fragment.data;
	}

	/**
	 * access$6 and access$7 are read-only. No setter is declared, so these two strings are set by
	 * the native methods.
	 */
	static String access$6(ThreeMonthFragment fragment) {
		return fragment.accessPatId;
	}

	static String access$7(ThreeMonthFragment fragment) {
		return fragment.idCardNo;
	}

	/**
	 * Forwards a clicked record to the private getOrderId overload that takes a SelfHistoryData.
	 */
	static void access$5(ThreeMonthFragment fragment, SelfHistoryData data) {
		fragment.getOrderId(data);
	}

	@Override
	public native void onCreate(Bundle savedInstanceState);

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * There are two overloads here, one keyed by a String value and one by a whole history record.
	 * Only the record form is reachable through access$5.
	 */
	native private void getOrderId(String value);

	native private void getOrderId(SelfHistoryData historyData);

	/**
	 * An adapter over a list of SelfHistoryData. Its count, item, id and row-view methods are
	 * native. dataList2 holds LineCellData items separate from the history list.
	 */
	public class MyAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		private List<SelfHistoryData> dataList;
		List<LineCellData> dataList2;
		private TextView item_name;
		private TextView item_name_two;
		private TextView item_name_three;
		private TextView item_name_four;
		private TextView item_name_five;
		private TextView item_name_six;
		private ImageView iconImage;

		static {
			fixHelper.fixfunc(new int[] { 15962, 15963, 15964, 15965, 15966, 15967 });
		}

		public MyAdapter(Context context, List<SelfHistoryData> historyList) {
			this.mContext = context;
			this.dataList = historyList;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * This constructor leaves dataList null, so rows need a list set before the adapter is
		 * used.
		 */
		public MyAdapter(Context context) {
			this.mContext = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		native public int getCount();

		@Override
		native public Object getItem(int position);

		@Override
		native public long getItemId(int position);

		@Override
		@SuppressLint("NewApi")
		native public View getView(final int position, View convertView, ViewGroup parent);
	}

}
