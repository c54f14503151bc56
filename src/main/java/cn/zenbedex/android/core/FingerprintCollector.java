/*
 * Runs one singleton through device-data collection, a server request for a token, and the
 * building of the string handed back to callers. init checks the option, creates a two-count
 * initLatch, runs native checks and then starts an InitTask thread. The collection pass in
 * initialized registers sensors, gathers bytes through ReportTask and sends them through
 * requestConfig and Decoder. getResult waits briefly on waitLatch and initLatch. It then returns
 * either a token-derived value (loadCachedResult) or a locally encrypted fallback
 * (buildLocalResult). Threads share status, ready, serverOk, cachedToken and lastBytes, and
 * notifyCallbacks fires and removes each registered FMCallback once collection or a failed init
 * ends.
 */
package cn.zenbedex.android.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.http.StringConstants;
import cn.zenbedex.android.http.TaskExecutor;
import cn.zenbedex.android.http.archive.Config;
import cn.zenbedex.android.http.AppContextHolder.AppContext;
import cn.zenbedex.android.http.AppContextHolder.PrefsHelper;
import cn.zenbedex.android.base.util.SdkLog;
import cn.zenbedex.android.core.collect.ActivityLifecycle;
import cn.zenbedex.android.device.info.DeviceIdStore;
import cn.zenbedex.android.device.info.DeviceInfoCollector;
import cn.zenbedex.android.device.info.SensorCollector;
import cn.zenbedex.android.util.crypto.HexDigest;
import cn.zenbedex.android.core.net.Decoder;
import cn.zenbedex.android.core.loader.ContextValueSupplier;
import cn.zenbedex.android.util.receiver.StatusReceiver;
import cn.zenbedex.android.core.reflect.PackageReporter;
import cn.zenbedex.android.reflect.proxy.handler.ProxyRegistry;
import cn.zenbedex.android.env.probe.DeviceSettingsBridge;
import cn.zenbedex.android.util.probe.StatusHelper;
import cn.zenbedex.android.env.probe.OptionApplier;
import cn.zenbedex.android.env.probe.TokenCache;
import cn.zenbedex.android.core.probe.TokenCodec;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.ShellVerifier;
import cn.zenbedex.android.shell.common.TimeSigner;
import cn.zenbedex.android.shell.common.TraceRecorder;
import cn.zenbedex.android.shell.common.TraceRecorder.Stage;
import cn.zenbedex.android.shell.inter.FMCallback;
import cn.zenbedex.android.shell.support.PayloadCipher;
import cn.zenbedex.android.shell.util.ShellInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintCollector {
    /**
     * Maps a domain prefix to a value; reportEvent uses the first entry, in iteration order, whose
     * key is a prefix of the domain.
     */
    private final Map configMap = new DefaultConfigMap(this);
    /**
     * Stage marker that is reassigned as init, collection and the request progress, and compared
     * with decoded constants in requestConfig, buildAndRequest and loadCachedResult to pick a
     * branch.
     */
    public String status = decode("", 76);
    public static long startTime;
    /**
     * loadCachedResult re-runs init once at least one whole day has passed since this timestamp.
     */
    public long lastInitTime = 0;
    public TDOption tdOption;
    /**
     * Static flag, separate from the method initialized, that lets buildAndRequest register the
     * connectivity receiver and listener at most once per process.
     */
    public static boolean initialized;
    DeviceInfoCollector deviceInfoCollector;
    /**
     * Recreated with count 2 by each init; the early-exit paths release both counts so getResult
     * callers stop waiting.
     */
    CountDownLatch initLatch = null;
    /**
     * Set by the static initializer; when false, init stops after releasing the latches and
     * getResult always builds the local result.
     */
    public static boolean loaded;
    private String cachedToken;
    /**
     * Last payload accepted by requestConfig; an equal array is skipped, and this field is what
     * Decoder sends.
     */
    private volatile byte[] lastBytes;
    private long lastCollectTime = 0;
    /**
     * True only after a response with the success code; reset at the start of init and of each
     * collection pass.
     */
    private boolean serverOk = false;
    private boolean isActRegister = false;
    /**
     * Set in init once the option passes its null check; getResult off the main thread waits up to
     * 200 ms for it.
     */
    private volatile boolean ready = false;
    /**
     * Latch of the most recent waiting getResult caller; each new caller replaces it, so only the
     * latest one is woken by init.
     */
    private CountDownLatch waitLatch = null;
    private final Object lock = new Object();
    /**
     * With overrideInit on, set before every request; with it off, a pending true makes the next
     * requestConfig return null once and clear it.
     */
    private boolean needRetry = false;
    /**
     * Set only by collectBytes when overrideInit is on, so the upload-only branch in initialized
     * is taken only when a later option turns overrideInit off.
     */
    private boolean isInit = false;
    private boolean overrideInit = false;
    /**
     * Registered with StatusReceiver when buildAndRequest finds no active connection.
     */
    private final StatusReceiver.Listener listener = new ReportListener(this);
    /**
     * Values cacheValue has already returned; cleared once it reaches 1000 entries.
     */
    private HashSet seenValues = new HashSet<>();
	/**
	 * Repeat budget for cacheValue, shared across calls and reset only on the 21st repeat or when
	 * the set is cleared.
	 */
	private int seenCount = 0;
    private static Context appContext;
    /**
     * True when TokenCache.shouldSample skipped the request; buildAndRequest then skips the
     * delayed resend.
     */
    private static boolean hasBeenCached = false;

    /**
     * Copy-on-write, so notifyCallbacks can remove entries while it iterates over a snapshot.
     */
    private static List callbacks = new CopyOnWriteArrayList();

    static {
        // Runs once at class load; any Throwable from ContextValueSupplier.create leaves loaded
        // false and is recorded.
        try {
            Context context = AppContext.getContext();
            ContextValueSupplier.create(context, decode("", 35));
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
            TraceRecorder.record(Stage.LOAD_ERROR, t.getMessage());
        }
    }

    /**
     * Holder idiom: the instance is built lazily on first call, and the JVM's class initialization
     * makes that thread-safe.
     */
    public static FingerprintCollector getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final FingerprintCollector INSTANCE = new FingerprintCollector();
    }

    /**
     * Static bridge that gives other classes in the package access to the private requestConfig.
     */
    static String callRequestConfig(FingerprintCollector collector, byte[] data) throws Exception {
        return collector.requestConfig(data);
    }

    /**
     * Static bridge into the private collection pass initialized.
     */
    static void callCollect(FingerprintCollector collector, Context context, CountDownLatch latch) {
        collector.initialized(context, latch);
    }

    // Decodes an obfuscated string constant
    private static String decode(String encoded, int seed) {
        try {
            // Integer division, so an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // For seed 76 the key is 76 ^ 42 = 102 (0x66).
            byte key = (byte) (seed ^ 0x2a);
            bytes[0] ^= 0x5e;
            // Each byte is XORed with the already-decoded previous byte and the key, so bytes must
            // be processed in order from index 1.
            byte previous = bytes[0];
            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (previous ^ bytes[index] ^ key);
                previous = bytes[index];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Blocks at most 200 ms for init off the main thread, never on it, then waits on initLatch.
     * With waitForCollect it waits up to 3 × Config.waitTime (3000 ms for a waitTime of 1000).
     * Otherwise it waits Config.waitTime only if nothing has counted down yet. Interrupts and
     * other exceptions are swallowed, and it returns whatever is available.
     */
    public String getResult(Context context, boolean waitForCollect) {
        if (!ready) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Published in waitLatch so that init's countDown wakes this thread early.
                CountDownLatch latch = waitLatch = new CountDownLatch(1);
                try {
                    latch.await(200L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!ready) {
                TraceRecorder.record(Stage.INIT, decode("", 63));
                SdkLog.e(decode("", 103));
            }
        }
        if (null != initLatch) {
            try {
                if (waitForCollect) {
                    initLatch.await(Config.waitTime * 3L, TimeUnit.MILLISECONDS);
                } else if (initLatch.getCount() == 2L) {
                    initLatch.await(Config.waitTime, TimeUnit.MILLISECONDS);
                } else {
                    initLatch.getCount();
                }
            } catch (Exception e) {
            }
        }
        // The token path needs both a loaded native side and a successful init; otherwise the
        // signed local fallback is returned.
        if (loaded && ready) {
            return loadCachedResult(context);
        } else {
            return buildLocalResult(context);
        }
    }

    // 【引擎注册回调】引擎拿到结果后触发结果回调接口，并移除回调
    public static void addCallback(FMCallback fmcallback) {
        // A null callback is ignored; adding the same callback twice makes it fire twice.
        if (callbacks == null || fmcallback == null) {
            return;
        }
        callbacks.add(fmcallback);
    }

    public static boolean hasCallbacks() {
        return (callbacks != null && callbacks.size() > 0);
    }

    private void notifyCallbacks() {
        // The class lock keeps two notifications from delivering the same callback twice. Each
        // callback gets getResult(..., true), which can block up to 3 × Config.waitTime per
        // callback.
        synchronized (FingerprintCollector.class) {
            if (callbacks != null) {
                for (FMCallback callback : (List<FMCallback>) callbacks) {
                    callback.onEvent(getResult(AppContext.getContext(), true));
                    callbacks.remove(callback);
                }
            }
        }
    }

    public void init(TDOption option) {
        // Updated before any check, so even a failed init restarts the one-day timer used by
        // loadCachedResult.
        lastInitTime = System.currentTimeMillis();
        TraceRecorder.mark(Stage.INIT);
        try {
            deviceInfoCollector = DeviceInfoCollector.getInstance(AppContext.getContext());
            if (option == null) {
                // A null option goes straight to the catch, which records the error and notifies
                // callbacks while ready stays false.
                throw new Exception(decode("", 75));
            }
            // A blank domain falls back to StringConstants.primaryValue.
            String str = TextUtils.isEmpty(option.getDomain()) ? StringConstants.primaryValue : option.getDomain();
            reportEvent(str);
            reportPackageInfo(AppContext.getContext());
            tdOption = option;
            overrideInit = option.getOverrideInit();
            initLatch = new CountDownLatch(2);
            // Set before the partner-code check, so a missing partner code still leaves ready
            // true.
            ready = true;
            OptionApplier.applyOptions(option);
            if (TextUtils.isEmpty(Config.partnerCode)) {
                SdkLog.e(decode("", 109));
                throw new Exception(decode("", 35));
            }
            // Without the native side no collection thread starts, so both latch counts are
            // released here and getResult returns at once.
            if (!loaded) {
                for (int i = 0; i < 2; i++) {
                    initLatch.countDown();
                }
                if (waitLatch != null) {
                    waitLatch.countDown();
                }
                notifyCallbacks();
                return;
            }
            // verify runs first, then checkProcess against Config.customProcessName; a failure
            // releases the latches and throws into the catch.
            ShellVerifier verifierJni = new ShellVerifier();
            verifierJni.verify();
            if (!verifierJni.checkProcess(Config.customProcessName)) {
                for (int i = 0; i < 2; i++) {
                    initLatch.countDown();
                }
                if (waitLatch != null) {
                    waitLatch.countDown();
                }
                throw new Exception(decode("", 95));
            }
            serverOk = false;
            status = decode("", 63);
            TraceRecorder.reset();
            // Collection runs on its own thread so init returns without waiting for it.
            Thread thread = new Thread(new InitTask(this));
            thread.setName(decode("", 118));
            thread.start();
            if (waitLatch != null) {
                waitLatch.countDown();
            }

        } catch (Throwable e) {
            // Appends the line number of the top stack frame when one exists.
            if (e.getStackTrace().length > 0 && null != e.getStackTrace()[0]) {
                TraceRecorder.record(Stage.INIT_ERROR, e.getMessage() + decode("", 55) + e.getStackTrace()[0].getLineNumber());
            } else {
                TraceRecorder.record(Stage.INIT_ERROR, e.getMessage());
            }
            SdkLog.e(decode("", 20) + TraceRecorder.toErrorJson(e));
            if (waitLatch != null) {
                waitLatch.countDown();
            }
            notifyCallbacks();
        }
    }


    private void reportEvent(String str) {
        // Does nothing when ProxyRegistry holds no reporter; a domain with no matching prefix
        // sends an empty node path.
        PackageReporter reportInstance = (PackageReporter) ProxyRegistry.get(decode("", 3));
        if (null == reportInstance) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            reportInstance.findMethod(decode("", 25));
            return;
        }
        String nodePath = "";
        for (Map.Entry<String, String> entry : ((Map<String, String>) configMap).entrySet()) {
            if (!str.startsWith(entry.getKey())) {
                continue;
            }
            nodePath = entry.getValue();
            break;
        }
        reportInstance.findMethod(nodePath);
    }

    private void scheduleDelayedSend(byte[] data, long delay) {
        // Each call starts a new HandlerThread whose looper runs DelayedSendTask after delay
        // milliseconds.
        HandlerThread thread = new HandlerThread(decode("", 125));
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.postDelayed(new DelayedSendTask(this, data), delay);
    }

    public boolean isCached(Context context) {
        // 有token就不再重新生成风险码
        String cacheKey = StringConstants.primaryValue + decode("", 54) + StringConstants.secondaryValue;
        String tokenContent = ShellInfo.getSourceByKey(context, decode("", 124) + HexDigest.digestString(cacheKey));
        boolean hasCache = false;
        if (!TextUtils.isEmpty(tokenContent) && tokenContent.contains(decode("", 2))) {
            int firstIndex = tokenContent.indexOf(decode("", 89));
            // Skips two characters from the separator position to reach the token.
            TokenCodec.transform(tokenContent.substring(firstIndex + 2));
            // Parsed as hex to match the Long.toHexString written by requestConfig; a non-hex
            // prefix throws NumberFormatException to the caller.
            long cacheTime = Long.parseLong(tokenContent.substring(0, firstIndex), 16);
            long currentTime = System.currentTimeMillis();
            // 根据缓存时间戳判断缓存有限期（3天）
            if (currentTime - cacheTime <= 259200000L) {
                hasCache = true;
            }
        }
        return hasCache;
    }

    /**
     * One collection pass; whatever path it takes, the finally block releases the given latch,
     * unregisters sensors and notifies callbacks.
     */
    private void initialized(Context context, CountDownLatch latch) {
        serverOk = false;
        TraceRecorder.mark(Stage.COLLECT_START);
        Context applicationContext = context.getApplicationContext();
        // The lifecycle callbacks are registered only on the first pass; the cast requires the
        // application context to be an Application.
        if (applicationContext != null && !isActRegister) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new ActivityLifecycle());
            isActRegister = true;
        }
        appContext = context;
        status = decode("", 23);
        if (appContext != null) {
            try {
                // Native call with code 21; on failure the library is loaded and the call retried
                // once, and a second failure is ignored.
                HelperJNI.KkkKKkkKkK(21, new Object[]{appContext});
            } catch (Throwable t) {
                try {
                    System.loadLibrary(decode("", 46));
                    HelperJNI.KkkKKkkKkK(21, new Object[]{appContext});
                } catch (Throwable tt) {
                }
            }
        }

        SdkLog.d(decode("", 57));
        SensorManager sensorManager = null;
        SensorCollector sensorEventListener = null;
        try {
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(decode("", 22));
            // With a null receiver, registerReceiver returns the current sticky intent without
            // registering anything; its boolean extra sets FMAgent.usbConnected.
            Intent batteryStatus = context.registerReceiver(null, ifilter, decode("", 122), null);
            if (null != batteryStatus) {
                FMAgent.usbConnected = batteryStatus.getBooleanExtra(decode("", 35), false);
            }
        } catch (Throwable t) {
        }
        try {
            // Sensors stay registered only for this pass; the finally block unregisters them.
            if (Config.collectSensors) {
                SensorCollector.clearAll();
                sensorManager = (SensorManager) context.getSystemService(decode("", 4));
                sensorEventListener = new SensorCollector();
                registerSensors(sensorManager, sensorEventListener);
            }
            // The upload-only path sends through PayloadUploader without collecting again; the
            // other path collects bytes and requests with them.
            if (!overrideInit && isInit) {
                isInit = false;
                if (!Config.offlineMode) {
                    TraceRecorder.record(Stage.REQUEST, decode("", 98));
                    lastCollectTime = System.currentTimeMillis();
                    uploadPayload();
                } else {
                    TraceRecorder.record(Stage.REQUEST_SKIPPED, decode("", 49));
                }
            } else {
                byte[] collected = collectBytes(latch);
                if (!Config.offlineMode) {
                    TraceRecorder.record(Stage.REQUEST, decode("", 98));
                    buildAndRequest(collected);
                } else {
                    TraceRecorder.record(Stage.REQUEST_SKIPPED, decode("", 2));
                }
            }
        } catch (JSONException e) {
            status = decode("", 21);
            TraceRecorder.record(Stage.JSON_ERROR, "");
        } catch (Throwable t) {
            status = decode("", 7);
            JSONObject errObj = TraceRecorder.toErrorJson(t);
            TraceRecorder.recordJson(Stage.SERVER_ERROR, errObj);
        } finally {
            System.currentTimeMillis();
            if (latch != null) {
                latch.countDown();
            }
            if (Config.collectSensors && null != sensorManager) {
                sensorManager.unregisterListener(sensorEventListener);
            }
            notifyCallbacks();
        }
    }

    /**
     * Registers up to six sensor types, each only when the device has a default sensor for it.
     * Exceptions are swallowed, so sensors registered before a failure stay registered until
     * initialized unregisters the listener.
     */
    private void registerSensors(SensorManager sensorManager, SensorCollector sensorEventListener) {
        if (null == sensorManager || null == sensorEventListener) {
            return;
        }

        int delay = SensorManager.SENSOR_DELAY_FASTEST;
        // Android 12 (API 31) and above use the normal rate instead of the fastest.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            delay = SensorManager.SENSOR_DELAY_NORMAL;
        }
        try {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (null != accelerometer) {
                sensorManager.registerListener(sensorEventListener, accelerometer, delay);
            }
            Sensor gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (null != gravity) {
                sensorManager.registerListener(sensorEventListener, gravity, delay);
            }
            Sensor light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (null != light) {
                sensorManager.registerListener(sensorEventListener, light, delay);
            }
            Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (null != magnetic) {
                sensorManager.registerListener(sensorEventListener, magnetic, delay);
            }
            Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (null != gyroscope) {
                sensorManager.registerListener(sensorEventListener, gyroscope, delay);
            }
            Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (null != orientation) {
                sensorManager.registerListener(sensorEventListener, orientation, delay);
            }
        } catch (Exception e) {
        }
    }

    private String buildAndRequest(byte[] cipherBytes) {
        // With no active connection, the receiver and listener are registered once and an empty
        // string is returned.
        if (StatusHelper.isActive(appContext)) {
            try {
                String ret = requestConfig(cipherBytes);
                // After a success, a status match and no sampling, the complete device data is
                // sent again after 3000 ms.
                if (decode("", 8).equals(status) && !hasBeenCached) {
                    if (null != deviceInfoCollector) {
                        scheduleDelayedSend(deviceInfoCollector.readComplete(), 3000);
                    }
                }
                return ret;
            } catch (Exception e) {
                status = decode("", 98);
                if (null != deviceInfoCollector) {
                    scheduleDelayedSend(deviceInfoCollector.readComplete(), 3000);
                }
                return "";
            }
        } else {
            // Without network, wait for connectivity changes before retrying
            if (!initialized) {
                initialized = true;
                StatusReceiver.register(appContext);
                StatusReceiver.addListener(listener);
            }
        }
        return "";
    }

    private byte[] collectBytes(CountDownLatch countDownLatch) throws Exception {
        startTime = System.currentTimeMillis();
        CountDownLatch executeLatch = new CountDownLatch(1);
        // shutdown lets the one submitted ReportTask finish but accepts no further tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ReportTask(this, countDownLatch, executeLatch));
        executor.shutdown();
        try {
            // Waits at most 10 s; a timeout does not fail, and the data read next is whatever has
            // been gathered.
            executeLatch.await(10000, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
        }
        deviceInfoCollector.updateSensorEvents();
        byte[] result = deviceInfoCollector.readComplete();
        if (result == null) {
            // Only a null read aborts the pass; initialized's catch then records the error.
            throw new Exception(decode("", 22));
        }
        if (overrideInit) {
            isInit = true;
        }
        return result;
    }

    /**
     * Fixed fields, the device id unless it is empty or equal to a fixed value, the session id if
     * present, the data and the current time, encrypted with Config.encryptKey.
     */
    private String buildLocalPayload(String data) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put(decode("", 27), 1);
        payload.put(decode("", 87), decode("", 17));
        String deviceId = TraceRecorder.getDeviceId();
        String sessionId = TraceRecorder.getSessionId();
        if (!TextUtils.isEmpty(deviceId) && !decode("", 42).equals(deviceId)) {
            payload.put(decode("", 41), deviceId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            payload.put(decode("", 115), sessionId);
        }
        payload.put(decode("", 97), data);
        long now = System.currentTimeMillis();
        payload.put(decode("", 36), now);
        return PayloadCipher.encrypt(payload, Config.encryptKey);
    }

    private void reportPackageInfo(Context context) {
        PackageReporter reportInstance = (PackageReporter) ProxyRegistry.get(decode("", 113));
        if (null == reportInstance) {
            return;
        }
        String action = decode("", 100);
        // The PackageInfo comes from DeviceSettingsBridge.invokeByName with the first TARGETS
        // entry and a PackageInfoHandler, and is passed on to the reporter.
        PackageInfo packageInfo = (PackageInfo) DeviceSettingsBridge.invokeByName(DeviceSettingsBridge.TARGETS[0], new PackageInfoHandler(this, context));
        reportInstance.report(context, action, decode("", 101), packageInfo);
    }

    private String loadCachedResult(Context context) {
        long now = System.currentTimeMillis();
        // Integer division over milliseconds per day: 36 hours gives 1, so init runs again on the
        // caller's thread.
        int days = (int) ((now - lastInitTime) / (24 * 60 * 60 * 1000));
        if (days >= 1 && null != context) {
            init(tdOption);
        }

        // A server-issued token is used first. Otherwise the pref cache is tried, and if that is
        // disabled, missing or expired, the result is a local payload.
        if (serverOk && !TextUtils.isEmpty(cachedToken)) {
            String result = cacheValue(cachedToken);
            if (!TextUtils.isEmpty(result)) {
                result.length();
            }
            return result;
        } else {
            try {
                String localContent;
                if (Config.disableCache) {
                    // Some status values also trigger a background upload alongside the local
                    // payload.
                    localContent = buildLocalPayload(deviceInfoCollector.readDemotion());
                    if (status.equals(decode("", 54))) {
                        uploadPayload();
                    }
                } else {
                    String checkKey = StringConstants.primaryValue + decode("", 27) + StringConstants.secondaryValue;
                    String tokenContent = ShellInfo.getSourceByKey(context, decode("", 108) + HexDigest.digestString(checkKey));
                    if (!TextUtils.isEmpty(tokenContent) && tokenContent.contains(decode("", 34))) {
                        int firstIndex = tokenContent.indexOf(decode("", 6));
                        // cachedToken takes the decoded cached value even when it turns out to be
                        // expired.
                        cachedToken = TokenCodec.transform(tokenContent.substring(firstIndex + 2));
                        long cacheTime = Long.parseLong(tokenContent.substring(0, firstIndex), 16);
                        if (now - cacheTime <= 259200000L) {
                            return cacheValue(cachedToken);
                        } else {
                            localContent = buildLocalPayload(deviceInfoCollector.readDemotion());
                            if (status.equals(decode("", 107))) {
                                uploadPayload();
                            }
                        }
                    } else {
                        localContent = buildLocalPayload(deviceInfoCollector.readDemotion());
                        if (status.equals(decode("", 69))) {
                            uploadPayload();
                        }
                    }
                }
                // Base64 flags 11 are NO_PADDING (1) + NO_WRAP (2) + URL_SAFE (8), prefixed with a
                // fixed marker.
                String base64Content = decode("", 89) + Base64.encodeToString(localContent.getBytes(decode("", 59)), 11);
                SdkLog.d(decode("", 113));
                return base64Content;
            } catch (Throwable t) {
                JSONObject errObj = TraceRecorder.toErrorJson(t);
                // On failure the error JSON itself is returned as the result string.
                return errObj.toString();
            }
        }
    }

    /**
     * Encrypts the ids, a timestamp and a TimeSigner signature over that same timestamp. The
     * output uses the same base64 flags as loadCachedResult; failures return the error JSON.
     */
    private String buildLocalResult(Context context) {
        try {
            JSONObject biz = new JSONObject();
            String deviceId = TraceRecorder.getDeviceId();
            String browserId = TraceRecorder.getSessionId();
            biz.put(decode("", 76), deviceId);
            biz.put(decode("", 49), browserId);
            long tmp = System.currentTimeMillis();
            biz.put(decode("", 49), tmp);
            biz.put(decode("", 93), TimeSigner.sign(context, tmp));
            biz.put(decode("", 26), 1);
            biz.put(decode("", 110), decode("", 46));
            String bizDes = PayloadCipher.encrypt(biz, Config.encryptKey);
            String base64Str = decode("", 39) + Base64.encodeToString(bizDes.getBytes(decode("", 113)), 11);
            return base64Str;

        } catch (Throwable t) {
            JSONObject errObj = TraceRecorder.toErrorJson(t);
            SdkLog.e(decode("", 111) + errObj);
            return errObj.toString();
        }
    }

    private String requestConfig(byte[] cipherBytes) throws Exception {
        // Only the check-and-store of lastBytes is locked; the network request runs outside the
        // lock.
        synchronized (lock) {
            if (null == cipherBytes) {
                return "";
            }
            if (decode("", 66).equals(status)) {
                return "";
            }
            // Resending the same bytes, for example from a delayed resend, returns an empty string
            // without a request.
            if (null != lastBytes && Arrays.equals(lastBytes, cipherBytes)) {
                return "";
            }
            lastBytes = cipherBytes;
        }
        boolean isCached = isCached(appContext);
        // A null return means the request was skipped: either a valid cached token exists under
        // overrideInit, or a pending retry is being consumed.
        if (overrideInit && isCached) {
            TraceRecorder.mark(Stage.REQUEST);
            return null;
        }

        if (!overrideInit && needRetry) {
            TraceRecorder.mark(Stage.REQUEST);
            needRetry = false;
            return null;
        }
        // When TokenCache.shouldSample says so, no request is made and hasBeenCached turns off the
        // delayed resend.
        if (TokenCache.shouldSample(appContext.getApplicationContext(), Config.partnerCode)) {
            hasBeenCached = true;
            status = decode("", 69);
            return "";
        } else {
            hasBeenCached = false;
        }

        status = decode("", 101);
        String host = Config.host;
        Map header = new HashMap();
        header.put(decode("", 109), Config.partnerCode);
        header.put(decode("", 117), decode("", 23));
        String cf = decode("", 15);
        // The endpoint is the custom host plus a suffix, or is chosen by comparing Config.host
        // with known values, falling back to the default.
        if (TextUtils.isEmpty(Config.customHost)) {
            if (decode("", 89).equals(host)) {
                cf = decode("", 24);
            } else if (decode("", 40).equals(host)) {
                cf = decode("", 14);
            }
        } else {
            cf = Config.customHost + decode("", 79);
        }
        if (overrideInit) {
            needRetry = true;
        }
        String result;
        // Decoder mode is 1 or 0 for a custom URL, depending on altUrlMode, and 2 for the chosen
        // endpoint.
        if (!TextUtils.isEmpty(Config.customUrl)) {
            if (!Config.altUrlMode) {
                result = Decoder.decode(Config.customUrl, header, lastBytes, 1);
            } else {
                result = Decoder.decode(Config.customUrl, header, lastBytes, 0);
            }
        } else {
            result = Decoder.decode(cf, header, lastBytes, 2);
        }
        // An empty response throws, which makes buildAndRequest set its failure status and
        // schedule a resend.
        if (TextUtils.isEmpty(result)) {
            throw new Exception(decode("", 58));
        } else {
            // A malformed response body throws JSONException to the caller.
            JSONObject root = new JSONObject(result);
            if (decode("", 14).equals(root.optString(decode("", 41)))) {
                serverOk = true;
                status = decode("", 98);
                JSONObject data = root.optJSONObject(decode("", 121));
                if (null != data) {
                    cachedToken = data.optString(decode("", 118));
                    String riskCode = data.optString(decode("", 5));
                    JSONObject tokenCountObj = data.optJSONObject(decode("", 58));
                    int remainingUses = tokenCountObj != null ? tokenCountObj.optInt(decode("", 40), 0) : 0;

                    if (!Config.disableCache) {
                        String Digest = TokenCodec.transform(cachedToken);
                        long cacheTime = System.currentTimeMillis();
                        // The timestamp is written 10000 ms early, so readers treat the entry as
                        // expired 10 s before three full days pass.
                        String tokenContent = String.format(Locale.US, decode("", 16), Long.toHexString(cacheTime - 10000), Digest);
                        String cacheKey = StringConstants.primaryValue + decode("", 12) + StringConstants.secondaryValue;
                        String content = decode("", 45) + HexDigest.digestString(cacheKey);
                        PrefsHelper.putPref(appContext, content, tokenContent);
                        // The remaining-use count, 0 when absent, is stored with the same
                        // timestamp for TokenCache.
                        TokenCache.saveCachedCount(appContext, Config.partnerCode, cacheTime, remainingUses);
                        PrefsHelper.putPref(appContext, decode("", 28), riskCode);
                    }
                }
                DeviceIdStore.getInstance().saveInBackground(AppContext.getContext());
            } else {
                // A response without the success code leaves serverOk false and is recorded.
                status = decode("", 89);
                TraceRecorder.record(Stage.SERVER_ERROR, result);
            }
            TraceRecorder.mark(Stage.REQUEST);
            return result;
        }
    }

    /**
     * Asks native code 47 for a value and returns it when it has not been returned before. On a
     * repeat it recurses until the shared budget of 20 runs out, so one call makes at most 21
     * native calls before returning the repeat. A null native result returns null; an empty token
     * is returned unchanged.
     */
    private String cacheValue(String token) {
	    if (TextUtils.isEmpty(token)) {
            return token;
        }
		if (seenValues.size() >= 1000) {
			seenValues.clear();
			seenCount = 0;
		}
        Object hashedValue = HelperJNI.KkkKKkkKkK(47, new Object[]{token});
		if (hashedValue != null) {
			String cachedHash = (String) hashedValue;
			if (seenValues.add(cachedHash)) {
				return cachedHash;
			}
			if (seenCount < 20) {
				seenCount++;
			} else {
				seenCount = 0;
				return cachedHash;
			}
			return cacheValue(token);
		}
        return null;
    }

    final void uploadPayload() {
        try {
            // Scheduling failures are ignored, so callers never see an exception from here.
            TaskExecutor.execute(new PayloadUploader(this));
        } catch (Throwable t) {
        }
    }
}
