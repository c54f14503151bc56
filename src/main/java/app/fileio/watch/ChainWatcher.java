/*
 * Sends each file-watch event to a list of Hutool Watchers, one after another in the order they
 * were added. The varargs constructor and of() copy the given watchers into a new list through
 * CollUtil. addChain appends further watchers and returns the same instance, and iterator walks
 * that same list.
 */
package app.fileio.watch;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Chain;

import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.Iterator;
import java.util.List;

/**
 * WatchEvent 监听
 * <p>
 * WatchEvent 说明
 * StandardWatchEventKinds.ENTRY_CREATE   文件新建
 * StandardWatchEventKinds.ENTRY_MODIFY   文件修改
 * StandardWatchEventKinds.ENTRY_DELETE   文件删除
 * StandardWatchEventKinds.OVERFLOW       Event overflow: some events might have been lost or discarded
 * <p>
 * <p>
 * 事件按照添加的顺序依次交给链中的每个Watcher处理
 */
public class ChainWatcher implements Watcher, Chain<Watcher, ChainWatcher> {

    /**
     * Dispatch, addChain and iterator all use this one mutable list.
     */
    private final List<Watcher> watchers;

    public ChainWatcher(Watcher... watchers) {
        this.watchers = CollUtil.newArrayList(watchers);
    }

    public static ChainWatcher of(Watcher... watchers) {
        return new ChainWatcher(watchers);
    }


    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {
        // If a watcher throws, the loop stops, so watchers later in the chain do not get this
        // event.
        for (Watcher watcher : this.watchers) {
            watcher.onModify(event, currentPath);
        }
    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {
        for (Watcher watcher : this.watchers) {
            watcher.onCreate(event, currentPath);
        }
    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {
        for (Watcher watcher : this.watchers) {
            watcher.onDelete(event, currentPath);
        }
    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {
        for (Watcher watcher : this.watchers) {
            watcher.onOverflow(event, currentPath);
        }
    }

    @Override
    public ChainWatcher addChain(Watcher element) {
        this.watchers.add(element);
        // Returning this lets calls chain, as in of(a).addChain(b).addChain(c).
        return this;
    }

    @Override
    public Iterator<Watcher> iterator() {
        // Calling remove on this iterator takes watchers out of the chain itself.
        return watchers.iterator();
    }
}
