/*
 * A Handler with no overrides that keeps a back reference to its LocationManager2.
 */
package com.velsanix.navigation.location.manager;

import android.os.Handler;

class ManagerHandler extends Handler {

    final LocationManager2 manager;

    ManagerHandler(LocationManager2 manager) {
        this.manager = manager;
    }
}
