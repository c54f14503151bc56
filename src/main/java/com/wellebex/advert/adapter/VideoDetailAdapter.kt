/*
 * Paged list adapter that mixes doctor rows and recommended media rows. getItemViewType chooses a
 * view type from each item's class, and onCreateViewHolder builds the matching holder, handing
 * every holder the same image options and click callback.
 */
package com.wellebex.advert.adapter

import android.view.ViewGroup
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.netbus.response.advert.RecommendMediaRes
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.nostra13.universalimageloader.core.DisplayImageOptions

internal class VideoDetailAdapter(options: DisplayImageOptions, itemClickListener: (Any?) -> Unit)
    : PagedRecyclerViewAdapter<Any>(10) {
    val displayOptions = options
    val itemClickListener = itemClickListener

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Null items and items of any other class, plain MediaRes included, get the empty row.
        return when (item) {
            is DocRes -> ITEM_TYPE_DOC
            is RecommendMediaRes -> ITEM_TYPE_MEDIA
            else -> ITEM_TYPE_EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<Any> {
        // The cast to RecyclerViewHolderBase<Any> is unchecked. It depends on getItemViewType
        // having matched each item to the holder that expects its class.
        return when (viewType) {
            ITEM_TYPE_DOC -> DocItemViewHolder(parent, displayOptions, itemClickListener)
            ITEM_TYPE_MEDIA -> MediaItemViewHolder<Any?>(parent, displayOptions, itemClickListener)
            else -> EmptyViewHolder(parent)
        } as RecyclerViewHolderBase<Any>
    }

    companion object {
        const val ITEM_TYPE_DOC = 1
        const val ITEM_TYPE_MEDIA = 2
        const val ITEM_TYPE_EMPTY = 3
    }
}
