package com.dtf.face.config;

/** Stand-in for the DTF face SDK (not served): an event log record. */
public class EventRecord extends RecordBase {
}
