/*
 * Turns incoming chat message callbacks into entries in the chat list adapter. Each typed callback
 * wraps its entity in a MultimediaChatMsgEntity with the entity's source type and a fixed detail
 * type. It then hands that entry to addMessage, the single sink that filters, appends and scrolls
 * chatListView to the last item. Custom messages are checked against the current consultation and
 * mapped by ChatMessageMapper. Depending on chatParam.appType, a centred system notice may follow
 * them. Tip messages are not appended; they overwrite the listed message whose msgId equals the
 * tip's revokeId.
 */
package app.chatui

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.multimedia.R
import com.wellebex.multimedia.callback.ChatMessageCallback
import com.wellebex.multimedia.contants.MessageDetailType
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.entity.im.CheckMessageEntity
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity
import com.wellebex.multimedia.entity.im.DocumentMessageEntity
import com.wellebex.multimedia.entity.im.InspectionMessageEntity
import com.wellebex.multimedia.entity.im.QuestionAimMessageEntity
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.fragment.chat_list.ChatListView
import com.wellebex.multimedia.utils.ChatMessageMapper
import com.wellebex.multimedia.utils.MessageConsMatcher

/**
 * currentConsType and currentOrderId decide which custom messages belong here.
 * chatParam.messageAdapter is read on every addMessage call rather than captured, so any message
 * that arrives while it is null is dropped, not queued.
 */
class ChatListPresenter(val mParent: WellebexBaseActivity, private val currentConsType: String?, private val currentOrderId: String?, val chatParam: ChatParamEntity, private val chatListView: ChatListView) : ChatMessageCallback {

    /**
     * A null entity gives a null payload, which addMessage drops; the same holds for every typed
     * callback below.
     */
    override fun onTextMessage(multimediaChatTextEntity: MultimediaChatTextEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatTextEntity?.messageSourceType,
                MessageDetailType.TEXT,
                multimediaChatTextEntity
        ))
    }

    /**
     * The body is empty, so emoji messages never reach the list.
     */
    override fun onEmojiMessage(multimediaChatEmojiEntity: MultimediaChatEmojiEntity?) {
    }

    override fun onPicMessage(multimediaChatPicEntity: MultimediaChatPicEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatPicEntity?.messageSourceType,
                MessageDetailType.PIC,
                multimediaChatPicEntity
        ))
    }

    /**
     * The TIP detail type sends this entry down the replace branch of addMessage instead of the
     * append branch.
     */
    override fun onTipMessage(multimediaChatTipEntity: MultimediaChatTipEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatTipEntity?.messageSourceType,
                MessageDetailType.TIP,
                multimediaChatTipEntity
        ))
    }

    override fun onAudioMessage(multimediaChatAudioEntity: MultimediaChatAudioEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatAudioEntity?.messageSourceType,
                MessageDetailType.AUDIO,
                multimediaChatAudioEntity
        ))
    }

    override fun onVideoMessage(multimediaChatVideoEntity: MultimediaChatVideoEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatVideoEntity?.messageSourceType,
                MessageDetailType.VIDEO,
                multimediaChatVideoEntity
        ))
    }

    override fun onAVChatMessage(multimediaChatAVChatEntity: MultimediaChatAVChatEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatAVChatEntity?.messageSourceType,
                MessageDetailType.AVCHAT,
                multimediaChatAVChatEntity
        ))
    }

    override fun onLocationMessage(multimediaChatLocationEntity: MultimediaChatLocationEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatLocationEntity?.messageSourceType,
                MessageDetailType.LOCATION,
                multimediaChatLocationEntity
        ))
    }

    override fun onCustomMessage(customMessageEntity: BaseCustomMessageEntity?) {
        // A message of another consultation is left out, and so are the notices that follow it.
        if (customMessageEntity == null || !MessageConsMatcher.isSameConsultation(customMessageEntity.classType, customMessageEntity.orderId, currentConsType, currentOrderId)) return
        // The mapped entry still passes through addMessage's own checks, so it is dropped if the
        // mapper gives no payload or detail type NONE.
        addMessage(ChatMessageMapper.buildChatMsg(customMessageEntity, chatParam))
        // Any notice is added after the mapped message, so it appears directly below it. Notices
        // come only for PAT with inspection, check or document messages, and for DOC with
        // question-aim messages.
        when (customMessageEntity) {
            is InspectionMessageEntity -> {
                // The DOC branch and all other app types add nothing after an inspection message.
                when (chatParam.appType) {
                    AppTypeEnum.DOC -> {

                    }
                    AppTypeEnum.PAT -> {
                        // The payload is a plain String, not a BaseCustomMessageEntity, so the
                        // consultation check in addMessage does not apply to it.
                        val notificationl = mParent.getString(R.string.hs_chat_send_inspection_info)
                        addMessage(MultimediaChatMsgEntity(
                                MessageSourceType.CENTER,
                                MessageDetailType.SYSTEM,
                                notificationl))
                    }
                    else -> {

                    }
                }
            }
            is CheckMessageEntity -> {
                when (chatParam.appType) {
                    AppTypeEnum.DOC -> {
                    }
                    AppTypeEnum.PAT -> {
                        val notificationl = mParent.getString(R.string.hs_chat_send_check_info)
                        addMessage(MultimediaChatMsgEntity(
                                MessageSourceType.CENTER,
                                MessageDetailType.SYSTEM,
                                notificationl))
                    }
                    else -> {
                    }
                }
            }
            is DocumentMessageEntity -> {
                when (chatParam.appType) {
                    AppTypeEnum.DOC -> {
                    }
                    AppTypeEnum.PAT -> {
                        val notificationl = mParent.getString(R.string.hs_chat_send_document_info)
                        addMessage(MultimediaChatMsgEntity(
                                MessageSourceType.CENTER,
                                MessageDetailType.SYSTEM,
                                notificationl))
                    }
                    else -> {
                    }
                }
            }
            is QuestionAimMessageEntity -> {
                when (chatParam.appType) {
                    AppTypeEnum.DOC -> {
                        // Unlike the PAT notices, this payload is an entity carrying the text
                        // rather than a bare String.
                        val commonNoticeMessageEntity = CommonNoticeMessageEntity().apply {
                            notification = mParent.getString(R.string.hs_chat_continue_chat_tip_label)
                        }
                        addMessage(MultimediaChatMsgEntity(
                                MessageSourceType.CENTER,
                                MessageDetailType.SYSTEM,
                                commonNoticeMessageEntity))
                    }
                    AppTypeEnum.PAT -> {
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * File messages are appended like text, picture, audio and video, with detail type FILE.
     */
    override fun onFileMessage(multimediaChatFileEntity: MultimediaChatFileEntity?) {
        addMessage(MultimediaChatMsgEntity(
                multimediaChatFileEntity?.messageSourceType,
                MessageDetailType.FILE,
                multimediaChatFileEntity
        ))
    }

    /**
     * Every callback ends here; nothing else in this class touches the adapter or the view.
     */
    private fun addMessage(message: MultimediaChatMsgEntity<*>) {
        // The payload is read once so that the null check and the smart cast below use the same
        // value.
        val msgInfo = message.messageInfo
        // Returns without adding in any of these cases: there is no adapter, there is no payload,
        // the detail type is NONE, or the payload is a BaseCustomMessageEntity whose classType
        // and orderId do not match the current consultation.
        if (chatParam.messageAdapter == null || msgInfo == null || message.messageDetailType == MessageDetailType.NONE || (msgInfo is BaseCustomMessageEntity && !MessageConsMatcher.isSameConsultation(
                        msgInfo.classType, msgInfo.orderId,
                        currentConsType, currentOrderId))) return
        // The list holds one entry only, because addItems takes a list.
        val messageList: MutableList<MultimediaChatMsgEntity<*>> = ArrayList()

        when (message.messageDetailType) {
            MessageDetailType.TIP -> {
                // a tip replaces the listed message whose id it revokes
                var index = -1
                // Precondition: a TIP entry carries a MultimediaChatTipEntity, as onTipMessage
                // supplies it.
                val tipEntity: MultimediaChatTipEntity = message.messageInfo as MultimediaChatTipEntity
                val msgCount = chatParam.messageAdapter!!.pageStore.itemCount
                // The scan runs from position 0 and stops at the first match. For example, with
                // five items where item 3 has msgId equal to revokeId, index becomes 3 and item 3
                // is replaced.
                for (i in 0 until msgCount) {
                    val chatMsgEntity: MultimediaChatMsgEntity<*> = chatParam.messageAdapter!!.pageStore.getItem(i) as MultimediaChatMsgEntity<*>
                    val itemInfo = chatMsgEntity.messageInfo
                    // A null msgId never matches, even when revokeId is also null.
                    if (itemInfo is BaseCustomMessageEntity && itemInfo.msgId != null && itemInfo.msgId == tipEntity.revokeId) {
                        index = i
                        break
                    }
                }
                // With no match, the tip is discarded: it is neither appended nor scrolled to.
                if (index >= 0) {
                    // The replacement keeps the original position, so no scroll follows.
                    chatParam.messageAdapter!!.items[index] = message as MultimediaChatMsgEntity<Any>
                }
            }
            else -> {
                messageList.add(message)
                chatParam.messageAdapter!!.addItems(messageList as MutableList<MultimediaChatMsgEntity<Any>>, false)
                // The scroll target is the last position: if pageStore holds 6 items after the
                // add, it scrolls to index 5.
                chatListView.scrollToPosition(this.chatParam.messageAdapter!!.pageStore.itemCount - 1)
            }
        }
    }
}
