/*
 * Fetches and lists the report sheets of one patient for one report type. renderContentView shows
 * the patient's name and id, finds the list view, and calls getReportList with a listPatSheets
 * URL. On success, rtnObj is passed through HsMedDes.decDes with the keyvalue preference. Its
 * jcItems value is read by Gson into ReportCardItemData objects, which a ReportValiCardAdapter
 * then shows. Tapping an item opens MyCheckReportItemActivity with that item's patId, sheetId and
 * sheetType, titled with its sheet name.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.wellebex.medclientengine.object.ReportCardItemData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ReportValiCardAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**化验单检查项列表
 * report items list
 */
@InjectLayer(R.layout.activity_reportcard_list)
public class ReportValiCardListActivity extends HsBaseActivity {

	private static final String LOG_TAG = ReportValiCardListActivity.class.getSimpleName();
	/**
	 * The adapter and reportDatas are replaced on every successful response.
	 */
	private ReportValiCardAdapter reportValiCardadapter;
	private TextView patentName;
	private TextView patentID;
	/**
	 * Must be found in renderContentView before getReportList runs, because the success callback
	 * sets its adapter.
	 */
	private ListView reportCardL;
	private List<ReportCardItemData> reportDatas;

	/**
	 * Sends the request asynchronously, so the callbacks handle server and network results. The
	 * surrounding catch only covers exceptions thrown while the request is being sent; it reports
	 * the URL to the server and logs the message.
	 */
	private void getReportList(final String url) {
		try {
			CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity response) {
					if(response.isSuccessResult()){
						//检查项请求成功 返回数据成功
						//解析数据
						String getKet = JsonUtils.getStr(response.getResponse(), "rtnObj");
						String keyConfig = HsMedDes.decDes(getKet,PreferUtils.getPrefString(mThis, "keyvalue",""));
						JSONObject jsonObject = null;
						try {
							// If the decoded text is not valid JSON, the stack trace is printed
							// and jsonObject stays null.
							jsonObject = new JSONObject(keyConfig);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// jcItems is read as a string and then parsed by Gson as a JSON array into
						// a typed list.
						String jcItems = JsonUtils.getStr(jsonObject, "jcItems");
						Gson gson2 = new Gson();					
						// When the decoded text is empty, no adapter is set and the list keeps
						// whatever it showed before.
						if (!TextUtils.isEmpty(keyConfig)) {
							reportDatas = gson2.fromJson(jcItems, new TypeToken<List<ReportCardItemData>>(){}.getType()); 
							reportValiCardadapter = new ReportValiCardAdapter(mThis, reportDatas);
							reportCardL.setAdapter(reportValiCardadapter);
							reportCardL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
										// 检查项点击查看详情
										ReportCardItemData cardItemData=reportValiCardadapter.getItem(position);
										JSONObject json=new JSONObject();
										JsonUtils.put(json, "patId", cardItemData.getPatId());
										JsonUtils.put(json, "sheetId", cardItemData.getSheetId());
										// The item's sheetType travels under the key reportType.
										// The detail screen turns a value of 0 into sheetType 1.
										JsonUtils.put(json, "reportType", cardItemData.getSheetType());
										openActivity(makeStyle(
												MyCheckReportItemActivity.class,
												16, cardItemData.getSheetName(),
												"back", "返回", null, null), json.toString());
								}
							});	
	
					}	
					}else{
						// A server-side failure shows the server's own message and reports
						// nothing.
						MessageUtils.showMessage(mThis, response.getMessage());
					}
				};
				@InjectHttpErr
				private void fail(ResponseEntity response) {
					// A network or HTTP failure shows the generic request_fail text and sends the
					// URL and the response message to the server.
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, url, response.getMessage());
				};		
			});
			
		} catch (final Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getMessage());
			LogUtils.logInfo(LOG_TAG,
					"listPatSheets, exception=" + e.getLocalizedMessage() + "!");
			
		}	
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		// Unlike the detail screen, reportType is put into the query as is, with no mapping from 0
		// to 1.
		int reportType=JsonUtils.getInt(data, "reportType");

		String patId=JsonUtils.getStr(data, "patId");
		String patName=JsonUtils.getStr(data, "patname");

		patentName = (TextView)findViewById(R.id.patentName);
		patentName.setText("就诊人姓名:  "+patName);
		patentID = (TextView)findViewById(R.id.patentID);
		patentID.setText("就诊人ID:  "+patId);
		reportCardL = (ListView) findViewById(R.id.reportCard_Listview);

		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String serverIp=Ioc.getIoc().getConfigValue("server_ip");
		String port=Ioc.getIoc().getConfigValue("server_port");
		// For example, patId 123 and reportType 1 give "…/<hospital
		// id>/sheet/v11/listPatSheets?patId=123&sheetType=1".
		final String reqUrl=CloudUtils.getServerHost(serverIp, port)+"/"+hid+"/sheet/v11/listPatSheets?patId="+patId+"&sheetType="+reportType;
		getReportList(reqUrl);
	
		}
	
}
