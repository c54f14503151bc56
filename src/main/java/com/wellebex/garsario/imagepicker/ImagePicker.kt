/*
 * Fluent configuration front for the image picker. Each setter writes its value into the shared
 * PickerConfig singleton and returns this object, so calls can be chained. The settings live in
 * that singleton, not in the Intent, so they must be set before startPicker. They also stay there
 * for later picks until they are changed. startPicker opens ImagePickerActivity with an empty
 * Intent.
 */
package com.wellebex.garsario.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.wellebex.garsario.imagepicker.activity.ImagePickerActivity
import com.wellebex.garsario.imagepicker.utils.PickerImageLoader
import config.PickerConfig

object ImagePicker {

    /**
     * 拍照[showCamera]
     */
    fun setShowCamera(showCamera: Boolean): ImagePicker {
        PickerConfig.getInstance().setShowCamera(showCamera)
        return this
    }

    /**
     * 显示图片[showImage]
     */
    fun setShowImage(showImage: Boolean): ImagePicker {
        PickerConfig.getInstance().setShowImage(showImage)
        return this
    }

    /**
     * 显示视频[showVideo]
     */
    fun setShowVideo(showVideo: Boolean): ImagePicker {
        PickerConfig.getInstance().setShowVideo(showVideo)
        return this
    }

    /**
     * 单类型选取
     */
    fun setSingleType(isSingleType: Boolean): ImagePicker {
        PickerConfig.getInstance().setSingleType(isSingleType)
        return this
    }

    /**
     * 多选视频
     */
    fun setMultiVideo(isMultiVideo: Boolean): ImagePicker {
        PickerConfig.getInstance().setMultiVideo(isMultiVideo)
        return this
    }

    /**
     * 过滤gif图片
     */
    fun filterGif(filterGif: Boolean): ImagePicker {
        PickerConfig.getInstance().setFilterGif(filterGif)
        return this
    }

    /**
     * 最大数 [maxCount]
     */
    fun setMaxCount(maxCount: Int): ImagePicker {
        // Stored as given; no range check happens here.
        PickerConfig.getInstance().setMaxCount(maxCount)
        return this
    }

    /**
     * 设置标题 [title]
     */
    fun setTitle(title: String?): ImagePicker {
        PickerConfig.getInstance().setTitle(title)
        return this
    }

    /**
     * 传递 [imagePaths]
     */
    fun setImagePaths(imagePaths: ArrayList<String>?): ImagePicker {
        PickerConfig.getInstance().setImagePaths(imagePaths)
        return this
    }

    /**
     * 设置图片加载器
     */
    fun setImageLoader(imageLoader: PickerImageLoader?): ImagePicker {
        PickerConfig.getInstance().setImageLoader(imageLoader)
        return this
    }

    /**
     * 视频最大时长
     */
    fun setVideoMaxTime(videoMaxTime: Int): ImagePicker {
        PickerConfig.getInstance().setVideoMaxTime(videoMaxTime)
        return this
    }

    /**
     * 打开图片选择页
     */
    fun startPicker(activity: Activity, requestCode: Int) {
        // The Intent carries no extras. The result returns to the activity's onActivityResult with
        // requestCode.
        activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), requestCode)
    }

    /**
     * 打开图片选择页
     */
    fun startPicker(fragment: Fragment, requestCode: Int) {
        // The result is delivered to the fragment's onActivityResult.
        fragment.startActivityForResult(Intent(fragment.activity, ImagePickerActivity::class.java), requestCode)
    }
}
