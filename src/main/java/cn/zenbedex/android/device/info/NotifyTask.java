/*
 * When run, collects an identifier through DataCollector from an IdentifierProvider built on the
 * collector's context, then passes it to the engine's setIdentifier.
 */
package cn.zenbedex.android.device.info;

class NotifyTask implements Runnable {

    final DeviceInfoCollector collector;

    NotifyTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.engine.setIdentifier(DataCollector.collect(IdentifierProvider.create(collector.context, 121)));
    }
}
