/*
 * Shows a department's summary text, taken from the "sectSummary" field of the JSON handed to
 * fillData, and closes the screen when the button is tapped.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONException;
import org.json.JSONObject;

public class BigDepartmentDetailShow extends BaseActivity2 {
	TextView sectshow;
	JSONObject json;
	Button sectin;

	@Override
	protected void fillData(JSONObject data) {
		json = data;
		try {
			// The four leading spaces indent the first line; if the key is missing, the stack
			// trace is printed and the text stays as the layout set it.
			sectshow.setText("    " + json.getString("sectSummary"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		addMainView(R.layout.bigdepartmentdetailshow);
		sectshow = (TextView) findViewById(R.id.sectshow);
		sectin = (Button) findViewById(R.id.sectin);
		sectin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}
}
