/*
 * Presents sections and their children as one flat BaseAdapter list, with each section's row
 * followed by its child rows. It also maps flat positions back to a section and a position inside
 * it. Every per-row call walks the sections from the first, and subclasses provide the counts,
 * items and views.
 */
package com.wellebex.ui.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flattens groups (section headers) and their children into one list: each group takes one row
 * followed by its children.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public Object getItem(int section, int position) {
        return getChild(section, position);
    }

    /** {section, position in section}; position -1 for the section's header row */
    public int[] locate(int position) {
        for (int section = 0; section < getGroupCount(); section++) {
            // The + 1 is the section's own row. For example, sections of 2 and 3 children put row
            // 4 at {1, 0}.
            int size = getChildrenCount(section) + 1;
            if (position < size) {
                return new int[]{section, position - 1};
            }
            position -= size;
        }
        // Past the end this gives {-1, -1} instead of throwing; the list view's click handling
        // relies on that to ignore such rows.
        return new int[]{-1, -1};
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getGroupCount(); section++) {
            count += getChildrenCount(section) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getChild(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        // A section row's id is its section number.
        return at[1] < 0 ? at[0] : getChildId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks section rows and 1 marks child rows, so recycled views stay with their own kind.
        return locate(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getGroupView(at[0], convertView, parent) : getChildView(at[0], at[1], convertView, parent);
    }
}
