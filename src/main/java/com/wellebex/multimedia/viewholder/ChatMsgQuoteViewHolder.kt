/*
 * Renders a chat message that replies to an earlier message: the reply text sits in its own
 * bubble, with either the quoted text or the quoted picture shown next to it. createContentView
 * inflates the layout and caches its child views in fields. bindMessageContent then fills those
 * cached views for each message, so it only changes anything after createContentView has run. The
 * quote's type decides which quote view is visible, and the message side sets gravity and the
 * bubble background. Click listeners are re-attached on every bind and pass the current entity to
 * the router or to chatMsgClickListener.
 */
package com.wellebex.multimedia.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.im.QuoteMsgEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.utils.ChatClassTypeUtils
import com.wellebex.router.RouterFacade
import com.nostra13.universalimageloader.core.ImageLoader

/**
 *引用消息
 */
class ChatMsgQuoteViewHolder(parent: ViewGroup) : ChatMsgBaseViewHolder(parent) {

    /**
     * Root of the inflated layout; all the view fields below are looked up inside it.
     */
    private var rootView: View? = null

    private var replyTextView: TextView? = null

    private var quoteTextView: TextView? = null
    private var quotePicLayout: LinearLayout? = null
    private var quoteSenderView: TextView? = null
    private var quotePicView: ImageView? = null

    override fun bindMessageContent(entity: MultimediaChatMsgEntity<Any>?, position: Int) {
        // Stops before touching any view when the base-class check reports true for this payload,
        // so the views keep whatever the previous bind left.
        if (shouldShowItemOfClass(false, entity?.messageInfo, QuoteMsgEntity::class.java)) {
            return
        }

        // The nullable cast gives null when messageInfo is null, and every later use goes through
        // safe calls.
        val quoteMsgEntity = entity?.messageInfo as QuoteMsgEntity?

        replyTextView?.text = quoteMsgEntity?.text

        // Exactly one quote view is shown for "text" or "image". Any other type, including null,
        // hides both and leaves only the reply bubble.
        when (quoteMsgEntity?.type) {
            "text" -> {
                quoteTextView?.visibility = View.VISIBLE
                quotePicLayout?.visibility = View.GONE

                quoteTextView?.text = AppManager.instance.application.resources.getString(
                    R.string.hs_chat_msg_quote_text_label,
                    quoteMsgEntity?.replyName ?: "",
                    quoteMsgEntity?.replyText ?: ""
                )


            }
            "image" -> {
                quoteTextView?.visibility = View.GONE
                quotePicLayout?.visibility = View.VISIBLE

                quoteSenderView?.text = AppManager.instance.application.resources.getString(
                    R.string.hs_chat_msg_quote_pci_label,
                    quoteMsgEntity?.replyName ?: ""
                )

                // The image is loaded into quotePicView while the layout is already visible, so
                // the label appears before the picture arrives.
                ImageLoader.getInstance().displayImage(
                    quoteMsgEntity?.replyImgUrl,
                    quotePicView
                )

            }
            else -> {
                quoteTextView?.visibility = View.GONE
                quotePicLayout?.visibility = View.GONE
            }
        }

        // New LayoutParams are copied from each view's current ones, so gravity and margins are
        // set fresh on every bind rather than building on a recycled holder's earlier values.
        val replyTextParams = LinearLayout.LayoutParams(replyTextView?.layoutParams)
        val quoteTextParams = LinearLayout.LayoutParams(quoteTextView?.layoutParams)
        val quotePicParams = LinearLayout.LayoutParams(quotePicLayout?.layoutParams)

        if (entity?.messageSourceType == MessageSourceType.LEFT) {
            replyTextParams?.gravity = Gravity.LEFT
            // Adds a 20 px bottom margin under the reply bubble on both sides.
            replyTextParams.setMargins(0, 0, 0, 20)
            replyTextView?.layoutParams = replyTextParams
            replyTextView?.setBackgroundResource(R.drawable.hs_shape_chat_msg_left_bg)


            //引用文本
            quoteTextParams?.gravity = Gravity.LEFT
            quoteTextView?.layoutParams = quoteTextParams

            //引用图片
            quotePicParams?.gravity = Gravity.LEFT
            quotePicLayout?.layoutParams = quotePicParams
        } else {
            replyTextParams?.gravity = Gravity.RIGHT
            replyTextParams.setMargins(0, 0, 0, 20)
            replyTextView?.layoutParams = replyTextParams
            replyTextView?.setBackgroundResource(R.drawable.hs_shape_chat_msg_right_bg)

            //引用文本
            quoteTextParams?.gravity = Gravity.RIGHT
            quoteTextView?.layoutParams = quoteTextParams

            //引用图片
            quotePicParams?.gravity = Gravity.RIGHT
            quotePicLayout?.layoutParams = quotePicParams
        }




        // Listeners are replaced on each bind, so a recycled holder always reports the entity it
        // was bound to last.
        replyTextView?.setOnLongClickListener { view ->
            chatMsgClickListener?.onCustomMessageClick(
                view,
                "",
                quoteMsgEntity,
                entity?.messageDetailType,
                entity?.messageSourceType
            )
            // Returning true consumes the long press, so the click listener below does not also
            // fire.
            true
        }
        // Opens the full reply text only on the second of two taps that are less than 500 ms
        // apart, because isRapidClick is false for a single tap.
        replyTextView?.setOnClickListener { view ->
            if (isRapidClick()) {
                RouterFacade
                    .build("/multimedia/textContent")
                    .withString("textContent", quoteMsgEntity?.text)
                    .navigation()
            }
        }

        // A single tap on the quoted text opens it, with no double-tap check.
        quoteTextView?.setOnClickListener {
            RouterFacade
                .build("/multimedia/textContent")
                .withString("textContent", quoteMsgEntity?.replyText)
                .navigation()
        }

        // Passes the quoted image URL to onTextNotice, which may receive null when the URL is
        // missing.
        quotePicLayout?.setOnClickListener {
            chatMsgClickListener?.onTextNotice(quoteMsgEntity?.replyImgUrl)
        }
    }

    override fun createContentView(): View? {
        // Inflated with a null parent, so the root's own layout parameters come from whatever
        // container the base class puts it in.
        rootView =
            layoutInflater.inflate(R.layout.hs_item_chat_msg_quote, null) as LinearLayout
        replyTextView = rootView?.findViewById(R.id.replyTV)
        quoteTextView = rootView?.findViewById(R.id.quoteTextTV)
        quotePicLayout = rootView?.findViewById(R.id.quotePicLayout)
        quoteSenderView = rootView?.findViewById(R.id.quoteSenderTV)
        quotePicView = rootView?.findViewById(R.id.quotePicIV)

        // Caps both text bubbles at two thirds of the screen width, for example 720 px on a screen
        // 1080 px wide.
        replyTextView?.maxWidth = ChatClassTypeUtils.getScreenWidth() * 2 / 3
        quoteTextView?.maxWidth = ChatClassTypeUtils.getScreenWidth() * 2 / 3
        replyTextView?.minHeight =
            AppManager.instance.application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_huger_spacing)
        replyTextView?.gravity = Gravity.CENTER_VERTICAL

        return rootView
    }

    /**
     * Per-holder time of the last tap on the reply bubble. It is kept across rebinds and starts at
     * 0, so the first tap gives a very large interval.
     */
    private var lastClickTime = 0L

    // True when this click follows the previous one within 500 ms
    private fun isRapidClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val timeInterval = currentTimeMillis - lastClickTime
        lastClickTime = currentTimeMillis
        // Every call records its own time. With taps at 0, 300 and 600 ms, the second and third
        // taps both count as rapid. A gap of 0 ms (same millisecond) does not count.
        return timeInterval in 1..499
    }

}
