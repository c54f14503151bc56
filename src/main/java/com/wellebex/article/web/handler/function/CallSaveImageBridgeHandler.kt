/*
 * Saves an image that web content asks for to the device gallery, taking it from either a URL or a
 * base64 string. handler parses the request and loads a non-blank imgUrl asynchronously through
 * ImageLoader. Without a URL, it decodes the image param into a bitmap instead. Both paths end in
 * savaImage, which requests storage write permission and saves only once that permission is
 * granted.
 */
package com.wellebex.article.web.handler.function

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import com.alibaba.fastjson.JSON
import com.wellebex.article.web.entity.request.JsNativeEntity
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.permission.PermissionHelper
import com.wellebex.base.permission.PermissionHelper2
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.utils.ImageHelper
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class CallSaveImageBridgeHandler(val mParent: WellebexBaseActivity) {

    private fun savaImage(bitmap: Bitmap?) {
        PermissionHelper2.createRequest(mParent).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).startRequest(object : PermissionHelper.PermissionResultCallback {

            override fun onComplete(resultMap: HashMap<String, Int>, code: Int) {
                // Uses request code 5; the file is named with the current epoch milliseconds plus
                // ".png", so each save gets a new name.
                if (PermissionHelper2.isPermissionGranted(resultMap, Manifest.permission.WRITE_EXTERNAL_STORAGE)) ImageHelper.saveBitmapToCamera(bitmap, System.currentTimeMillis().toString() + ".png", mParent)
            }
        }, 5)
    }

    fun handler(data: String) {
        val nativeEntity = JSON.parseObject(data, JsNativeEntity::class.java)
        nativeEntity?.run {
            val imgUrl = this.param["imgUrl"] as String?
            if (!imgUrl.isNullOrBlank()) {
                //常规图片流保存
                ImageLoader.getInstance().loadImage(imgUrl, object : ImageLoadingListener {
                    override fun onLoadingStarted(s: String?, view: View?) {

                    }

                    // Only a load failure gives the user feedback; start and cancel do nothing.
                    override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {
                        ToastHelper.showToast("保存图片失败")
                    }

                    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                        savaImage(bitmap)
                    }

                    override fun onLoadingCancelled(s: String?, view: View?) {

                    }
                })
            } else {
                //base64转成图片格式
                var imageBase64 = this.param["image"] as String?
                if (imageBase64 != null) {
                    // For a data URI such as "data:image/png;base64,AAAA", only "AAAA" after the
                    // first comma is kept; any further comma-separated parts are dropped.
                    val parts = imageBase64.split(",").toTypedArray()
                    if (parts.size > 1) {
                        imageBase64 = imageBase64.split(",").toTypedArray()[1]
                    }
                    // Strips backslashes, so an escaped "\/" becomes "/"; invalid base64 makes
                    // decode throw, and this method does not catch it.
                    imageBase64 = imageBase64.replace("\\", "")
                    val decode = Base64.decode(imageBase64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                    savaImage(bitmap)
                }
            }

        }


    }
}
