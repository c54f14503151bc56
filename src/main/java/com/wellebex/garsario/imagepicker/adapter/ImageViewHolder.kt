/*
 * Image preview holder that loads the item's path into a pinch-zoom view through the configured
 * image loader.
 */
package com.wellebex.garsario.imagepicker.adapter

import android.view.ViewGroup
import com.wellebex.garsario.R
import com.wellebex.garsario.imagepicker.data.ImageItem
import com.wellebex.garsario.imagepicker.view.PinchImageView
import config.PickerConfig

class ImageViewHolder(parent: ViewGroup, private val initPosition: PositionHolder?) :
        BaseViewHolder(parent, R.layout.hs_image_pre_image) {

    /**
     * Null when the layout root is not a PinchImageView; the loader then gets a null view.
     */
    private val pinchImageView: PinchImageView? = itemView as? PinchImageView

    override fun bind(item: ImageItem?, index: Int) {
        // Clears the shared start position, so a video bound afterwards does not autoplay.
        initPosition?.value = null
        PickerConfig.getInstance().getImageLoader().loadPreImage(pinchImageView, item?.getPath())
    }

}
