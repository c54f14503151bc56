/*
 * Lets the user drag one child, by default the first, around inside this FrameLayout with a
 * ViewDragHelper. updateTouchState, called only from onInterceptTouchEvent, decides on each down
 * event whether the touch began on the drag view. Only then are events given to the helper; all
 * others get normal FrameLayout handling. The callback captures only the drag view and clamps its
 * left and top between the padding and the far edge, while computeScroll keeps any settle in
 * progress running.
 */
package com.wellebex.homepage.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

class DragLayout : FrameLayout {
    private var dragHelper : ViewDragHelper
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; it gates both touch handlers.
     */
    private var touchInDragView:Boolean = false
    private var dragView:View? = null
    private var downX:Int = 0
    private var downY:Int = 0

    constructor(context:Context) : super(context) {
        dragHelper = ViewDragHelper.create(this, 1.0f, ViewDragCallback())
    }

    constructor(context:Context, attrs:AttributeSet?) : super(context, attrs) {
        dragHelper = ViewDragHelper.create(this, 1.0f, ViewDragCallback())
    }

    constructor(context:Context, attrs:AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        dragHelper = ViewDragHelper.create(this, 1.0f, ViewDragCallback())
    }

    // Remembers whether the current gesture started inside the drag view.
    private fun updateTouchState(event:MotionEvent) {
        val dragView = getDragView()
        if (dragView == null) {
            this.touchInDragView = false
            return
        }
        when(event.action) {
            // Edges are inclusive, so a down exactly on the right or bottom border counts as
            // inside.
            MotionEvent.ACTION_DOWN -> this.touchInDragView = event.x >= dragView.getLeft() && event.y >= dragView.getTop() && event.x <= dragView.getRight() && event.y <= dragView.getBottom()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.touchInDragView = false
                // Cancelling drops any capture, so the next gesture starts with no captured view.
                this.dragHelper.cancel()
            }
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    fun onInitialized() {

    }

    // Falls back to the first child when no drag view has been resolved yet.
    fun getDragView() : View? {
        if (dragView == null && childCount > 0) {
            dragView = getChildAt(0)
        }
        return dragView
    }

    override fun onInterceptTouchEvent(event:MotionEvent):Boolean {
        updateTouchState(event)
        if (!this.touchInDragView) {
            return super.onInterceptTouchEvent(event)
        }

        var shouldIntercept = this.dragHelper.shouldInterceptTouchEvent(event)
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x.toInt()
                downY = y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Intercept once the finger has moved beyond the touch slop.
                val slop = this.dragHelper.getTouchSlop()
                // With a slop of 24 px, a down at x 100 and a move to x 130 differ by 30, so the
                // gesture is taken even if the helper has not yet captured the view.
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) shouldIntercept = true
            }
        }
        return shouldIntercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event:MotionEvent):Boolean {
        if (!this.touchInDragView) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    inner class ViewDragCallback : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child:View, left:Int, dx:Int):Int {
            if (this@DragLayout.paddingLeft > left) {
                return this@DragLayout.paddingLeft
            }
            // The right bound ignores paddingRight. With width 1080, child width 200 and
            // paddingLeft 16, left -5 becomes 16, left 900 becomes 880 and left 500 stays.
            return if (this@DragLayout.width - child.width < left) this@DragLayout.width - child.width else left
        }

        override fun clampViewPositionVertical(child:View, top:Int, dy:Int):Int {
            if (this@DragLayout.paddingTop > top) {
                return this@DragLayout.paddingTop
            }
            return if (this@DragLayout.height - child.height < top) this@DragLayout.height - child.height else top
        }

        override fun tryCaptureView(view:View, pointerId:Int):Boolean {
            // Only the drag view can be captured; other children keep their own touch handling.
            return view == this@DragLayout.getDragView()
        }

        override fun getViewVerticalDragRange(child:View):Int {
            // A non-zero range lets the helper check the slop on both axes, so a drag can start in
            // either direction.
            return dragHelper.getTouchSlop()
        }

        override fun getViewHorizontalDragRange(child:View):Int {
            return dragHelper.getTouchSlop()
        }
    }
}
