/*
 * Callback that receives the tapped child view, its parent and the function bean behind it.
 */
package com.wellebex.ui.chatwidget.listener;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;

public interface FunctionClickListener {

	void onFunctionClick(ViewGroup parent, View childView, ChatFunctionRes bean);
}
