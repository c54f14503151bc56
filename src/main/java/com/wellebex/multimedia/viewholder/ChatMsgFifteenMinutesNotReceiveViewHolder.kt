/*
 * Shows a notice message with two actions, keep waiting and contact the doctor, whose enabled
 * state is fixed for each holder by the constructor flags. createContentView looks up the
 * description and both buttons, and bindMessageContent fills in the text and attaches click
 * listeners. Each click casts the holder's chatMsgClickListener to PatientMessageHandler and
 * passes it the entity and the matching button, so a listener of any other type makes the click
 * throw.
 */
package com.wellebex.multimedia.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chatui.PatientMessageHandler
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.im.FifteenMinutesNotReceiveEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity

class ChatMsgFifteenMinutesNotReceiveViewHolder(keepWaitingEnabled: Boolean?, contactDoctorEnabled: Boolean?, parent: ViewGroup) : ChatMsgBaseViewHolder(parent) {

    private var continueView: TextView? = null
    private var contactView: TextView? = null
    private var descriptionView: TextView? = null

    private var keepWaitingEnabled: Boolean? = null
    private var contactDoctorEnabled: Boolean? = null

    /**
     * Both flags are kept nullable here; null is read as enabled when the message is bound.
     */
    init {
        this.keepWaitingEnabled = keepWaitingEnabled
        this.contactDoctorEnabled = contactDoctorEnabled
    }

    override fun createContentView(): View {
        val contentView = layoutInflater.inflate(R.layout.hs_item_chat_msg_fifteen_minutes_not_receive, null)
        descriptionView = contentView.findViewById(R.id.noticeTV)
        continueView = contentView.findViewById(R.id.continueTV)
        contactView = contentView.findViewById(R.id.contactTV)
        return contentView
    }

    private fun onKeepWaitingClick(holder: ChatMsgFifteenMinutesNotReceiveViewHolder, data: FifteenMinutesNotReceiveEntity, anchor: View) {
        (holder.chatMsgClickListener as PatientMessageHandler).onFifteenMinutesNotReceive(data, holder.continueView)
    }

    private fun onContactDoctorClick(holder: ChatMsgFifteenMinutesNotReceiveViewHolder, data: FifteenMinutesNotReceiveEntity, anchor: View) {
        (holder.chatMsgClickListener as PatientMessageHandler).onFifteenMinutesNotReceiveView(data, holder.contactView)
    }

    override fun bindMessageContent(data: MultimediaChatMsgEntity<Any>?, position: Int) {
        // A safe cast gives null for any other message type, so the binding block below is
        // skipped.
        val fifteenMinutesNotReceiveEntity: FifteenMinutesNotReceiveEntity? = data?.messageInfo as? FifteenMinutesNotReceiveEntity
        if (shouldShowItem(edit, data?.messageInfo)) return

        if (fifteenMinutesNotReceiveEntity is FifteenMinutesNotReceiveEntity) {
            descriptionView?.text = fifteenMinutesNotReceiveEntity.description
            continueView?.isEnabled = keepWaitingEnabled ?: true
            // The listener is replaced on each bind and captures the current entity, so a recycled
            // holder reports the message it was last bound to.
            continueView?.setOnClickListener { v -> onKeepWaitingClick(this, fifteenMinutesNotReceiveEntity, v) }
            contactView?.isEnabled = contactDoctorEnabled ?: true
            contactView?.setOnClickListener { v ->
                onContactDoctorClick(this, fifteenMinutesNotReceiveEntity, v)
            }
        }
    }

}
