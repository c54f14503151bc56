/*
 * Template base for the picker and preview screens. initEvents sets up the toolbar, then calls the
 * subclass hooks for parameters, views and listeners. After that it either loads images at once,
 * or first asks for storage permission and loads only if the permission is granted. Subclasses
 * must supply loadImages, initViews and bindListeners.
 */
package com.wellebex.garsario.imagepicker.activity

import android.Manifest
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.permission.PermissionHelper
import com.wellebex.base.permission.PermissionHelper2
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.garsario.R

/**
 * 图片选择&预览Activity基类
 */
abstract class ImagePickBaseActivity : WellebexBaseActivity() {

    /**
     * 加载图片
     */
    protected abstract fun loadImages()

    /**
     * Optional hook; the default does nothing.
     */
    protected open fun initParams() {
    }

    protected abstract fun initViews()

    protected abstract fun bindListeners()
    /**
     * The default false skips the permission request and loads images immediately.
     */
    protected open fun needStoragePermission(): Boolean = false

    /**
     * Empty default; it is not called in this class.
     */
    open fun onImagePickReady() {}


    /**
     * Order matters: toolbar, then parameters, views and their listeners, so that views exist
     * before images load, either at once or after permission is granted.
     */
    override fun initEvents() {
        setupToolbar()
        initParams()
        initViews()
        bindListeners()
        if (needStoragePermission()) {
            requestStoragePermission()
        } else {
            loadImages()
        }
    }

    private fun requestStoragePermission() {
        // Asks for write-storage permission with request code 0.
        PermissionHelper2.createRequest(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .startRequest(object : PermissionHelper.PermissionResultCallback {
                    override fun onComplete(resultMap: HashMap<String, Int>, requestCode: Int) {
                        // -1: permission denied
                        if (resultMap.containsValue(-1)) {
                            // On denial the screen closes without loading any images.
                            finish()
                        } else {
                            loadImages()
                        }
                    }
                }, 0)
    }

    private fun setupToolbar() {
        // Uses a light status bar style, with a white title over the toolbar.
        AppDeviceUtils.setStatusBarDarkMode(this, false)
        val toolbar = findViewById<Toolbar>(R.id.wellebexToolBar)
        setupToolbarWithIcon(toolbar, R.drawable.hs_mk_toolbar_back)
        titleView?.setTextColor(Color.WHITE)
    }
}
