package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 针对无context上下文的类，提供全局context保持工具
 * 持有的是全局context，所以应考虑其内存泄漏风险。
 * <p>
 * 注意："{@link GlobalContextHolder} 不要持有Activity和Fragment"
 */
public abstract class GlobalContextHolder {
    /**
     * Static reference, so anything stored stays reachable until replaced.
     */
    public static Context context;

}
