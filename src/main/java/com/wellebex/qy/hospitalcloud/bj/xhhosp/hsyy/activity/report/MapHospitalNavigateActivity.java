/*
 * Shows two campus tabs, east and west, each with one tile that opens department guidance in
 * HospitalFloorsActivity and one that opens floor navigation in FloorMainActivity. A
 * TabRegisterFragment is placed in layout_main. Its factory inflates each page on first request,
 * caches it in mLeft or mRight, and binds the tiles through buttonLeftClick or buttonRightClick.
 * Each tile passes a JSON string whose hosDistId selects the campus: "1" for east, "2" for west.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.FloorMainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalFloorsActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment;
import com.medutilities.PixValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院内导航Activity
 */

public class MapHospitalNavigateActivity extends BaseActivity2{

	/**
	 * Cached tab pages; each stays null until the fragment's getView first inflates it.
	 */
	private View mLeft;
	private View mRight;

	//西单院区
	private RelativeLayout west_floor3Layout; //西单院区
	private RelativeLayout west_floor4Layout; //西单院区

	//东单院区
	private RelativeLayout east_floorLayout; //东单院区
	private RelativeLayout east_floor2Layout; //东单院区


	@Override
	protected void initView() {
		TabRegisterFragment mFragment =new TabRegisterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_main, mFragment).commit();
	}

	@Override
	protected void fillData(JSONObject data) {

	}




	/**
	 * 右边的点击事件
	 * @param  v 制定布局
	 */
	private void buttonRightClick(View v){
		// The west page must carry views with the ids east_floor3Layout and east_floor4Layout,
		// because those are the ids looked up here. If either is missing, the lookup returns null
		// and setOnClickListener throws.
		west_floor3Layout=(RelativeLayout)v.findViewById(R.id.east_floor3Layout);
		west_floor4Layout=(RelativeLayout)v.findViewById(R.id.east_floor4Layout);
		//西单院区科室导航
		west_floor3Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					// If put fails, the exception is only printed and the screen still opens with
					// an empty JSON object. In the floor tile below, the same failure skips the
					// launch.
					JSONObject jsonObject3 = new JSONObject();
					try {
						//西单院区对应的id
						jsonObject3.put("hosDistId","2");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					//西单院区
					openActivity(makeStyle(HospitalFloorsActivity.class,3,"医院科室导航","back","返回",null,null),jsonObject3.toString());
				}
			}
		});
		//西单院区院内导航
		west_floor4Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					JSONObject jsonObject = new JSONObject();



					try {
						//西单院区对应的id
						jsonObject.put("hosDistId","2");

						// Passes the inherited mModuleType instead of the fixed 3 used for the
						// department screen. The call sits inside the try, so a JSONException from
						// put prevents the launch.
						openActivity(makeStyle(FloorMainActivity.class,mModuleType,"院内导航","back","返回",null,null),jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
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
		// East-page tiles. They bind the same two actions as buttonRightClick, but with hosDistId
		// "1".
		east_floorLayout=(RelativeLayout)v.findViewById(R.id.east_floorLayout);
		east_floor2Layout=(RelativeLayout)v.findViewById(R.id.east_floor2Layout);

		//东单院区科室导航
		east_floorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					JSONObject jsonObject = new JSONObject();
					try {
						//东单院区对应的id
						jsonObject.put("hosDistId","1");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					//东单院区
					openActivity(makeStyle(HospitalFloorsActivity.class,3,"医院科室导航","back","返回",null,null),jsonObject.toString());
				}
			}
		});
		//东单院区院内导航
		east_floor2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ToolUtils.isFastDoubleClick()) {
					JSONObject jsonObject = new JSONObject();

					try {
						//东单院区对应的id
						jsonObject.put("hosDistId","1");
						openActivity(makeStyle(FloorMainActivity.class,mModuleType,"院内导航","back","返回",null,null),jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}


	@Override
	protected void clickLeftButton(View view) {
		// Returns RESULT_OK to the caller, then closes.
		super.clickLeftButton(view);
		this.setResult(Activity.RESULT_OK);
		finish();
	}


	public static class TabRegisterFragment extends NavigateAbsTabFragment {


		protected com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment.ContentFactory getContentFactory(
				JSONObject json) {
			final MapHospitalNavigateActivity a = (MapHospitalNavigateActivity) getActivity();
			return new com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.NavigateAbsTabFragment.ContentFactory() {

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
					if(0 == position){
						if (a.mLeft == null) {
							// Position 0 is the east page, matching title index 0. Every other
							// position yields the west page, inflated from activity_mapeastfloor2.
							a.mLeft = View.inflate(a, R.layout.activity_mapeastfloor, null);
							a.buttonLeftClick(a.mLeft);
						}
						v=	a.mLeft;
					}else{
						if (a.mRight == null) {
							a.mRight = View.inflate(a, R.layout.activity_mapeastfloor2, null);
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
			// Full-width tabs, 40 dp tall with no margins; these options are set before
			// setup(null) is called.
			setFillTab(true);
			setTabHeightAndMargin((int) PixValue.dip.valueOf(40.0F), 0, 0, 0, 0);
			setup(null);
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, yet false is returned for every key, so the event is
		// reported as not handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
