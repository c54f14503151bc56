/*
 * Chat input event handler tied to an activity. Every callback it overrides has an empty body, so
 * none of them changes any state: recording start and end, cancel, function tap, text input and
 * send result.
 */
package app.chatui

import android.view.View
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes
import com.wellebex.ui.chatwidget.listener.ChatEventAdapter

class ChatFunctionListener(val mParent: WellebexBaseActivity) : ChatEventAdapter() {

    override fun onRecordEnd(recordTime: Long) {
    }

    override fun onRecordStart(recordTime: Long) {
    }

    override fun onCancel() {
    }

    override fun onFunctionTap(v: View?, chatFunctionRes: ChatFunctionRes?) {
    }

    override fun onTextInput(content: String) {

    }

    override fun onSendResult(success: Boolean, message: String?) {

    }
}
