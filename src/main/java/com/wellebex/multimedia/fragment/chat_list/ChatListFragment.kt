/*
 * Shows a chat's message list. initViews asks the provider to open the chat, then builds the
 * adapter, registers an IM listener and queries a page of messages through IMManager. Query
 * results come back through messageLoadCallback, and loadMoreListener pages further back by moving
 * lastMsgTime to the earliest loaded message. Almost all shared state lives in extraData.chatParam
 * (adapter, quote record, audio controller, current voice view), so most methods quietly do
 * nothing until initViews has set it. Message clicks are routed by ordinal through handleMsgClick
 * into quote display, item removal and voice playback, and each playback schedules its own stop on
 * the list view.
 */
package com.wellebex.multimedia.fragment.chat_list

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.R
import com.wellebex.multimedia.adapter.ChatMsgAdapter
import com.wellebex.multimedia.callback.MessagesLoadCallback
import com.wellebex.multimedia.controller.impl.MultimediaAudioForWellebexController
import com.wellebex.multimedia.databinding.HsFragmentChatListBinding
import com.wellebex.multimedia.entity.UIParamEntity
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.enums.ChatMsgClickEnum
import com.wellebex.multimedia.manager.IMManager
import com.wellebex.multimedia.manager.SendThrottle
import com.wellebex.multimedia.utils.QuoteMsgDbUtils
import com.wellebex.multimedia.view.VoiceView
import com.wellebex.mvp.YtMvpBindingFragment
import com.wellebex.refreshloadview.OnLoadListener
import com.nostra13.universalimageloader.core.ImageLoader
import y4.MediaBridgeImpl

/**
 * 消息列表的 Fragment，负责消息数据加载与展示、引用消息、语音播放等。
 */
@Route(path = "/multimedia/fragment/chatList")
class ChatListFragment : YtMvpBindingFragment<ChatListViewModel, ChatListView, ChatListPresenter, ChatListState, HsFragmentChatListBinding>(), ChatListView {

    /**
     * Ignores the page numbers it receives and reads item 0 of the adapter's page store, taken as
     * the earliest loaded message. Only when that item's messageInfo is a BaseCustomMessageEntity
     * or a subclass does it move lastMsgTime back and query again. An empty store or any other
     * message type leaves the list as it is.
     */
    private val loadMoreListener = OnLoadListener { pageNum, pageSize, pageDirect ->
        val adapter = extraData?.chatParam?.messageAdapter
        val listStore = adapter?.pageStore
        try {
            val count = listStore?.itemCount ?: 0
            if (count > 0) {
                val messageInfo = listStore?.getItem(0)?.messageInfo
                // isAssignableFrom also accepts subclasses, so the cast on the next line cannot
                // fail.
                if (messageInfo != null && BaseCustomMessageEntity::class.java.isAssignableFrom(messageInfo.javaClass)) {
                    val event = messageInfo as BaseCustomMessageEntity
                    // 使用加载到的最早一条消息的时间，作为开始时间
                    extraData?.chatParam?.lastMsgTime = event.time
                    notifyDataChanged()
                }
            }
        } catch (e: Exception) {
            AppManager.getInstance().getLogger().error(e)
        }
    }

    /**
     * Receives the results of the queryMessages call that notifyDataChanged posts.
     */
    private val messageLoadCallback = object : MessagesLoadCallback {
        override fun onMessagesLoaded(isRefresh: Boolean, historyMessageList: List<MultimediaChatMsgEntity<Any>>?, isUseIM: Boolean, timestamp: Long) {
            try {
                // Stops before touching any view once the host activity is destroyed. A null
                // activity does not stop the callback here.
                if (activity != null && activity.isDestroyed) {
                    return
                }
                // A non-refresh result drops the returned list. It shows the list over the empty
                // state, stops the spinner, resets the load state and sets isReceiveTimelyMessage.
                if (!isRefresh) {
                    showEmpty(true)
                    binding?.messageSRLV?.isVisible = true
                    binding?.messageSRLV?.isRefreshing = false
                    binding?.messageSRLV?.resetLoadState()
                    extraData?.chatParam?.isReceiveTimelyMessage = true
                    return
                }
                // Only refresh results reach the presenter, together with the IM flag and the
                // query timestamp.
                presenter?.handleMessageResult(isUseIM, historyMessageList, timestamp)
            } catch (e: Exception) {
                // On failure it resets the same way as a non-refresh result, but shows the empty
                // state only while the activity is alive.
                if (activity != null && !activity.isDestroyed) {
                    showEmpty(true)
                }
                binding?.messageSRLV?.resetLoadState()
                extraData?.chatParam?.isReceiveTimelyMessage = true
                AppManager.getInstance().getLogger().error(e)
            }
        }
    }


    /**
     * Returns silently when chatParam is not set yet. The controller, observer and click handler
     * are stored before the adapter is built, so the chatParamEntity passed to ChatMsgAdapter
     * already holds them.
     */
    private fun initMessageAdapter() {
        val chatParamEntity = extraData?.chatParam ?: return
        chatParamEntity.audioMultimediaController =
            MultimediaAudioForWellebexController(activity)
        chatParamEntity.messageObserver = MediaBridgeImpl()
        chatParamEntity.chatMsgClickListener =
            extraData?.provider?.createChatHandler(activity, chatParamEntity) { operation, entity ->
                handleMsgClick(operation, entity)
            }
        chatParamEntity.messageAdapter = ChatMsgAdapter(activity, chatParamEntity)
        binding?.messageSRLV?.setAdapter(chatParamEntity.messageAdapter)
        binding?.messageSRLV?.setOnLoadListener(loadMoreListener)
        // This fully qualified app.chatui.ChatListPresenter is not the presenter from
        // createPresenter. It takes this fragment as its view, is registered with IMManager next
        // and is removed in onDestroy.
        chatParamEntity.imMessageCallBack = app.chatui.ChatListPresenter(activity, extraData?.consType, extraData?.orderId, chatParamEntity, this)
        IMManager.getInstance().addMessageListener(chatParamEntity.imMessageCallBack)
    }

    private fun showInputLayout() {

    }


    private fun openGartaBex() {

    }

    private fun hideQuoteViews() {
        binding?.quoteMsgLayout?.isVisible = false
        binding?.quoteTextMsgLayout?.isVisible = false
        binding?.quotePicMsgLayout?.isVisible = false
    }

    /**
     * Parses quoteMsgDB.quoteContent as a ParamMap and picks a layout from its "type" value,
     * compared ignoring case, so "Image" selects the picture layout. A null record, any other
     * type, or an exception while parsing hides all quote views.
     */
    private fun showQuoteMsg() {
        val quoteMsgDB = extraData?.chatParam?.quoteMsgDB
        try {
            if (quoteMsgDB == null) {
                hideQuoteViews()
                return
            }
            val param = ParamMap(extraData?.chatParam?.quoteMsgDB?.quoteContent)
            val type = param.getString("type")
            if ("text".equals(type, ignoreCase = true)) {
                binding?.quoteMsgLayout?.isVisible = true
                binding?.quoteTextMsgLayout?.isVisible = true
                binding?.quotePicMsgLayout?.isVisible = false
                val replyName = param.getString("replyName")
                val replyText = param.getString("replyText")
                // TextUtils.isEmpty is true for both null and "", so the format string gets ""
                // instead of null.
                binding?.quoteTextMsgTV?.text = resources.getString(R.string.hs_chat_msg_quote_text_label, if (TextUtils.isEmpty(replyName)) "" else replyName, if (TextUtils.isEmpty(replyText)) "" else replyText)

                // Both close icons share one debounced listener, and each clears the quote.
                binding?.deleteQuoteTextIV?.setOnClickListener(quoteCloseClickListener)
            } else if ("image".equals(type, ignoreCase = true)) {
                binding?.quoteMsgLayout?.isVisible = true
                binding?.quoteTextMsgLayout?.isVisible = false
                binding?.quotePicMsgLayout?.isVisible = true
                val replyName = param.getString("replyName")
                binding?.quotePicMsgTV?.text = resources.getString(R.string.hs_chat_msg_quote_pci_label, if (TextUtils.isEmpty(replyName)) "" else replyName)
                val replyImgUrl = param.getString("replyImgUrl")
                ImageLoader.getInstance().displayImage(replyImgUrl, binding?.quotePicMsgIV)

                binding?.deleteQuotePicIV?.setOnClickListener(quoteCloseClickListener)
            } else {
                hideQuoteViews()
            }
        } catch (e: Exception) {
            hideQuoteViews()
        }
    }

    /**
     * The debounce keeps rapid taps from running clearQuoteMsg more than once in a burst.
     */
    private val quoteCloseClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            clearQuoteMsg()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_fragment_chat_list
    }

    /**
     * Hides only the outer container, and the inner layouts stay hidden under it. It then deletes
     * the stored record by bizId and classType, using "" for a missing value. Last it clears the
     * field, so the next showQuoteMsg hides every quote view.
     */
    private fun clearQuoteMsg() {
        binding?.quoteMsgLayout?.isVisible = false

        QuoteMsgDbUtils.deleteByBizAndClassType(
            extraData?.chatParam?.quoteMsgDB?.bizId ?: "", extraData?.chatParam?.quoteMsgDB?.classType
                ?: ""
        )
        extraData?.chatParam?.quoteMsgDB = null
    }

    /**
     * Shows the list over the empty state and turns off pull-to-refresh by removing its listener
     * and disabling the view.
     */
    override fun loadHistoryMessages() {
        showEmpty(true)
        binding?.messageSRLV?.isVisible = true
        binding?.messageSRLV?.setOnRefreshListener(null)
        binding?.messageSRLV?.isEnabled = false
    }

    /**
     * Operation codes are compared with enum ordinals, so a null operation matches no branch.
     * Operations with empty handlers do nothing.
     */
    private fun handleMsgClick(operation: Int?, data: UIParamEntity?) {
        if (operation == ChatMsgClickEnum.ReSendMsg.ordinal) {
            // A null data or position removes index 0.
            extraData?.chatParam?.messageAdapter?.removeItemAt(data?.position ?: 0)
        } else if (operation == ChatMsgClickEnum.ShowQuoteMsg.ordinal) {
            showQuoteMsg()
        } else if (operation == ChatMsgClickEnum.QuoteMsgGone.ordinal) {
            hideQuoteViews()
        } else if (operation == ChatMsgClickEnum.VoicePlay.ordinal) {
            playVoice(data?.uri, data?.voiceView, data?.duration)
        } else if (operation == ChatMsgClickEnum.VoiceStop.ordinal) {
            stopVoice(data?.voiceView)
        } else if (operation == ChatMsgClickEnum.ShowInputLayout.ordinal) {
            showInputLayout()
        } else if (operation == ChatMsgClickEnum.GartaBex.ordinal) {
            openGartaBex()
        }
    }

    /**
     * chatParam is stored even when opening fails and may be null. Adapter setup and the first
     * query run only when the call succeeds with a non-null param.
     */
    override fun initViews() {
        showLoading(true)
        extraData?.provider?.openChat(activity, extraData?.orderId, extraData?.consType) { success, chatParam ->
            extraData?.chatParam = chatParam

            if (success && chatParam != null) {
                initMessageAdapter()
                notifyDataChanged()
            } else {
                showEmpty(true)
            }
        }
    }

    override fun createExtraData(): ChatListState? {
        return ChatListState()
    }

    override fun createModel(): ChatListViewModel {
        return ChatListViewModel()
    }

    override fun createPresenter(): ChatListPresenter {
        return ChatListPresenter()
    }

    override fun onBindingReady() {
    }

    override fun createBinding(contentView: View): HsFragmentChatListBinding {
        return HsFragmentChatListBinding.bind(contentView)
    }

    override fun scrollToPosition(position: Int) {
        binding?.messageSRLV?.recyclerView?.scrollToPosition(position)
    }

    /**
     * Takes offset as the count of items already in the store. With none, the target is the new
     * list's last index, so 20 messages give 19. With offset 30 and a LinearLayoutManager, the
     * target is size - 1 + lastVisible, so 20 messages with lastVisible 10 give 29. With any other
     * layout manager the target stays 49. A NO_POSITION (-1) last-visible result lowers the target
     * by one.
     */
    override fun computeScrollPosition(historyMessageList: List<MultimediaChatMsgEntity<Any>>): Int {
        val offset = extraData?.chatParam?.messageAdapter?.pageStore?.itemCount ?: 0
        var targetPosition = historyMessageList.size + offset - 1
        if (offset != 0) {
            var layoutManager = binding?.messageSRLV?.recyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager = layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                targetPosition = targetPosition - offset + lastPosition
            }
        }
        return targetPosition
    }

    override fun onDestroy() {
        // Unregisters the callback added in initMessageAdapter before the base class tears down.
        IMManager.getInstance().removeMessageListener(extraData?.chatParam?.imMessageCallBack)
        super.onDestroy()
    }

    /**
     * Reads all query values now but runs the query later. The defaults are the current time, a
     * page size of 200 and isRead false. The delay comes from SendThrottle for the isRead value.
     * The try catches only exceptions from posting, not from the query that runs later.
     */
    override fun notifyDataChanged() {
        val timestamp = extraData?.chatParam?.lastMsgTime ?: System.currentTimeMillis()
        val pageSize = extraData?.chatParam?.pageSize ?: 200
        val isRead = extraData?.chatParam?.isReadLocalInfo == true
        val imAccount = extraData?.chatParam?.imAccount
        val chatType = extraData?.chatParam?.chatType
        try {
            binding?.messageSRLV?.postDelayed({
                IMManager.getInstance().queryMessages(
                    0,
                    timestamp,
                    pageSize,
                    imAccount,
                    isRead,
                    chatType,
                    false,
                    messageLoadCallback
                )
            }, SendThrottle.getInstance().nextDelay(isRead))
        } catch (e: Exception) {
            AppManager.getInstance().getLogger().error(e)
        }
    }


    /***********************************音频播放 Engine*************************************/
    private var voiceStopRunnable: Runnable? = null

    /**
     * Returns when no audio controller is set. A view whose tag is not a String counts as tag "",
     * so two such views count as the same voice. Tapping the voice that is already current hands
     * it back to the controller, clears currentVoiceView and returns without playing or scheduling
     * a stop. Otherwise the previous view goes to the controller before the new voice plays.
     */
    fun playVoice(uri: String?, voiceView: VoiceView?, duration: Long?) {
        try {
            if (null == extraData?.chatParam?.audioMultimediaController) {
                return
            }

            if (extraData?.chatParam?.currentVoiceView != null) {
                // A null tag or a non-String tag becomes "".
                val temp = if (extraData?.chatParam?.currentVoiceView?.tag is String) extraData?.chatParam?.currentVoiceView?.tag as? String else ""
                val newTemp = if (voiceView?.tag is String) voiceView?.tag as? String else ""
                if (temp == newTemp) {
                    //同一个语音
                    extraData?.chatParam?.audioMultimediaController?.setVoiceView(extraData?.chatParam?.currentVoiceView)
                    extraData?.chatParam?.currentVoiceView = null
                    return
                }
                extraData?.chatParam?.audioMultimediaController?.setVoiceView(extraData?.chatParam?.currentVoiceView)
            }
            extraData?.chatParam?.currentVoiceView = voiceView
            extraData?.chatParam?.audioMultimediaController?.playVoice(uri, voiceView)
            // Stops this voice after its duration. A null duration posts the stop with no delay.
            // Any stop still pending for an earlier voice is removed first.
            voiceStopRunnable?.let { binding?.messageSRLV?.removeCallbacks(it) }
            val stopRunnable = Runnable {
                stopVoice(voiceView)
            }
            voiceStopRunnable = stopRunnable
            // postDelayed takes milliseconds, so a duration of 3000 stops the voice three seconds
            // later.
            binding?.messageSRLV?.postDelayed(stopRunnable, duration ?: 0L)
        } catch (e: Exception) {
            AppManager.getInstance().getLogger().error(e)
        }
    }

    /**
     * Runs from the scheduled stop and from the VoiceStop click. It passes the view to the
     * controller, clears currentVoiceView and ignores any exception.
     */
    fun stopVoice(voiceView: VoiceView?) {
        try {
            extraData?.chatParam?.audioMultimediaController?.setVoiceView(voiceView)
            extraData?.chatParam?.currentVoiceView = null
        } catch (ignored: Exception) {
        }
    }
    /***********************************音频播放 Engine End*************************************/
}
