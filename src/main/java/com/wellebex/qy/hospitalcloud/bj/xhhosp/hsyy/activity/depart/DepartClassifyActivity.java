/*
 * Menu screen whose four tiles each open NewDepartListActivity for one hosDistId and sectTypeXh
 * pair; one tile opens search and one opens RegisterRecordListCancelNoActivity. Before wiring the
 * tiles it makes sure a "keyvalue" preference exists, fetching it through
 * CommonApiUpsendUtils.getAppConfig when empty, because the list screens decrypt their responses
 * with that key. The type read from the start data decides where back navigation goes: 2 sends the
 * user to the main screen instead of simply finishing.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_departclassfy)
public class DepartClassifyActivity extends HsBaseActivity{
	
	private RelativeLayout depart_eastnormal;
	private RelativeLayout depart_eastspecil;
	private RelativeLayout depart_wastnormal;
	private RelativeLayout depart_wastspecil;
	private RelativeLayout depart_search;
	private RelativeLayout doctor_schinfo;
	/**
	 * Navigation mode from the start data's nested "data" string; it stays 0 when that string does
	 * not parse as JSON.
	 */
	private int type;
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
		// The fetch runs only while the stored key is empty; once the key is saved, later renders
		// reuse it without another call.
		if(key==null || TextUtils.isEmpty(key)){
			String keyStr = CommonApiUpsendUtils.getAppConfig(mThis);
			PreferUtils.setPrefString(mThis, "keyvalue", keyStr);
		}
		// The "data" field is itself a JSON string here, so it is parsed a second time to reach
		// "type".
		String strData = JsonUtils.getStr(json, "data");
		try {
			type = JsonUtils.getInt(new JSONObject(strData), "type");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		depart_eastnormal = (RelativeLayout) findViewById(R.id.depart_eastnormal);
		depart_eastspecil = (RelativeLayout) findViewById(R.id.depart_eastspecil);
		depart_wastnormal = (RelativeLayout) findViewById(R.id.depart_wastnormal);
		depart_wastspecil = (RelativeLayout) findViewById(R.id.depart_wastspecil);
		depart_search = (RelativeLayout) findViewById(R.id.depart_search);
		doctor_schinfo = (RelativeLayout)findViewById(R.id.doctor_schinfo);
		// The record list needs a signed-in user; otherwise the sign-in screen opens instead.
		doctor_schinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserManager.isSignin(mThis)){
					openActivity(makeStyle(
							RegisterRecordListCancelNoActivity.class,
							1,
							"挂号记录", "back", "返回", null, null), null);
				}else{
					CommonManager.gotoSignin2(mThis);
				}
			}
		});
		depart_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(makeStyle(SearchActivity_new.class,
						1, "搜索",
						"back", "返回", null, null), null);
			}
		});
		
		// The four tiles differ only in title and payload: hosDistId "1" with sectTypeXh 0 or 1,
		// and hosDistId "2" with 2 or 3. The payload is passed to NewDepartListActivity as a JSON
		// string.
		depart_eastnormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("hosDistId", "1");
					jsonObject.put("sectTypeXh", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openActivity(makeStyle(NewDepartListActivity.class, mModuleType,
						"东单院区普通门诊", "back", "返回", null, "搜索"),
						jsonObject.toString());
			}
		});
		
		depart_eastspecil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("hosDistId", "1");
					jsonObject.put("sectTypeXh", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openActivity(makeStyle(NewDepartListActivity.class, mModuleType,
						"东单院区特需门诊", "back", "返回", null, "搜索"),
						jsonObject.toString());
			}
		});
		
		depart_wastnormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("hosDistId", "2");
					jsonObject.put("sectTypeXh", 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openActivity(makeStyle(NewDepartListActivity.class, mModuleType,
						"西单院区普通门诊", "back", "返回", null, "搜索"),
						jsonObject.toString());
			}
		});
		
		depart_wastspecil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("hosDistId", "2");
					jsonObject.put("sectTypeXh", 3);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openActivity(makeStyle(NewDepartListActivity.class, mModuleType,
						"西单院区特需门诊", "back", "返回", null, "搜索"),
						jsonObject.toString());
			}
		});
	}
	
	/**
	 * With type 2 the main screen opens first; after that the base handler runs and this activity
	 * finishes in every case.
	 */
	@Override
	protected void clickLeftButton(View v) {
		if(2==type){
			CommonManager.gotoMain(mThis);
		}
		super.clickLeftButton(v);
		finish();
	}
	
	/**
	 * super.onKeyDown is never called and false is always returned, so no key gets default
	 * handling here; with type 2 the back key opens the main screen without finishing this
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(2==type){
				CommonManager.gotoMain(mThis);
			}else{
				finish();
			}
		}
		return false;
	}

}
