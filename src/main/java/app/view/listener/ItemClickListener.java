/*
 * Callbacks for a tap or a long press on the item at a position.
 */
package app.view.listener;

import android.view.View;

/**
 * 项目点击、长按 listener
 *
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
