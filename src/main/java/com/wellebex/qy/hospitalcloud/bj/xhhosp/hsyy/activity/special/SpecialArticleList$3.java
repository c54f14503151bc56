/*
 * JSON response handler that keeps the SpecialArticleList passed in; its error and success methods
 * are marked for the HTTP injection framework, receive a ResponseEntity and leave it untouched.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialArticleList$3 extends JsonResultHandler {
	SpecialArticleList list;

	SpecialArticleList$3(SpecialArticleList list) {
		this.list = list;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}

}
