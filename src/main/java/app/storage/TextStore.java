/*
 * Writes text returning a string, and reads text back by one path or by a list of paths.
 */
package app.storage;

import java.util.List;

public interface TextStore {
    String write(String text);
    String read(String path);
    List<String> readList(List<String> paths);
}
