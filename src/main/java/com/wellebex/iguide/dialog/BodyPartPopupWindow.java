/*
 * A focusable popup, dismissed by an outside touch, that lists BodyRegionsRes rows beside a tapped
 * point. The constructor inflates the layout and fixes the list width at a quarter of the screen
 * width. setBodyParts fills a lazily created adapter and then sizes the list height from its first
 * row. showNearPoint places the popup to the left or right of the point, depending on which half
 * of the screen it is on. A row click dismisses the popup first and then forwards the click to the
 * listener set with setItemClickListener.
 */
package com.wellebex.iguide.dialog;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.iguide.holder.BodyPoseViewHolder;

import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.PixValue;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.response.BodyRegionsRes;

import java.util.List;

public class BodyPartPopupWindow extends PopupWindow {
    
    private ListView listView;

    /**
     * Created on the first non-empty setBodyParts call and reused by later calls.
     */
    private SimpleListAdapter<BodyRegionsRes> adapter;

    /**
     * Optional; clicks still dismiss the popup when it is null.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public BodyPartPopupWindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.wellebex_popup_bodypart_list_v1, null);
        listView = view.findViewById(R.id.bodyPartListView);

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // A quarter of the display width. showNearPoint shifts by the same quarter so the list
        // ends at the point when it opens to the left.
        layoutParams.width = PixValue.m.widthPixels / 4;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The popup is dismissed before the callback runs, so the callback never sees it
                // still showing.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.WellebexStylePopupWindow);
        // Outside-touch dismissal depends on a background drawable being set. A default
        // ColorDrawable draws nothing visible.
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Assumes every row is as tall as row 0. Only the first view is measured, with unspecified
     * specs (0, 0). The height is count × (row + divider) minus one divider, capped at half the
     * screen height. Example: 5 rows of 100px with 2px dividers give 5 × 102 − 2 = 508. On an
     * 800px-tall screen the cap is 400, so the height becomes 400.
     */
    private void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        // With no adapter or no rows, the current height is left unchanged.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        View itemView = adapter.getView(0, null, listView);
        itemView.measure(0, 0);

        int totalHeight = 0;
        int itemHeight = itemView.getMeasuredHeight();
        int dividerHeight = listView.getDividerHeight();

        for (int i = 0; i < adapter.getCount(); i++) {
            totalHeight += itemHeight + dividerHeight;
        }

        // n rows have only n−1 dividers between them.
        totalHeight = totalHeight - dividerHeight;
        int maxHeight = PixValue.m.heightPixels / 2;
        if (totalHeight > maxHeight) {
            totalHeight = maxHeight;
        }

        listView.getLayoutParams().height = totalHeight;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * On the left half of the screen, x moves left by the list width, so the popup's right edge
     * meets the point. Otherwise its left edge starts at the point. Example: on a 1080px-wide
     * screen, point.x = 300 is below 540, so x = 300 − 270 = 30. y is the point's y shifted by
     * PixValue.height() minus the parent's measured height.
     */
    public void showNearPoint(View parent, PointF point) {
        if (point.x < PixValue.m.widthPixels / 2) {
            this.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, (int) point.x - PixValue.m.widthPixels / 4, (int) point.y + PixValue.height() - parent.getMeasuredHeight());
        } else {
            this.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, (int) point.x, (int) point.y + PixValue.height() - parent.getMeasuredHeight());
        }
    }

    public void setBodyParts(List<BodyRegionsRes> bodyParts) {
        // A null or empty list leaves the previous rows and height unchanged.
        if (listView == null || ListUtils.isEmpty(bodyParts)) {
            return;
        }

        if (adapter == null) {
            adapter = new SimpleListAdapter<BodyRegionsRes>();
            adapter.setHolderFactory(new ViewHolderFactory<BodyRegionsRes>() {

                @Override
                public com.wellebex.core.adapter.ViewHolder<BodyRegionsRes> createHolder(int viewType) {
                    return new BodyPoseViewHolder();
                }
            });
        }

        // The adapter is attached only once; later calls just replace its items.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        adapter.replaceItems(bodyParts);
        // The height is recomputed because the row count may have changed.
        adjustListHeight(listView);
    }
}
