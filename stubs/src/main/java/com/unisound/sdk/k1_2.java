// Plain stand-in for the Unisound semantic-understanding engine (SDK not served): a device speech service; it understands
// nothing and calls no listener.
package com.unisound.sdk;

import android.content.Context;

public class k1_2 {
    public k1_2(Context context, String appKey, String secret) {
    }

    public void A(app.error.NluListener listener) {
    }

    public int z(app.error.AudioSource source) {
        return -1;
    }

    public int y(String vocabContent) {
        return -1;
    }

    public void B(int option, Object value) {
    }

    public Object w(int option) {
        return null;
    }

    public void C(String extra, int version) {
    }

    public void D() {
    }

    public void q() {
    }
}
