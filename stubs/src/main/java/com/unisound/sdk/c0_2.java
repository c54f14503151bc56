// Plain stand-in for the Unisound cloud speech-recognition engine (SDK not served): a device speech service; it records
// nothing, recognises nothing and calls no listener.
package com.unisound.sdk;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class c0_2 {
    public c0_2(Context context, String appKey, String secret) {
    }

    public void K1(app.error.AsrResultListener listener) {
    }

    public int d0(app.error.AudioSource source) {
        return -1;
    }

    public int u1(String vocabContent) {
        return -1;
    }

    public String L1(List<String> tags) {
        return null;
    }

    public void M1(Map<Integer, List<String>> rawMap) {
    }

    public void e0(int option, Object value) {
    }

    public Object O(int option) {
        return null;
    }

    public void f0() {
    }

    public String P() {
        return null;
    }

    public void g0() {
    }

    public void H() {
    }

    public void setListener(app.error.AsrResultListener listener) {
    }

    public void setOption(int option, Object value) {
    }

    public int init(String config) {
        return -1;
    }

    public void start() {
    }

    public void stop() {
    }

    public void cancel() {
    }
}
