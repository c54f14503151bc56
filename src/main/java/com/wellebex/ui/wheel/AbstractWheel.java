/*
 * Base wheel view holding the adapter, the current index, a cyclic flag and three listener lists.
 * setCurrentItem checks the index against the adapter's count, wraps or drops it, and tells the
 * change listeners only when the index really changes. The protected notify methods let subclasses
 * tell the scroll and click listeners. Each notification loop walks a copy of its list, so a
 * listener may add listeners while it is being called.
 */
package com.wellebex.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.ui.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel pickers: the adapter, the current item and the listeners told of changes, clicks and
 * scrolling. Subclasses lay out, draw and scroll the items.
 */
public abstract class AbstractWheel extends View {
    private WheelViewAdapter viewAdapter;
    /**
     * Starts at 0; setViewAdapter leaves it unchanged, so it is not checked against the new count.
     */
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index out of range wraps round on a cyclic wheel and is ignored otherwise. */
    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no adapter, or an adapter with no items, each call is ignored.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo maps negatives into range: with count 10, index -3 gives ((-3 %
            // 10) + 10) % 10 = 7, and index 12 gives 2.
            index = ((index % count) + count) % count;
        }
        // Setting the current index again notifies no one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners hear the old and new index after currentItem is updated, so getCurrentItem
            // already returns the new index.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }
}
