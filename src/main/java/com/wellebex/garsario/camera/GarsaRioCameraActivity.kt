/*
 * Requests storage and camera permissions on start and closes if any is denied; otherwise it
 * configures the CameraView from intent extras and opens the camera. Capture mode, tip and
 * duration come from the intent. Results return through BitmapCallback: a photo is saved and sent
 * back as imgPath, while a video sends its url as videoPath together with a saved bitmap as
 * imgPath. Both cases set RESULT_OK and finish. Pause and resume are forwarded to the view.
 */
package com.wellebex.garsario.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.permission.PermissionHelper
import com.wellebex.base.permission.PermissionHelper2
import com.wellebex.garsario.R
import com.wellebex.garsario.camera.util.CameraFileUtils
import java.io.File
import app.bitmap.BitmapCallback

class GarsaRioCameraActivity : WellebexBaseActivity() {

    /**
     * Stays null until permissions are granted and initCameraView runs; every use goes through ?.
     * so lifecycle calls before that do nothing.
     */
    private var cameraView: CameraView? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_garsario_camera
    }

    /**
     * The camera view is configured and opened only from the permission callback, not directly
     * here.
     */
    override fun initEvents() {
        requestPermissions()
    }

    private fun initCameraView() {
        cameraView = findViewById(R.id.cameraView)
        applyCaptureMode()
        // getExternalFilesDir(null) returns null when shared storage is unavailable, so the
        // internal filesDir is used instead; videos go to a hsCamera folder under whichever was
        // chosen.
        var saveDir: File? = getExternalFilesDir(null)
        if (saveDir == null) {
            saveDir = filesDir
        }
        cameraView?.setSaveVideoPath(saveDir.path + File.separator + "hsCamera")
        cameraView?.setMediaQuality(1600000)
        cameraView?.setCameraListener(object : BitmapCallback {
            override fun onLoaded(bitmap: Bitmap?) {
                //写到本地
                val imgPath: String? = CameraFileUtils.saveBitmap("hsCamera", bitmap)
                // The photo path goes back to the caller under imgPath and is whatever saveBitmap
                // returned, possibly null.
                val it: Intent = Intent()
                it.putExtra("imgPath", imgPath)
                setResult(Activity.RESULT_OK, it)
                this@GarsaRioCameraActivity.finish()
            }

            override fun onLoadedWithKey(url: String?, bitmap: Bitmap?) {
                //写到本地
                val imgPath: String? = CameraFileUtils.saveBitmap("hsCamera", bitmap)
                val str = "url = " + url + ", Bitmap = " + imgPath
                // Video results carry the recorded file's url as videoPath and the saved preview
                // bitmap's path as imgPath.
                val it: Intent = Intent()
                it.putExtra("videoPath", url)
                it.putExtra("imgPath", imgPath)
                setResult(Activity.RESULT_OK, it)
                this@GarsaRioCameraActivity.finish()
            }
        })
        cameraView?.setLeftClickListener { this@GarsaRioCameraActivity.finish() }
    }


    private fun requestPermissions() {
        PermissionHelper2.createRequest(this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).addPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).addPermission(Manifest.permission.CAMERA)
            .startRequest(object : PermissionHelper.PermissionResultCallback {
                override fun onComplete(map: HashMap<String, Int>, i: Int) {
                    // One denied permission among the three closes the screen without setResult,
                    // so the caller sees the default cancelled result.
                    val isDenied: Boolean = map.containsValue(PackageManager.PERMISSION_DENIED)
                    if (isDenied) {
                        finish()
                        return
                    } else {
                        // initCameraView must run before openCamera so the view is found and has
                        // its mode, save path and listener set.
                        initCameraView()
                        cameraView?.openCamera()
                    }
                }
            }, 0)
    }

    private fun applyCaptureMode() {
        val intent = intent
        // The extra key is the enum's simple class name, so callers must store the CameraType
        // under "CameraType"; a missing extra or intent falls back to ALL.
        var cameraType = intent?.getSerializableExtra(CameraType::class.java.simpleName)
        if (cameraType == null) {
            cameraType = CameraType.ALL
        }
        // Each mode pairs a tip with its own features value: PHOTO clears the tip and uses 257,
        // VIDEO uses 258, and anything else, including ALL, uses 259.
        val cameraFeatures: Int
        if (cameraType === CameraType.PHOTO) {
            cameraView?.setTip(null)
            cameraFeatures = 257
        } else if (cameraType === CameraType.VIDEO) {
            cameraView?.setTip("长按摄像")
            cameraFeatures = 258
        } else {
            cameraView?.setTip("轻触拍照，长按摄像")
            cameraFeatures = 259
        }
        cameraView?.setFeatures(cameraFeatures)
        // videoTimeLimit defaults to 15000 when the extra is absent, and the elvis covers a null
        // intent.
        var duration = intent?.getIntExtra("videoTimeLimit", 15000)
            ?: 15000
        cameraView?.setDuration(duration)
    }


    override fun onPause() {
        super.onPause()
        cameraView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraView?.onResume()
    }

    override fun onDestroy() {
        // The shared AudioCallModel instance is released and cleared before the base class tears
        // down.
        AudioCallModel.getInstance().release()
        AudioCallModel.clear()
        super.onDestroy()
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
