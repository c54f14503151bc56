/*
 * Gives every item of a RecyclerView a bottom gap of space pixels and leaves the other sides of
 * outRect as they were passed in.
 */
package com.wellebex.advert.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 视频详情列表：每一项下方留 space 的间距。
 */
class VideoDetailDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
