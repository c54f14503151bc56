/*
 * Mutable holder of one int, params, starting at 0, passed to page hooks.
 */
package com.velsanix.map.page;

public class MessageHolder {
    public int params = 0;
    public MessageHolder() {
    }
}
