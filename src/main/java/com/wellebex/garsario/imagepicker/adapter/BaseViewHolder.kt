/*
 * Base list holder that inflates the given layout without attaching it to the parent, leaving
 * subclasses to bind a possibly null ImageItem at its adapter position.
 */
package com.wellebex.garsario.imagepicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.garsario.imagepicker.data.ImageItem

abstract class BaseViewHolder(parent: ViewGroup, @LayoutRes resId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
    abstract fun bind(item: ImageItem?, index: Int)
}
