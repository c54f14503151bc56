/*
 * Adapter for the horizontal strip. Every item uses the one viewType set from outside, which picks
 * the holder class, and each bound holder gets the shared click listener before its data.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions

class HorizontalRecyclerAdapter<T> : RecyclerView.Adapter<HorizontalScrollBaseViewHolder<T>>() {
    var listener: ((Any?) -> Unit)? = null
    var imageOptions: DisplayImageOptions? = null
    var viewType: Int = 0
    var items: List<T>? = null

    override fun onBindViewHolder(holder: HorizontalScrollBaseViewHolder<T>, position: Int) {
        // The listener is reassigned on every bind, so a changed adapter listener reaches recycled
        // holders at their next bind.
        holder.listener = listener
        holder.bindData(items?.get(position))
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HorizontalScrollBaseViewHolder<T> {
        // 1006 and 1007 select the poster and doctor-ranking holders, and any other value falls
        // back to NothingViewHolder. The casts are unchecked, so T must match what the chosen
        // holder expects.
        return when (viewType) {
            1006 -> PosterItemViewHolder(
                parent,
                imageOptions
            ) as HorizontalScrollBaseViewHolder<T>
            1007 -> DocRankingViewHolder(
                parent,
                imageOptions
            ) as HorizontalScrollBaseViewHolder<T>
            else -> NothingViewHolder(parent) as HorizontalScrollBaseViewHolder<T>
        }
    }

    override fun getItemCount(): Int {
        // Null items count as empty, so onBindViewHolder is not reached with a null list.
        return items?.size ?: 0
    }
}
