/*
 * Turns a fetched POI search reply into calls on the owning searcher's listener.
 */
package com.evvavio.navi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.NaviConfig;

import java.util.List;

class PoiSearchHandler extends Handler {
	final PoiSearcher owner;

	PoiSearchHandler(PoiSearcher owner) {
		this.owner = owner;
	}

	/**
	 * Only MSG_RESULT is handled. A reply that fails to parse gives an empty list and therefore
	 * onNoResult.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == NaviConfig.MSG_RESULT) {
			Bundle data = msg.getData();
			String ret = data.getString("result");
			if (owner.listener != null) {
				List<PoiItem2> results = PoiSearcher.parseResults(ret);
				if (results.size() > 0)
					owner.listener.onResults(results);
				else
					owner.listener.onNoResult();
			}
		}
	}
}
