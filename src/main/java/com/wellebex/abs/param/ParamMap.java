/*
 * Extends JSONObject so that reads and writes fall back to a default instead of throwing. Typed
 * getters return null, false or zero when a key is missing or its value cannot be converted, and
 * the put methods return null where a write fails; each caught exception is discarded, so the
 * fallback value is all a caller sees. The optSafe readers never return null and hand back fresh
 * copies of nested values, a nested object coming back as a ParamMap so the same tolerant reads
 * apply one level down. The String constructor, by contrast, still throws JSONException on bad
 * input.
 */
package com.wellebex.abs.param;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject的包装类, 提供Json解析中常用的错误容错操作.
 *
 */
public class ParamMap extends JSONObject {
    private static final String TAG = "a";

    /**
     * Parses the whole JSON text up front; malformed input surfaces here as JSONException rather
     * than being swallowed.
     */
    public ParamMap(String json) throws JSONException {
        super(json);
    }

    public ParamMap() {
    }

    /**
     * 放入累加值.
     */
    @Override
    public JSONObject accumulate(String name, Object value) {
        // Catches Exception, not only JSONException, so any failure of the inherited accumulate
        // returns null; callers that chain on the result must check for it.
        try {
            return super.accumulate(name, value);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return null;
    }

    /**
     * 拿到嵌套的Json数组.
     */
    public JSONArray optSafeArray(String name) {
        // A missing key or a value that is not an array gives an empty array. Otherwise the array
        // is serialized and reparsed, so the caller gets a deep copy and edits to it leave this
        // map unchanged; e.g. {"ids":[1,2]} yields a new [1,2], while {"ids":"x"} yields [].
        JSONArray array = super.optJSONArray(name);
        if (array == null) {
            return new JSONArray();
        }

        try {
            return new JSONArray(array.toString());
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return new JSONArray();
    }

    /**
     * 拿到嵌套的Json对象.
     */
    public ParamMap optSafeObject(String name) {
        // Same pattern as optSafeArray, but the copy is built as a ParamMap so nested lookups keep
        // the tolerant getters; a missing or non-object value gives an empty ParamMap.
        JSONObject json = super.optJSONObject(name);
        if (json == null) {
            return new ParamMap();
        }

        try {
            return new ParamMap(json.toString());
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return new ParamMap();
    }

    /**
     * 放入 boolean类型.
     */
    public JSONObject putBoolean(String name, Boolean value) {
        // A null Boolean stores nothing and returns null; otherwise the inherited put runs and
        // this map is returned.
        if (value != null) {
            try {
                return super.put(name, value);
            } catch (JSONException e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
        }

        return null;
    }

    /**
     * 放入 double 类型.
     */
    public JSONObject putDouble(String name, Double value) {
        // A null Double stores nothing; a NaN or infinite Double is rejected by JSONObject and
        // null comes back, e.g. putDouble("rate", Double.NaN) leaves any earlier "rate" value as
        // it was.
        if (value != null) {
            try {
                return super.put(name, value);
            } catch (JSONException e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
        }

        return null;
    }

    /**
     * 放入 int 类型.
     */
    public JSONObject putInteger(String name, Integer value) {
        if (value != null) {
            try {
                return super.put(name, value);
            } catch (JSONException e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
        }

        return null;
    }

    /**
     * 放入 long 长整型.
     */
    public JSONObject putLong(String name, Long value) {
        if (value != null) {
            try {
                return super.put(name, value);
            } catch (JSONException e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public Object get(String name) {
        // Catches Exception, so a missing key gives null rather than an exception; a stored JSON
        // null still comes back as JSONObject.NULL, not as null.
        try {
            return super.get(name);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return null;

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean getBoolean(String name) {
        // false both for a stored false and for a missing or unconvertible value; use has() when
        // the difference matters.
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return false;

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public double getDouble(String name) {
        // Falls back to 0D; e.g. {"price":"abc"} gives 0.0, the same as a real 0, so check has()
        // where that matters.
        try {
            return super.getDouble(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return 0D;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int getInt(String name) {
        // Numbers are narrowed by the inherited getInt, so a stored 3.7 returns 3; a missing or
        // non-numeric value returns 0.
        try {
            return super.getInt(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return 0;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONArray getJSONArray(String name) {
        // null, not an empty array, when the key is missing or holds another type; optSafeArray is
        // the variant that never returns null.
        try {
            return super.getJSONArray(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject getJSONObject(String name) {
        // Returns a plain JSONObject, not a ParamMap, or null on a missing or wrong-typed value;
        // optSafeObject gives a ParamMap copy instead.
        try {
            return super.getJSONObject(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public long getLong(String name) {
        try {
            return super.getLong(name);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return 0L;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getString(String name) {
        // A missing key gives null here, unlike optString, which returns a non-null fallback.
        try {
            return super.getString(name);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean has(String name) {
        // The read-only overrides from has to optString delegate to JSONObject unchanged, so they
        // keep its own defaults and null handling.
        return super.has(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean isNull(String name) {
        return super.isNull(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public Iterator<String> keys() {
        return super.keys();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int length() {

        return super.length();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONArray names() {

        return super.names();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public Object opt(String name) {

        return super.opt(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean optBoolean(String name) {

        return super.optBoolean(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean optBoolean(String name, boolean fallback) {

        return super.optBoolean(name, fallback);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public double optDouble(String name) {

        return super.optDouble(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public double optDouble(String name, double fallback) {

        return super.optDouble(name, fallback);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int optInt(String name) {

        return super.optInt(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int optInt(String name, int fallback) {

        return super.optInt(name, fallback);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONArray optJSONArray(String name) {

        return super.optJSONArray(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject optJSONObject(String name) {

        return super.optJSONObject(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public long optLong(String name) {

        return super.optLong(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public long optLong(String name, long fallback) {

        return super.optLong(name, fallback);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String optString(String name) {

        return super.optString(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String optString(String name, String fallback) {

        return super.optString(name, fallback);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject put(String name, boolean value) {

        // A failed put returns null instead of throwing, so chained puts such as map.put(a,
        // true).put(b, false) need a null check.
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject put(String name, double value) {

        // A NaN or infinite value makes the inherited put throw; here it returns null and the map
        // keeps its previous entry for that name.
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject put(String name, int value) {

        try {
            return super.put(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject put(String name, long value) {

        try {
            return super.put(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject put(String name, Object value) {

        // Also the target of set; putBoolean and the other typed helpers call super.put directly
        // and do not pass through this override. In JSONObject a null value removes the name.
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * Kotlin's index form (map["key"] = value) of put.
     */
    public void set(String name, Object value) {
        // The put result is dropped, so a failed write here leaves no trace for the caller.
        put(name, value);
    }

    /**
     * 以对象形式放入集合.
     */
    public JSONObject put(String name, Collection value) {

        // The cast makes the call bind to JSONObject's put(String, Object) overload.
        try {
            return super.put(name, (Object) value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONObject putOpt(String name, Object value) {

        // putOpt skips the write when name or value is null; any other failure returns null here.
        try {
            return super.putOpt(name, value);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public Object remove(String name) {

        return super.remove(name);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public JSONArray toJSONArray(JSONArray names) {

        // On failure the names argument itself is returned instead of null, so a caller may get
        // the key array back where values were expected.
        try {
            return super.toJSONArray(names);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return names;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString() {

        return super.toString();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString(int indentFactor) {

        // Indents by indentFactor spaces per level; a failure gives null rather than an exception.
        try {
            return super.toString(indentFactor);
        } catch (JSONException e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
        }
        return null;
    }
}
