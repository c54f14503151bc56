/*
 * Carries no state. The constructor forwards context, app key and secret, and each override calls
 * the superclass method with the same arguments. r is the only method that takes a WakeupListener,
 * q and t take strings, and s and p take an int option.
 */
package app.error;

import android.content.Context;

import com.unisound.sdk.q0_2;

/**
 * 沿用父类实现的唤醒引擎封装，各方法直接委托给 {@link q0_2}。
 */
public class WakeupEngine extends q0_2 {
    public WakeupEngine(Context context, String appKey, String secret) {
        super(context, appKey, secret);
    }

    @Override
    public int q(String filePath) {
        return super.q(filePath);
    }

    @Override
    public void r(WakeupListener listener) {
        super.r(listener);
    }

    @Override
    public void t(String text) {
        super.t(text);
    }

    @Override
    public void s(int option, Object value) {
        super.s(option, value);
    }

    @Override
    public Object p(int option) {
        return super.p(option);
    }

    @Override
    public void o() {
        super.o();
    }
}
