package com.alipay.face.api;

/** Stand-in for the Alipay ZIM face SDK (not served). */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
