/*
 * Dialog that shows a list of body parts from an adapter the caller supplies, plus a cancel button
 * that dismisses it. Selection handling comes from the caller through setOnSelectedListener;
 * tapping an item does not close the dialog by itself.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

public class BodyPartDialog extends Dialog {

	private ListView lvBodyPart;
	private Button btnCancel;

	public BodyPartDialog(Context context,ArrayAdapter<String> adapter) {
		super(context, R.style.custom_dialog);

		setContentView(R.layout.dialog_body_part);
		lvBodyPart = (ListView) findViewById(R.id.lv_body_part);
		btnCancel = (Button) findViewById(R.id.dialog_sex_cancel_button);

		lvBodyPart.setAdapter(adapter);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * A null listener is ignored, so any listener attached earlier stays in place.
	 */
	public void setOnSelectedListener(AdapterView.OnItemClickListener listener) {
		if (null != lvBodyPart) {
			if (null != listener) {
				lvBodyPart.setOnItemClickListener(listener);
			}
		}
	}

}
