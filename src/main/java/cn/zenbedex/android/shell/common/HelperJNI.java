package cn.zenbedex.android.shell.common;

/** Entry to the SDK's native library: one dispatcher, an operation code and its arguments. */
public class HelperJNI {

    public static native Object KkkKKkkKkK(int op, Object[] args);
}
