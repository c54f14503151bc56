/*
 * An activity that lists SelfPaymentData records. Its layout comes from @InjectLayer, its list
 * view and no-data image are injected into vs, and MyAdapter feeds the list from data2. The
 * lifecycle, request, key and toolbar-button methods all have native bodies. The static block must
 * run on class load before any of them is called. The package-level access$ methods let other
 * classes in the package read the patient fields and mThis, swap data2 and myAdapter, and start
 * getCopList for one record.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.object.SelfPaymentData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 自费缴费记录
 */
@InjectLayer(R.layout.activity_self_payment_record)
public class SelfpaymentRecordActivity extends HsBaseActivity {
	class Views {
		public ListView self_record_list;
		public ImageView self_record_list_img_no_data;

		static {
			fixHelper.fixfunc(new int[] { 10317, 1 });
		}
	}

	/**
	 * Stays null until the injection framework fills it during setup. Touch it only after the
	 * layout has been injected.
	 */
	@InjectAll
	Views vs;
	private String reqUrl;
	private String accessPatId;
	private MyAdapter myAdapter;
	/**
	 * The current list of payment records. It is written through access$1 and read through
	 * access$2, so a new response replaces the whole list rather than appending to it.
	 */
	private List<SelfPaymentData> data2;
	private JSONObject data;

	private String patId;
	private String cardNo;
	private String phoneNo;
	private String patname;

	// binds the natively implemented method bodies of this class
	static {
		fixHelper.fixfunc(new int[] { 1000, 1001, 1002, 1003, 1004, 1005, 1006 });
	}

	/**
	 * Returns the base activity's mThis, which other classes in the package can use as a context.
	 */
	static BaseActivity access$0(SelfpaymentRecordActivity activity) {
		return activity.mThis;
	}

	/**
	 * Replaces the adapter. The screen only shows the new rows once that adapter is attached to
	 * the list view.
	 */
	static void access$3(SelfpaymentRecordActivity activity, MyAdapter myAdapter) {
		activity.myAdapter = myAdapter;
	}

	static MyAdapter access$4(SelfpaymentRecordActivity activity) {
		return activity.myAdapter;
	}

	/**
	 * A raw List parameter, so type checking is left to the caller. The list should hold
	 * SelfPaymentData to match data2.
	 */
	static void access$1(SelfpaymentRecordActivity activity, List data2) {
		activity.data2 = data2;
	}

	static List access$2(SelfpaymentRecordActivity activity) {
		return activity.data2;
	}

	/**
	 * access$6 through access$10 are read-only getters for the patient fields. No setter is
	 * declared here, so these values are assigned inside the native methods.
	 */
	static String access$10(SelfpaymentRecordActivity activity) {
		return activity.cardNo;
	}

	static String access$6(SelfpaymentRecordActivity activity) {
		return activity.patname;
	}

	static String access$7(SelfpaymentRecordActivity activity) {
		return activity.phoneNo;
	}

	static String access$8(SelfpaymentRecordActivity activity) {
		return activity.accessPatId;
	}

	static String access$9(SelfpaymentRecordActivity activity) {
		return activity.patId;
	}

	/**
	 * Sends a single chosen record into the private getCopList overload, which other classes in
	 * the package cannot call directly.
	 */
	static void access$5(SelfpaymentRecordActivity activity, SelfPaymentData data) {
		activity.getCopList(data);
	}

	@Override
	public native void renderContentView(Bundle savedInstanceState, JSONObject data);

	/**
	 * The no-argument form of the request. The other overload below takes one SelfPaymentData.
	 */
	private native void getCopList();

	@Override
	protected native void clickLeftButton(View leftButton);

	@Override
	protected native void clickRightButton(View rightButton);

	/**
	 * A list adapter over dataList2. The inflater is built from the given context, and all four
	 * adapter methods have native bodies.
	 */
	public class MyAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		List<SelfPaymentData> dataList2;

		private TextView item_name;
		private TextView item_name_two;
		private TextView item_name_three;
		private TextView item_name_four;
		private ImageView iconImage;

		static {
			fixHelper.fixfunc(new int[] { 19401, 19402, 19403, 19404, 19405, 19406 });
		}

		public MyAdapter(Context context, List<SelfPaymentData> selfPaymentList) {
			this.mContext = context;
			this.dataList2 = selfPaymentList;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * This constructor leaves dataList2 null. Anything that counts or indexes rows needs a
		 * list assigned first.
		 */
		public MyAdapter(Context context) {
			this.mContext = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public native int getCount();

		@Override
		public native Object getItem(int position);

		@Override
		public native long getItemId(int position);

		@Override
		public native View getView(final int position, View convertView, ViewGroup parent);
	}

	/**
	 * The key handling has a native body, and its boolean return tells Android whether the key
	 * event was consumed.
	 */
	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	/**
	 * The per-record overload, reached from outside the class through access$5.
	 */
	private native void getCopList(SelfPaymentData selfPaymentData);

}
