/*
 * Gives an empty body for every chat event callback, so a subclass overrides only the events it
 * needs and any other event does nothing.
 */
package com.wellebex.ui.chatwidget.listener;

import android.view.View;

import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;

public abstract class ChatEventAdapter {
	public void onFunctionTap(View source, ChatFunctionRes data) {
	}

	public void onSendResult(boolean success, String attachment) {
	}

	public void onCancel() {
	}

	public void onTextInput(String text) {
	}

	public void onRecordStart(long countDown) {
	}

	public void onRecordEnd(long duration) {
	}

}
