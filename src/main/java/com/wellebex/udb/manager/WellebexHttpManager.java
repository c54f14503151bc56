/*
 * Cancels all network requests for a context, first clearing the equipment and token in-progress
 * flags when this context's class started them.
 */
package com.wellebex.udb.manager;

import android.content.Context;

import com.wellebex.abs.manager.AppManagerHolder;
import com.wellebex.net.util.CloudUtil;

public class WellebexHttpManager extends AppManagerHolder {
    @Override
    public void cancelRequests(Context context) {
        {
            //重置设备信息的请求状态
            final String currentContext = WellebexUserManager.getInstance().getUserEquipmentContext();
            final boolean equipmentIsRequesting = WellebexUserManager.getInstance().isEquipmentRequesting();
            // Ownership is compared by the class's toString text, so any context of the
            // requester's class resets the flag, while a request owned by another class keeps it.
            if (currentContext != null && currentContext.equals(context.getClass().toString())
                    && equipmentIsRequesting) {
                WellebexUserManager.getInstance().setEquipmentRequesting(false);
            }
        }
        {
            //重置临时token的请求状态
            final String currentContext = WellebexUserManager.getInstance().getUserTokenContext();
            final boolean tokenIsRequesting = WellebexUserManager.getInstance().isTokenRequesting();
            if (currentContext != null && currentContext.equals(context.getClass().toString())
                    && tokenIsRequesting) {
                WellebexUserManager.getInstance().setTokenRequesting(false);
            }
        }


        // Cancellation comes after the resets, so the flags are already false when those requests
        // are dropped.
        CloudUtil.cancelAll(context);
    }

}
