/*
 * One shared instance hands out delays for server fetches and keeps, in nextAllowed, the earliest
 * time the next fetch may start.
 */
package com.wellebex.multimedia.manager;

import android.os.SystemClock;

/**
 * 从服务器拉取聊天记录的节流：两次拉取至少相隔 MIN_INTERVAL 毫秒，读本地记录不等待
 */
public class SendThrottle {
    private static final long MIN_INTERVAL = 500L;
    private static final SendThrottle instance = new SendThrottle();
    private long nextAllowed;

    public static SendThrottle getInstance() {
        return instance;
    }

    /**
     * Reserves the next slot. With nextAllowed at 0 and now at 1000, the call returns 0 and sets
     * nextAllowed to 1500. A call at 1200 then gets 300 and moves nextAllowed to 2000.
     * synchronized gives concurrent callers distinct slots.
     */
    public synchronized long nextDelay(boolean readLocal) {
        if (readLocal) {
            return 0L;
        }
        // Uptime excludes deep sleep, so time asleep does not count toward the gap.
        long now = SystemClock.uptimeMillis();
        long delay = Math.max(0L, nextAllowed - now);
        nextAllowed = now + delay + MIN_INTERVAL;
        return delay;
    }
}
