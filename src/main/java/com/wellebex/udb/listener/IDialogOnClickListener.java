/*
 * Callback pair for a dialog's confirm and cancel choices.
 */
package com.wellebex.udb.listener;

public interface IDialogOnClickListener {
    /**
     * 确定
     */
    void onConfirm();

    /**
     * 取消
     */
    void onCancel();

}
