/*
 * Single-method callback with no arguments, fired for a button action.
 */
package com.evvavio.views;

/**
 * 按钮事件
 *
 */
public interface ActionCallback {

    void onAction();

}
