/*
 * Adds no state and no logic of its own. The constructor hands context, app key and secret to the
 * superclass, and each override passes its arguments through and returns the superclass result
 * unchanged. What it contributes is in the signatures: the superclass methods accept this
 * package's AsrResultListener and AudioSource, the types a caller implements to be called back and
 * to give open, read, write and close access to audio. Any change in behaviour has to come from
 * the superclass or from new code in these overrides.
 */
package app.error;

import android.content.Context;

import com.unisound.sdk.c0_2;

import java.util.List;
import java.util.Map;

/**
 * 沿用父类实现的引擎封装，各方法直接委托给 {@link c0_2}。
 */
public class CloudEngine extends c0_2 {
    public CloudEngine(Context context, String appKey, String secret) {
        super(context, appKey, secret);
    }

    @Override
    public void K1(AsrResultListener listener) {
        super.K1(listener);
    }

    @Override
    public int d0(AudioSource source) {
        return super.d0(source);
    }

    @Override
    public int u1(String vocabContent) {
        return super.u1(vocabContent);
    }

    @Override
    public String L1(List<String> tags) {
        return super.L1(tags);
    }

    @Override
    public void M1(Map<Integer, List<String>> rawMap) {
        super.M1(rawMap);
    }

    @Override
    public void e0(int option, Object value) {
        super.e0(option, value);
    }

    @Override
    public Object O(int option) {
        return super.O(option);
    }

    @Override
    public void f0() {
        super.f0();
    }

    @Override
    public String P() {
        return super.P();
    }

    @Override
    public void g0() {
        super.g0();
    }

    @Override
    public void H() {
        super.H();
    }
}
