package cn.zenbedex.android.collect;

import android.content.Context;

import cn.zenbedex.android.device.provider.InfoSource;
import cn.zenbedex.android.device.provider.impl.AidlInfoBinder;
import cn.zenbedex.android.collect.provider.impl.ContextDataReader;
import cn.zenbedex.android.collect.provider.impl.ContextDataSupplier;
import cn.zenbedex.android.device.provider.impl.KeyguardIdProvider;
import cn.zenbedex.android.device.provider.impl.SignatureIdProvider;
import cn.zenbedex.android.device.provider.impl.ProviderInfoReader;
import cn.zenbedex.android.device.provider.impl.ProviderInfoReader2;
import cn.zenbedex.android.device.provider.impl.RemoteInfoConnection;
import cn.zenbedex.android.device.provider.impl.RemoteLocationClient;
import cn.zenbedex.android.device.provider.impl.RemoteServiceConnection;
import cn.zenbedex.android.device.provider.impl.ReflectiveIdProvider;
import cn.zenbedex.android.collect.provider.impl.SettingsIdProvider;
import cn.zenbedex.android.collect.provider.impl.SystemInfoSource;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class CollectorManager {
    private static volatile CollectorManager instance = null;

    private CollectorManager() {
    }

    public static CollectorManager getInstance() {
        if (instance == null) {
            synchronized (CollectorManager.class) {
                if (instance == null) {
                    instance = new CollectorManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            this.startTime = System.currentTimeMillis();
            this.startCollectors(context);
        } catch (Exception e) {
        }

    }

    private void startCollectors(Context context) {
        this.buffer = new RecordBuffer();
        ManagerCallback callback = new ManagerCallback(this);
        InfoSource[] sources = new InfoSource[] {new ReflectiveIdProvider(context, callback), new SystemInfoSource(context, callback), new ContextDataSupplier(context, callback), new ProviderInfoReader2(context, callback), new ContextDataReader(context, callback), new SignatureIdProvider(context, callback), new RemoteLocationClient(context, callback), new SettingsIdProvider(context, callback), new ProviderInfoReader(context, callback), new RemoteInfoConnection(context, callback), new KeyguardIdProvider(context, callback), new AidlInfoBinder(context, callback), new RemoteServiceConnection(context, callback)};

        // A failed submission stops scheduling the remaining sources
        try {
            int index = 0;

            for(int count = sources.length; index < count; ++index) {
                this.submit(new ReportTask(this, sources[index]));
            }
        } catch (Exception e) {
        }

    }

    void record(InfoSource source) {
        long now = System.currentTimeMillis();
        synchronized(CollectorManager.class) {
            try {
                if (!source.isAvailable() || source.getDeviceId() != null) {
                    this.buffer.add(ProbeResult.fromProbe(source, now - this.startTime));
                }
            } catch (Exception e) {
                String trace = this.stackTraceToString(e);
                this.buffer.add(ProbeResult.fromRaw(trace, now - this.startTime));
            }

        }
    }

    private String stackTraceToString(Exception exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    private void submit(Runnable task) {
        this.executor.submit(task);
    }

    // Decodes an obfuscated string constant
    private static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }

            byte mask = (byte) (key ^ 114);
            bytes[0] = (byte) (bytes[0] ^ 87);
            byte previous = bytes[0];

            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                previous = bytes[index];
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static final String tag = decodeString("", 74);
    private long startTime;
    private RecordBuffer buffer;
    final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());

    public RecordBuffer getBuffer() {
        return this.buffer;
    }
}
