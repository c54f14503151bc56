/*
 * Keeps one JSON object that maps each stage name to its latest message, guarded by the class
 * lock. It also holds a random session id that stays fixed for the life of the class. Recording a
 * stage again overwrites its entry, and reset starts over with an empty object.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.device.info.DeviceIdStore;
import cn.zenbedex.android.http.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Records the stages a collection run went through, with the time and the last message of each. */
public final class TraceRecorder {

    public enum Stage { LOAD_ERROR, INIT, INIT_ERROR, COLLECT_START, REQUEST, REQUEST_SKIPPED, JSON_ERROR, SERVER_ERROR }

    /**
     * Generated once, when the class initialises, so every call in this process returns the same
     * id.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static JSONObject trace = new JSONObject();

    private TraceRecorder() {
    }

    public static synchronized void mark(Stage stage) {
        // Stores the current time in milliseconds as a decimal string.
        record(stage, String.valueOf(System.currentTimeMillis()));
    }

    public static synchronized void record(Stage stage, String message) {
        try {
            trace.put(stage.name(), message);
        } catch (JSONException ignored) {
        }
    }

    public static synchronized void recordJson(Stage stage, JSONObject error) {
        record(stage, String.valueOf(error));
    }

    public static synchronized void reset() {
        trace = new JSONObject();
    }

    public static JSONObject toErrorJson(Throwable t) {
        return ErrorReporter.toJson(t);
    }

    public static String getDeviceId() {
        Context context = AppContextHolder.getContext();
        // Without an application context, no device id is read and null is returned.
        return context == null ? null : DeviceIdStore.getInstance().getDeviceId(context);
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
