package app.fileio.watch;

import cn.hutool.core.io.watch.Watcher;

import java.nio.file.Path;
import java.nio.file.WatchEvent;

/**
 * WatchEvent 监听的空实现
 * <p>
 * WatchEvent 说明
 * StandardWatchEventKinds.ENTRY_CREATE   文件新建
 * StandardWatchEventKinds.ENTRY_MODIFY   文件修改
 * StandardWatchEventKinds.ENTRY_DELETE   文件删除
 * StandardWatchEventKinds.OVERFLOW       Event overflow: some events might have been lost or discarded
 */
public class NoOpWatcher implements Watcher {

    /**
     * All four callbacks are empty, so any event handed here has no effect and nothing is thrown.
     */
    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {

    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {

    }
}
