/*
 * Callback interface that receives one MessageResDB per onMessageRes call.
 */
package app.messageres;

import com.wellebex.bridge.configuration.db.MessageResDB;

/**
 * 对消息进行接收
 */

public interface MessageResHandler {
	public void onMessageRes(MessageResDB messageResDB);
}
