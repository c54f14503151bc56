/*
 * Downloads files by url into a folder under the camera root dir and names each local file by a
 * hash of its url, so a file that already exists counts as a cache hit. Pending callbacks are kept
 * per url as soft references until FileLoaderManager's result arrives through EventBus on the main
 * thread. On success, images resolve to their own path, videos resolve to a jpg thumbnail that is
 * generated once and reused, and other files resolve to a null path.
 */
package com.wellebex.garsario.common

import com.wellebex.core.download.FileLoaderManager
import com.wellebex.core.download.FileResultEntity
import com.wellebex.core.util.FileHashUtils
import com.wellebex.garsario.camera.util.CameraFileUtils
import com.wellebex.garsario.imagepicker.utils.MediaUtils
import de.greenrobot.event.EventBus
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadManager {

    /**
     * Passed to FileLoaderManager as the retry count for every download.
     */
    private const val maxRetryCount = 5

    /**
     * value是一个DownloadRequest软引用，key为文件的url
     */
    private val callbackCache = mutableMapOf<String, SoftReference<DownloadRequest>>()

    private val downloadDir: String = CameraFileUtils.getRootDir() + "/download"

    private val videoImageDir: String = CameraFileUtils.getRootDir() + "/download/video_image"

    /**
     * The folders are created and EventBus registration happens on the object's first access, so
     * no results are received before something here is used.
     */
    init {
        File(downloadDir).run {
            if (!exists()) {
                mkdirs()
            }
        }
        File(videoImageDir).run {
            if (!exists()) {
                mkdirs()
            }
        }
        //注册EventBus,接收下载结果
        EventBus.getDefault().register(this)
    }

    @JvmStatic
    fun download(url: String?) {
        downloadFile(url, FileType.fromPath(url))
    }

    @JvmStatic
    fun downloadFile(url: String?, fileType: FileType, callback: DownloadCallback? = null) {
        if (url == null || url.isBlank()) {
            callback?.onResult(null, null)
            return
        }
        val file = getDownloadFile(url)
        if (file == null) {
            callback?.onResult(null, null)
            return
        }
        val localPath = file.path
        //缓存命中直接返回
        if (file.exists()) {
            // On a cache hit the callback is answered at once, still through onSuccessComplete so
            // videos get their thumbnail path.
            callback?.run {
                onSuccessComplete(fileType, callback, FileResultEntity().apply {
                    this.url = url
                    this.file = file
                })
            }
            return
        }
        //添加到缓存中
        callback?.run {
            // A second request for the same url before completion overwrites this entry, so only
            // the latest callback hears the result; the garbage collector may also clear the soft
            // reference, which silently drops the result.
            callbackCache[url] = SoftReference(DownloadRequest(fileType, callback))
        }
        //添加下载任务
        FileLoaderManager.download(url, localPath, maxRetryCount)
    }

    @JvmStatic
    fun getDownloadFile(url: String?): File? {
        return File(downloadDir, FileHashUtils.hash(url))
    }

    @JvmStatic
    fun getVideoImageFile(url: String?): File? {
        if (url == null) {
            return null
        }
        // The url hash plus .jpg gives each video url one reusable thumbnail file.
        val fileName = FileHashUtils.hash(url) + ".jpg"
        return File(videoImageDir, fileName)
    }


    private fun onSuccessComplete(type: FileType?, callback: DownloadCallback?, entity: FileResultEntity?) {
        val path = entity?.file?.path
        // The video branch is taken when the requested type is VIDEO or MediaUtils sees a video
        // path; for example, an IMAGE request whose file is a video still gets a thumbnail.
        if (type != FileType.VIDEO && !MediaUtils.isVideo(path)) {
            if (MediaUtils.isImage(path)) {
                callback?.onResult(entity, path)
            } else {
                callback?.onResult(entity, null)
            }
        } else {
            //视频需要提取缩略图
            val videoFile = getVideoImageFile(entity?.url)
            if (videoFile == null) {
                callback?.onResult(entity, null)
                return
            }
            if (videoFile.exists()) {
                callback?.onResult(entity, videoFile.path)
                return
            }
            // Thumbnail extraction runs on the Default dispatcher, and the callback is posted back
            // to Main.
            GlobalScope.launch(Dispatchers.Default) {
                val videoScreenShot = GarsaRioHelper.getOrCreateThumbnail(path, videoFile.path)
                GlobalScope.launch(Dispatchers.Main) {
                    callback?.onResult(entity, videoScreenShot)
                }
            }
        }
    }

    /**
     * By greenrobot EventBus naming, this runs on the main thread for each posted
     * FileResultEntity; entities without a url are ignored.
     */
    fun onEventMainThread(entity: FileResultEntity?) {
        if (entity == null) {
            return
        }
        val url = entity.url ?: return
        // Status 3 takes the success path and status 2 reports nulls; other statuses leave the
        // cache entry in place.
        if (entity.status == 3) {
            val cache = callbackCache.remove(url)?.get()
            onSuccessComplete(cache?.fileType, cache?.callback, entity)
        } else if (entity.status == 2) {//错误
            callbackCache.remove(url)?.get()?.run {
                callback?.onResult(null, null)
            }
        }
    }
}
