/*
 * Serializable callback reporting a finish outcome as a success flag plus a message.
 */
package com.wellebex.udb.listener;

import java.io.Serializable;

/**
 * finish事件的监听回调类
 *
 */
public interface IActivityFinishListener extends Serializable {

	long serialVersionUID = 1L;

	void onFinish(Boolean success, String message);
}
