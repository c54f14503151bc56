/*
 * Vertical floor picker built as a ScrollView over a single column of text rows. The floor names
 * are padded above and below by indexOffset blank rows. The view is sized to show 2×indexOffset+1
 * rows, so the middle row is the highlighted band. selectedIndex counts rows including the
 * padding, so floor i is row i+indexOffset and sits in the band when the scroll offset is
 * i×itemHeight. notifyIndexChanged maps the row back to a floor index for the listener.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvavio.utlis.UiHelper;

/**
 * Vertical floor picker of the indoor map: the floor names scroll through a highlighted band and
 * the floor that stops in the band is reported as selected.
 */
public class IndoorFloorSwitchView extends ScrollView {
    int indexOffset = 1;
    int itemHeight = UiHelper.dpToPxInt(30);
    /**
     * Row index that includes the leading blank rows, not a floor index; subtract indexOffset to
     * get the floor.
     */
    int selectedIndex = 1;
    int lastScrollY;
    int checkDelay = 50;
    int drawWidth;
    int backgroundColor = Color.WHITE;
    int borderColor = Color.LTGRAY;
    int borderWidth = UiHelper.dpToPxInt(1);
    Bitmap floorBitmap;
    Runnable scrollChecker = new ScrollSnapRunnable(this);
    private final LinearLayout container;
    private String[] floorNames = new String[0];
    private IndexChangeListener listener;

    public IndoorFloorSwitchView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        // A one-pixel bitmap filled with a fixed color, kept as a field next to the background
        // drawable.
        floorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        floorBitmap.eraseColor(0x333B99FD);
        setBackground(new FloorOverlayDrawable(this));
    }

    public void setOnFloorSelectListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    /** The switch stays hidden while disabled (no indoor building active). */
    public void setSwitchEnabled(boolean enabled) {
        setShown(enabled);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }

    public void setFloorNames(String[] names) {
        // Null is treated as no floors, which leaves only the blank padding rows.
        floorNames = names == null ? new String[0] : names;
        container.removeAllViews();
        for (int i = 0; i < indexOffset; i++) addItem("");
        for (String name : floorNames) addItem(name);
        for (int i = 0; i < indexOffset; i++) addItem("");
        // With the defaults the height is 30 dp × 3 = 90 dp: one band row between two padding
        // rows. Layout params must already exist, so this call needs the view to have been added
        // to a parent first.
        getLayoutParams().height = itemHeight * (indexOffset * 2 + 1);
        requestLayout();
    }

    private void addItem(String name) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setPadding(UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10), 0);
        // Padding rows get no click listener, so only real floors can be tapped.
        if (name.length() > 0) {
            item.setOnClickListener(new FloorSelectClickListener(this, name));
        }
        container.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
    }

    private int indexOf(String name) {
        for (int i = 0; i < floorNames.length; i++) {
            // Returns the first match, so when names repeat the lower index wins.
            if (floorNames[i].equals(name)) return i;
        }
        return -1;
    }

    /** Moves the band to the floor without reporting it (the map's own active floor). */
    public void setActiveFloor(String name) {
        int index = indexOf(name);
        if (index < 0) return;
        selectedIndex = index + indexOffset;
        // The scroll is posted instead of done here, and nothing here calls the listener.
        // selectFloor does not call it either.
        post(new ScrollToFloorRunnable(this, index));
    }

    public void selectFloor(String name) {
        int index = indexOf(name);
        if (index < 0) return;
        selectedIndex = index + indexOffset;
        // Example: floor 2 with 30 dp rows scrolls to 60 dp, which brings row 3 into the band that
        // starts at 30 dp.
        smoothScrollTo(0, index * itemHeight);
    }

    void notifyIndexChanged() {
        int index = selectedIndex - indexOffset;
        // Padding rows map to indexes outside the floor range, so they are never reported.
        if (listener != null && index >= 0 && index < floorNames.length) {
            listener.onIndexChanged(index);
        }
    }

    /** Top and bottom of the highlighted band, in view coordinates. */
    int[] getVisibleRange() {
        // With indexOffset 1 and 30 dp rows, the band runs from 30 dp to 60 dp, which is the
        // middle row.
        return new int[] {itemHeight * indexOffset, itemHeight * (indexOffset + 1)};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // When the finger lifts, the scroll offset is saved and scrollChecker is posted after
            // checkDelay ms. The event still goes on to ScrollView, so its own scrolling keeps
            // working.
            lastScrollY = getScrollY();
            postDelayed(scrollChecker, checkDelay);
        }
        return super.onTouchEvent(ev);
    }
}
