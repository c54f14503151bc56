/*
 * Resumes the same-day flow after the hospital check. On success it calls confirmRegister for the
 * slot held by the originating ConfirmClickListener; onFail does nothing here.
 */
package com.wellebex.register.adapter;

import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

class RegisterCallback implements IHttpRequestListener<Boolean> {
    final ConfirmClickListener listener;

    RegisterCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean result, List<Boolean> original, String
            metadata) {
        listener.adapter.confirmRegister(listener.doc);
    }

    @Override
    public void onFail(String errorNo, String errorInfo) {
    }
}
