package cn.zenbedex.android.shell;

/** State the collector shares with the SDK's entry point. */
public final class FMAgent {

    /** Whether the last battery broadcast reported a USB connection. */
    public static volatile boolean usbConnected;

    private FMAgent() {
    }
}
