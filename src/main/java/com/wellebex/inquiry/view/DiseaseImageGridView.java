/*
 * Lays out one child per adapter item in a grid of square cells, columnCount across, sized from
 * the full screen width rather than the measure spec. setAdapter swaps the DataSetObserver, and
 * any data change calls rebuildChildren. That method discards all children, recreates them from
 * the adapter, and wires click and long-click forwarding with each item's position. When exactly
 * one item exists and hints are allowed, a hint layout is appended after it to fill the rest of
 * that row. Both onMeasure and onLayout rely on itemSize and spacing, which initViews computes
 * once.
 */
package com.wellebex.inquiry.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;

/**
 * 自定义 GridView
 */
public class DiseaseImageGridView extends ViewGroup {
    private Adapter adapter;
    private DataObserver dataObserver;
    private int width;
    /**
     * Fixed at 4; itemSize, row breaks and the measured height all derive from it.
     */
    private int columnCount = 4;
    private int itemSize;
    private int spacing;
    private LinearLayout hintLayout;
    private TextView hintText;
    private boolean canShowHint = true;

    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    public DiseaseImageGridView(Context context) {
        super(context);
        initViews(context);
    }

    public DiseaseImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DiseaseImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        spacing = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_large_spacing);
        // Four cells plus five gaps fill the screen width; for example, a width of 1080 and
        // spacing of 30 give (1080 - 150) / 4 = 232.
        itemSize = (width - spacing * (columnCount + 1)) / columnCount;
        // Inflated without a parent and held aside; it is added to the view only in the
        // single-item case in rebuildChildren.
        hintLayout = ((LinearLayout) LayoutInflater.from(context).inflate(R.layout.wellebex_inquiry_include_dis_image_hint, null));
        hintText = hintLayout.findViewById(R.id.onlinetreatDisHintTV);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childrenCount = getChildCount();
        int left = spacing;
        int top = spacing;
        for (int index = 0; index < childrenCount; index++) {

            View view = getChildAt(index);
            int right = left + itemSize;
            int bottom = top + itemSize;
            // The hint cell stretches from its left edge to the screen width instead of ending
            // after one cell.
            if (view == hintLayout) {
                view.layout(left, top, width, top + itemSize);
                view.requestLayout();
            } else {
                view.layout(left, top, right, bottom);
            }
            view.invalidate();
            // With spacing 30 and itemSize 232, cells start at x = 30, 292, 554 and 816; after
            // every fourth child, top moves down by 262 and left resets.
            left = spacing + right;
            if ((index + 1) % columnCount == 0) {
                top = bottom + spacing;
                left = spacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        if (adapter != null) {
            // Rows are counted from adapter items, not children, so the hint adds no row and
            // shares the first one. For example, 5 items give 2 rows and a height of 2 * 262 + 30
            // = 554.
            int rows = (int) Math.ceil(adapter.getCount() * 1f / columnCount);
            height = (int) (rows * (itemSize + spacing) + spacing);
        }
        // The width is always the screen width, whatever the parent offers.
        setMeasuredDimension(width, height);
    }

    public void setAdapter(Adapter adapter) {
        // unregister old data set observer
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // register new data set observer
        if (adapter != null) {
            dataObserver = new DataObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }
        // The rebuild runs for a null adapter too, which leaves the grid empty with zero height.
        rebuildChildren();
    }

    /**
     * This only stores the flag; it takes effect at the next rebuild.
     */
    public void setCanShowHintView(boolean canShowHint) {
        this.canShowHint = canShowHint;
    }

    private void rebuildChildren() {
        removeAllViews();
        if (adapter != null) {
            int itemCount = adapter.getCount();
            for (int index = 0; index < itemCount; index++) {
                // A null convertView means every rebuild inflates fresh item views.
                View view = adapter.getView(index, null, this);
                view.setLayoutParams(new LayoutParams(itemSize, itemSize));
                addView(view);

                                                {
                    // The position is copied per iteration so each listener reports its own item.
                    final int position = index;

                    // listening click event
                    view.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // The parent is passed as null and the id is the view's id, not
                                // the adapter's item id.
                                itemClickListener.onItemClick(null, v, position, v.getId());
                            }
                        }
                    });

                    // listening long click event
                    view.setOnLongClickListener(new OnLongClickListener() {
                        public boolean onLongClick(View v) {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClick(null, v, position, v.getId());
                            }
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                }

            }
        }
        // The hint is not yet a child after removeAllViews, so a count of one means exactly one
        // adapter item.
        if (getChildCount() == 1 && canShowHint) {
            LayoutParams layoutParams = new LayoutParams(width - spacing * 2, itemSize);
            hintLayout.setMinimumHeight(itemSize);
            // Measured with unspecified specs so the hint has a size before it is added.
            hintLayout.measure(0, 0);
            addView(hintLayout, layoutParams);
        }
        invalidate();
        requestLayout();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setUploadDes(String des) {
        // Empty text is ignored, so the previous hint text stays.
        if (StringUtils2.isEmpty(des)) {
            return;
        }
        hintText.setText(des);
    }

    /**
     * Both a data change and an invalidation trigger a full rebuild.
     */
    class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    }

}
