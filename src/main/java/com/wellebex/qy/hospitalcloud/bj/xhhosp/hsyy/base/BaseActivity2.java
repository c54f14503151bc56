package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens that build their views in initView, then load from the "data" object that openActivity put in the style.
 * mHeader is the header bar; onClick receives the clicks of views that name it in their layout.
 */
public abstract class BaseActivity2 extends HsBaseActivity implements View.OnClickListener {
	protected View mHeader;

	@Override
	public void onClick(View v) {
	}

	/** Back to the older shell's main screen. */
	protected void gotoMainPage() {
		CommonManager.gotoMain(this);
	}

	protected abstract void initView();

	protected abstract void fillData(JSONObject data);

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		mHeader = _baseVs.layout_header;
		initView();
		JSONObject data = null;
		String strData = JsonUtils.getStr(json, "data");
		try {
			if (strData != null && strData.length() > 0) data = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fillData(data);
	}

	/** Lists the key's text of each object of the array; a tap goes to onTap with the row's position. */
	protected void showNames(ListView listView, JSONArray array, String key, AdapterView.OnItemClickListener onTap) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			names.add(JsonUtils.getStr(array.optJSONObject(i), key));
		}
		showNames(listView, names, onTap);
	}

	/** Lists the names; a tap goes to onTap (no listener when it is null). */
	protected void showNames(ListView listView, List<String> names, AdapterView.OnItemClickListener onTap) {
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		if (onTap != null) {
			listView.setOnItemClickListener(onTap);
		}
	}
}
