package cn.zenbedex.android.core;

import cn.zenbedex.android.util.receiver.StatusReceiver;

class ReportListener implements StatusReceiver.Listener {
    final FingerprintCollector reporter;

    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
    }

    ReportListener(FingerprintCollector reporter2) {
        this.reporter = reporter2;
    }

    @Override
    public void onReactivated() {
        if (FingerprintCollector.initialized) {
            FingerprintCollector.initialized = false;
            this.reporter.uploadPayload();
        }
    }
}
