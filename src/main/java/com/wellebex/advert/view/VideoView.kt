/*
 * Extends the JzvdStd player in two ways: it calls an optional callback after the built-in start
 * click, and it replaces fullscreen entry. On entering fullscreen, the view moves out of its
 * parent into the activity window's decor view at full size. The fullscreen orientation follows
 * the video's aspect ratio, which is recorded in onVideoSizeChanged, so that method must run
 * before gotoFullscreen for the ratio to take effect.
 */
package com.wellebex.advert.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

class VideoView : JzvdStd {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var onStartListener: (() -> Unit)? = null

    override fun clickStart() {
        super.clickStart()
        onStartListener?.invoke()
    }

    fun setOnClickPlayListener(onStart: (() -> Unit)?) {
        this.onStartListener = onStart
    }


    override fun gotoFullscreen() {
        try {
            // The parent, layout params, child index and size are saved before removal so that the
            // player's exit logic has what it needs to put the view back in its slot.
            gotoFullscreenTime = System.currentTimeMillis()
            val vg: ViewGroup =
                this.getParent() as ViewGroup
            jzvdContext = vg.getContext()
            blockLayoutParams = this.getLayoutParams()
            blockIndex = vg.indexOfChild(this)
            blockWidth = this.getWidth()
            blockHeight = this.getHeight()
            vg.removeView(this)
            // The old parent is handed to cloneAJzvd and then pushed onto CONTAINER_LIST after
            // this view has been removed from it.
            cloneAJzvd(vg)
            CONTAINER_LIST.add(vg)
            val vgc = JZUtils.scanForActivity(jzvdContext)
            val vgs = vgc.window.decorView as ViewGroup
            val fullLayout = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            vgs.addView(this, fullLayout)
            setScreenFullscreen()
            JZUtils.hideStatusBar(jzvdContext)
            JZUtils.setRequestedOrientation(jzvdContext, fullscreenOrientation)
            JZUtils.hideSystemUI(jzvdContext)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private var fullscreenOrientation: Int = Jzvd.FULLSCREEN_ORIENTATION

    override fun onVideoSizeChanged(width: Int, height: Int) {
        // A 1920×1080 video chooses FULLSCREEN_ORIENTATION. A square or portrait video chooses
        // NORMAL_ORIENTATION. The value is stored before the superclass call so a later
        // gotoFullscreen uses it.
        val videoOrientation =
            if (width > height) Jzvd.FULLSCREEN_ORIENTATION else Jzvd.NORMAL_ORIENTATION
        fullscreenOrientation = videoOrientation
        super.onVideoSizeChanged(width, height)
    }
}
