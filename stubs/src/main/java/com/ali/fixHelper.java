package com.ali;

/**
 * Stand-in for the packer's hot-fix helper (not available): the classes that call it keep their
 * native methods without bodies, and fixfunc does nothing.
 */
public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
