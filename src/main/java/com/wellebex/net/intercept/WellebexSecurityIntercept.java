/*
 * A single shared instance that decides from an AbstractSecurityState whether a response needs
 * security interception.
 */
package com.wellebex.net.intercept;

import android.content.Context;

import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;

import org.json.JSONObject;

public class WellebexSecurityIntercept {

    private static WellebexSecurityIntercept instance;

    /**
     * Lazily created with double-checked locking, so the first caller creates the one instance.
     */
    public static WellebexSecurityIntercept getInstance() {
        if (instance == null) {
            synchronized (WellebexSecurityIntercept.class) {
                if (instance == null) {
                    instance = new WellebexSecurityIntercept();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when state is non-null, marked verified and still has no token. For
     * example, verified=true with token null gives true. A null state, or any non-null token
     * including an empty one, gives false.
     */
    public boolean shouldIntercept(AbstractSecurityState state) {
        if (state != null && state.isVerified() && state.getToken() == null) {
            return true;
        }
        return false;
    }

    public void intercept(String requestCode, JSONObject responseJSON, RequestEntity requestEntity, Context context, IHttpResponseListener httpResponseListener, AbstractSecurityState state){
    }
}
