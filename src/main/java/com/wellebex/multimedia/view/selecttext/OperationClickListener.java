/*
 * Callback for a click on one operation menu entry, given its AudioCallModel.
 */
package com.wellebex.multimedia.view.selecttext;

/**
 * 操作菜单监听
 */
public interface OperationClickListener {

    void onOperationClick(AudioCallModel node);
}
