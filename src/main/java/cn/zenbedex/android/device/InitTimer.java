package cn.zenbedex.android.device;

/** When the SDK's classes were first loaded; collection times are measured from here. */
public final class InitTimer {

    public static final long startTime = System.currentTimeMillis();

    private InitTimer() {
    }
}
