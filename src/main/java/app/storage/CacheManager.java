/*
 * Contract for a file cache: a cache directory, moving files into place, listing by suffix or by
 * key, removing single paths or key groups, and a listener told of start, finish, clear and error.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.util.List;

public interface CacheManager {
    void setContext(Context context);
    File getCacheDir();
    boolean move(String path, String finalPath);
    List<String> listFiles(String suffix);
    List<String> listKeys();
    boolean remove(String path);
    boolean removeAll(String key, List<String> keys);
    void setListener(CacheManager.CacheListener listener);

    public static interface CacheListener {
        void onStart();
        void onFinish();
        void onClear();
        void onError();
    }
}
