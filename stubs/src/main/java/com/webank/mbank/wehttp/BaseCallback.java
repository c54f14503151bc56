package com.webank.mbank.wehttp;

/** Stand-in for the WeBank HTTP callback base (not served): start and finish do nothing. */
public abstract class BaseCallback<T> implements WeReq.WeCallback<T> {
    @Override
    public void onStart(WeReq req) {
    }

    @Override
    public void onFinish() {
    }
}
