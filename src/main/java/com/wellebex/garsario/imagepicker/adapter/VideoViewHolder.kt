/*
 * Video preview holder. bind remembers the item in the view's tag and resolves a local file for
 * http videos. It then sets up playback and the poster image, and autoplays once if its index
 * equals the pending start position. A download listener set once in init updates the item's path
 * and poster, but only when the finished download matches the item currently bound.
 */
package com.wellebex.garsario.imagepicker.adapter

import android.view.View
import android.view.ViewGroup
import com.wellebex.garsario.R
import com.wellebex.garsario.common.DownloadManager
import com.wellebex.garsario.imagepicker.data.ImageItem
import com.wellebex.garsario.imagepicker.utils.MediaUtils
import com.wellebex.garsario.imagepicker.view.VideoView
import config.PickerConfig

class VideoViewHolder(parent: ViewGroup, private val initPosition: PositionHolder?) :
        BaseViewHolder(parent, R.layout.hs_image_pre_video) {

    private val videoView: VideoView? = itemView as? VideoView

    init {
        val fullscreenButton = videoView?.fullscreenButton
        // The fullscreen button is hidden in the preview.
        fullscreenButton?.visibility = View.GONE

        videoView?.setOnDownloadCompleteListener { entity, localPath ->
            val videoImageItem = videoView?.tag as? ImageItem
            val videoUrl = videoImageItem?.getVideoUrl()
            val localCheckUrl = if (videoUrl.isNullOrBlank()) videoImageItem?.getPath() else videoUrl
            // Completions for an earlier bound item, or without a local path, are ignored.
            if (localCheckUrl == entity?.url && !localPath.isNullOrBlank()) {
                videoImageItem?.setPath(localPath)
                PickerConfig.getInstance().getImageLoader().loadPreImage(videoView?.posterImageView, "file:///$localPath")
            }
        }
    }


    override fun bind(item: ImageItem?, index: Int) {
        videoView?.tag = item

        val videoUrl = item?.getVideoUrl()
        var localPath = item?.getPath()
        // Only an item with no local path and an http video URL is looked up through
        // DownloadManager.
        if (localPath.isNullOrBlank() && MediaUtils.isHttpUrl(videoUrl)) {
            localPath = DownloadManager.getVideoImageFile(videoUrl)?.path
            item?.setPath(localPath)
        }

        var videoPlayUrl = if (videoUrl.isNullOrBlank()) localPath else videoUrl
        // The view state is reset before setUp, since the holder may still carry the state of an
        // earlier item.
        videoView?.state = 0
        videoView?.setUp(if (MediaUtils.isUrl(videoPlayUrl)) videoPlayUrl else "file:///$videoPlayUrl", null)

        val loader = PickerConfig.getInstance().getImageLoader()
        // The poster prefers the local path and falls back to the video URL.
        val imageUrl = if (!localPath.isNullOrBlank()) localPath else videoUrl
        loader.loadPreImage(videoView?.posterImageView, imageUrl)

        // For example, with the pending position at 3, only the holder bound at index 3 plays. The
        // position is then cleared, so it plays once.
        if (initPosition?.value == index) {
            startDelayedPlay()
        }
        initPosition?.value = null
    }


    private fun startDelayedPlay() {
        videoView?.postDelayed(object : Runnable {
            override fun run() {
                // The runnable removes itself before starting the video.
                videoView?.removeCallbacks(this)
                videoView?.startVideo()
            }
        }, 50)
    }

}
