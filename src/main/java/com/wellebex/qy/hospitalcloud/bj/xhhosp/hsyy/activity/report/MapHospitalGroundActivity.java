/*
 * Shows two campus tabs whose tiles search for parking, hotels or fuel stations around that campus
 * in an external map app. initView places a TabRegisterFragment in layout_main. The fragment's
 * content factory inflates each tab page the first time it is requested, stores it in mLeft or
 * mRight, and passes it to buttonLeftClick or buttonRightClick to bind the tiles. Each tile click
 * asks isAvilible whether the map app's package is installed. If it is, the click fires an intent:
 * URI search; if not, it shows the downBaiduMap dialog, which links to the app store page.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment;
import com.medutilities.PixValue;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MapHospitalGroundActivity extends BaseActivity2{

	/**
	 * Tab pages cached by the fragment's getView. Each stays null until its tab is first
	 * requested, so each page is inflated and wired only once.
	 */
	private View mLeft;
	private View mRight;

	//西单院区
	private RelativeLayout west_pookLayout; //西单院区
	private RelativeLayout west_hotelLayout; //西单院区
	private RelativeLayout west_oilLayout; //西单院区

	//东单院区
	private RelativeLayout east_pookLayout; //东单院区
	private RelativeLayout east_hotelLayout; //东单院区
	private RelativeLayout east_oilLayout; //东单院区



	/**
	 * Only attaches the tab fragment; the tab pages themselves are built lazily when the fragment
	 * asks for them.
	 */
	@Override
	protected void initView() {
		TabRegisterFragment mFragment =new TabRegisterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_main, mFragment).commit();
	}

	/**
	 * Does nothing with the supplied data.
	 */
	@Override
	protected void fillData(JSONObject data) {

	}




	/**
	 * 右边的点击事件
	 * @param  v 制定布局
	 */
	private void buttonRightClick(View v){
		// Looks up the three tiles inside the given page, so v must be inflated from a layout
		// containing these ids. A missing id yields null, and the next setOnClickListener would
		// then throw a NullPointerException.
		west_pookLayout=(RelativeLayout)v.findViewById(R.id.west_pookLayout);
		west_hotelLayout=(RelativeLayout)v.findViewById(R.id.west_hotelLayout);
		west_oilLayout=(RelativeLayout)v.findViewById(R.id.west_oilLayout);

		west_pookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks that ToolUtils.isFastDoubleClick flags as rapid repeats are dropped.
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							// Intent.getIntent parses the intent: URI. The part before #Intent
							// becomes the data, and the scheme and package entries after it set
							// the target, so a search for the query keyword within radius=3000 of
							// the fixed location goes to that app. A malformed URI throws
							// URISyntaxException, and nothing is launched.
							Intent intent = Intent.getIntent("intent://map/place/search?query=停车场&location=39.918259,116.373511&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						// The package was not found among the installed apps, so the download
						// dialog is offered instead.
						downBaiduMap();
					}

				}
			}
		});
		west_hotelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							// Same search as the parking tile with only the query keyword changed;
							// the location and radius are identical.
							Intent intent = Intent.getIntent("intent://map/place/search?query=酒店&location=39.918259,116.373511&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						downBaiduMap();
					}

				}
			}
		});
		west_oilLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							Intent intent = Intent.getIntent("intent://map/place/search?query=加油站&location=39.918259,116.373511&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						downBaiduMap();
					}

				}
			}
		});
	}


	/**
	 * 左边的点击事件
	 * @param  v 制定布局
	 */
	private void buttonLeftClick(View v){
		// East-page counterpart of buttonRightClick. Its three listeners differ from the west ones
		// only in the location coordinates inside the URI.
		east_pookLayout=(RelativeLayout)v.findViewById(R.id.east_pookLayout);
		east_hotelLayout=(RelativeLayout)v.findViewById(R.id.east_hotelLayout);
		east_oilLayout=(RelativeLayout)v.findViewById(R.id.east_oilLayout);
		east_pookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							Intent intent = Intent.getIntent("intent://map/place/search?query=停车场&location=39.918629,116.423942&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						downBaiduMap();
					}

				}
			}
		});
		east_hotelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							Intent intent = Intent.getIntent("intent://map/place/search?query=酒店&location=39.918629,116.423942&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						downBaiduMap();
					}

				}
			}
		});
		east_oilLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					if(isAvilible(mThis,"com.baidu.BaiduMap")){
						try {
							Intent intent = Intent.getIntent("intent://map/place/search?query=加油站&location=39.918629,116.423942&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

					}else{
						downBaiduMap();
					}

				}
			}
		});
	}



	/**
	 * It reads mLeft/mRight and calls the wiring methods of the activity it is attached to.
	 */
	public static class TabRegisterFragment extends NavigateAbsTabFragment {



		/**
		 * Called by the base fragment to obtain the tab contents. Every page lookup goes through
		 * a, so the fragment must be hosted by a MapHospitalGroundActivity; any other host makes
		 * this cast throw ClassCastException.
		 */
		protected com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment.ContentFactory getContentFactory(
				JSONObject json) {
			final MapHospitalGroundActivity a = (MapHospitalGroundActivity) getActivity();
			return new com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment.ContentFactory() {

				// Index 0 is the east campus, matching getView's position 0 branch that inflates
				// the east layout. getTitle does no bounds check, so any n outside 0..1 throws
				// ArrayIndexOutOfBoundsException.
				String[] title = new String[] { "东单院区", "西单院区"};
				@Override
				public int getCount() {
					return title.length;
				}

				public String getTitle(int n) {
					return title[n];
				}

				@Override
				public View getView(int position) {
					View v = null;
					// Any position other than 0 falls to the west page, so only these two pages
					// are ever produced.
					if(0 == position){
						// Inflating and wiring only while the cached view is null means repeated
						// requests for a tab return the same View, and its listeners are never
						// attached twice.
						if (a.mLeft == null) {
							a.mLeft = View.inflate(a, R.layout.activity_mapeastgroud, null);
							a.buttonLeftClick(a.mLeft);
						}
						v=	a.mLeft;
					}else{
						if (a.mRight == null) {
							a.mRight = View.inflate(a, R.layout.activity_mapwestground, null);
							a.buttonRightClick(a.mRight);
						}
						v=	a.mRight;
					}
					return v;
				}

			};
		}

		@Override
		protected void onFinishInflate() {
			// Tabs fill the width and are 40 dp tall with no margins; PixValue converts the height
			// to pixels. These options are set before setup(null) is called.
			setFillTab(true);
			setTabHeightAndMargin((int) PixValue.dip.valueOf(40.0F), 0, 0, 0, 0);
			setup(null);
		}


	}


	/**
	 * Builds a title-less dialog from dialog_normal_layout_downbaidumap. Its width is taken from
	 * the default display so the dialog spans the screen, and the window attributes are applied
	 * before show.
	 */
	private void downBaiduMap(){
		LayoutInflater inflater = (LayoutInflater) mThis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_normal_layout_downbaidumap, null);
		TextView textView = (TextView) layout.findViewById(R.id.title);
		final Dialog customDialog = new Dialog(mThis,R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(layout);
		// Mind the mapping: the button read from positiveButton only dismisses the dialog, while
		// the one from negativeButton dismisses it and opens the store page.
		Button cancelBtn = (Button) layout.findViewById(R.id.positiveButton);
		Button surelBtn = (Button) layout.findViewById(R.id.negativeButton);
		WindowManager.LayoutParams layoutParams = customDialog.getWindow().getAttributes();
		layoutParams.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(layoutParams);
		customDialog.show();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		surelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				Uri uri = Uri
						.parse("market://details?id=com.baidu.BaiduMap");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
	}
	// 判断该apk包是否存在
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// Copies every installed package name into pName before the lookup. A null package
			// list leaves pName empty, so the method returns false.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		return pName.contains(packageName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, but false is returned for every key, including back, so the
		// event is reported as not handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}

	@Override
	protected void clickLeftButton(View view) {
		// The left button returns RESULT_OK to the caller before closing.
		super.clickLeftButton(view);
		this.setResult(Activity.RESULT_OK);
		finish();
	}
}
