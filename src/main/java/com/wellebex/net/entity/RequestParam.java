/*
 * Bundles the four objects one request carries: the request entity, the response entity, the
 * response listener and the security strategy. They are set once in the constructor and exposed
 * through getters only, with no setters.
 */
package com.wellebex.net.entity;

import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

public class RequestParam {
    private RequestEntity requestEntity;
    private ResponseEntity responseEntity;
    private IHttpResponseListener callBack;
    private AbstractSecurityState securityFactory;

    public RequestParam(RequestEntity requestEntity, ResponseEntity responseEntity, IHttpResponseListener callBack, AbstractSecurityState securityFactory) {
        this.requestEntity = requestEntity;
        this.responseEntity = responseEntity;
        this.callBack = callBack;
        this.securityFactory = securityFactory;
    }

    public IHttpResponseListener getCallBack() {
        return callBack;
    }

    public RequestEntity getRequestEntity() {
        return requestEntity;
    }

    public ResponseEntity getResponseEntity() {
        return responseEntity;
    }

    /**
     * Returns whatever strategy object was passed in, null included; nothing here checks it.
     */
    public AbstractSecurityState getSecurityFactory() {
        return securityFactory;
    }
}
