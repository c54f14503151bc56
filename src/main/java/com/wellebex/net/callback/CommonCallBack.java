/*
 * Adapts IHttpResponseListener callbacks to one of two listener kinds: a plain
 * IHttpRequestListener, or an IHttpRequestTimeListener that also receives the message and request
 * time. Each constructor fills one field and leaves the other null. If both were set, the plain
 * listener would win. onSuccess splits the response data into either a single typed object or a
 * list, and always passes the raw content string.
 */
package com.wellebex.net.callback;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.ResponseEntity;

import java.util.List;

public class CommonCallBack<T> implements IHttpResponseListener {
    private static final String TAG = "CommonCallBack";
    private IHttpRequestListener<T> listener = null;
    private IHttpRequestTimeListener<T> timeListener = null;

    public CommonCallBack(IHttpRequestListener<T> iHttpRequestListener) {
        this.listener = iHttpRequestListener;
    }

    public CommonCallBack(IHttpRequestTimeListener<T> iHttpRequestTimeListener) {
        this.timeListener = iHttpRequestTimeListener;
    }

    /**
     * The code and message are passed on unchanged. Any exception thrown by the listener is
     * swallowed here.
     */
    @Override // com.wellebex.net.listener.IHttpResponseListener
    public void onError(ResponseEntity responseEntity) {
        try {
            if (this.listener != null) {
                this.listener.onFail(responseEntity.getCode(), responseEntity.getMessage());
            } else if (this.timeListener != null) {
                this.timeListener.onFail(responseEntity.getCode(), responseEntity.getMessage());
            }
        } catch (Exception e) {
        }
    }

    @Override // com.wellebex.net.listener.IHttpResponseListener
    public void onSuccess(ResponseEntity responseEntity) {
        // At most one of t and list ends up non-null. A List payload, such as an ArrayList of
        // three items, gives list set and t null. Any other non-null payload gives t set and list
        // null. A null payload gives both null.
        List list;
        T t = null;
        String j = responseEntity.getContent();
        try {
            if (responseEntity.getData() != null) {
                if (responseEntity.getData() instanceof List) {
                    list = (List) responseEntity.getData();
                } else {
                    // The cast to T is unchecked at runtime, so a payload of the wrong type only
                    // fails where the listener uses it.
                    t = (T) responseEntity.getData();
                    list = null;
                }
            } else {
                list = null;
            }
        } catch (Exception e) {
            list = null;
        } catch (Throwable th) {
            if (this.listener != null) {
                try {
                    this.listener.onSuccess(null, null, j);
                } catch (Exception e2) {
                    this.listener.onSuccess(null, null, j);
                }
            } else if (this.timeListener != null) {
                try {
                    this.timeListener.onRequestTime(null, null, j, responseEntity.getMessage(), responseEntity.getRequestTime());
                } catch (Exception e3) {
                    this.timeListener.onRequestTime(null, null, j, responseEntity.getMessage(), responseEntity.getRequestTime());
                }
            }
            throw th;
        }
        if (this.listener != null) {
            // If the listener throws while handling the typed data, it is called once more with
            // nulls. An exception from that second call propagates to the caller.
            try {
                this.listener.onSuccess(t, list, j);
            } catch (Exception e4) {
                this.listener.onSuccess(null, null, j);
            }
        } else if (this.timeListener != null) {
            try {
                this.timeListener.onRequestTime(t, list, j, responseEntity.getMessage(), responseEntity.getRequestTime());
            } catch (Exception e5) {
                this.timeListener.onRequestTime(null, null, j, responseEntity.getMessage(), responseEntity.getRequestTime());
            }
        }
    }
}
