/*
 * Once any header exists, wraps the caller's adapter in HeaderAdapter, which places one row of
 * numColumns cells per header before the real items. A header row's first cell returns the
 * header's frame and the other cells return blank views as tall as it. Positions past the header
 * cells are shifted back and passed to the wrapped adapter. addHeaderNotice keeps the frame, its
 * data and its selectability at the same index of three parallel lists.
 */
package com.wellebex.ui.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that shows header views as full-width rows above its items; the rest of a header's row holds empty cells
 * with no item behind them.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<FrameLayout> headers = new ArrayList<>();
    private final List<Object> headerData = new ArrayList<>();
    private final List<Boolean> headerSelectable = new ArrayList<>();
    private ListAdapter inner;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderNotice(View v, Object data, boolean isSelectable) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Forces the header frame to the grid's inner width so it spans the whole row
                // instead of one column cell; before the grid has a measured width, the given spec
                // is used.
                int w = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getListPaddingLeft() - getListPaddingRight();
                super.onMeasure(w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
            }
        };
        row.addView(v);
        headers.add(row);
        headerData.add(data);
        headerSelectable.add(isSelectable);
        // Re-sets the stored adapter so that a header added after setAdapter is wrapped too.
        if (inner != null) {
            setAdapter(inner);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        // Unregisters the old wrapper from its inner adapter so it stops relaying change notices.
        if (old instanceof HeaderAdapter) {
            ((HeaderAdapter) old).release();
        }
        inner = adapter;
        // With no headers, or with a null adapter, the grid gets the adapter unwrapped.
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter items;
        private DataSetObserver observer;

        HeaderAdapter(ListAdapter items) {
            this.items = items;
            items.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private void release() {
            items.unregisterDataSetObserver(observer);
        }

        private int columns() {
            // Treats a column count under 1 as 1, so the header maths never divides by zero.
            return Math.max(getNumColumns(), 1);
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + items.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position >= headerCells()) return items.getItem(position - headerCells());
            // With 3 columns and 2 headers, positions 0 and 3 return the headers' data, positions
            // 1, 2, 4 and 5 return null, and position 6 maps to item 0.
            return position % columns() == 0 ? headerData.get(position / columns()) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : items.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return items.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position >= headerCells()) return items.isEnabled(position - headerCells());
            // Only the first cell of a header row can be enabled, and only if its header was added
            // as selectable.
            return position % columns() == 0 && headerSelectable.get(position / columns());
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells use ITEM_VIEW_TYPE_IGNORE so the grid does not recycle them as item
            // views.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : items.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) return items.getView(position - headerCells(), convertView, parent);
            FrameLayout row = headers.get(position / columns());
            if (position % columns() == 0) return row;
            View filler = new View(getContext());
            // Fillers take the header's last measured height so the row's other cells match it.
            filler.setMinimumHeight(row.getMeasuredHeight());
            return filler;
        }
    }
}
