/*
 * Runs downloads on a fixed pool of three threads, one task per URL at a time, and reports start,
 * progress and end as FileResultEntity events. download registers a FileEntity in running, and
 * that map is the shared signal. A worker keeps going only while running still maps its URL to
 * that very entity, so stop, or a newer task for the URL, ends it at its next chunk or attempt.
 * load retries copy into a temp file and renames the file into place; finish posts the end state
 * and unregisters the task.
 */
package com.wellebex.core.download;

import android.net.Uri;
import android.text.TextUtils;

import com.wellebex.core.app.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * Downloads files on a small thread pool and posts each task's state as a FileResultEntity on EventBus.
 */
public class FileLoaderManager {
    /**
     * Downloads beyond three wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Map<String, FileEntity> running = new ConcurrentHashMap<>();
    /**
     * URLs whose attempts all failed; an entry is cleared when the URL is downloaded again.
     */
    private static final Map<String, FileEntity> failures = new ConcurrentHashMap<>();

    /** Saves into the app's download folder under the URL's last path segment. */
    public static void download(String url, int retryCount) {
        File dir = AppManager.getInstance().getApplication().getExternalFilesDir("download");
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        // A null folder (no external storage) or a URL with no path segment leaves localPath null,
        // which load reports as a failure with no file.
        download(url, dir == null || name == null ? null : new File(dir, name).getPath(), retryCount);
    }

    public static void download(final String url, final String localPath, int retryCount) {
        // A URL that is already running is ignored, not restarted.
        if (TextUtils.isEmpty(url) || running.containsKey(url)) {
            return;
        }
        final FileEntity entity = new FileEntity(url, localPath, retryCount);
        failures.remove(url);
        running.put(url, entity);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                load(entity);
            }
        });
    }

    /** Stops the download of url; its partial file is removed. */
    public static void stop(String url) {
        if (url != null) {
            running.remove(url);
        }
    }

    public static List<FileEntity> getAllFailureDownload() {
        return new ArrayList<>(failures.values());
    }

    private static void load(FileEntity entity) {
        FileResultEntity result = new FileResultEntity();
        result.setUrl(entity.getUrl());
        if (entity.getLocalPath() == null) {
            finish(entity, result, FileResultEntity.STATUS_FAIL);
            return;
        }
        File file = new File(entity.getLocalPath());
        result.setFile(file);
        result.setStatus(FileResultEntity.STATUS_START);
        EventBus.getDefault().post(result);
        // The thread id keeps two workers writing to the same path from sharing one temp file.
        File temp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        // A retryCount of 0 or less still gives one attempt.
        for (int attempt = 0; attempt < Math.max(1, entity.getRetryCount()); attempt++) {
            if (running.get(entity.getUrl()) != entity) {
                temp.delete();
                return;
            }
            try {
                // Any exception, such as a non-2xx response, counts as a failed attempt, and the
                // next attempt starts.
                if (copy(entity, temp, result) && temp.renameTo(file)) {
                    finish(entity, result, FileResultEntity.STATUS_FINISH);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            temp.delete();
        }
        // A stopped or replaced task ends silently, with no failure event.
        if (running.get(entity.getUrl()) == entity) {
            failures.put(entity.getUrl(), entity);
            finish(entity, result, FileResultEntity.STATUS_FAIL);
        }
    }

    /** Returns false when the task was stopped midway. */
    private static boolean copy(FileEntity entity, File temp, FileResultEntity result) throws Exception {
        File dir = temp.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
        try {
            // For example, 404 / 100 is 4, so the attempt fails.
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            result.setLength(conn.getContentLength());
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                long loaded = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked on every chunk, so a stop takes effect within one read.
                    if (running.get(entity.getUrl()) != entity) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    loaded += n;
                    // Progress needs a known length, and getContentLength gives -1 when the size
                    // is unknown. Each progress event is a new object whose status stays 0,
                    // STATUS_PROGRESS.
                    if (result.getLength() > 0) {
                        FileResultEntity progress = new FileResultEntity();
                        progress.setUrl(result.getUrl());
                        progress.setFile(result.getFile());
                        progress.setLength(result.getLength());
                        progress.setLoadedLength(loaded);
                        EventBus.getDefault().post(progress);
                    }
                }
            }
            return true;
        } finally {
            conn.disconnect();
        }
    }

    private static void finish(FileEntity entity, FileResultEntity result, int status) {
        // Removes only its own entry, so a newer task for the same URL stays registered.
        if (running.get(entity.getUrl()) == entity) {
            running.remove(entity.getUrl());
        }
        result.setStatus(status);
        EventBus.getDefault().post(result);
    }
}
