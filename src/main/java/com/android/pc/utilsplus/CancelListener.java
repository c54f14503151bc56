/*
 * Progress-dialog cancel listener for RequestResponseHandler: on cancel it calls
 * CloudUtils.cancelRequest for its context, but only while the handler's isCancelFromUser flag is
 * true.
 */
package com.android.pc.utilsplus;

import android.content.Context;
import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final RequestResponseHandler handler;
	private final Context context;

	CancelListener(RequestResponseHandler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		if (handler.isCancelFromUser.get()) {
			CloudUtils.cancelRequest(context);
		}

	}

}
