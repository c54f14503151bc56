/*
 * Reads /proc/self/maps line by line. For each line containing a slash, it keeps the text from the
 * first slash onward, trimmed, in file order, so a path mapped several times appears several
 * times.
 */
package cn.zenbedex.android.device.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** The file paths mapped into this process (/proc/self/maps), one per mapping that has one. */
public final class LoadedModules {

    private LoadedModules() {
    }

    public static List<String> list() {
        List<String> paths = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Anonymous mappings carry no path and usually no slash, so they are skipped. A
                // line ending in " /system/lib64/libc.so" yields "/system/lib64/libc.so".
                int slash = line.indexOf('/');
                if (slash >= 0) {
                    paths.add(line.substring(slash).trim());
                }
            }
        } catch (Exception ignored) {
        }
        // A read failure ends the scan and returns whatever was gathered so far, which may be an
        // empty list.
        return paths;
    }
}
