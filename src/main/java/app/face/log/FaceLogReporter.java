/*
 * Collects face-verification events into in-memory batches keyed by a millisecond timestamp
 * string, can mirror each record to a cache file of that name, and hands batches to a LogCallback
 * for upload. start is the entry point: it sets device fields, resolves the log directory on the
 * shared executor and opens a batch key. buildRecord formats each event, caches it and lets
 * uploadLogs send the batch at 10 records or on a forced flush. uploadCachedLogsAsync resends
 * files from earlier keys in groups of 10, and count marker directories limit how many starts do
 * so. Record, flush and crash paths lock on the class object.
 */
package app.face.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.api.IDTCrashCallback;
import com.dtf.face.config.EventRecord;
import com.dtf.face.config.RecordBase;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.utils.LogUtil;

import faceverify.FaceVerifyExecutor;

import app.util.CodecUtils;
import app.util.LogFileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared instance. Every field is public and mutable, and some of them, such as logDirectory
 * and fileLogEnabled, are written by tasks on FaceVerifyExecutor.executor as well as by callers.
 */
public class FaceLogReporter {

    /**
     * Size of a full batch. The upload code uses the literal 10 and does not read this constant.
     */
    public static final int MAX_BATCH_SIZE = 10;
    public static FaceLogReporter instance = new FaceLogReporter();
    /**
     * Becomes true only when initLogDirectory finds the log directory already present under the
     * cache dir. While it is true, cacheRecord appends each record to a file and initialize stops
     * forcing a flush.
     */
    public static boolean fileLogEnabled = false;
    /**
     * Directory names under the cache dir: one holds the log files, one is kept instead of it
     * while file logging is off, and one holds the count markers.
     */
    public static String LOG_DIR_NAME = "/dtf_log/";
    public static String CLOSE_LOG_DIR_NAME = "/dtf_log_close/";
    public static String COUNT_DIR_NAME = "/dtf_log_count/";
    public Context context;
    public String packageName;
    /**
     * Default public parameter string. initDeviceInfo restores it when no env is given and
     * otherwise replaces it with Base64 of a JSON object holding packageName.
     */
    public String publicParam = "JTdCJTdE";
    /**
     * Generated once as a UUID with its dashes removed, which gives 32 hex characters. Later
     * initialize calls keep it, because it is only filled when empty.
     */
    public String sessionId;
    public String deviceFingerprint;
    public String osVersion;
    public String screenMetrics;
    public String language;
    /**
     * Network type and SIM carrier joined by a bar. Examples are "WIFI|" followed by the carrier
     * name, or "None|" when the carrier is empty.
     */
    public String netType;
    /**
     * Trace ids are copied into each record's JSON while they are non-null. clearTraceIds resets
     * all three.
     */
    public String verifyTraceId;
    public String ocrTraceId;
    public String initTraceId;
    /**
     * buildRecord passes this as the force flag, so true means an upload after every record.
     * initialize with a non-null package name sets it false until flushAndEnableUpload runs.
     */
    public boolean uploadImmediately = true;
    /**
     * Maps a batch key to its records. The values are copy-on-write lists, so appends and the
     * upload path can use the same list from different threads.
     */
    public Map<String, List<String>> pendingLogs = new ConcurrentHashMap();
    /**
     * Key of the batch now filling. It is empty until start sets it to the current time in
     * milliseconds, and it is replaced with a fresh timestamp after each in-memory upload. It also
     * names the mirror file and is compared as a string against file names to find older batches.
     */
    public String currentLogKey = "";
    public LogCallback logCallback;
    /**
     * Set at the end of start, so cached files are considered only on the first start of this
     * instance.
     */
    public boolean initialized = false;
    /**
     * Absolute path of the log directory. The initLogDirectory task fills it in asynchronously, so
     * it stays null until that task runs.
     */
    public String logDirectory;

    public static FaceLogReporter getInstance() {
        return instance;
    }

    /**
     * Records the context and package name, keeps or creates the session id and rebuilds netType.
     * It then clears the trace ids and, when no package name is given, pushes the current batch.
     */
    public void initialize(Context context, String zimId) {
        this.context = context;
        this.packageName = zimId;
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = UUID.randomUUID().toString().replace("-", "");
        }

        StringBuilder netInfoBuilder = new StringBuilder();
        String operator;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;
        // No active or available network gives "None", and Wi-Fi connected or connecting gives
        // "WIFI". Otherwise the mobile network type picks 2G, 3G or 4G, and any other type,
        // including an unknown one, gives "Mobile".
        if (connectivityManager != null && (info = connectivityManager.getActiveNetworkInfo()) != null && info.isAvailable()) {
            NetworkInfo network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state;
            if (network != null && (state = network.getState()) != null
                    && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                operator = "WIFI";
            } else {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                int subType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                if (tm != null) {
                    // A failed query counts as an unknown type, so it ends up as "Mobile".
                    try {
                        subType = tm.getNetworkType();
                    } catch (Throwable e) {
                        subType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                    }
                }

                switch(subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        operator = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        operator = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        operator = "4G";
                        break;
                    default:
                        operator = "Mobile";
                }
            }
        } else {
            operator = "None";
        }

        netInfoBuilder.append(operator).append("|");
        String carrier = "";
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // A failed read leaves the carrier empty, so netType ends with the bar alone.
                carrier = tm.getSimOperatorName();
            } catch (Exception e) {
            }
        }

        netInfoBuilder.append(carrier);
        this.netType = netInfoBuilder.toString();

        // With a package name, records wait until a batch reaches 10 or a flush is forced.
        if (this.packageName != null) {
            this.uploadImmediately = false;
        }

        this.clearTraceIds();
        // start reaches this with a null name before it makes the new key, so this sends the batch
        // of the previous key. The upload is forced only when file logging is off; otherwise the
        // batch goes only if it already holds 10 records.
        if (this.packageName == null) {
            this.uploadLogs((List)this.pendingLogs.get(this.currentLogKey), this.currentLogKey, !fileLogEnabled, false, (IDTCrashCallback)null);
        }

    }

    /**
     * Joins successive ids with '#', so adding "a" then "b" gives "a#b". The first call after
     * clearTraceIds starts a new string.
     */
    public void appendOcrTraceId(String ocrTraceId) {
        if (null == this.ocrTraceId) {
            this.ocrTraceId = ocrTraceId;
        } else {
            this.ocrTraceId = this.ocrTraceId + "#";
            this.ocrTraceId = this.ocrTraceId + ocrTraceId;
        }

    }

    public void setInitTraceId(String initTraceId) {
        this.initTraceId = initTraceId;
    }

    public void setVerifyTraceId(String verifyTraceId) {
        this.verifyTraceId = verifyTraceId;
    }

    public FaceLogReporter setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
        return this;
    }

    /**
     * Runs on the executor. It adds a count marker, then uploads each log directory entry whose
     * name sorts before currentLogKey and is not a pending in-memory batch. It reads logDirectory,
     * which the initLogDirectory task sets.
     */
    public void uploadCachedLogsAsync() {
        FaceVerifyExecutor.executor.submit(new Runnable() {
            public void run() {
                FaceLogReporter.this.createCountMarker();
                File dir = new File(FaceLogReporter.this.logDirectory);
                String[] dirs = dir.list();
                if (dirs != null) {
                    for (String eachDir : dirs) {
                        // only older log files that are not pending in memory
                        if (eachDir.compareTo(FaceLogReporter.this.currentLogKey) < 0 && !FaceLogReporter.this.pendingLogs.containsKey(eachDir)) {
                            FaceLogReporter.this.uploadFileLogs(eachDir);
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends whatever is pending, then makes every later record upload at once.
     */
    public void flushAndEnableUpload() {
        this.flushLogs();
        this.uploadImmediately = true;
    }

    /**
     * Trace ids are cleared before the upload. Records already built keep their ids inside their
     * content, so only later records lose them.
     */
    public void flushLogs() {
        synchronized(FaceLogReporter.class) {
            this.clearTraceIds();
            this.uploadLogs((List)this.pendingLogs.get(this.currentLogKey), this.currentLogKey, true, false, (IDTCrashCallback)null);
        }
    }

    /**
     * Without a callback, these two getters fall back to fixed default strings.
     */
    public String getBizType() {
        return null != this.logCallback ? this.logCallback.logBizType() : "FinTechFaceVerify";
    }

    public String getClientId() {
        return null != this.logCallback ? this.logCallback.logClientID() : "YOUR_LOG_CLIENT_ID";
    }

    /**
     * Device info and the log directory come first, then initialize with a null package name, then
     * a fresh log key. Cached files are uploaded only on the first start and only while fewer
     * than 3 count markers exist, and each such upload adds a marker.
     */
    public void start(Context context, String zimId) {
        this.context = context;
        this.initDeviceInfo(zimId);
        this.initLogDirectory();
        this.initialize(context, (String)null);
        this.currentLogKey = Long.toString(System.currentTimeMillis());
        if (!this.initialized && this.countMarkerFiles() < 3) {
            this.uploadCachedLogsAsync();
        }

        this.initialized = true;
    }

    /**
     * extParam holds alternating keys and values. For example, record(level, "act", "a", "1", "b",
     * "2") puts {"a":"1","b":"2"} into the record's JSON.
     */
    public void record(RecordLevel level, String actionId, String... extParam) {
        synchronized(FaceLogReporter.class) {
            this.buildRecord(level, (String)null, actionId, extParam);
        }

    }

    /**
     * Logs under zimId instead of packageName, under the same class lock that record takes.
     */
    public void recordError(String zimId) {
        synchronized(FaceLogReporter.class) {
            this.buildRecord(RecordLevel.LOG_ERROR, zimId, "customZimId");
        }
    }

    /**
     * Forces the current batch out and reports the outcome to crashCallback. If there is no batch,
     * the batch is empty, or no LogCallback is set, crashCallback is not called.
     */
    public void uploadCrashLogs(IDTCrashCallback crashCallback) {
        synchronized(FaceLogReporter.class) {
            this.uploadLogs((List)this.pendingLogs.get(this.currentLogKey), this.currentLogKey, true, false, crashCallback);
        }
    }

    public void clearTraceIds() {
        this.initTraceId = null;
        this.verifyTraceId = null;
        this.ocrTraceId = null;
    }

    /**
     * Splits one directory entry's file list into groups of 10; for example, 23 names become 0-9,
     * 10-19 and 20-22. Each group is sent under the entry name, and currentLogKey is not rotated.
     */
    private void uploadFileLogs(String todayDir) {
        File file = new File(this.logDirectory, todayDir);
        List<String> logFileList = LogFileUtils.listFiles(file);

        for(int i = 0; i < logFileList.size(); i += 10) {
            List batch = i + 10 < logFileList.size() ? logFileList.subList(i, i + 10) : logFileList.subList(i, logFileList.size());
            this.uploadLogs(batch, todayDir, true, true, (IDTCrashCallback)null);
        }

    }

    /**
     * Runs on the executor. It decides file logging by whether the log directory already exists,
     * stores the directory's path, and trims the directory when it is present.
     */
    public void initLogDirectory() {
        FaceVerifyExecutor.executor.submit(new Runnable() {
            public void run() {
                // The directory's existence alone turns file logging on for this run.
                fileLogEnabled = new File(context.getCacheDir(), FaceLogReporter.LOG_DIR_NAME).exists();
                File logDir = new File(context.getCacheDir(), FaceLogReporter.LOG_DIR_NAME);
                FaceLogReporter.this.logDirectory = logDir.getAbsolutePath();
                if (FaceLogReporter.fileLogEnabled) {
                    if (!logDir.exists()) {
                        logDir.mkdir();
                    } else {
                        FaceLogReporter.this.trimLogDirectory();
                    }
                }

            }
        });
    }

    /**
     * Fills an EventRecord from the device and session fields and adds the encoded extra
     * parameters and fixed metadata. It then caches the text and tries an upload.
     */
    private void buildRecord(RecordLevel level, String zimId, String actionId, String... extParam) {
        RecordBase rd = new EventRecord();
        rd.setLogLevel("1");
        rd.setActionName(actionId);
        rd.setSessionId(this.sessionId);
        rd.setPhoneType(this.deviceFingerprint);
        rd.setOsVersion(this.osVersion);
        rd.setNetType(this.netType);
        rd.setLanguage(this.language);
        rd.setScreenMetrix(this.screenMetrics);
        // An explicit zimId from recordError overrides packageName here and in the zimId pair
        // below.
        rd.setExtParam1(zimId != null ? zimId : this.packageName);
        rd.setExtParma2("0");
        rd.setExtParam3("0");
        String extParamString = null;
        HashMap<String, String> extParamMap = new HashMap();
        // extra params come as key/value pairs
        if (extParam != null && extParam.length % 2 == 0) {
            JSONObject securityItemJSON = new JSONObject();

            for(int i = 0; i < extParam.length - 1; i += 2) {
                securityItemJSON.put(extParam[i], extParam[i + 1]);
            }

            if (null != this.initTraceId) {
                securityItemJSON.put("initTraceID", this.initTraceId);
            }

            if (null != this.ocrTraceId) {
                securityItemJSON.put("ocrTraceID", this.ocrTraceId);
            }

            if (null != this.verifyTraceId) {
                securityItemJSON.put("verifyTraceID", this.verifyTraceId);
            }

            // The JSON text is Base64-encoded before it goes into the map.
            extParamString = CodecUtils.encodeBase64(securityItemJSON.toJSONString());
            extParamMap.put("extParam", extParamString);
        }

        // Fixed metadata pairs. The pair order in the joined string is whatever order the HashMap
        // iterates in.
        extParamMap.put("logType", "BI_C_V1");
        extParamMap.put("publicParam", this.publicParam);
        extParamMap.put("zimId", null == zimId ? this.packageName : zimId);
        extParamMap.put("uiVersion", "992");
        extParamMap.put("uploadLog", "true");
        extParamMap.put("productName", "faceverfy");
        extParamMap.put("logPlanId", "DTF_FACE_LOGPLAN_V1");
        extParamMap.put("logModelVersion", "V1.0");
        extParamMap.put("zid", "NONE");
        extParamMap.put("bistoken", "1234");
        extParamMap.put("bioType", "facedetect");
        extParamMap.put("keepUploadPage", "1");
        extParamMap.put("sceneId", "DtfID+Dtf+certify+face");
        // Pairs are joined as key=value with '^' between them, and the trailing '^' is cut; for
        // example, a=1^b=2.
        StringBuilder keyValueBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = extParamMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            keyValueBuilder.append(key);
            keyValueBuilder.append("=");
            keyValueBuilder.append(value);
            keyValueBuilder.append("^");
        }

        String keyValueParam = keyValueBuilder.toString();
        keyValueParam = keyValueParam.endsWith("^") ? keyValueParam.substring(0, keyValueParam.length() - 1) : keyValueParam;
        rd.setExtParam4(keyValueParam);
        String content = rd.toString();
        // Caching comes before the upload attempt, so the new record is part of the batch being
        // sent.
        this.cacheRecord(content);

        if (LogUtil.a()) {
            LogUtil.save(this.packageName, actionId, content);
        }

        // This sends only if uploadImmediately is true or the batch has reached 10 records.
        this.uploadLogs((List)this.pendingLogs.get(this.currentLogKey), this.currentLogKey, this.uploadImmediately, false, (IDTCrashCallback)null);
    }

    // Uploads once a full batch is collected, or whenever flushOnly is set.
    private void uploadLogs(List<String> logs, String key, boolean flushOnly, boolean isFileDir, final IDTCrashCallback crashCallback) {
        // A null list does nothing. A forced call on an empty list returns without calling any
        // callback.
        if (null != logs && (logs.size() >= 10 || flushOnly)) {
            if (logs.size() <= 0) {
                return;
            }

            // On success, deletes the entry under logDirectory named by the callback's argument
            // and notifies crashCallback. On failure, only crashCallback is told.
            UploadCallback uploadCallback = new UploadCallback() {
                public void onSuccess(String fileDir) {
                    LogFileUtils.deleteFile(FaceLogReporter.this.logDirectory + File.separator + fileDir);
                    if (null != crashCallback) {
                        crashCallback.onSuccess();
                    }

                }

                public void onFail(String errorMsg) {
                    if (null != crashCallback) {
                        crashCallback.onError();
                    }

                }
            };
            // With no LogCallback set, nothing is sent, and the batch stays in pendingLogs and
            // keeps growing.
            if (this.logCallback != null) {
                this.logCallback.logUpload(logs, key, uploadCallback);
                // In-memory batches get a new key so that later records start a fresh batch. File
                // batches leave the current key alone.
                if (!isFileDir) {
                    this.currentLogKey = Long.toString(System.currentTimeMillis());
                }

                // The batch leaves pendingLogs as soon as it is handed to logUpload, before any
                // success or failure is reported. The return value of logUpload is not read.
                this.pendingLogs.remove(key);
            }
        }

    }

    /**
     * Appends the record to the batch under currentLogKey and creates the batch on first use.
     */
    private void cacheRecord(final String record) {
        if (this.pendingLogs.containsKey(this.currentLogKey)) {
            List<String> todayRecord = (List)this.pendingLogs.get(this.currentLogKey);
            if (null != todayRecord) {
                todayRecord.add(record);
            }
        } else {
            List<String> todayRecord = new CopyOnWriteArrayList();
            todayRecord.add(record);
            this.pendingLogs.put(this.currentLogKey, todayRecord);
        }

        // The file is chosen now from the current key, so if the key rotates before the write
        // runs, the write still goes to the old batch's file. The append itself runs on the
        // executor.
        if (fileLogEnabled) {
            final File file = new File(this.logDirectory, this.currentLogKey);
            synchronized(FaceLogReporter.class) {
                FaceVerifyExecutor.executor.submit(new Runnable() {
                    public void run() {
                        LogFileUtils.appendToFile(file, record);
                    }
                });
            }
        }

    }

    /**
     * Needs this.context, which start sets first. With env, publicParam becomes Base64 of
     * {"packageName": env}. The method then reads the build fingerprint, the SDK level as text,
     * the screen size as width*height (such as 1080*2340) and the default locale's display
     * language.
     */
    private void initDeviceInfo(String env) {
        if (null != env) {
            JSONObject extParamJSON = new JSONObject();
            extParamJSON.put("packageName", env);
            this.publicParam = CodecUtils.encodeBase64(extParamJSON.toJSONString());
        } else {
            this.publicParam = "JTdCJTdE";
        }

        this.deviceFingerprint = Build.FINGERPRINT;
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenMetrics = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        Locale locale = Locale.getDefault();
        this.language = locale != null ? locale.getDisplayLanguage() : "";
    }

    // Deletes the oldest log files once the directory exceeds 1 MB, down to below 512 KB.
    private void trimLogDirectory() {
        if (!TextUtils.isEmpty(this.logDirectory)) {
            File file = new File(this.logDirectory);
            if (file.exists()) {
                int dirSize = 0;
                List<String> saveLogDirs = new ArrayList();
                String[] logDirs = file.list();

                // Adds up File.length of each entry.
                for (String name : logDirs) {
                    File eachDirFile = new File(this.logDirectory, name);
                    long eachSize = eachDirFile.length();
                    dirSize = (int)((long)dirSize + eachSize);
                    saveLogDirs.add(name);
                }

                if (dirSize >= 1048576) {
                    // Entries written by cacheRecord are named by millisecond timestamps, so
                    // sorted order removes the oldest first. With three 400 KB files (1200 KB),
                    // deleting the first leaves 800 KB and deleting the second leaves 400 KB,
                    // which is under 512 KB, so trimming stops.
                    Collections.sort(saveLogDirs);
                    Iterator names = saveLogDirs.iterator();

                    while(names.hasNext()) {
                        String dirName = (String)names.next();
                        File eachFile = new File(this.logDirectory, dirName);
                        if (eachFile.exists()) {
                            long eachSize = eachFile.length();
                            dirSize = (int)((long)dirSize - eachSize);
                            LogFileUtils.deleteFile(eachFile);
                            if (dirSize < 524288) {
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Creates the count directory if needed and adds a count_<millis> subdirectory, one for each
     * cached-upload run.
     */
    private void createCountMarker() {
        File file = new File(this.context.getCacheDir(), COUNT_DIR_NAME);
        if (!file.exists()) {
            file.mkdir();
        }

        File newCountDir = new File(file.getAbsolutePath() + "/count_" + System.currentTimeMillis());
        newCountDir.mkdir();
    }

    /**
     * Counts entries whose names start with "count". A missing directory gives 0, so the first
     * start passes the limit of 3.
     */
    private int countMarkerFiles() {
        File file = new File(this.context.getCacheDir(), COUNT_DIR_NAME);
        File[] countDirs = file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith("count");
            }
        });
        return countDirs == null ? 0 : countDirs.length;
    }

    /**
     * Aligns the directories with fileLogEnabled, running all file work on the executor. When
     * logging is on and either directory is out of place, it calls clearDirectory on the close
     * directory and ensureDirectory on the log directory. It also passes the count directory to
     * deleteDirectory, which resets the marker count that start checks. When logging is off, the
     * reverse happens.
     */
    public void prepareLogDirectories() {

        final File closeDir = new File(this.context.getCacheDir(), CLOSE_LOG_DIR_NAME);
        final File logDir = new File(this.context.getCacheDir(), LOG_DIR_NAME);
        if (fileLogEnabled) {
            if (!logDir.exists() || closeDir.exists()) {
                FaceVerifyExecutor.executor.submit(new Runnable() {
                    public void run() {
                        LogFileUtils.clearDirectory(closeDir);
                        LogFileUtils.ensureDirectory(logDir);
                    }
                });
            }

            final File countDir = new File(this.context.getCacheDir(), COUNT_DIR_NAME);
            if (countDir.exists() && countDir.isDirectory()) {
                FaceVerifyExecutor.executor.submit(new Runnable() {
                    public void run() {
                        LogFileUtils.deleteDirectory(countDir.getAbsolutePath());
                    }
                });
            }
        } else if (!closeDir.exists() || logDir.exists()) {
            FaceVerifyExecutor.executor.submit(new Runnable() {
                public void run() {
                    LogFileUtils.clearDirectory(logDir);
                    LogFileUtils.ensureDirectory(closeDir);
                }
            });
        }

    }

    /**
     * Supplied by the host. It uploads a batch under its key, reports through the UploadCallback,
     * and supplies the client id and business type.
     */
    public interface LogCallback {
        boolean logUpload(List<String> logs, String key, FaceLogReporter.UploadCallback callback);

        String logClientID();

        String logBizType();
    }

    public interface UploadCallback {
        void onSuccess(String fileDir);

        void onFail(String errorMsg);
    }
}
