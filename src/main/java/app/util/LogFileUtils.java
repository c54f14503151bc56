/*
 * Small file helpers for line-based logs: reading all lines, appending one, and deleting files or
 * whole trees. I/O errors are swallowed, so a failed read returns the lines read so far and a
 * failed write does nothing.
 */
package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Line files of the face log: one record a line. */
public class LogFileUtils {

    /** The lines of a log file; empty when it can't be read. */
    public static List<String> listFiles(File file) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException ignore) {
        }
        return lines;
    }

    public static void appendToFile(File file, String record) {
        // Append mode keeps existing lines, and the file is created when absent.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(record);
            writer.write('\n');
        } catch (IOException ignore) {
        }
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        // Children go first, since File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        file.delete();
    }

    public static void deleteDirectory(String path) {
        deleteFile(new File(path));
    }

    public static void clearDirectory(File dir) {
        // listFiles gives null for a non-directory or an unreadable one.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
    }

    public static void ensureDirectory(File dir) {
        // mkdirs creates missing parents too; its result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
