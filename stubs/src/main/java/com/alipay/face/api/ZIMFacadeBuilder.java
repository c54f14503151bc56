package com.alipay.face.api;

import android.content.Context;

/** Stand-in for the Alipay ZIM face SDK (not served). */
public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
