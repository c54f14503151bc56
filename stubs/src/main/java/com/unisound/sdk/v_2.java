// Plain stand-in for the Unisound offline speech engine (SDK not served): a device speech service; it loads no model,
// parses nothing and calls no listener.
package com.unisound.sdk;

import android.content.Context;

public class v_2 {
    public v_2(Context context, String sdCardPath, String resourcePath) {
    }

    public int J(app.error.AudioSource source) {
        return -1;
    }

    public int A(String filePath) {
        return -1;
    }

    public int F(String text) {
        return -1;
    }

    public void K(int option, Object value) {
    }

    public void O(String text) {
    }

    public Object t(int option) {
        return null;
    }

    public int n() {
        return -1;
    }

    public String x() {
        return null;
    }

    public void E() {
    }

    public void G() {
    }

    public void D() {
    }

    public int w() {
        return -1;
    }

    public void M(app.error.EngineErrorListener listener) {
    }

    public void N() {
    }

    public void setListener(app.error.EngineErrorListener listener) {
    }

    public void setOption(int option, Object value) {
    }

    public int init(String config) {
        return -1;
    }

    public void parseText(String text) {
    }

    public void stop() {
    }
}
