/*
 * Adds space below each RecyclerView item and paints a drawable inside that space. getItemOffsets
 * reserves getDividerSize() pixels under every item. onDraw then paints the divider into that gap
 * for each attached child except the last one in child order. The size is the explicit value
 * given, or otherwise the drawable's intrinsic height.
 */
package com.wellebex.refreshloadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Rect tempRect = new Rect();
    private int dividerSize = 0;
    private Drawable divider;

    /**
     * A resId of 0 uses a transparent drawable, so only spacing shows; size 0 falls back to the
     * drawable's intrinsic height.
     */
    public DividerDecoration(Context context,int resId,int size) {
        this.dividerSize = size;
        if(resId == 0) {
            divider = new ColorDrawable(Color.TRANSPARENT);
        }
        else {
            divider = context.getResources().getDrawable(resId);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {

        c.save();
        final int left;
        final int right;
        // With clipToPadding, drawing is limited to the area inside the padding; without it,
        // dividers span the full width of the list.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        }
        else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        final int dividerSize = getDividerSize();
        for (int i = 0; i < childCount; i++) {
            // The last attached child gets no divider drawn, though getItemOffsets still reserves
            // its gap.
            if(i != childCount - 1) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, tempRect);
                // Adds translationY so the divider moves with an item that is being animated. The
                // bounds end at the decorated bottom, which already includes the gap: bottom 200
                // and size 2 give a divider from 198 to 200.
                final int bottom = tempRect.bottom + Math.round(child.getTranslationY());
                final int top = bottom - dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    /**
     * An explicit size passed to the constructor takes precedence over the drawable's own height.
     */
    public int getDividerSize() {
        if(dividerSize != 0) {
            return dividerSize;
        }
        return divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, getDividerSize());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Without a layout manager there is nothing laid out to decorate.
        if(parent.getLayoutManager()==null){
            return;
        }
        drawVertical(c, parent);
    }
}
