/*
 * A CoordinatorLayout whose own touch interception can be switched off through its enabled flag.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class HSCoordinatorLayout : CoordinatorLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When disabled it never claims a gesture, so children receive every touch; when enabled the
     * base class decides as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when {
            !isEnabled -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    fun reset() {

    }
}
