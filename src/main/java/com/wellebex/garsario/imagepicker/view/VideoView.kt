/*
 * Video player that plays a downloaded local copy of a remote URL when one exists, and otherwise
 * downloads the file before playback starts. setUp swaps a cached file's path in for the URL and
 * reports the file and its cover image to the listener. startVideo handles a URL with no local
 * file: it shows the preparing state, downloads the file, then calls setUp with the local path and
 * clickStart. Set the listener before setUp, because setUp may invoke it at once.
 */
package com.wellebex.garsario.imagepicker.view

import android.content.Context
import android.util.AttributeSet

import cn.jzvd.JzvdStd

import com.wellebex.core.download.FileResultEntity
import com.wellebex.garsario.R
import com.wellebex.garsario.common.DownloadCallback
import com.wellebex.garsario.common.DownloadManager
import com.wellebex.garsario.common.FileType
import com.wellebex.garsario.imagepicker.utils.MediaUtils

class VideoView : JzvdStd {
    private var videoUrl: String? = null
    private var videoTitle: String? = null
    private var downloadCompleteListener: ((FileResultEntity, String?) -> Unit)? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.hs_mk_video_layout
    }

    override fun clickStart() {
        // Forcing STATE_NORMAL makes the parent treat every call as a fresh start, including the
        // one made after a download finishes.
        state = STATE_NORMAL
        super.clickStart()
    }

    fun setOnDownloadCompleteListener(listener: ((FileResultEntity, String?) -> Unit)?) {
        downloadCompleteListener = listener
    }

    override fun setUp(url: String?, title: String?) {
        videoUrl = url
        videoTitle = title
        if (MediaUtils.isUrl(url)) {
            val videoFile = DownloadManager.getDownloadFile(url)
            if (videoFile != null && videoFile.exists()) {
                val imageFile = DownloadManager.getVideoImageFile(url)
                // The listener is told about the cached video only when its cover image is cached
                // too. Without the image, the video still plays locally but goes unreported.
                if (imageFile != null && imageFile.exists()) {
                    val entity = FileResultEntity()
                    entity.file = videoFile
                    entity.url = url
                    downloadCompleteListener?.invoke(entity, imageFile.path)
                }
                // The parent is set up with the cached file's path instead of the remote URL.
                videoUrl = videoFile.path
            }
        }
        super.setUp(videoUrl, title)
    }

    override fun startVideo() {
        if (MediaUtils.isUrl(videoUrl)) {
            val videoFile = DownloadManager.getDownloadFile(videoUrl)
            // Only a known but missing file triggers a download. A null file falls through to a
            // normal start on the remote URL.
            if (videoFile != null && !videoFile.exists()) {
                changeUiToPreparing()
                DownloadManager.downloadFile(videoUrl, FileType.VIDEO,
                    object : DownloadCallback {
                        override fun onResult(entity: FileResultEntity?, filePath: String?) {
                            // A null entity means the download failed, so the error UI is shown.
                            if (entity == null)
                                changeUiToError()
                            else {
                                downloadCompleteListener?.invoke(entity, filePath)
                                // setUp with a file URI points the player at the downloaded copy
                                // before clickStart begins playback.
                                setUp("file:///${entity.file?.path}", videoTitle)
                                clickStart()
                            }
                        }
                    })
                // Returning keeps super.startVideo from streaming the remote URL while the
                // download runs.
                return
            }
        }
        super.startVideo()
    }
}
