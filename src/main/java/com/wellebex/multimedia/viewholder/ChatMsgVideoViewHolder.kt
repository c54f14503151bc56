/*
 * Shows a video chat message as a sized thumbnail in a recycled list row. For the DOC app type it
 * hides the row when the version is 21 or higher, and it dims the row with a progress bar while an
 * upload observer is registered. createContentView inflates the layout and caches its views, and
 * bindMessageContent then sizes the image, stores the entity in the image view's tag and starts
 * loading the thumbnail. When the image link is blank or a network URL, the thumbnail is also made
 * from a local video file off the main thread or by downloading the video. Asynchronous results
 * are applied only if the tag still holds a matching entity, because the row may have been rebound
 * in the meantime.
 */
package com.wellebex.multimedia.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.wellebex.core.download.FileResultEntity
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.garsario.common.DownloadCallback
import com.wellebex.garsario.common.DownloadManager
import com.wellebex.garsario.common.FileType
import com.wellebex.garsario.common.GarsaRioHelper
import com.wellebex.garsario.imagepicker.utils.MediaUtils
import com.wellebex.multimedia.R
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.utils.ChatClassTypeUtils
import com.wellebex.ui.variableImageView.VariableImageView
import com.nostra13.universalimageloader.core.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description:视频信息ViewHolder
 */
class ChatMsgVideoViewHolder(parent: ViewGroup?) : ChatMsgBaseViewHolder(parent) {

    private lateinit var imageView: VariableImageView
    private lateinit var uploadProgressBar: ProgressBar
    private lateinit var frontTextView: TextView

    private val displayOptions = ImageOptionsUtil.createDisplayOptions(R.color.wellebex_app_color_divide_deeper)

    override fun createContentView(): View {
        val contentView = layoutInflater.inflate(R.layout.hs_item_chat_msg_video, null)

        imageView = contentView.findViewById(R.id.picIv)
        uploadProgressBar = contentView.findViewById(R.id.uploadPb)
        frontTextView = contentView.findViewById(R.id.frontTv)
        return contentView
    }

    override fun bindMessageContent(
            itemData: MultimediaChatMsgEntity<Any>,
            position: Int
    ) {
        // Binding stops here when shouldShowItemOfClass returns true, and the cast on the next
        // line relies on messageInfo being a MultimediaChatVideoEntity.
        if (shouldShowItemOfClass(false, itemData.messageInfo, MultimediaChatVideoEntity::class.java)) return
        val msgEntity = itemData.messageInfo as MultimediaChatVideoEntity

        var version = msgEntity.deprecated
        // doc 端且 deprecated >= 21 时隐藏该消息
        if (appType == AppTypeEnum.DOC && version != null && version.toInt() >= 21){
            // A zero height plus GONE collapses the row. Since rows are recycled, every other bind
            // must restore WRAP_CONTENT and VISIBLE, or a reused row would stay hidden.
            itemView.layoutParams.height = 0
            itemView.visibility = View.GONE
            return
        }
        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.visibility = View.VISIBLE
        sendLayout.tag = msgEntity.msgId

        //处理显示
        if (msgEntity.isSend) {
            // A sent message counts as uploading while messageObserver has a registration for its
            // msgId, and it is then drawn at 0.26 alpha with the progress bar and front text
            // shown.
            val isUploading = messageObserver.isRegistered(msgEntity.msgId)
            imageView.alpha = if (isUploading) 0.26f else 1f
            uploadProgressBar.visibility = if (isUploading) View.VISIBLE else View.GONE
            frontTextView.visibility = if (isUploading) View.VISIBLE else View.GONE
        } else {
            imageView.alpha = 1f
            uploadProgressBar.visibility = View.GONE
            frontTextView.visibility = View.GONE
        }


        // Left-side messages round the top-right corner and right-side ones the top-left. Both
        // corners are set on every bind, so a recycled row never keeps the previous corners.
        if (itemData.messageSourceType == MessageSourceType.LEFT) {
            imageView.setRightTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing))
            imageView.setLeftTopRadius(0f)
        } else {
            imageView.setLeftTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing))
            imageView.setRightTopRadius(0f)
        }


        // 计算展示大小
        val width: Int
        // Worked example on a 1080-wide screen: a 720x1280 portrait video is capped at 270 wide,
        // giving a height of 1280/720*270 = 480. A 1920x1080 landscape video is capped at 360
        // wide, giving a height of 202. Videos narrower than the cap keep their own width.
        if (msgEntity.height > msgEntity.width) {
            width = if (msgEntity.width < ChatClassTypeUtils.screenWidth() * 1 / 4) {
                msgEntity.width
            } else {
                ChatClassTypeUtils.screenWidth() * 1 / 4
            }
        } else {
            width = if (msgEntity.width < ChatClassTypeUtils.screenWidth() * 1 / 3) {
                msgEntity.width
            } else {
                ChatClassTypeUtils.screenWidth() * 1 / 3
            }
        }
        val height = (msgEntity.height / msgEntity.width.toFloat() * width).toInt()
        imageView.minimumWidth = width
        imageView.layoutParams = FrameLayout.LayoutParams(width, height)
        // The tag holds the entity bound last, which the download and thumbnail callbacks read
        // back to detect that the row was rebound.
        imageView.tag = msgEntity

        loadImage2(msgEntity)

        // Clicks are debounced before the video preview opens.
        imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                chatMsgClickListener?.openVideoPreview(v.context, msgEntity)
            }
        })

        imageView.setOnLongClickListener{
            chatMsgClickListener?.onCustomMessageClick(it, "", msgEntity,itemData.messageDetailType,itemData.messageSourceType)
            // Returning true consumes the long press, so a normal click does not follow it.
            true
        }
    }


    private fun loadImage2(msgEntity: MultimediaChatVideoEntity) {

        val imagePath = msgEntity.imageLink
        // The image link is shown at once, and a null link is replaced with a placeholder string
        // so displayImage gets a non-null value.
        ImageLoader.getInstance().displayImage(imagePath ?: "empty", imageView, displayOptions)
        // A local, non-blank image link ends loading here, while a blank or network link goes on
        // to fetch a video frame.
        if (imagePath.isNullOrBlank() || MediaUtils.isNetworkUrl(imagePath)) {
            val url = msgEntity.url
            val path = msgEntity.path
            // A frame is taken directly only when there is no image link, no url, and a path that
            // is a local file.
            if (imagePath.isNullOrBlank() && url.isNullOrBlank() && !path.isNullOrBlank() && MediaUtils.isLocalFile(path)) {//截取视频第一帧
                extractThumbnail(msgEntity)
            } else {//下载视频流 截取视频第一帧
                // Every other case lands here, including a non-local path or a non-blank url, and
                // downloadFile is called with url even when it is null.
                downloadVideo(url, msgEntity)
            }
        }
    }

    /**
     * 下载视频流 截取视频第一帧
     */
    private fun downloadVideo(url: String?, msgEntity: MultimediaChatVideoEntity) {
        DownloadManager.downloadFile(url, FileType.VIDEO, object : DownloadCallback {
            override fun onResult(file: FileResultEntity?, imagePath: String?) {
                // The result is used only when the downloaded file's url equals the url of the
                // entity now in the tag. The entity then gets the new image and file paths before
                // imageLink is shown again.
                val currentEntity = imageView.tag as MultimediaChatVideoEntity
                if (currentEntity.url == file?.url) {
                    currentEntity.imagePath = imagePath
                    currentEntity.path = file?.file?.path
                    ImageLoader.getInstance().displayImage(currentEntity.imageLink, imageView, displayOptions)
                }

            }
        })
    }

    /**
     * 截取视频第一帧
     */
    private fun extractThumbnail(msgEntity: MultimediaChatVideoEntity) {
        val videoPath = msgEntity.path
        // 后台截取缩略图，主线程刷新显示
        GlobalScope.launch(Dispatchers.IO) {
            val destPath = DownloadManager.getVideoImageFile(videoPath)?.path
            val resultPath = GarsaRioHelper.getOrCreateThumbnail(videoPath,destPath)
            GlobalScope.launch(Dispatchers.Main) {
                val currentEntity = imageView.tag as? MultimediaChatVideoEntity
                // The path captured before launch must equal the current tag entity's path, and a
                // tag that is not a video entity makes this comparison fail.
                if (videoPath == currentEntity?.path) {
                    currentEntity?.imagePath = resultPath
                    ImageLoader.getInstance().displayImage(currentEntity?.imageLink, imageView, displayOptions)
                }
            }
        }
    }
}
