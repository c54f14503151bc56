/*
 * Adapter for the media preview list. It picks a video or an image holder for each item and hands
 * every holder the same PositionHolder, which marks the item that should start playing when first
 * shown.
 */
package com.wellebex.garsario.imagepicker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.garsario.imagepicker.data.ImageItem
import com.wellebex.garsario.imagepicker.utils.MediaUtils

class ImagePreAdapter(private val mediaFileList: List<ImageItem>?, private val initPosition: PositionHolder) :
        RecyclerView.Adapter<BaseViewHolder>() {

    private val VIEW_TYPE_IMAGE = 1
    private val VIEW_TYPE_VIDEO = 2

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With a null list getItemCount is 0, so binding never runs.
        holder.bind(mediaFileList?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == VIEW_TYPE_IMAGE) {
            ImageViewHolder(parent, initPosition)
        } else {
            VideoViewHolder(parent, initPosition)
        }
    }

    override fun getItemCount(): Int {
        return mediaFileList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = mediaFileList?.get(position)
        val contentUrl = item?.getVideoUrl()
        // An item counts as video if it has a non-blank video URL or its path looks like a video.
        // For example, a blank URL with an image path gives VIEW_TYPE_IMAGE.
        return if (!contentUrl.isNullOrBlank() || MediaUtils.isVideo(item?.getPath())) {
            VIEW_TYPE_VIDEO
        } else {
            VIEW_TYPE_IMAGE
        }
    }
}
