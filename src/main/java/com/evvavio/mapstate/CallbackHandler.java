/*
 * Delivers a posted callback message on the handler's thread and routes it by its callbackName
 * entry. A go-back callback is answered directly to the current CordovaPageFragment with the
 * remaining page count. Any other name starts the matching registered listener, closes the top
 * page and leaves the finish to AfterCallbackListener.
 */
package com.evvavio.mapstate;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.page.CordovaPageFragment;
import com.evvavio.api.MapNavigator;

class CallbackHandler extends Handler {
    final MapState owner;

    CallbackHandler(MapState owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        MapParams params = (MapParams)msg.obj;
        String callback = (String)params.get("callbackName");
        PageManager mapController = PageManager.getInstance();
        if (callback.equals("goBackCallback")) {
            Fragment currentPage = mapController.currentFragment;
            if (!(currentPage instanceof CordovaPageFragment)) {
                return;
            }

            this.owner.onLeave();
            CordovaPageFragment fragment = (CordovaPageFragment)currentPage;
            MapParams returnParams = new MapParams();
            returnParams.put("pageCount", mapController.fragmentStack.size());
            // builds a log line that is never printed
            new StringBuilder("response goback pageCout:").append(mapController.fragmentStack.size());

            fragment.notifyCallback(returnParams);
        } else {
            MapActionListener mapCallback = this.owner.callbacks.get(callback);
            if (mapCallback != null) {
                // onStart runs before the page closes; the matching onStop and the possible
                // removal run later from AfterCallbackListener, once closeTopPage finishes.
                mapCallback.onStart(params);
            }

            MapNavigator nav = MapNavigator.getInstance();
            // false means the close is not forced, the same flag the goBack action reads from
            // forceGoBack.
            nav.closeTopPage(false, new AfterCallbackListener(this, callback, params));
        }

    }
}
