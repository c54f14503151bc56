/*
 * Callbacks that DXSearchView's three click handlers invoke for clear, back and search.
 */
package com.evvavio.views.component;

public interface SearchViewActionListener {

    void onClear();

    void onBack();

    void onSearch();
}
