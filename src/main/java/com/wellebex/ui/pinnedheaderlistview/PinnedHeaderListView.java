/*
 * Turns a ListView row click into a section number, or a section and a position inside it, by
 * asking the SectionedListAdapter to locate the row. A click on a section's own row goes to
 * onSectionClick, and a click on a child row goes to onItemClick.
 */
package com.wellebex.ui.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a {@link SectionedListAdapter}; clicks are reported as section header or as
 * (section, position in section).
 */
public class PinnedHeaderListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }

    private boolean pinHeaders = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener((parent, view, position, id) -> {
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                // Header or footer views added to the list wrap the adapter, and locating the row
                // needs the sectioned adapter itself.
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            // The list's header views are subtracted first. For example, with one header view,
            // list row 1 is adapter row 0, the first section's own row.
            int[] at = ((SectionedListAdapter) adapter).locate(position - getHeaderViewsCount());
            // Clicks on the list's header views, or past the last section such as on a footer, are
            // dropped.
            if (at[0] < 0 || position < getHeaderViewsCount()) {
                return;
            }
            if (at[1] < 0) {
                listener.onSectionClick(parent, view, at[0], id);
            } else {
                listener.onItemClick(parent, view, at[0], at[1], id);
            }
        });
    }
}
