/*
 * Debounced click handler that passes the clicked view's tag to the callback, and does nothing
 * when the view or its tag is null.
 */
package com.wellebex.multimedia.activity

import android.view.View
import com.wellebex.core.listener.DebouncedClickListener

class ItemClickListener(private val listener: (Any?) -> Unit) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val vTag = v?.tag ?: return
        listener.invoke(vTag)
    }
}
