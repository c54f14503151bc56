/*
 * Lists the hospital cards bound to one patient so that one can be picked and returned to the
 * caller. Opening the screen fetches the cards. The response may be encrypted, and is then decoded
 * with the stored key and parsed with Gson. A tap returns the card at that position. Adding a card
 * through the right button opens the add screen, and its OK result reloads the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.CardData;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The hospital cards of the "patient" passed in (request 583, decrypted with the pref "keyvalue" when encStatus);
 * a tap returns the card as the "data" extra. The right button adds a card as ManagerPatientCardListActivity does.
 */
@InjectLayer(value = R.layout.activity_manager_patient_list, parent = R.id.layout_main)
public class ManagerPatientCardListForRegisterActivity extends HsBaseActivity {
	/**
	 * The injection fills vs's views from the layout before renderContentView runs, since they are
	 * used there without being assigned.
	 */
	@InjectAll
	Views vs;

	class Views {
		private ListView manager_patient_list;
		private ImageView manager_patient_img_no_data;
	}

	private PatientDataNew patient;
	/**
	 * Kept parallel to the adapter's row texts: both are filled in one loop, so a row's position
	 * is also its index here.
	 */
	private final List<CardData> cards = new ArrayList<CardData>();

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		// The patient is read from the "patient" object of the parsed extras. Its patId drives the
		// request, and it is handed to the add screen as JSON.
		patient = new PatientDataNew(JsonUtils.getJson(CommonManager.parseToData(json), "patient"));
		vs.manager_patient_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click listener is set before any rows exist. It can only fire after a
				// successful load, when cards holds one entry per row.
				setResult(RESULT_OK, new Intent().putExtra("data", cards.get(position)));
				finish();
			}
		});
		getCardList();
	}

	/**
	 * Runs on open and again after a card was added. Each successful answer replaces the whole
	 * list.
	 */
	private void getCardList() {
		JSONObject param = new JSONObject();
		JsonUtils.put(param, "patId", patient.getPatId());
		String url = UrlConfig.getNewRequestUrl(mThis, 583, param);
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity r) {
				// A response the server marks as unsuccessful shows its message and returns early,
				// so the list from any earlier load stays on screen.
				if (!r.isSuccessResult()) {
					MessageUtils.showMessage(mThis, r.getMessage());
					return;
				}
				String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
				if (JsonUtils.getBoolean(r.getResponse(), "encStatus")) {
					// The key comes from the "keyvalue" preference, or "" when it was never
					// stored.
					rtnObj = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));
				}
				// An empty or missing rtnObj yields no list, and the loop then adds nothing.
				List<CardData> list = TextUtils.isEmpty(rtnObj) ? null
						: new Gson().<List<CardData>>fromJson(rtnObj, new TypeToken<List<CardData>>() {
						}.getType());
				cards.clear();
				List<String> names = new ArrayList<String>();
				for (int i = 0; list != null && i < list.size(); i++) {
					cards.add(list.get(i));
					names.add(list.get(i).getCardName() + "：" + list.get(i).getHosPatCardNo());
				}
				// No cards shows the no-data image. For example, rtnObj "" leaves cards empty and
				// the image visible.
				vs.manager_patient_img_no_data.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
				vs.manager_patient_list.setAdapter(new ArrayAdapter<String>(mThis, android.R.layout.simple_list_item_1, names));
			}

			@InjectHttpErr
			private void fail(ResponseEntity r) {
				// Transport failures show a fixed "request failed" text rather than a server
				// message.
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
			}
		});
	}

	@Override
	protected void clickRightButton(View v) {
		// Request code 35 must match the check in onActivityResult for the reload to happen after
		// an add.
		openActivityForResult(35, makeStyle(ManagerPatientCardAddActivity.class, mModuleType, "绑定医院帐号", "back", "返回",
				null, "提交"), patient.toJson().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the add screen triggers a reload; a cancelled add leaves the list
		// unchanged.
		if (requestCode == 35 && resultCode == RESULT_OK) {
			getCardList();
		}
	}
}
