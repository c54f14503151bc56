/*
 * Collects string pairs in a priority queue that a dispatcher drains along with the cache manager;
 * pairs added before start4 wait in the queue until a dispatcher runs.
 */
package app.analytics.queue;

import java.util.concurrent.PriorityBlockingQueue;

import app.storage.CacheManager;

import com.wellebex.analytics.dispatch.QueueDispatcher;

import model.StringPair;

public class AnalyticsQueue {
    private QueueDispatcher sender;
    private CacheManager cacheManager;
    private final PriorityBlockingQueue<StringPair> queue = new PriorityBlockingQueue<>();

    public AnalyticsQueue(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void add(StringPair pair) {
        queue.add(pair);
    }

    public void start4() {
        // Stops the previous dispatcher, if any, before a new one takes over the same queue.
        stop();
        sender= new QueueDispatcher(queue, cacheManager);
        sender.start();
    }

    public void stop() {
        if (sender != null) {
            sender.stop();
        }
    }
}
