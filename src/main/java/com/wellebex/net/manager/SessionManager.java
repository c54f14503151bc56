/*
 * Gives the networking layer one app-supplied session handler. checkSessionState turns a response
 * into an integer state, and handleSessionError receives that state along with the response,
 * listener, request and security state. The implementation is found by class name in a string
 * resource and cached after the first lookup.
 */
package com.wellebex.net.manager;

import android.content.Context;

import com.wellebex.net.R;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

public abstract class SessionManager {

    /**
     * The state value that means the session is fine. The fallback's checkSessionState returns
     * this same 0.
     */
    public static final int RESULT_OK = 0 ;

    private static volatile SessionManager instance;
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    try {
                        instance = (SessionManager) Class.forName(context.getString(R.string.wellebex_app_session_manager)).newInstance();
                    } catch (Exception e) {
                        // Used when the configured class cannot be loaded, built or cast. Every
                        // response then checks as 0, and handleSessionError always returns false.
                        instance = new SessionManager() {
                            @Override
                            public int checkSessionState(ResponseEntity responseEntity) {
                                return 0;
                            }
                            @Override
                            public boolean handleSessionError(final ResponseEntity responseEntity, final IHttpResponseListener httpResponseListener, RequestEntity requestEntity, AbstractSecurityState securityState, int sessionState) {
                                return false;
                            }
                        };
                    }
                }
            }
        }
        return instance;
    }
    public abstract int checkSessionState(ResponseEntity responseEntity);
    /**
     * Returns whether the error was handled. It receives the listener and the request, so an
     * implementation can notify the caller or act on the request itself.
     */
    public abstract boolean handleSessionError(final ResponseEntity responseEntity, final IHttpResponseListener httpResponseListener, RequestEntity requestEntity, AbstractSecurityState securityState, int sessionState);
}
