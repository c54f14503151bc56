/*
 * Shows one department's doctors in a four-column grid and opens detail screens from it.
 * renderContentView reads the doctor list and department from the response and decodes the list
 * when it is flagged. It then replaces the layout's list view with a GridView that ListGridAdapter
 * fills. Tapping a doctor requests that doctor's detail and opens DoctorBriefActivity with the
 * decoded text. The right button requests the department detail and opens
 * DepartmentDetailActivity, using the depData field that renderContentView sets; until then that
 * button does nothing.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.BaseUtil;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.medutilities.PixValue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.doctors)
public class ShowDoctorActivity extends HsBaseActivity
{
	@Override
	public void renderContentView(Bundle savedInstanceState, final JSONObject _response)
	{
		// The payload comes from CommonManager.parseToData; "dep", "rtnObj" and the "encStatus"
		// flag are all read from that one object.
		final JSONObject rsto = CommonManager.parseToData(_response);
		final JSONObject dep = JsonUtils.getJson(rsto, "dep");
		final String rtnObj = JsonUtils.getStr(rsto, "rtnObj");
		boolean encStatus = JsonUtils.getBoolean(rsto, "encStatus");
		
		Gson gson    = new Gson();
		List<DoctorNewData> docs = null;
		
		// When encStatus is true, rtnObj goes through HsMedDes.decDes with the "keyvalue"
		// preference, which defaults to an empty string. An empty result leaves docs null, so
		// nothing is parsed.
		if(encStatus){
			String keyConfig = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", "")) ;
			if(!TextUtils.isEmpty(keyConfig)){
				docs = gson.fromJson(keyConfig,
						new TypeToken<List<DoctorNewData>>()
						{
						}.getType());
			}
		}else{
			docs = gson.fromJson(rtnObj,
					new TypeToken<List<DoctorNewData>>()
					{
					}.getType());
		}
		
		depData = new DepartmentNewData(dep);
		
		// Only a parsed list with zero entries shows the no-doctors message; a null list from a
		// failed decode shows nothing.
		if(docs != null && docs.size() == 0){
			MessageUtils.showMessage(mThis, "该科室没有医生数据！");
		}
		
		// This final local copy of mModuleType is captured by the click listener below, so the
		// doctor detail screen is styled with the value held at render time.
		final int mModuleType = this.mModuleType;
		
		// 动态创建替换控件
		ViewGroup gridParent = (ViewGroup) vs.cate_list.getParent();
		GridView grid = new GridView(mThis);
		grid.setLayoutParams(vs.cate_list.getLayoutParams());

		// The grid takes over the list view's layout params and parent, but addView without an
		// index appends it as the parent's last child.
		gridParent.removeView(vs.cate_list);
		gridParent.addView(grid);
		grid.setAdapter(new ListGridAdapter(docs));
		grid.setNumColumns(4);
		grid.setVerticalSpacing(10);
		grid.setHorizontalSpacing(10);
		// A cache colour hint of 0 and an empty ColorDrawable selector (colour 0, transparent)
		// mean a pressed cell is drawn with no highlight.
		grid.setCacheColorHint(0);
		grid.setSelector(new ColorDrawable());
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				
				// Repeated taps inside the fast-double-click window are dropped, so one tap sends
				// one detail request.
				if (ToolUtils.isFastDoubleClick()) {
					return;
				}
				
				final DoctorNewData doc = (DoctorNewData) parent.getItemAtPosition(position);
				
				try {
					// The wait window opened here is closed in the success handler, in the failure
					// handler, or in the outer catch if building the request throws.
					WaitWindow.open(mThis, "数据正在加载中...");
					
					String hid = Ioc.getIoc().getConfigValue("hospital_id");
					
					JSONObject urlParam = new JSONObject();
					// If putting a parameter fails, the error is only printed and the request is
					// still sent with whatever parameters were set.
					try {
						urlParam.put("hosId", hid);
						urlParam.put("docId", doc.docId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_DOCTORDETAIL, urlParam);
					
					CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
						
						@InjectHttpOk
						private void success(ResponseEntity r) {
							
							WaitWindow.close();
							
							if (r.isSuccessResult()) {
								
								JSONObject rsto = r.getResponse();
								
								String rtnObj = JsonUtils.getStr(rsto, "rtnObj");
								
								// The detail text is decoded with the same "keyvalue" preference.
								// It is passed as the data string to DoctorBriefActivity, whose
								// title is the doctor's name followed by a fixed suffix.
								String docDetail = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));
								
								openActivity(makeStyle(DoctorBriefActivity.class, mModuleType, doc.name + "医生简介", "back", "返回", null, null),
											docDetail.toString());

							} else {
								MessageUtils.showMessage(mThis, r.getMessage());
							}
						}
						
						@InjectHttpErr
						private void fail(ResponseEntity r) {
							WaitWindow.close();
							MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
							
							// Besides the user message, a failure sends the request URL and error
							// message to the server through CommonApiUpsendUtils.
							CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, r.getMessage());
						}
					});
				
				} catch (Exception e) {
					WaitWindow.close();
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void clickRightButton(View v)
	{

		if (ToolUtils.isFastDoubleClick()) {
			return;
		}
		
		try {
			// Returns early when no department was rendered or its sectId is 0, so no request is
			// sent.
			if(depData == null || depData.getSectId()==0L) return;
			
			WaitWindow.open(mThis, "数据正在加载中...");
			
			JSONObject urlParam = new JSONObject();
			try {
				urlParam.put("sectId", depData.getSectId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_SECTDETAIL, urlParam);
			
			CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
				
				@InjectHttpOk
				private void success(ResponseEntity r) {
					
					// The wait window is closed in every handler branch here, so it never stays
					// open after a reply.
					if (r.isSuccessResult()) {
						
						WaitWindow.close();
						
						JSONObject respose = r.getResponse();
						
						// The module type is fixed at 3 for this screen, and the whole response
						// JSON is passed on as a string.
						openActivity(makeStyle(DepartmentDetailActivity.class, 3, depData.getSectName(), "back", "返回", null, null),
								respose.toString());

					}else {
						MessageUtils.showMessage(mThis, r.getMessage());
						WaitWindow.close();
					}
				}
				
				@InjectHttpErr
				private void fail(ResponseEntity r) {
					
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					WaitWindow.close();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key finishes the activity without setting a result. The method returns false
		// for every key, so no key event is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ShowDoctorActivity.this.finish();
		}
		return false;
	}

	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		// RESULT_OK is set before finish so the caller sees OK when the left button is used.
		setResult(RESULT_OK);
		ShowDoctorActivity.this.finish();
	}
	
	/**
	 * Uses a single view type. getTypedView inflates a cell and keeps its image and label as tags;
	 * getTypedViewValue fills them from the doctor at that position.
	 */
	private final class ListGridAdapter extends TypedAdapter<DoctorNewData>
	{

		public ListGridAdapter(List<DoctorNewData> data)
		{
			super(data);
		}

		@Override
		protected int getType(int position)
		{
			return 0;
		}

		@Override
		protected int getTypeCount()
		{
			return 1;
		}

		@Override
		protected View getTypedView(int position, int type, ViewGroup parent)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.grid_hospintroimage_item, parent, false);

			View imageView = v.findViewById(R.id.knowledge_image);
			// The child views are stored as tags keyed by their own ids, so getTypedViewValue
			// reads them without another findViewById.
			v.setTag(R.id.knowledge_image, imageView);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView
					.getLayoutParams();
			// Converts 5 dip to pixels for a small gap between the photo and the label.
			lp.bottomMargin = (int) PixValue.dip.valueOf(5);

			v.setTag(R.id.knowledge_textview,
					v.findViewById(R.id.knowledge_textview));
			return v;
		}

		@SuppressLint("NewApi")
		@Override
		protected void getTypedViewValue(ViewGroup parent, View v, int position, int type)
		{
			DoctorNewData doc = (DoctorNewData) getItem(position);

			FlagImageView img = (FlagImageView) v.getTag(R.id.knowledge_image);
			TextView label = (TextView) v.getTag(R.id.knowledge_textview);
			if (doc != null) {
				// The label is the name, a space and the title when a title exists (name "A",
				// title "B" gives "A B"); otherwise it is the name alone.
				if(!TextUtils.isEmpty(doc.title)){
					String src = doc.name + " " + doc.title;
					label.setText(src);
				} else {
					label.setText(doc.name);
				}
				// Any non-zero isExpert turns the image flag on; 0 turns it off.
				img.setFlag(doc.isExpert != 0);
				ImageUtils.loadImage(mThis,doc.headPhoto,5,img);
			} else  {
				// A null item clears the text, bitmap and background so no earlier content is left
				// in the cell.
				label.setText(null);
				img.setImageBitmap(null);
				img.setBackground(null);
			}
			// The minimum height is taken from the second value that BaseUtil.measure returns for
			// the filled cell.
			v.setMinimumHeight(BaseUtil.measure(v)[1]);
		}
	}

	@SuppressWarnings("unused")
	class Views
	{
		public Spinner hospital;
		public ListView cate_list;
	}

	@InjectAll
	Views vs;
	/**
	 * Set in renderContentView and read by clickRightButton to build the department detail
	 * request.
	 */
	private DepartmentNewData depData;
}
