/*
 * Turns a throwable into a small JSON record and writes typed lines to Logcat. JSON error records
 * are logged at error level and plain messages at warning level.
 */
package cn.zenbedex.android.shell.common;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs collection errors: a type and a message or a throwable's description as JSON. */
public final class ErrorReporter {

    public enum ErrorType { SERVICE_ERROR, COLLECT_ERROR, DECRYPT_FAILED }

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static JSONObject toJson(Throwable t) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", t.getClass().getName());
            // A null message makes put remove the key, so the record then has no "message" entry
            // rather than a null one.
            json.put("message", t.getMessage());
            StackTraceElement[] trace = t.getStackTrace();
            // Only the top stack frame is kept. An empty trace leaves out "at" altogether.
            if (trace.length > 0) {
                json.put("at", trace[0].toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void logError(ErrorType type, JSONObject error) {
        Log.e(TAG, type + " " + error);
    }

    public static void logMessage(ErrorType type, String message) {
        Log.w(TAG, type + " " + message);
    }
}
