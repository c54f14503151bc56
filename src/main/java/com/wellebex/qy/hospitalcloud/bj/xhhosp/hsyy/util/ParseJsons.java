package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import com.google.gson.Gson;

/** JSON text to a bean of the given class (Gson); null when the text does not fit. */
public class ParseJsons {
    public static Object jsonToBean(String json, Class<?> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
