/*
 * Runs background tasks on thread pools held by a singleton that is created lazily. The holder
 * class builds the instance on the first call to getInstance, and the static execute and
 * executeSecondary methods pass tasks to the primary and secondary pools. The pools differ in size
 * and in how they handle overflow. Every thread comes from NamedThreadFactory and gets the same
 * name.
 */
package cn.zenbedex.android.http;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private static class InstanceHolder {
        static final TaskExecutor instance = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    public static void execute(Runnable task) {
        getInstance().primaryExecutor.execute(task);
    }

    public static void executeSecondary(Runnable task) {
        getInstance().secondaryExecutor.execute(task);
    }

    private TaskExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // The primary pool runs cpuCount core threads and grows to cpuCount + 3 only once its
        // queue of 8 is full; with the default abort policy, one more task throws
        // RejectedExecutionException. For example, on 4 CPUs it holds 4 running, 8 queued and 3
        // extra, so 15 tasks, before it rejects one; idle extra threads end at once because
        // keep-alive is 0.
        primaryExecutor = new ThreadPoolExecutor(cpuCount, cpuCount + 3, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(8), new NamedThreadFactory());
        // The secondary pool holds at most 4 running and 4 queued tasks; past that, the oldest
        // queued task is silently dropped to admit the new one.
        secondaryExecutor = new ThreadPoolExecutor(2, 4, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(4), new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        tertiaryExecutor = new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(2), new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    private final ThreadPoolExecutor primaryExecutor;
    private final ThreadPoolExecutor secondaryExecutor;
    private final ThreadPoolExecutor tertiaryExecutor;

    private static class NamedThreadFactory implements ThreadFactory {

        // Decodes a hex-encoded string chained with XOR against the seed
        private static String decodeString(String encoded, int seed) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; ++i) {
                    int high = "".indexOf(chars[i * 2]) << 4;
                    int low = "".indexOf(chars[i * 2 + 1]);
                    bytes[i] = (byte) (high | low);
                }
                byte key = (byte) (seed ^ 0x7c);
                bytes[0] = (byte) (bytes[0] ^ 0x47);
                byte prev = bytes[0];
                for (int i = 1; i < length; ++i) {
                    bytes[i] = (byte) (prev ^ bytes[i] ^ key);
                    prev = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Threads get a name but keep the daemon status and priority they inherit from the
            // thread that creates them.
            thread.setName(decodeString("", 62));
            return thread;
        }
    }
}
