/*
 * Wraps another Watcher and, when delayMillis is at least 1, folds repeated modify events for one
 * file into a single delayed call. Each modify event is keyed by the full path, built from the
 * watched directory and the event context. The first event for a key is recorded in pendingEvents
 * and handed to a Hutool pool task. That task sleeps delayMillis, clears the key and forwards the
 * event. Create, delete and overflow events go straight to the delegate.
 */
package app.fileio.watch;

import cn.hutool.core.collection.ConcurrentHashSet;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.thread.ThreadUtil;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.util.Set;

/**
 * 基于 Hutool Watcher 的 WatchEvent 事件监听
 * <p>
 * WatchEvent 说明
 * StandardWatchEventKinds.ENTRY_CREATE   文件新建
 * StandardWatchEventKinds.ENTRY_MODIFY   文件修改
 * StandardWatchEventKinds.ENTRY_DELETE   文件删除
 * StandardWatchEventKinds.OVERFLOW       Event overflow: some events might have been lost or discarded
 * <p>
 * <p>
 * 定义文件事件延迟处理
 */
public class DelayWatcher implements Watcher {
    private final Watcher delegate;
    private final long delayMillis;
    /**
     * This is a concurrent set because the watch thread adds keys while pool threads remove them.
     */
    private final Set<Path> pendingEvents = new ConcurrentHashSet<>();

    public DelayWatcher(Watcher watcher, long delayMillis) {
        Assert.notNull(watcher);
        // A DelayWatcher cannot wrap another DelayWatcher, which rules out nested delays.
        if (watcher instanceof DelayWatcher) {
            throw new IllegalArgumentException("Watcher must not be a DelayWatcher");
        } else {
            this.delegate = watcher;
            this.delayMillis = delayMillis;
        }
    }

    private void fireDelayed(Path fileChanged, WatchEvent<?> event) {
        ThreadUtil.sleep(delayMillis);
        // The key is cleared before forwarding, so a modify that arrives during the delegate call
        // starts a new delay. For example, with a delay of 500: a modify at t=0 is scheduled, one
        // at t=200 is dropped, and the t=0 event is forwarded at t=500.
        pendingEvents.remove(Paths.get(fileChanged.toString(), event.context().toString()));
        delegate.onModify(event, fileChanged);
    }

    private void scheduleDelayed(final WatchEvent<?> event, final Path fileChanged) {
        ThreadUtil.execute(() -> fireDelayed(fileChanged, event));
    }

    private void enqueueEvent(final WatchEvent<?> event, final Path fileChanged) {
        // The key must be built the same way as in fireDelayed, or pending entries would never be
        // cleared.
        Path pathChanged = Paths.get(fileChanged.toString(), event.context().toString());
        // 同一路径在等待期间只排一次
        if (pendingEvents.contains(pathChanged)) {
            return;
        }
        pendingEvents.add(pathChanged);
        scheduleDelayed(event, fileChanged);
    }

    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {
        // With a delay of zero or less, the modify goes to the delegate at once, on the calling
        // thread.
        if (delayMillis < 1) {
            delegate.onModify(event, currentPath);
        } else {
            enqueueEvent(event, currentPath);
        }
    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {
        delegate.onCreate(event, currentPath);
    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {
        delegate.onDelete(event, currentPath);
    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {
        delegate.onOverflow(event, currentPath);
    }
}
