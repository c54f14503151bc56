package com.evvavio.views.component;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Layers stacked in one parent: page 0 fills it, later pages are drawn over it; the last page sits
 * at the bottom.
 */
public class PagedContainer {
    private final RelativeLayout[] pages;

    public PagedContainer(Context context, int count) {
        pages = new RelativeLayout[count];
        for (int i = 0; i < count; i++) {
            pages[i] = new RelativeLayout(context);
        }
        if (count > 1) {
            pages[count - 1].setGravity(Gravity.BOTTOM);
        }
    }

    public void attachTo(ViewGroup parent) {
        for (RelativeLayout page : pages) {
            parent.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public ViewGroup getPage(int index) {
        return pages[index];
    }
}
