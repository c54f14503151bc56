/*
 * Shows a two-choice radio group for sex with the current value preselected. That value comes
 * either from a PersonalNewData built from JSON or from a plain int. The dialog keeps no choice of
 * its own: callers see changes through setOnSexChangeListener, and the cancel button only
 * dismisses.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.wellebex.medclientengine.object.PersonalNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import org.json.JSONObject;

public class SexDialog extends Dialog {

	private RadioGroup groupSex;
	private Button btnCancel;

	public SexDialog(Context context, JSONObject json) {
		super(context, R.style.custom_dialog);
		setContentView(R.layout.dialog_sex_switch);
		groupSex = (RadioGroup) findViewById(R.id.dialog_sex_sex_group);
		btnCancel = (Button) findViewById(R.id.dialog_sex_cancel_button);

		PersonalNewData plData = new PersonalNewData(json);
		// Sex 0 selects the woman button; every other value, not only 1, selects man.
		if (plData.getSex() == 0) {
			groupSex.check(R.id.dialog_sex_woman_button);
		} else {
			groupSex.check(R.id.dialog_sex_man_button);
		}
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SexDialog.this.dismiss();
			}
		});
	}

	public SexDialog(Context context, int sex) {
		super(context, R.style.custom_dialog);
		setContentView(R.layout.dialog_sex_switch);
		groupSex = (RadioGroup) findViewById(R.id.dialog_sex_sex_group);
		btnCancel = (Button) findViewById(R.id.dialog_sex_cancel_button);
		
		// Same mapping as the JSON constructor: 0 means woman and any other value means man.
		if (sex == 0) {
			groupSex.check(R.id.dialog_sex_woman_button);
		} else {
			groupSex.check(R.id.dialog_sex_man_button);
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SexDialog.this.dismiss();
			}
		});
	}
	
	/**
	 * Because the listener is registered after construction, the preselection made in the
	 * constructor never reaches it. A null listener is ignored, so any listener already set stays
	 * in place.
	 */
	public void setOnSexChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		if (groupSex != null && listener != null) {
			groupSex.setOnCheckedChangeListener(listener);
		}
	}
}
