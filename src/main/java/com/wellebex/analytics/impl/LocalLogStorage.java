/*
 * Keeps analytics logs as text files, one entry per line, in a per-package directory on external
 * storage. removeAll and move append lines, listKeys gives file names, listFiles reads a file's
 * lines and remove deletes a file. setContext must come first, since the directory path uses the
 * context's package name; an optional listener hears the outcome of writes and deletes.
 */
package com.wellebex.analytics.impl;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.storage.CacheManager;

/**
 * 本地记录操作
 * 
 * 
 */
public class LocalLogStorage implements CacheManager {

	/**
	 * 日志目录
	 */
	private static final String LOG_DIR = "analytics_log";
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 监听器
	 */
	private CacheListener listener;

	/**
	 * 获取或创建文件
	 * 
	 * @param cacheDir
	 *            缓存路径
	 * @param sourceId
	 *            原始文件名称
	 * @return
	 */
	private File getOrCreateFile(File cacheDir, String sourceId) {
		// A path that exists but is not a regular file, such as a directory, is deleted and
		// recreated empty; if deletion or creation fails the method returns null.
		File sourceFile = new File(cacheDir, sourceId);
		boolean isSuccess = true;
		if (sourceFile.exists() && sourceFile.isFile()) {
			isSuccess = true;
		} else {
			if (sourceFile.exists()) {
				if (sourceFile.delete()) {
					try {
						isSuccess = sourceFile.createNewFile();
					} catch (Exception e) {
						isSuccess = false;
					}
				} else {
					isSuccess = false;
				}
			} else {
				try {
					isSuccess = sourceFile.createNewFile();
				} catch (Exception e) {
					isSuccess = false;
				}
			}
		}
		return isSuccess ? sourceFile : null;
	}

	@Override
	public boolean removeAll(String source, List<String> target) {
		if (source == null || target == null || target.size() == 0) {
			return false;
		}
		File cacheDir = getCacheDir();
		if (cacheDir == null) {
			return false;
		}
		File sourceFile = getOrCreateFile(cacheDir, source);
		if (sourceFile == null) {
			return false;
		}
		// 将对应的目标日志写入到原始文件中
		FileWriter writer = null;
		boolean succ = false;
		try {
			writer = new FileWriter(sourceFile, true);
			// Entries are joined with CRLF endings and written in one append, so a list of two
			// adds two lines at the end of the file.
			String allLog = "";
			for (int i = 0; i < target.size(); i++) {
				allLog += target.get(i) + "\r\n";
			}
			writer.write(allLog);
			succ = true;
			// 如果写入成功，则可以发射回调
			if (listener != null) {
				listener.onFinish();
			}
		} catch (IOException e) {
			succ = false;
			// 如果写入失败，则可以发射回调
			if (listener != null) {
				listener.onError();
			}
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
		return succ;
	}

	@Override
	public boolean remove(String source) {
		if (source == null || source.trim().length() == 0) {
			return false;
		}
		boolean succ = false;
		File cacheDir = getCacheDir();
		if (cacheDir == null) {
			return false;
		}
		File sourceFile = new File(cacheDir, source);
		if (!sourceFile.exists() || !sourceFile.isFile()) {
			return succ;
		}
		try {
			// The listener's onStart is called after the delete attempt whatever its result;
			// onClear is called only if the delete throws.
			succ = sourceFile.delete();
			if (this.listener != null) {
				listener.onStart();
			}
		} catch (Exception e) {
			if (this.listener != null) {
				listener.onClear();
			}
		}
		return succ;
	}

	@Override
	public void setListener(CacheListener listener) {
		this.listener = listener;
	}

	@Override
	public List<String> listKeys() {
		File cacheDir = getCacheDir();
		if (cacheDir == null) {
			return null;
		}
		List<String> ln = new ArrayList<String>();
		// Only regular files are listed; an empty directory or a failed listing gives null instead
		// of an empty list.
		File[] files = cacheDir.listFiles();
		if (files != null && files.length > 0) {
			for (File childFile : files) {
				if (childFile != null && childFile.isFile()) {
					ln.add(childFile.getName());
				}
			}
		}
		return ln.size() == 0 ? null : ln;
	}

	@Override
	public boolean move(String source, String target) {
        // Wraps the single line in a list so it is appended like any batch; a null source is
        // rejected by removeAll.
        if(target == null){
            return false;
        }
		List<String> ln = new ArrayList<String>();
		ln.add(target);
		return removeAll(source, ln);
	}

	@Override
	public File getCacheDir() {
		File dir = null;
		try {
            // 首先判断sd卡是否准备好
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Returns null when storage is not mounted, when an unset context makes the call
				// throw, or when the directory cannot be created.
				File rootDir = new File(Environment.getExternalStorageDirectory(), LOG_DIR);
				File packageDir = new File(rootDir, context.getPackageName());
				if (!packageDir.exists()) {
					packageDir.mkdirs();
				}
				if(packageDir.isDirectory()){
					dir = packageDir;
				}
			}
		} catch (Exception ex) {
		}
		return dir;
	}

	@Override
	public List<String> listFiles(String source) {
		if (source == null) {
			return null;
		}
		File cacheDir = getCacheDir();
		if (cacheDir == null) {
			return null;
		}
		// Reading an absent file creates it empty, so the result is null and the file now exists.
		File cacheFile = getOrCreateFile(cacheDir, source);
		if (cacheFile == null) {
			return null;
		}
		List<String> ln = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile), "UTF-8"));
			String line = null;
			// Lines are read as UTF-8, and readLine strips the CRLF endings that removeAll adds.
			while ((line = reader.readLine()) != null) {
				ln.add(line);
			}
            reader.close();
		} catch (IOException e) {

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return ln.size() == 0 ? null : ln;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
}
