package cn.zenbedex.android.device.info;

class NotifyTask implements Runnable {

    final DeviceInfoCollector collector;

    NotifyTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.notifier.post(IdentifierProvider.create(collector.context, 121));
    }
}
