/*
 * Renders a log-off page from a list of strings: the first string is the header tip, the last is
 * the footer, and every string between is an HTML content line. getItemViewType maps each position
 * to a holder type. onCreateViewHolder builds the matching holder and calls injectViews before
 * returning it, and onBindViewHolder passes that position's string to bindData. The footer reports
 * to the caller through the single viewClickListener callback, first with its checkbox when the
 * holder is created and then with the clicked button's text.
 */
package com.wellebex.logoff.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.logoff.R
import com.wellebex.logoff.activity.LogOffRelationAppActivity

/**
 * viewClickListener receives either the footer CheckBox, a clicked button's text, or null.
 */
class LogOffMainAdapter(
        private val activity: WellebexBaseActivity,
        private val listData: List<String>,
        private val viewClickListener: (Any?) -> Unit
) : RecyclerView.Adapter<LogOffMainAdapter.BaseViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
        const val TYPE_FOOTER = 2
    }

    open class BaseViewHolder(parent: ViewGroup, itemViewResId: Int) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemViewResId, parent, false)) {

        open fun injectViews() {
            ViewInjector.inject(this, RecyclerView.ViewHolder::class.java, itemView)
        }

        /**
         * Does nothing by default; subclasses write the string into their own views.
         */
        open fun bindData(itemData: String) {
        }
    }

    inner class HeaderViewHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.hs_logoff_item_main_header) {

        @InjectView
        private var tipTV: TextView? = null

        override fun bindData(itemData: String) {
            tipTV?.text = itemData
        }
    }

    inner class ContentViewHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.hs_logoff_item_main_content) {
        /**
         * These two strings mark where the clickable part of the text begins and ends.
         */
        private val contentPrefix = "（点击"
        private val contentSuffix = "）"
        @InjectView
        private var contentTV: TextView? = null

        // Highlights the bracketed part and makes it open the related apps screen
        override fun bindData(itemData: String) {
            val sourceSpanned = Html.fromHtml(itemData)
            val spannableStringBuilder = SpannableStringBuilder(sourceSpanned)
            val prefixIndex = sourceSpanned.indexOf(contentPrefix)
            // The suffix index is the first match at or after the prefix.
            val suffixIndex = sourceSpanned.indexOf(contentSuffix, prefixIndex)

            // A missing prefix gives -1 and the branch is skipped. If the prefix starts at 3 and
            // the suffix sits at 8, both spans cover 3 up to 9, so the closing bracket is
            // included.
            if (prefixIndex >= 0 && suffixIndex > 0) {
                // The highlight colour comes from the app's primary colour resource.
                val foregroundColorSpan = ForegroundColorSpan(activity.resources.getColor(R.color.wellebex_app_color_primary))
                spannableStringBuilder.setSpan(
                        linkSpan,
                        prefixIndex,
                        suffixIndex + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        prefixIndex,
                        suffixIndex + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod is needed for the TextView to pass taps on to the
                // ClickableSpan.
                contentTV?.movementMethod = LinkMovementMethod.getInstance()
                contentTV?.text = spannableStringBuilder
            } else {
                // Without both markers the HTML is shown as-is, with no link.
                contentTV?.text = sourceSpanned
            }
        }

        /**
         * Created once when the holder is constructed and reused on every bind, so all content
         * rows open the same screen.
         */
        private val linkSpan = LogOffLinkSpan()

        private inner class LogOffLinkSpan : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivityByClass(LogOffRelationAppActivity::class.java)
            }

            override fun updateDrawState(paint: TextPaint) {
                // Uses the paint's link colour and removes the default underline.
                paint.color = paint.linkColor
                paint.isUnderlineText = false
            }
        }
    }

    inner class FooterViewHolder(parent: ViewGroup) :
            BaseViewHolder(parent, R.layout.hs_logoff_item_main_footer) {
        @InjectView
        var acceptCB: CheckBox? = null
            private set

        @InjectView
        var logOffSureTV: TextView? = null
            private set

        @InjectView
        var logOffCancelTV: TextView? = null
            private set

        override fun injectViews() {
            // Runs super first so the button and checkbox fields are set before listeners are
            // attached.
            super.injectViews()
            // One listener instance serves both buttons, which are told apart by their text.
            val clickListener = FooterClickListener()
            logOffSureTV?.setOnClickListener(clickListener)
            logOffCancelTV?.setOnClickListener(clickListener)

            // Hands the checkbox to the caller once for each footer holder created.
            viewClickListener.invoke(acceptCB)
        }

        private inner class FooterClickListener : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Sends the tapped view's label text, or null if the view is not a TextView.
                viewClickListener.invoke(if (v is TextView) v.text else null)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions map one-to-one onto listData, so the header and footer strings bind through
        // the same path.
        holder.bindData(listData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent)
            TYPE_FOOTER -> FooterViewHolder(parent)
            else -> ContentViewHolder(parent)
        }

        // Fields are injected here, before the holder's first bind.
        viewHolder.injectViews()

        return viewHolder
    }

    override fun getItemCount(): Int {
        // The count includes the header and footer strings, so a list of 5 has 3 content rows.
        return listData.size
    }

    // First item is the header, last item the footer
    override fun getItemViewType(position: Int): Int {
        // The branches are checked in order, so a one-item list returns only a header and has no
        // footer.
        return when (position) {
            0 -> TYPE_HEADER
            listData.size - 1 -> TYPE_FOOTER
            else -> TYPE_CONTENT
        }
    }
}
