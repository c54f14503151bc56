/*
 * Click listener whose handler is empty, so clicks on its view cause no action.
 */
package com.evvavio.views;

import android.view.View;

/**
 * 点击 (无操作)
 *
 */
class NoOpClickListener implements View.OnClickListener {

    final IndoorMapFragment owner;

    NoOpClickListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
