/*
 * Logging helper with one native method per level: v, d, i, w, three forms of e, and s. Shared
 * static settings control it.
 */
package com.wellebex.core.log;

import com.ali.fixHelper;

/**
 * 本地日志
 */
public class Logger{

    static {
        // Runs once at class initialization, which happens before any Logger exists, so before any
        // of its native methods can be called.
        fixHelper.fixfunc(new int[]{1907, 1908, 1909, 1910, 1911, 1912, 1913, 1914, 1915});
    }

    /**
     * Static although setDebug is an instance method, so calling setDebug on any Logger changes
     * the flag for every Logger.
     */
    private static boolean debug = false;
    /**
     * Public, static and not final, so any code can change the tag for all loggers at once.
     */
    public static String tag = "Wellebex_Logger";
    private static final int logLevel = 2;

    public void setDebug(boolean trueOrFlase) {
        debug = trueOrFlase;
    }
    
    public native void v(Object msg); 

    public native void d(Object msg); 

    public native void i(Object msg); 

    public native void w(Object msg); 

    public native void e(Object msg); 
    
    public native void e(Exception ex); 
    
    public native void e(String errorInfo, Throwable ex); 
    
    public native void s(Object msg);
    
    /**
     * 获取调用者的函数名
     */
    private native String getFunctionName();
}
