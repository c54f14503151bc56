package com.dtf.face.api;

/** Stand-in for the DTF face SDK (not served): outcome of a crash-log upload. */
public interface IDTCrashCallback {
    void onSuccess();

    void onError();
}
