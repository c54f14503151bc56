/*
 * Shows the sections for one campus and clinic type in a grid and opens the department list for a
 * tapped section. renderContentView reads hosDistId and sectTypeXh from the start data and posts a
 * ListSects query to the hospital's accessQuery endpoint. The success callback decrypts the result
 * when it is flagged, parses it with Gson and hands the list to showSectList, which builds the
 * grid. The right title button opens search.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
@InjectLayer(R.layout.register)
public class DepartListActivity extends HsBaseActivity {
	
	private GridView mGridView;


    /**
     * Called from the HTTP success callback; each call creates a new adapter and click listener.
     */
    private void showSectList(List<DepartmentSchNewData> sectList){
    	mGridView = (GridView)findViewById(R.id.cate_grid);    	
    	mGridView.setAdapter(new GridAdapter(mGridView, sectList){		
			@Override
			protected void getTypedViewValue(ViewGroup parent, View typedView,
					int position, int type) {
				final TextView v = ((TextView)typedView);
				final DepartmentSchNewData item = (DepartmentSchNewData) getItem(position);
				String sectName ;
				// A name with a hyphen after its first character shows only the part between the
				// first and second hyphen: "A-B" shows "B", and "A-B-C" also shows "B". A name
				// like "-A" stays whole because indexOf returns 0.
				if(item.getSectName().indexOf("-")>0){
					sectName = item.getSectName().split("-", -1)[1];
				}else{
					sectName = item.getSectName();
				}
				v.setText(item == null ? null : sectName );
			}
		});
    	
    	mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {					
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped item supplies the sectId for the next query. Its name, shortened by
				// the same hyphen rule as the grid label, becomes the next screen's title.
				DepartmentSchNewData depData =(DepartmentSchNewData) parent.getItemAtPosition(position);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("sectId", depData.getSectId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String sectName ;
				if(depData.getSectName().indexOf("-")>0){
					sectName = depData.getSectName().split("-", -1)[1];
				}else{
					sectName = depData.getSectName();
				}
				openActivity(makeStyle(DepartSubListActivity.class, mModuleType,
						sectName, "back", "返回", null, "搜索"), jsonObject.toString());
			}
		});

    }
    
    
	/**
	 * Search opens with module type 1 regardless of this screen's mModuleType.
	 */
	@Override
    protected void clickRightButton(View v) {
        super.clickRightButton(v);
        openActivity(makeStyle(SearchActivity_new.class, 1, "搜索", "back", "返回", null, null), null);
    }

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		json = CommonManager.parseToData(json);
		String hosDistId = JsonUtils.getStr(json, "hosDistId");
		int sectType = JsonUtils.getInt(json, "sectTypeXh");
		// The hospital id, server address and port come from the IoC configuration; the URL
		// becomes host/<hospital_id>/transfer/v11/accessQuery.
		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		
		try {
			String reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port)))
					.append("/" + hid).append("/transfer/v11/accessQuery")
					.toString();
			// The request body is
			// {"bizName":"ListSects","jsonParam":{"hosDistId":…,"sectTypeXh":…}}.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("bizName", "ListSects");
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("hosDistId", hosDistId);
			jsonParam.put("sectTypeXh", sectType);
			jsonObj.put("jsonParam", jsonParam);
			CloudUtils.sendPostRequest(reqUrl, jsonObj, mThis,
					new JsonResultHandler() {
						// Runs when the request returns; a non-success result shows the server's
						// message and leaves the grid unbuilt.
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								boolean encStatus = JsonUtils.getBoolean(entity.getResponse(),"encStatus");
								String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
								List<DepartmentSchNewData> sectList;
								Gson g = new Gson();
								// When encStatus is set, rtnObj is decrypted with the key stored
								// under the "keyvalue" preference, the one DepartClassifyActivity
								// saves, before Gson turns it into a list of DepartmentSchNewData.
								if (encStatus) {
									String keyStr = PreferUtils.getPrefString(
											mThis, "keyvalue", "");
									String keyConfig = HsMedDes.decDes(rtnObj,
											keyStr);
									sectList = g
											.fromJson(
													keyConfig,
													new TypeToken<List<DepartmentSchNewData>>() {
													}.getType());
								} else {
									sectList = g
											.fromJson(
													rtnObj,
													new TypeToken<List<DepartmentSchNewData>>() {
													}.getType());
								}
								showSectList(sectList);

							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
							}
						}

						// Transport errors show the generic request_fail string.
						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(mThis, getResources()
									.getString(R.string.request_fail));
						}
					});
		} catch (JSONException e1) {
			// A JSONException while building the body stops here, before any request is sent.
			e1.printStackTrace();
		}

	}
}
