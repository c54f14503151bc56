/*
 * Callbacks that the BDList click handlers invoke for back, clear, search and map taps.
 */
package com.evvavio.views.component;

public interface BDListActionListener {

    void onBack();

    void onClear();

    void onSearch();

    void onMap();
}
