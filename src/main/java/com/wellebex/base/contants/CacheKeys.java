package com.wellebex.base.contants;

/**
 * 缓存key值常量
 */

public class CacheKeys {
    /**
     * 缓存名
     */
    public static final String cacheName = "ytBaseCache";

    /**
     * 字体大小
     */
    public static final String fontSizeKey = "fontSize";

}
