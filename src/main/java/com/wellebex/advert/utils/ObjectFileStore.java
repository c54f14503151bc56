/*
 * Saves and loads one Java-serialized object per file in the app's private files directory, which
 * it finds through the Application held by AppManager. Each read or write opens its own stream and
 * closes it in a finally block. Failures are printed and swallowed, so callers get null from a
 * read and no signal from a write.
 */
package com.wellebex.advert.utils;

import android.app.Application;

import com.wellebex.core.app.AppManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 通用文件存取方式
 */
public class ObjectFileStore {

	/**
	 * Returns null until AppManager holds an Application, and writeObject then does nothing.
	 */
	public static String getFilesDirPath() {
		Application application = AppManager.getInstance().getApplication();
		if (application == null) {
			return null;
		}
		return application.getFilesDir().toString();
	}

	/**
	 * 读Object
	 *
	 * @param fileName
	 */
	public static Object readObject(String fileName) {
		if (fileName == null) {
			return null;
		}
		String filesDirPath = getFilesDirPath();
		File file = new File(filesDirPath, fileName);
		if (!file.exists()) {
			return null;
		}
		// Stays null when deserialization throws, so a corrupt or incompatible file reads the same
		// as a missing one.
		Object object = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			synchronized (ObjectInputStream.class) {
				object = in.readObject();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return object;
	}

	/**
	 * 写Object
	 *
	 * @param fileName
	 * @param object
	 */
	public static void writeObject(String fileName, Object object) {
		String filesDirPath = getFilesDirPath();
		if (fileName == null || filesDirPath == null) {
			return;
		}

		ObjectOutputStream out = null;

		try {
			// Creates the files directory first so that opening the output file does not fail on a
			// missing parent.
			File file = new File(filesDirPath);
			if (!file.exists()) {
				file.mkdirs();
			}

			out = new ObjectOutputStream(new FileOutputStream(new File(filesDirPath, fileName), false));	//覆盖写
			// This lock is the ObjectOutputStream class object, so writes through this method run
			// one at a time. Reads lock a different class object and are not excluded.
			synchronized (ObjectOutputStream.class) {
				out.writeObject(object);
				out.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
