package com.wellebex.medclientengine.object;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The engine's data objects of a JSON array (none for a null array), each made from its object by the given maker. */
public final class DataArray {
    public interface Maker<T> {
        T make(JSONObject json);
    }

    public static <T> List<T> parse(JSONArray array, Maker<T> maker) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(maker.make(array.optJSONObject(i)));
        }
        return list;
    }
}
