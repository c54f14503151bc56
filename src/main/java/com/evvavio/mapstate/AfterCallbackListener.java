/*
 * Completes a callback exchange after the top page has closed: it finds the listener registered
 * under a name on the owning map state and hands it the original params through onStop. It then
 * drops that registration unless the params ask to keep it.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

class AfterCallbackListener extends MapActionListener {
    final CallbackHandler owner;
    private final String callbackName;
    private final MapParams params;

    AfterCallbackListener(CallbackHandler owner, String callback, MapParams params) {
        this.owner = owner;
        this.callbackName = callback;
        this.params = params;
    }

    @Override
    public void onStop(MapParams target) {
        PageManager mapController = PageManager.getInstance();
        // builds a log line that is never printed
        new StringBuilder("response pageCout:").append(mapController.fragmentStack.size());

        // The listener is looked up again by name at stop time, so if it was removed in the
        // meantime nothing is called.
        MapActionListener mapCallback = this.owner.owner.callbacks.get(this.callbackName);
        if (mapCallback != null) {
            mapCallback.onStop(this.params);
            String keepCallback = (String)this.params.get("keepCallback");
            if (keepCallback == null || !keepCallback.equals("true")) {
                this.owner.owner.callbacks.remove(this.callbackName);
            }
        }

    }
}
