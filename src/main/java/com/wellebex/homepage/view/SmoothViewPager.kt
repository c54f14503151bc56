/*
 * A ViewPager that, while enabled, checks each touch it dispatches. Once a drag moves sideways
 * past a fixed slop, it disables the registered scroll parent so that parent's scrolling or
 * refresh gesture does not take over horizontal paging. setScrollParent must be called first;
 * without it, the parent handling does nothing. On release or cancel it re-enables the parent and
 * updates the shared TouchState to allow auto scroll and mark touching as ended.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.ui.loopviewpager.TouchState

class SmoothViewPager : ViewPager {
    private var scrollParent: View? = null
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun release() {

    }

    /**
     * 控制父视图是否可以滚动
     *
     * @param enable 是否允许滚动
     */
    private fun setParentScrollAble(enable: Boolean) {
        // Four parent kinds are handled, checked in this order; any other view type is left
        // untouched.
        val parent = scrollParent ?: return
        if (parent is AbsListView) {
            parent.isEnabled = enable
            // Disallow is the inverse of enable, so while the parent is disabled its own ancestors
            // are also asked not to intercept.
            parent.requestDisallowInterceptTouchEvent(!enable)
        } else if (parent is SwipeRefreshLoadView) {
            val swipeRefreshLayout = parent
            val recyclerView = swipeRefreshLayout.getRecyclerView()
            recyclerView.requestDisallowInterceptTouchEvent(!enable)
            swipeRefreshLayout.isEnabled = enable
            // Each direct child is toggled as well, alongside the inner RecyclerView's intercept
            // request.
            val size = swipeRefreshLayout.childCount
            var i = 0
            while (i < size) {
                swipeRefreshLayout.getChildAt(i).isEnabled = enable
                i++
            }
        } else if (parent is SwipeRefreshLayout) {
            parent.requestDisallowInterceptTouchEvent(!enable)
            parent.isEnabled = enable
        } else if (parent is ScrollView) {
            parent.isEnabled = enable
            parent.requestDisallowInterceptTouchEvent(!enable)
        }
    }

    private fun setScrollAbleByMotion(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downY = ev.y
                this.downX = ev.x
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP,
            -> {
                setParentScrollAble(true)
                TouchState.getInstance().setAutoScroll(true)
                TouchState.getInstance().setTouching(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // Only horizontal distance from the down point counts; vertical movement is
                // ignored. With a 90 px slop (30 dp at density 3), a 40 px sideways move keeps the
                // parent enabled, while 120 px disables it.
                val shift = Math.abs(ev.x - this.downX)
                if (shift < touchSlop) {
                    setParentScrollAble(true)
                } else {
                    setParentScrollAble(false)
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before super, so the parent's state is set before the pager itself handles the
        // event.
        if (isEnabled) {
            setScrollAbleByMotion(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setScrollParent(scrollParent: View) {
        this.scrollParent = scrollParent
    }

    companion object {
        /**
         * A fixed 30 dp slop, converted to pixels once when the companion is initialised.
         */
        private val touchSlop = AppDeviceUtils.dpToPx(30f).toFloat()
    }
}
