package cn.zenbedex.android.core;

/** Sends collected bytes to the server again after a delay. */
class DelayedSendTask implements Runnable {

    final FingerprintCollector reporter;
    final byte[] data;

    DelayedSendTask(FingerprintCollector reporter, byte[] data) {
        this.reporter = reporter;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            FingerprintCollector.callRequestConfig(reporter, data);
        } catch (Exception ignored) {
        }
    }
}
