/*
 * Adapts a two-level list of groups and children to a flat BaseAdapter, in which each group takes
 * one header row followed by its child rows. Every per-row call finds its group by walking the
 * groups from the start. Subclasses supply the group data and the two kinds of views.
 */
package com.wellebex.ui.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lists groups as rows: each group's header row, then its child rows.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getHeaderView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /** {group, child} of a row; child -1 is the group's header. */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            // The + 1 is the header row. With groups of 2 and 3 children, row 3 is group 1's
            // header, {1, -1}, and row 5 is {1, 1}.
            int size = getChildCount(group) + 1;
            if (position < size) {
                return new int[]{group, position - 1};
            }
            position -= size;
        }
        // A position at or past getCount() throws.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += getChildCount(group) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        // Header rows have no item, so this returns null; getItemId gives them id 0.
        return at[1] < 0 ? null : getChild(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? 0 : getChildId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        // Headers and children are separate view types, so any recycled convertView passed in is
        // of the kind being asked for.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getHeaderView(at[0], convertView, parent) : getChildView(at[0], at[1], convertView, parent);
    }
}
