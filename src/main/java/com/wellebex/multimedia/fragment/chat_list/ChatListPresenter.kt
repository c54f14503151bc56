/*
 * Turns one page of chat history into display rows and pushes them into the chat adapter.
 * filterHistoryMessages keeps only custom messages that pass the group-chat, app-type,
 * consultation, type and deprecation checks. It inserts a time row wherever a gap exceeds ten
 * minutes and marks voice messages as read. As it goes it updates fields on extraData.chatParam
 * (beforeTime, lastMsgTime, recordIdList), which later calls rely on. handleMessageResult runs the
 * filter first, then adds and scrolls, refreshes only, or asks the view to load more history.
 */
package com.wellebex.multimedia.fragment.chat_list

import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.contants.MessageClassType
import com.wellebex.multimedia.contants.MessageDetailType
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity
import com.wellebex.multimedia.entity.im.FollowUpPlanMsgEntity
import com.wellebex.multimedia.entity.im.GroupVideoHangupMsgEntity
import com.wellebex.multimedia.entity.im.GroupVideoInMsgEntity
import com.wellebex.multimedia.entity.im.GroupVideoOverTimeMsgEntity
import com.wellebex.multimedia.entity.im.GroupVideoRefuseMsgEntity
import com.wellebex.multimedia.entity.im.PreChatConsummatePatEntity
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity
import com.wellebex.multimedia.entity.im.SessionSwitchMessageEntity
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity
import com.wellebex.multimedia.entity.local.MultimediaChatTimeEntity
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.utils.ChatClassTypeUtils
import com.wellebex.multimedia.utils.MessageConsMatcher
import com.wellebex.mvp.YtBasePresenter

class ChatListPresenter : YtBasePresenter<ChatListViewModel, ChatListView, ChatListState>() {

    override fun init() {
    }

    /**
     * 处理消息过滤后的结果
     */
    private fun filterHistoryMessages(historyMessageList: List<MultimediaChatMsgEntity<Any>>?): List<MultimediaChatMsgEntity<Any>>? {
        // Null or empty input yields null, while input whose messages are all filtered out yields
        // an empty list; both count as empty for the caller.
        if (historyMessageList.isNullOrEmpty()) return null
        val newList = arrayListOf<MultimediaChatMsgEntity<Any>>()
        // 存储本次获取到的消息
        val localMessageList: MutableList<BaseCustomMessageEntity> = arrayListOf()
        historyMessageList.forEach {
            // 只处理自定义消息
            if (!BaseCustomMessageEntity::class.java.isAssignableFrom(it.messageInfo.javaClass)) return@forEach
            val msgEntity = it.messageInfo as BaseCustomMessageEntity
            // Recorded before any filter runs, so the first custom message sets lastMsgTime even
            // if it is later hidden.
            localMessageList.add(msgEntity)
            // 群聊时过滤音视频相关消息,私聊时都展示
            if (MessageClassType.TEAM_GROUP_CHAT.classType == extraData?.chatParam?.classType) {
                //过滤群聊时的音视频消息
                if (it.messageInfo is GroupVideoInMsgEntity || it.messageInfo is GroupVideoRefuseMsgEntity
                        || it.messageInfo is GroupVideoHangupMsgEntity || it.messageInfo is GroupVideoOverTimeMsgEntity) {
                    return@forEach
                }
            }

            // Patient side hides messages whose prdCodes extension matches a product code, notices
            // with showType "1" and follow-up plans; doctor side hides session-switch,
            // queue-status, pre-chat messages and notices with showType "2".
            if (extraData?.chatParam?.appType == AppTypeEnum.PAT) {
                val productCode = ChatClassTypeUtils.getExtensionValue(msgEntity.remoteExtension, "prdCodes")
                if (ChatClassTypeUtils.matchProductCodes(context, productCode)
                        || msgEntity is CommonNoticeMessageEntity && "1" == msgEntity.showType
                        || msgEntity is FollowUpPlanMsgEntity) {
                    return@forEach
                }
            } else if (extraData?.chatParam?.appType == AppTypeEnum.DOC) {
                if (msgEntity is SessionSwitchMessageEntity
                        || msgEntity is QueueStatusMessageEntity
                        || msgEntity is CommonNoticeMessageEntity && "2" == msgEntity.showType
                        || msgEntity is PreChatConsummatePatEntity) {
                    return@forEach
                }

            }

            //消息消息判定
            if (!MessageConsMatcher.isSameConsultation(
                            msgEntity.classType,
                            msgEntity.orderId, extraData?.consType, extraData?.orderId)) {
                //消息不匹配
                return@forEach
            }

            if (it.messageDetailType == MessageDetailType.NONE) {
                //类型不能识别
                return@forEach
            }

            //消息时间
            var beforeTime: Long = 0
            // Adds a time row when the gap since the previous kept message exceeds 600,000 ms. For
            // example, with beforeTime at 1,000,000 and a message at 1,700,000, the gap is
            // 700,000, so a row is added.
            if (msgEntity.getTime() - (extraData?.chatParam?.beforeTime ?: 0L) > 10 * 60 * 1000) {
                beforeTime = msgEntity.getTime()
                val messageChatTimeModel = MultimediaChatTimeEntity()
                messageChatTimeModel.time = msgEntity.getTime()
                newList.add(MultimediaChatMsgEntity(MessageSourceType.CENTER, MessageDetailType.TIME,
                        messageChatTimeModel))
            }
            // Both branches end with the current message time, so the next gap is measured from
            // this message.
            extraData?.chatParam?.beforeTime = if (beforeTime != 0L) beforeTime else msgEntity.getTime()
            //处理语音的已读状态
            if (msgEntity is MultimediaChatAudioEntity) {
                val audioPlay = msgEntity.getMsgId()
                var isRead = false
                // Read state comes from the provider's handled-message record; without a provider
                // the message counts as unread.
                isRead = extraData?.provider?.isMsgHandled(audioPlay) ?: false
                msgEntity.setRead(isRead)
            }

            // A null deprecated value is kept; otherwise only values below 21 are shown, so 20 is
            // kept and 21 is dropped.
            if (msgEntity.deprecated != null) {
                if (msgEntity.deprecated < 21) {
                    newList.add(it)
                }
            } else {
                newList.add(it)
            }

            // Collects numeric recordId extensions from patient-side text messages, but only when
            // the class type equals MYP ignoring case.
            if (extraData?.chatParam?.appType == AppTypeEnum.PAT && msgEntity is MultimediaChatTextEntity) {
                val recordId = ChatClassTypeUtils.getExtensionValue(msgEntity.remoteExtension, "recordId")
                if (!recordId.isNullOrEmpty()) {
                    if (MessageClassType.MYP.classType.equals(extraData?.chatParam?.classType, true)) {
                        try {
                            // A recordId that is not a number throws during toLong; it is logged
                            // and not collected.
                            extraData?.chatParam?.recordIdList?.add(recordId!!.toLong())
                        } catch (e: Exception) {
                            AppManager.getInstance().logger.logException(e)
                        }
                    }
                }
            }
        }


        //处理left本次消息中的第一条消息
        if (extraData?.chatParam != null && localMessageList.size > 0) {
            extraData?.chatParam?.lastMsgTime = localMessageList[0].getTime()
        }

        return newList
    }

    /**
     * 处理滚动和设置参数等一系列操作
     */
    fun handleMessageResult(isLocalData: Boolean, historyMessageList: List<MultimediaChatMsgEntity<Any>>?, sinceTime: Long) {
        // Branches are checked in order, so the first one that matches decides the refresh path.
        val messageAdapter = extraData?.chatParam?.messageAdapter
        //数据处理
        val chatMessageList = filterHistoryMessages(historyMessageList)

        // Adds the filtered rows to the adapter, then scrolls to the position the view computes
        // for them.
        if (!chatMessageList.isNullOrEmpty()) {
            messageAdapter?.addItems(chatMessageList, true)
            view?.scrollToPosition(view?.computeScrollPosition(chatMessageList) ?: 0)
            view?.showEmpty(true)
        } else if (isLocalData && !historyMessageList.isNullOrEmpty()) {
            //刷新adapter
            view?.notifyDataChanged()
        } else if (isLocalData && 0L != sinceTime) {
            // An empty local page with a non-zero sinceTime moves lastMsgTime to sinceTime.
            extraData?.chatParam?.lastMsgTime = sinceTime
            //刷新adapter
            view?.notifyDataChanged()
        } else if (!isLocalData && extraData?.chatParam?.isReadLocalInfo == true) {
            // Clears the flag on the first remote result after a local read, so this branch runs
            // once.
            extraData?.chatParam?.isReadLocalInfo = false
            var lastTime: Long
            val loadMoreRecord = messageAdapter?.getItems()?.size ?: 0
            // An existing lastMsgTime is kept only when the adapter already has rows and the value
            // is non-zero; otherwise the current clock time is used.
            lastTime = if (loadMoreRecord > 0 && 0L != extraData?.chatParam?.lastMsgTime) {
                extraData?.chatParam?.lastMsgTime ?: 0
            } else {
                System.currentTimeMillis()
            }
            extraData?.chatParam?.lastMsgTime = lastTime
            //刷新adapter
            view?.notifyDataChanged()
        } else {
            // Any other empty result asks the view to fetch history again.
            view?.loadHistoryMessages()
        }
    }
}
