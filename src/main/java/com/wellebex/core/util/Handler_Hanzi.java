/*
 * Character-to-pinyin helper kept as a lazily built singleton. The first getInstance call creates
 * the instance and its map and then calls the native initialize, all under the class lock.
 * Conversion itself happens in the native convert methods.
 */
package com.wellebex.core.util;

import com.ali.fixHelper;

import java.util.LinkedHashMap;

/**
 * @ClassName： Handler_Hanzi
 * @Description： 汉字转拼音首字母的工具类
 */
public class Handler_Hanzi {
    private static Handler_Hanzi sInstance = null;
    /**
     * Assigned only inside getInstance, so it stays null until the first getInstance call.
     * LinkedHashMap keeps entries in insertion order.
     */
    private static LinkedHashMap<String, Integer> spellMap;

    static {
        fixHelper.fixfunc(new int[]{11580, 11581, 11582, 11583, 11584, 11585, 11586, 11587, 11588});
    }

    //采用单例模式
    public static Handler_Hanzi getInstance() {
        // Locking on the class for the whole check means two threads calling at once cannot both
        // see null and build two instances or two maps.
        synchronized (Handler_Hanzi.class) {
            if (sInstance == null) {
                // The instance is stored before initialize runs. If initialize throws, later calls
                // find sInstance set and return it without calling initialize again.
                sInstance = new Handler_Hanzi();
                // The map exists before initialize is called. 400 is only its starting capacity,
                // and it grows beyond that when needed.
                spellMap = new LinkedHashMap<String, Integer>(400);
                sInstance.initialize();
            }
            return sInstance;
        }
    }

    //获取汉字的拼音首字母
    public native String convert(String paramString);

    //获取汉字的拼音
    public native String convert(String paramString, boolean bl);

    //获取字符串中的所有汉字拼音
    public native String convertChar(String original);

    private native String convert(char[] chars, boolean newFlag);

    private native int getCnAscii(char c);

    private native void initialize();

    private native String getSpellByAscii(int cnAscii);

    private native void spellPut(String spell, int ascii);

    private native boolean isAlphabet(int ascii);
}
