/*
 * Receives the shortcut the user selected.
 */
package com.evvavio.views.component;

import com.velsanix.foundation.utils.ShortcutItem;

public interface ShortcutListener {
    void onShortcutSelected(ShortcutItem item);
}
