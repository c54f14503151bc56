/*
 * Callback carrying the newly selected index as a plain int.
 */
package com.evvavio.views.component;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
