package cn.zenbedex.android.collect;

import cn.zenbedex.android.device.provider.InfoSource;

class ReportTask implements Runnable {
    final CollectorManager manager;
    final InfoSource probe;

    ReportTask(CollectorManager manager, InfoSource probe) {
        this.manager = manager;
        this.probe = probe;
    }

    @Override
    public void run() {
        this.probe.start(this.manager.executor);
    }
}
