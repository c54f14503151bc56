/*
 * Turns a list of image paths into a list of results delivered through one DataCallback. URLs pass
 * through unchanged. Each local file is looked up in an in-memory cache keyed by its path hash,
 * modification time and size, and is uploaded through IMManager when the cache has no entry. Every
 * result is appended to a shared list by collectResult, and onDataLoaded fires once that list
 * holds as many entries as there were paths. Upload results are cached before they are collected,
 * so a later call with an unchanged file skips the upload.
 */
package com.wellebex.inquiry.manager;

import android.graphics.drawable.BitmapDrawable;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.FileHashUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.multimedia.manager.IMManager;

import app.callbacks.DataCallback;
import app.chatui.FileTransferCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片加载器
 */
public class ImageListLoader {
	/**
	 * The key joins the path hash with the file's last-modified time and length, so a file that
	 * was edited or changed size gets a new key and is uploaded again.
	 */
	private String cacheKeyFormat = "%s%d%d";

	private static ImageListLoader instance;

	/**
	 * 管理器单例
	 */
	public static ImageListLoader getInstance() {
		// Lazily creates the shared instance; the second null check inside the lock stops a thread
		// that passed the first check from creating another one.
		if (instance == null) {
			synchronized (ImageListLoader.class) {
				if (instance == null) {
					instance = new ImageListLoader();
				}
			}
		}
		return instance;
	}

	/**
	 * 加载图片
	 */
	public void loadFiles(List<String> paths, final DataCallback callback) {
		if (ListUtils.isEmpty(paths)) {
			callback.onEmpty();
		} else {
			final List<Object> results = new ArrayList<Object>();
			final int count = paths.size();
			for (int i = 0; i < count; i++) {
				// Final copies let the anonymous upload callback capture the loop index and path.
				final int index = i;
				final String path = paths.get(index);
				if (DataMaskUtil.isUrl(path)) {
					collectResult(path, results, count, callback, index);
				} else {
					final File file = new File(path);
					final String cacheKey = String.format(cacheKeyFormat,
							FileHashUtils.getHash(file.getPath()), file.lastModified(), file.length());
					// On a hit, the cached result is collected immediately and no upload happens.
					Object result = cache.get(cacheKey);
					if (result != null) {
						collectResult(result, results, count, callback, index);
					} else {
						IMManager.getInstance().uploadFile(file, new FileTransferCallback() {
							// Per-upload flag so this callback reports at most one failure.
							private boolean finished;

							@Override
							public void onSuccess(File file, Object result) {
								// readText returns the upload result as a String when it is a
								// String and decoding the file did not throw; otherwise the raw
								// upload result is used.
								Object ocrResult = readText(file, result);
								if (ocrResult == null) {
									ocrResult = result;
								}
								cache.put(cacheKey, ocrResult);
								collectResult(ocrResult, results, count, callback, index);
							}

							@Override
							public void onFailed(File file) {
								// After a failure the shared list can no longer reach count, so
								// onDataLoaded is not called for this request.
								if (callback != null && !finished) {
									callback.onEmpty();
								}
								finished = true;
							}

							@Override
							public void onFailure(File file, Throwable t) {
								if (callback != null && !finished) {
									callback.onEmpty();
								}
								finished = true;
							}
						});
					}
				}
			}
		}
	}

	private void collectResult(Object result, List<Object> results, int count,
			DataCallback callback, int index) {
		if (callback != null) {
			// Results are appended in completion order, so with uploads in flight the list order
			// can differ from the path order.
			results.add(result);
			if (count == results.size()) {
				callback.onDataLoaded(results);
			} else if (index == count) {
				callback.onEmpty();
			}
		}
	}

	private String readText(File file, Object originName) {
		String resultStr = null;
		// A null file or a non-String upload result yields null, which makes the caller fall back
		// to the raw result.
		if (file != null && originName instanceof String) {
			try {
				BitmapDrawable resizedDrawable = InquiryChatUtils.decodeFileToDrawable(file
						.getPath());
				if (resizedDrawable != null) {
					final float imageScale = AppManager.getInstance().getApplication()
							.getResources().getDisplayMetrics().density;
					int drawableWidth = resizedDrawable.getIntrinsicWidth();
					int drawableHeight = resizedDrawable.getIntrinsicHeight();
					try {
						// Frees the decoded bitmap's pixel memory; a failure here is only printed
						// and does not change the returned text.
						resizedDrawable.getBitmap().recycle();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			} catch (Throwable e) {
				AppManager.getInstance().getLogger().error(e);
				return null;
			}
			StringBuffer buf = new StringBuffer((String) originName);
			resultStr = buf.toString();
		}
		return resultStr;
	}

	public void release() {
	}

	/**
	 * Shared by every loadFiles call for the singleton's lifetime; nothing shown removes entries.
	 */
	private final HashMap<String, Object> cache = new HashMap<String, Object>();
}
