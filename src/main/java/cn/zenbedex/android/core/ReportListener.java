package cn.zenbedex.android.core;

import cn.zenbedex.android.util.receiver.NetworkReceiver;

class ReportListener implements NetworkReceiver.Listener {
    final FingerprintCollector reporter;

    @Override
    public void onAvailable() {
    }

    @Override
    public void onLost() {
    }

    ReportListener(FingerprintCollector reporter2) {
        this.reporter = reporter2;
    }

    @Override
    public void onReconnected() {
        if (FingerprintCollector.pendingReport) {
            FingerprintCollector.pendingReport = false;
            this.reporter.reportPending();
        }
    }
}
