/*
 * Turns app bar scroll offsets into EXPANDED, COLLAPSED or IDLE and calls the subclass only when
 * that state changes.
 */
package com.wellebex.homepage.listener

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts at IDLE, so a first offset partway through the scroll raises no callback.
     */
    private var mCurrentState = AppBarState.IDLE
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: AppBarState = when {
            verticalOffset == 0 -> {
                AppBarState.EXPANDED
            }
            // With totalScrollRange 300, an offset of -300 gives COLLAPSED and -150 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                AppBarState.COLLAPSED
            }
            else -> {
                AppBarState.IDLE
            }
        }
        if (mCurrentState != newState) {
            onStateChanged(appBarLayout, newState)
        }
        mCurrentState = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, appBarState: AppBarState?)
}
