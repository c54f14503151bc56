/*
 * Placeholder list row that inflates the empty layout and adds no binding.
 */
package com.wellebex.advert.adapter

import android.view.ViewGroup
import com.wellebex.advert.R
import com.wellebex.refreshloadview.RecyclerViewHolderBase

internal class EmptyViewHolder(parent: ViewGroup) : RecyclerViewHolderBase<Int?>(parent, R.layout.hs_item_empty)
