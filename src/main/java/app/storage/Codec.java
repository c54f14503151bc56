/*
 * Converts a string-keyed map to a single string and back.
 */
package app.storage;

import java.util.Map;

public interface Codec {
    String encode(Map<String, Object> map);
    Map<String, Object> decode(String str);
}
