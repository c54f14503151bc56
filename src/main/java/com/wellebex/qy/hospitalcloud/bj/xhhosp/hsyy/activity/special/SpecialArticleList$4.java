/*
 * Holds a SpecialArticleList reference and extends JsonResultHandler with an annotated error
 * method and success method, each of which accepts the ResponseEntity and does nothing with it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialArticleList$4 extends JsonResultHandler {
	SpecialArticleList list;

	SpecialArticleList$4(SpecialArticleList list) {
		this.list = list;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}

}
