/*
 * Static entry point for the camera and media preview screens, plus thumbnail and media-player
 * helpers. The camera launchers build an Intent for GarsaRioCameraActivity that carries a
 * CameraType and a time limit. The preview launchers open MediaPreActivity in preview-only mode at
 * a start position. getOrCreateThumbnail reuses an existing thumbnail file, or creates one from
 * the video and writes it as JPEG through saveBitmap. The overloads without a time limit pass
 * DEFAULT_VIDEO_TIME_LIMIT.
 */
package com.wellebex.garsario.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.wellebex.core.app.AppManager
import com.wellebex.garsario.camera.CameraType
import com.wellebex.garsario.camera.GarsaRioCameraActivity
import com.wellebex.garsario.camera.util.CameraFileUtils
import com.wellebex.garsario.imagepicker.ImagePicker
import com.wellebex.garsario.imagepicker.activity.MediaPreActivity
import com.wellebex.garsario.imagepicker.data.MediaPreFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object GarsaRioHelper {

    /**
     * Keys for Intent extras; the camera and preview launchers below put several of them.
     */
    const val KEY_SELECT_ITEMS = "selectItems"
    const val KEY_MEDIA_PRE_FILES = "mediaPreFiles"
    const val KEY_IMG_PATH = "imgPath"
    const val KEY_VIDEO_PATH = "videoPath"
    const val KEY_ONLY_PREVIEW = "isOnlyPreview"

    const val KEY_IMAGE_POSITION = "imagePosition"
    const val KEY_VIDEO_TIME_LIMIT = "videoTimeLimit"
    /**
     * The time limit put by the startCamera overloads that take no timeLimit.
     */
    const val DEFAULT_VIDEO_TIME_LIMIT = 15000


    /**
     * Returns the ImagePicker object itself, so Java callers can chain its setters.
     */
    @JvmStatic
    fun getImagePicker() = ImagePicker


    /**
     * Returns the thumbnail path of the video, creating the thumbnail when it does not exist yet.
     */
    @JvmStatic
    fun getOrCreateThumbnail(videoPath: String?, imagePath: String?): String? {
        // Any Throwable, including an IOException from saveBitmap, turns into a null result.
        return try {
            var imgPath = imagePath
            // With a null or empty imagePath, the path defaults to the thumbnail directory plus a
            // name derived from videoPath.
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = File(CameraFileUtils.getThumbnailDir(), CameraFileUtils.getThumbnailName(videoPath)).path
            }
            // An existing thumbnail file is returned as is, even when the video is missing.
            if (!CameraFileUtils.fileExists(imgPath)) {
                if (videoPath == null || !File(videoPath).exists()) {
                    return null
                }
                // createVideoThumbnail returns null when no frame can be read, and that case gives
                // a null result.
                val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
                if (bitmap != null) {
                    saveBitmap(bitmap, imgPath)
                    return imgPath
                }
                return null
            }
            imgPath
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun createMediaPlayer(videoFile: File): MediaPlayer? {
        // Uses the application context from AppManager, so no Activity is needed. Both a null from
        // create and an exception give null.
        return try {
            MediaPlayer.create(AppManager.getInstance().application, Uri.fromFile(videoFile))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, filePath: String?) {
        // A null path returns without writing anything.
        filePath ?: return
        val file = File(filePath)
        val dir = file.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        if (file.exists()) file.delete()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // Writes at JPEG quality 80. A false return from compress becomes an IOException, and
            // the partial file is deleted.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush()
            } else {
                throw IOException("Bitmap could not be written")
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
            throw e
        } finally {
            // The stream is closed on success and on every thrown path.
            out?.close()
        }
    }

    @JvmStatic
    fun startCamera(activity: Activity?, cameraType: CameraType, requestCode: Int) {
        startCamera(activity, cameraType, DEFAULT_VIDEO_TIME_LIMIT, requestCode)
    }

    @JvmStatic
    fun startCamera(activity: Activity?, cameraType: CameraType, timeLimit: Int, requestCode: Int) {
        activity ?: return
        val intent = Intent(activity, GarsaRioCameraActivity::class.java)
        // The extra key is the simple class name of CameraType, not one of the KEY_ constants.
        intent.putExtra(CameraType::class.java.simpleName, cameraType)
        intent.putExtra(KEY_VIDEO_TIME_LIMIT, timeLimit)
        // The result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startCamera(fragment: Fragment?, cameraType: CameraType, requestCode: Int) {
        startCamera(fragment, cameraType, DEFAULT_VIDEO_TIME_LIMIT, requestCode)
    }

    @JvmStatic
    fun startCamera(fragment: Fragment?, cameraType: CameraType, timeLimit: Int, requestCode: Int) {
        fragment ?: return
        // Does nothing when the fragment is null or not attached to an activity.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, GarsaRioCameraActivity::class.java)
        intent.putExtra(CameraType::class.java.simpleName, cameraType)
        intent.putExtra(KEY_VIDEO_TIME_LIMIT, timeLimit)
        // Started through the fragment, so the result is delivered to the fragment rather than its
        // activity.
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun previewImages(context: Context?, imagePathArray: ArrayList<String>?, position: Int) {
        context ?: return
        val intent = Intent(context, MediaPreActivity::class.java)
        // Image paths go under KEY_SELECT_ITEMS, while previewMediaList uses KEY_MEDIA_PRE_FILES.
        intent.putStringArrayListExtra(KEY_SELECT_ITEMS, imagePathArray)
        intent.putExtra(KEY_ONLY_PREVIEW, true)
        intent.putExtra(KEY_IMAGE_POSITION, position)
        context.startActivity(intent)
    }

    @JvmStatic
    fun previewMedia(context: Context?, mediaPreFile: MediaPreFile?) {
        // Wraps the single file in a one-item list that opens at position 0.
        mediaPreFile ?: return
        previewMediaList(context, arrayListOf(mediaPreFile), 0)
    }

    @JvmStatic
    fun previewMediaList(context: Context?, mediaPreFiles: ArrayList<MediaPreFile>?, position: Int) {
        context ?: return
        val intent = Intent(context, MediaPreActivity::class.java)
        intent.putParcelableArrayListExtra(KEY_MEDIA_PRE_FILES, mediaPreFiles)
        intent.putExtra(KEY_ONLY_PREVIEW, true)
        intent.putExtra(KEY_IMAGE_POSITION, position)
        context.startActivity(intent)
    }
}
