/*
 * Stores Java-serialized objects as files in the application's internal files directory and reads
 * them back. Writes replace the file, creating the directory first, and both reads and writes hold
 * the ObjectFileCache class lock while streaming. Failures are printed, not thrown: a missing file
 * or a failed read yields null, and a failed write simply returns.
 */
package com.wellebex.homepage.utils;

import android.app.Application;

import com.wellebex.core.app.AppManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileCache {
    /**
     * 获取缓存文件存放目录
     */
    public static String getFilesDirPath() {
        Application app = AppManager.getInstance().getApplication();
        // Null when AppManager has no Application yet, in which case writeObjectToFile returns
        // without writing.
        return app == null ? null : app.getFilesDir().toString();
    }

    /**
     * 从缓存文件中读取序列化的JAVABEAN
     */
    public static Object readObjectFromFile(String fileName) {
        String path = getFilesDirPath();
        File file = new File(path, fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object result = null;
        try {
            // Reads and writes lock on the ObjectFileCache class, so a read never sees a partial
            // write.
            synchronized (ObjectFileCache.class) {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                result = ois.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // result is still null here because its assignment is the last step of the try, so a
            // missing class or a corrupt stream returns null.
            return result;
        } finally {
            try {
                // Closing the ObjectInputStream also closes the wrapped FileInputStream; the file
                // stream is closed on its own only when the object stream was never built.
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 将JAVABEAN写入到缓存文件
     */
    public static void writeObjectToFile(String fileName, Object javabean) {
        String path = getFilesDirPath();
        if (path == null) {
            return;
        }
        ObjectOutputStream oos = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            synchronized (ObjectFileCache.class) {
                // append false truncates, so each write replaces any earlier object stored under
                // that file name.
                oos = new ObjectOutputStream(new FileOutputStream(new File(path, fileName), false));
                oos.writeObject(javabean);
                oos.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
