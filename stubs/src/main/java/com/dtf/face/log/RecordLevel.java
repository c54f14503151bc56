package com.dtf.face.log;

/** Stand-in for the DTF face SDK (not served): log levels. */
public enum RecordLevel {
    LOG_INFO, LOG_ERROR
}
