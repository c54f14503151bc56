package cn.lansatec.util;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Writes the bytes to the path; false when there are none or the write fails. */
    public static boolean writeByteArrayToFile(byte[] data, String path) {
        if (data == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
