package cn.lansatec.jni;

/** Stand-in for the lansatec watermark JNI library (native, not served). */
public class WatermarkSdk {
    public void cwUninit() {
    }
}
