/*
 * Adapter that shows Serializable items in one of two holder types chosen by docMode. Each holder
 * gets the item, its position, the list size and a width that shrinks when there are several
 * items, and clicks reach itemClickListener with the clicked item.
 */
package com.wellebex.homepage.viewholder.douyin

import android.content.res.Resources
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.constant.HomepageConfig
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.io.Serializable
import util.CollectionUtils

class HealthHelperAdapter<T : Serializable>(
    private val docMode: Boolean = false,
    var itemClickListener: ((Any?) -> Unit)?,
    private val displayOptions: DisplayImageOptions? = null,
    val styleSpan: StyleSpan? = null,
    val sizeSpan: AbsoluteSizeSpan? = null
) :
    RecyclerView.Adapter<HealthHelperBaseViewHolder<*>>() {

    var items: List<T>? = null
        set(value) {
            // Equal lists cause no refresh, and this includes reassigning the same instance after
            // changing it in place. Any other change, including null to non-null, calls
            // notifyDataSetChanged.
            val changed = if (field == value) {
                field?.size != value?.size
            } else {
                true
            }
            field = value
            if (changed) notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * With widthPixels 1080, two or more items get 1080 × 630 / 750 = 907 px, and zero or one item
     * gets 1080 minus both margins.
     */
    private fun getItemWidth(items: List<T>?) = if (items != null && items.size > 1) {
        docItemWidth
    } else {
        fullItemWidth
    }

    override fun onBindViewHolder(holder: HealthHelperBaseViewHolder<*>, position: Int) {
        // If items is null or getItem gives null, the bind is skipped and the holder keeps its old
        // content.
        val item: T = items?.let { CollectionUtils.getItem(it, position) } ?: return
        (holder as HealthHelperBaseViewHolder<Any>).bindContent(
            item,
            getItemWidth(items),
            items?.size ?: 0,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthHelperBaseViewHolder<*> {
        return if (docMode) {
            HealthHelperDocViewHolder(parent, displayOptions, styleSpan, sizeSpan, itemClickListener)
        } else {
            HealthHelperRegViewHolder(parent, displayOptions, itemClickListener)
        }
    }

    companion object {
        /**
         * Both widths are read once from the system display metrics, when the companion is first
         * used.
         */
        val docItemWidth =
            (Resources.getSystem().displayMetrics.widthPixels * 630 / 750f).toInt()
        val fullItemWidth =
            Resources.getSystem().displayMetrics.widthPixels - HomepageConfig.horizontalMargin * 2
    }

}
