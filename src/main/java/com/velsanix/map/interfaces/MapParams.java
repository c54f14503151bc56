/*
 * Wraps a string-keyed map of values with an action name and an optional url. Instances come from
 * the static builders or from JSON, are read through typed getters that fall back to a default on
 * absence or wrong type, and are rendered as a query string by appendParams, which
 * MapConfig.buildUrl and toString both use.
 */
package com.velsanix.map.interfaces;

import java.util.HashMap;
import java.util.Map;

import com.velsanix.foundation.utils.JsonUtils;

/**
 * 地图打开参数
 *
 */
public class MapParams {
    public Map<String, Object> params;
    public String url = "";
    public String action = "";

    public MapParams() {
        params = new HashMap<String, Object>();
        url = "";
        action = "";
    }

    public static MapParams forAction(String actionName) {
        MapParams mapParams = new MapParams();
        mapParams.action = actionName;
        return mapParams;
    }

    /**
     * Copies the entries one by one into a fresh map, so later changes to the caller's map are not
     * seen; a null map throws NullPointerException.
     */
    public static MapParams forActionWithParams(String actionName, Map<String, Object> params) {
        MapParams mapParams = new MapParams();
        mapParams.action = actionName;
        for (String key : params.keySet()) {
            mapParams.params.put(key, params.get(key));
        }
        return mapParams;
    }

    public static MapParams forCallback(String callbackName) {
        MapParams params = MapParams.forAction("invokeCallback");
        params.put("callbackName", callbackName);
        return params;
    }

    public static MapParams create(String data) {
        return new MapParams();
    }

    public static MapParams fromJson(String jsonData) {
        // Only the empty string is replaced by "{}"; the whole params map is then replaced by
        // JsonUtils' result.
        if ("".equals(jsonData)) jsonData = "{}";
        MapParams params = new MapParams();
        params.params = JsonUtils.parseJsonToMap(jsonData);
        return params;
    }

    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        try {
            Object val = params.get(key);
            if (val != null) {
                // A value of another boxed type, such as a Long or Double, fails the cast; the
                // exception is printed and defaultValue is returned.
                result = (Integer) val;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public MapParams copy() {
        MapParams mapParams = new MapParams();
        for (String key : params.keySet()) {
            mapParams.params.put(key, params.get(key));
        }
        mapParams.action = this.action;
        return mapParams;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Double getDouble(String key, double defaultValue) {
        Double result = defaultValue;
        try {
            Object val = params.get(key);
            if (val != null) {
                // The same holds here: an Integer 5 is not a Double, so getDouble(key, 0.0)
                // returns 0.0 rather than 5.0.
                result = (Double) val;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getString(String key, String defaultValue) {
        String result = defaultValue;
        try {
            Object val = params.get(key);
            if (val != null) {
                result = "" + val;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void put(String key, Object value) {
        // Null values are dropped, leaving any earlier value under that key in place.
        if (value == null) return;
        params.put(key, value);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object get(String key) {
        return params.get(key);
    }

    public void noop(String key) {

    }

    public String appendParams(String baseUrl) {
        if (baseUrl != null && baseUrl.length() != 0) {
            // Example: "a.html" gains "?", "a.html?x=1" gains "&", and "a.html?" is left as is;
            // with one entry k=1 the loop appends "k=1&" and the final substring removes that
            // trailing "&", giving "a.html?k=1".
            if (baseUrl.indexOf("?") >= 0 && baseUrl.indexOf("=") >= 0) {
                baseUrl = new StringBuilder(baseUrl).append("&").toString();
            } else if (baseUrl.indexOf("?") < 0) {
                baseUrl = new StringBuilder(baseUrl).append("?").toString();
            }
        } else {
            baseUrl = "";
        }
        if (params.size() > 0) {
            // HashMap gives no fixed key order, so the order of pairs in the result is
            // unspecified.
            for (String key : params.keySet()) {
                baseUrl = new StringBuilder(baseUrl).append(key).append("=").append(params.get(key).toString()).append("&").toString();
            }
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    @Override
    public String toString() {
        return appendParams(this.url);
    }
}
