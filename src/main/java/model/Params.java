/*
 * Collects request parameters into a map created on the first accepted put, skipping blank keys
 * and null values; put returns this for chaining, and getValues returns null until then.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public class Params {
    private Map<String, Object> values;
    public Map<String, Object> getValues() {
        return values;
    }

    public Params put(String key, Object value) {
        if (key == null || key.trim().length() == 0 || value == null) {
            return this;
        }
        if (values == null) {
            values = new HashMap<>();
        }
        this.values.put(key, value);
        return this;
    }
}
