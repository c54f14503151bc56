package com.webank.mbank.wehttp;

/** Stand-in for the WeBank HTTP log hook (not served). */
public class WeLog {
    public interface Logger {
        void log(String msg);
    }
}
