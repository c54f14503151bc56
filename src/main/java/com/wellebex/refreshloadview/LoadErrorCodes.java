/*
 * Holds four public int constants, each a distinct negative value, for callers to compare against.
 */
package com.wellebex.refreshloadview;

/**
 * 基本组件使用时的错误code， 请参见对应code的常数
 */
public class LoadErrorCodes {
    public static final int LOAD_ERROR_CODE_1 = -32;
    public static final int LOAD_ERROR_CODE_2 = -33;
    public static final int LOAD_ERROR_CODE_3 = -34;
    public static final int LOAD_ERROR_CODE_4 = -35;
}
