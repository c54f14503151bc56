/*
 * Passes the ShortcutItem held in the clicked view's tag to the shortcut view's listener, if one
 * is set.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.ShortcutItem;

class PoiShortcutClickListener implements View.OnClickListener {
    final DXPoiShortcutView shortcutView;

    PoiShortcutClickListener(DXPoiShortcutView view) {
        this.shortcutView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.shortcutView.listener != null) {
            // The tag must be a ShortcutItem or null, because any other type fails the cast.
            ShortcutItem item = (ShortcutItem)view.getTag();
            this.shortcutView.listener.onShortcutSelected(item);
        }

    }
}
