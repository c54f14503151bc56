package cn.zenbedex.android.device.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** An id source that reads one stored value: available when the value is set, ready at once. */
public abstract class SingleIdCollector extends MessageCollector {

    public SingleIdCollector(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public void start(ScheduledThreadPoolExecutor executor) {
        listener.onInfoSource(this);
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
