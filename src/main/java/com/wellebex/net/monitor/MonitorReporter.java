/*
 * A static hub for request timing. configure installs the listener and the threshold, and report
 * forwards a sample only when it is slow enough.
 */
package com.wellebex.net.monitor;

/**
 * 监控数据上报器。
 * 仅当耗时达到阈值时才触发上报。
 */
public class MonitorReporter {

    public interface MonitorListener {
        void onReport(String tag, String uri, long time, boolean success, String msg, long sent, long received);
    }

    private static volatile MonitorListener listener;
    /**
     * DEFAULT_THRESHOLD is a compile-time constant, so using it before its declaration still gives
     * 2000.
     */
    private static volatile long threshold = MonitorReporter.DEFAULT_THRESHOLD;

    /** 默认上报耗时阈值，低于此值不上报 */
    public static final long DEFAULT_THRESHOLD = 2000;

    public static void configure(MonitorListener l, long maxTime) {
        listener = l;
        // A zero or negative maxTime restores the default. For example, configure(l, 0) sets the
        // threshold to 2000.
        threshold = maxTime > 0 ? maxTime : DEFAULT_THRESHOLD;
    }

    public static void report(String tag, String uri, long time,
                              boolean success, String msg, long sent, long received) {
        // Copied to a local so a concurrent configure cannot swap the listener between the null
        // check and the call.
        MonitorListener l = listener;
        // The comparison is inclusive: with threshold 2000, a time of 2000 is reported and 1999 is
        // not.
        if (l != null && time >= threshold) {
            try {
                l.onReport(tag, uri, time, success, msg, sent, received);
            } catch (Exception ignored) {
                // 上报异常被忽略
            }
        }
    }
}
