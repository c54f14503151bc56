/*
 * Path-based text reads and writes, an integer limit setting, and existence checks by path and
 * suffix.
 */
package app.storage;

public interface FileStore {
    void setLimit(int limit);
    String writeText(String path, String text);

    String readText(String path);
    String readFile(String path);

    boolean exists(String path, String suffix);
}
