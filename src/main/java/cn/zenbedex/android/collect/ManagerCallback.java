package cn.zenbedex.android.collect;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.InfoSource;

class ManagerCallback implements InfoListener {
    final CollectorManager manager;

    ManagerCallback(CollectorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInfoSource(InfoSource source) {
        this.manager.record(source);
    }
}
