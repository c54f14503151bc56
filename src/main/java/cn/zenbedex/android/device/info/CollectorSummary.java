/*
 * Wraps the CollectorManager with WrappedProvider and collects its result; failures give null.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.collect.CollectorManager;

final class CollectorSummary {

    static Object collect(CollectorManager collectorManager) {
        return DataCollector.collect(WrappedProvider.wrap(collectorManager));
    }
}
