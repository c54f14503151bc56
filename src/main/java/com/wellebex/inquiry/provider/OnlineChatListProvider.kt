/*
 * Prepares chat parameters for a consultation. The consultation id is parsed as a registration id,
 * the registration detail is fetched, and the doctor's IM account is taken from MessageCache or,
 * on a miss, requested from the server and cached. Every failure reports false together with the
 * partly filled parameters. The chat handler passes clicks to sendCallback as ChatMsgClickEnum
 * ordinals, and image taps open a preview directly. Voice-message read state is taken from the
 * consult room's audio table.
 */
package com.wellebex.inquiry.provider

import app.chatui.ImMessageHandler
import app.chatui.PatientMessageHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.garsario.common.GarsaRioHelper
import com.wellebex.inquiry.db.AudioMsgDBUtils
import com.wellebex.multimedia.cache.MessageCache
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.entity.UIParamEntity
import com.wellebex.multimedia.entity.db.QuoteMsgDB
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.enums.ChatMsgClickEnum
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum
import com.wellebex.multimedia.provider.IChatListProvider
import com.wellebex.multimedia.utils.QuoteMsgDbUtils
import com.wellebex.multimedia.view.VoiceView
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.listener.IHttpRequestTimeListener
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.IMAccountRes
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes

/** The consultation's chat for the chat list: its doctor's IM account (as the consult room finds it), history, voice and images. */
@Route(path = "/onlinetreat/chatlist/provider")
class OnlineChatListProvider : IChatListProvider() {

    /**
     * Every path ends in exactly one callback call: false on any failure, and true once imAccount
     * is known.
     */
    override fun openChat(context: WellebexBaseActivity, consId: String?, consType: String?, callback: (Boolean, ChatParamEntity) -> Unit) {
        val param = ChatParamEntity()
        param.orderId = consId
        param.consType = consType
        param.appType = AppTypeEnum.PAT
        param.chatType = MultimediaChatTypeEnum.SINGLE
        // Asks for 50 messages per page and starts with an empty record list.
        param.pageSize = 50
        param.recordIdList = ArrayList()
        // Example: "12345" becomes 12345; null or "abc" reports false before any request is sent.
        val regId = consId?.toLongOrNull() ?: return callback(false, param)
        OnlineInquiryRequest.queryRegDetail(context, regId, object : IHttpRequestTimeListener<OnlineRegDetailRes> {
            override fun onRequestTime(res: OnlineRegDetailRes?, list: List<OnlineRegDetailRes>?, dns: String?, http: String?, full: String?) {
                // A missing detail or doctor id reports false before the patient fields are
                // filled.
                val docId = res?.docId ?: return callback(false, param)
                param.patId = res.patId
                param.patName = res.patName
                param.headPhoto = res.headPhoto
                // The cache is keyed by doctor id, so a hit skips the account request.
                param.imAccount = MessageCache.getInstance().getText(docId)
                if (param.imAccount != null) return callback(true, param)
                OnlineInquiryRequest.queryImAccount(context, null, docId, "D", object : IHttpRequestListener<IMAccountRes> {
                    override fun onSuccess(account: IMAccountRes?, list: List<IMAccountRes>?, content: String?) {
                        param.imAccount = account?.accid
                        // A null or empty accid reports false and is not cached, so the next
                        // openChat asks the server again.
                        if (param.imAccount.isNullOrEmpty()) return callback(false, param)
                        MessageCache.getInstance().putText(docId, param.imAccount)
                        callback(true, param)
                    }

                    override fun onFail(code: String?, msg: String?) = callback(false, param)
                })
            }

            override fun onFail(code: String?, error: String?) = callback(false, param)
        })
    }

    // The chat list only shows the history; nothing in the tree sends through here.
    override fun sendMessage(consId: String, chatParam: ChatParamEntity?) {
    }

    override fun quoteMessage(consId: String, quoteMessage: QuoteMsgDB?, chatParam: ChatParamEntity?) {
        chatParam?.quoteMsgDB = quoteMessage
        QuoteMsgDbUtils.saveOrUpdate(quoteMessage)
    }

    override fun createChatHandler(context: WellebexBaseActivity, chatPatParam: ChatParamEntity, sendCallback: (Int?, UIParamEntity) -> Unit): ImMessageHandler {
        return object : PatientMessageHandler() {
            /**
             * The receiver tells events apart by ordinal, so reordering ChatMsgClickEnum changes
             * what each click means.
             */
            override fun onVoicePlay(url: String?, voiceView: VoiceView?, duration: Long) =
                sendCallback(ChatMsgClickEnum.VoicePlay.ordinal, UIParamEntity(url, voiceView, duration))

            override fun onVoiceView(voiceView: VoiceView?) = sendCallback(ChatMsgClickEnum.VoiceStop.ordinal, UIParamEntity(voiceView))

            /**
             * Only the index is forwarded for a resend; the message entity is not used.
             */
            override fun onCustomMessageIndex(entity: BaseCustomMessageEntity?, index: Int) =
                sendCallback(ChatMsgClickEnum.ReSendMsg.ordinal, UIParamEntity(index))

            /**
             * The URLs are copied into an ArrayList, and a null list stays null.
             */
            override fun onImageList(imageUrl: List<String>?, position: Int) =
                GarsaRioHelper.previewImages(context, imageUrl?.let { ArrayList(it) }, position)
        }
    }

    // Voice clips played in the consult room are kept read in its message table; null: never seen there.
    override fun isMsgHandled(msgId: String): Boolean? =
        if (AudioMsgDBUtils.isMessageExsit(msgId)) AudioMsgDBUtils.isMessageRead(msgId) else null
}
