/*
 * Holds a chat video's local and remote details and chooses which ones to show and play. It is
 * filled from a received message's video attachment through setImMessage, or by constructors for a
 * local recording or a remote url, and both getters prefer local files over remote links.
 */
package com.wellebex.multimedia.entity.local

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

class MultimediaChatVideoEntity : BaseCustomMessageEntity {

    var url: String? = null
    var thumbUrl: String? = null

    var md5: String? = null

    var width = 0
    var height = 0
    var path: String? = null

    var imagePath: String? = null

    var size: Long = 0L

    var duration: Long = 0L

    /**
     * A blank imagePath falls back to thumbUrl, and a blank thumbUrl gives null; for example,
     * imagePath "" with thumbUrl " " yields null.
     */
    val imageLink: String?
        get() {
            return if (imagePath.isNullOrBlank()) {
                if (thumbUrl.isNullOrBlank()) null else thumbUrl
            } else {
                "file:///$imagePath"
            }
        }
    val videoPlayLink: String?
        get() {
            val path = this.path
            // A path whose file no longer exists on disk falls back to the remote url.
            return if (path == null || !File(path).exists()) {
                url
            } else {
                path
            }
        }

    constructor()

    fun setImMessage(message: IMMessage?) {
        val videoAttachment = message?.attachment
        // A null message or a non-video attachment clears url, thumbUrl and md5 and sets the
        // numeric fields to zero.
        val ia = if (videoAttachment is VideoAttachment) videoAttachment else null
        url = ia?.url
        thumbUrl = ia?.thumbUrl
        duration = ia?.duration ?: 0L
        md5 = ia?.md5
        width = ia?.width ?: 0
        height = ia?.height ?: 0
        size = ia?.size ?: 0L
    }


    constructor(
        path: String?,
        thumbPath: String?,
        width: Int,
        height: Int,
        size: Long,
        duration: Long
    ) {
        this.path = path
        imagePath = thumbPath
        this.width = width
        this.height = height
        this.size = size
        this.duration = duration
    }

    constructor(url: String?, width: Int, height: Int) {
        this.url = url
        this.width = width
        this.height = height
    }
}
