/*
 * Calls a presenter makes on its screen to show loading, empty and status views, and to reach the
 * host activity.
 */
package com.wellebex.mvp

import android.view.View
import com.wellebex.base.activity.WellebexBaseActivity

interface BaseView {
    fun showLoading(show: Boolean, message: String? = null)
    fun getContext(): WellebexBaseActivity?
    fun showEmpty(isEmpty: Boolean)
    fun getStatusView(status: Int): View?
}
