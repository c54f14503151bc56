/*
 * Shows a phone number in a custom-styled dialog. Confirming starts a direct call to that number
 * through an ACTION_CALL intent with a tel: URI, and cancelling just closes the dialog.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

public class CallDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	
	private TextView txtCancel;
	private TextView txtOk;
	private TextView txtNumber;
	private String callNumber;
	
	public CallDialog(Context context, String strNumber) {
		super(context, R.style.custom_dialog);
		setContentView(R.layout.dialog_call);
		
		mContext = context;
		callNumber = strNumber;
		
		txtNumber = (TextView)findViewById(R.id.dialog_call_number_text);
		txtCancel = (TextView)findViewById(R.id.dialog_call_cancel_text);
		txtOk = (TextView)findViewById(R.id.dialog_call_ok_text);
		
		txtNumber.setText(callNumber);
		
		txtCancel.setOnClickListener(this);
		txtOk.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press is consumed, so only the two buttons close the dialog; repeated
		// Back events still reach Dialog's default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == txtCancel) {
			this.dismiss();
		} else if(v == txtOk) {
			// The number is appended to tel: exactly as passed to the constructor, and the call is
			// started from that constructor's context.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+callNumber));
			mContext.startActivity(intent);
			this.dismiss();
		}
	}
}
