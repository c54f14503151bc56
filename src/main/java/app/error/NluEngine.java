/*
 * Carries no state and no logic. The constructor forwards context, app key and secret, and each
 * override passes its arguments through and returns the superclass result unchanged. From the
 * signatures, A takes an NluListener and z an AudioSource, B takes an int option with a value, and
 * w takes an int option and returns an Object.
 */
package app.error;

import android.content.Context;

import com.unisound.sdk.k1_2;

/**
 * 沿用父类实现的引擎封装，各方法直接委托给 {@link k1_2}。
 */
public class NluEngine extends k1_2 {
    public NluEngine(Context context, String appKey, String secret) {
        super(context, appKey, secret);
    }

    @Override
    public void A(NluListener listener) {
        super.A(listener);
    }

    @Override
    public int z(AudioSource source) {
        return super.z(source);
    }

    @Override
    public int y(String vocabContent) {
        return super.y(vocabContent);
    }

    @Override
    public void B(int option, Object value) {
        super.B(option, value);
    }

    @Override
    public Object w(int option) {
        return super.w(option);
    }

    @Override
    public void C(String extra, int version) {
        super.C(extra, version);
    }

    @Override
    public void D() {
        super.D();
    }

    @Override
    public void q() {
        super.q();
    }
}
