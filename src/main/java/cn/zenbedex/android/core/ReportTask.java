package cn.zenbedex.android.core;

import java.util.concurrent.CountDownLatch;

class ReportTask implements Runnable {
    final FingerprintCollector reporter;
    final CountDownLatch readyLatch;
    final CountDownLatch doneLatch;

    ReportTask(FingerprintCollector reporter2, CountDownLatch countDownLatch, CountDownLatch countDownLatch2) {
        this.reporter = reporter2;
        this.readyLatch = countDownLatch;
        this.doneLatch = countDownLatch2;
    }

    @Override
    public void run() {
        this.reporter.deviceInfoCollector.collect(this.reporter.tdOption, this.readyLatch);
        this.doneLatch.countDown();
    }
}
