/*
 * Adds no state and no logic of its own. The constructor passes context plus two path strings,
 * sdCardPath and resourcePath, where the other engines take an app key and secret. Each override
 * forwards its arguments to the superclass and returns whatever it returns. From the signatures, M
 * accepts an EngineErrorListener and J an AudioSource, K takes an int option with a value, and t
 * takes an int option and returns an Object.
 */
package app.error;

import android.content.Context;

import com.unisound.sdk.v_2;

/**
 * 沿用父类实现的引擎封装，各方法直接委托给 {@link v_2}。
 */
public class OfflineEngine extends v_2 {
    public OfflineEngine(Context context, String sdCardPath, String resourcePath) {
        super(context, sdCardPath, resourcePath);
    }

    @Override
    public int J(AudioSource source) {
        return super.J(source);
    }

    @Override
    public int A(String filePath) {
        return super.A(filePath);
    }

    @Override
    public int F(String text) {
        return super.F(text);
    }

    @Override
    public void K(int option, Object value) {
        super.K(option, value);
    }

    @Override
    public void O(String text) {
        super.O(text);
    }

    @Override
    public Object t(int option) {
        return super.t(option);
    }

    @Override
    public int n() {
        return super.n();
    }

    @Override
    public String x() {
        return super.x();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void G() {
        super.G();
    }

    @Override
    public void D() {
        super.D();
    }

    @Override
    public int w() {
        return super.w();
    }

    @Override
    public void M(EngineErrorListener listener) {
        super.M(listener);
    }

    @Override
    public void N() {
        super.N();
    }
}
