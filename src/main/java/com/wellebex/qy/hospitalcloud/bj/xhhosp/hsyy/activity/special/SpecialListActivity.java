/*
 * Shows a first-level list of SpecialData taken from MedClient.getSpecialDatas, choosing
 * DETAIL_SPECIAL or DETAIL_FAMILY according to the int SPECIL_TYPE_BUNDLE extra. A tapped row is
 * routed by its config key and its isSpecial flag, either to SpecialDoctorActivity or to
 * SpecialDetailListActivity with url, special_type and sect_id extras. The back key is consumed,
 * and the left title button finishes the page.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.MedClient;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SpecialAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_speciallist)
public class SpecialListActivity extends HsBaseActivity {

	@InjectAll
	Views vs;
	private List<SpecialData> mSectDatas;
	private SpecialAdapter specialAdapter;

	/**
	 * Compared with SPECIL_TYPE and FAMILY_TYPE; any other value leaves the list without an
	 * adapter.
	 */
	private int typeSpecail;

	static {
		fixHelper.fixfunc(new int[]{6614, 6615, 6616, 6617, 6618});
	}

	class Views {
		public ListView special_list_listview;
		public ImageView reg_img_no_data;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		// The intent must carry extras; getInt returns 0 when the key is absent.
		typeSpecail = getIntent().getExtras().getInt(
				Constants.SPECIL_TYPE_BUNDLE);
		vs.special_list_listview.setEmptyView(vs.reg_img_no_data);
		getSpecialList();
	}

	private void getSpecialList() {
		List<SpecialData> subjectLists = null;
		// 专科专病
		if (typeSpecail == Constants.SPECIL_TYPE) {
			subjectLists = MedClient
					.getSpecialDatas(Constants.DETAIL_SPECIAL);
		}
		// 某某家医
		else if (typeSpecail == Constants.FAMILY_TYPE) {
			subjectLists = MedClient.getSpecialDatas(Constants.DETAIL_FAMILY);
		}

		// When the result is null, no adapter is set and the empty view shows; the click listener
		// below is still attached, but there are no rows to tap.
		if (subjectLists != null) {
			SpecialAdapter adapter = new SpecialAdapter(SpecialListActivity.this,
					subjectLists);
			vs.special_list_listview.setAdapter(adapter);
		}

		vs.special_list_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				SpecialData bean = (SpecialData) parent
						.getItemAtPosition(position);
				// The row id is mapped to a config key. Only DETAIL_SPECIAL opens the detail page
				// in SPECIL_TYPE mode, which loads at once in renderContentView.
				String configKey = MedConfigUtils
						.getSpecialSubjectKey(bean.getId());
				String reqUrl = "";

				// 专科专病开放一级科室
				if (Constants.DETAIL_SPECIAL.equals(configKey)) {// 专科专病
					reqUrl = MedClient.getSpecialSubjectUrl(SpecialListActivity.this,
							bean.getId(), null);
					Intent intent = new Intent(SpecialListActivity.this,
							SpecialDetailListActivity.class);

					intent.putExtra("url", reqUrl);
					intent.putExtra("special_type", Constants.SPECIL_TYPE);
					intent.putExtra("sect_id", bean.getId());

					startActivity(intent);
				}
				// 其他类型的科室
				else {

					// An isSpecial of "Y" goes straight to the doctor list. Any other value, null
					// included, opens a detail page as INTENT_SPECIL_TYPE, which loads only on
					// resume.
					if ("Y".equals(bean.getIsSpecial())) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put(Constants.SPECIL_NAME, bean.getName());
						map.put(Constants.SPECIL_TYPE_BUNDLE,
								MedConfigUtils.getOnlineGuahaoTypeKey(bean
										.getName()));
						map.put(Constants.SECT_ID, bean.getId());
						map.put(Constants.DOC_LEVEL_CODE,
								bean.getDocLevelCode());

						onForward(SpecialDoctorActivity.class, map);
					} else {
						reqUrl = MedClient.getSpecialSubjectUrl(
								SpecialListActivity.this, bean.getId(), null);
						Intent intent = new Intent(SpecialListActivity.this,
								SpecialDetailListActivity.class);
						intent.putExtra("url", reqUrl);
						intent.putExtra("special_type",
								Constants.INTENT_SPECIL_TYPE);
						intent.putExtra("sect_id", bean.getId());

						startActivity(intent);
					}
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed, so this page closes through clickLeftButton instead.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		finish();
	}
}
