/*
 * Activity that shows guidance content in an injected ProgressWebView and tracks screen
 * orientation with a listener. Nested classes use the static access$ methods to reach the web
 * view, the urlStr field and the two orientation flags. Those classes are an
 * OrientationEventListener, a JSON result handler and the WebViewClient inside that handler.
 * renderContentView and startOrientationChangeListener are declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.ProgressWebView;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_self_guidance)
public class SelfGuidanceActivity extends HsBaseActivity {

	/**
	 * Injected by the ioc framework, and handed to nested classes through access$7.
	 */
	@InjectView
	private ProgressWebView report_webview;

	// 用来显示进度
	private ProgressDialog progressBar;

	/**
	 * Private and never passed to the accessors, so nested classes cannot reach it through them.
	 */
	private PatientDataNew patientDataNew;

	private JSONObject data;

	/**
	 * Only urlStr has accessors, so it is the one string nested classes can read or replace.
	 */
	private String accessPatId, invoiceNo, accessRegId, costId, accUnpaidFeeId,
			urlStr, idCardNo;

	/**
	 * Both flags default to false and are read and written only through access$0 to access$3.
	 */
	private boolean mScreenProtrait, mCurrentOrient;
	private OrientationEventListener mOrientationListener;

	/**
	 * Package-private, so nested classes in this package can use them without accessors.
	 */
	int reportType, orientation;

	static {
		fixHelper.fixfunc(new int[]{559, 560, 561});
	}

	// Accessors used by the nested listener and handler classes
	static BaseActivity access$4(SelfGuidanceActivity activity) {
		return activity.mThis;
	}

	static ProgressWebView access$7(SelfGuidanceActivity activity) {
		return activity.report_webview;
	}

	/**
	 * Replaces urlStr without checks, and a later access$6 call returns the new value.
	 */
	static void access$5(SelfGuidanceActivity activity, String urlStr) {
		activity.urlStr = urlStr;
	}

	static String access$6(SelfGuidanceActivity activity) {
		return activity.urlStr;
	}

	static boolean access$2(SelfGuidanceActivity activity) {
		return activity.mScreenProtrait;
	}

	/**
	 * The setter and getter for mScreenProtrait are separate, so changing the flag from a nested
	 * class takes two calls.
	 */
	static void access$3(SelfGuidanceActivity activity, boolean mScreenProtrait) {
		activity.mScreenProtrait = mScreenProtrait;
	}

	static void access$0(SelfGuidanceActivity activity, boolean mCurrentOrient) {
		activity.mCurrentOrient = mCurrentOrient;
	}

	static boolean access$1(SelfGuidanceActivity activity) {
		return activity.mCurrentOrient;
	}

	@Override
	public native void renderContentView(Bundle arg0, JSONObject arg1);

	/**
	 * Private and final, so nested classes cannot call it and subclasses cannot override it.
	 */
	private final native void startOrientationChangeListener();
}
