/*
 * Supplies rows for a list of PoiItem2 places. Each row is built in code with a pin icon, a
 * two-line text column and a rounded blue button on the right. The adapter holds the item list, a
 * selected position, a button label and a PoiSelectionListener, which callers fill through
 * setters. getView builds a row only when the list offers no recycled view and stores a
 * PointResultViewHolder in the row's tag. On every call it passes the position to holder.bind; the
 * holder is constructed with this adapter.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DXSelectPointResultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called.
     */
    List<PoiItem2> items;
    String startLabel = "设为起点";
    /**
     * Defaults to 0, the first row. getItemId also overwrites it.
     */
    private int selectedPosition = 0;

    PoiSelectionListener listener;

    public DXSelectPointResultAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<PoiItem2>();
    }

    long currentTime() {
        return System.currentTimeMillis();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListener(PoiSelectionListener listener) {
        this.listener = listener;
    }

    public void setStartLabel(String label) {
        this.startLabel = label;
    }

    /**
     * Replaces the reference without copying it and without notifying observers. Call
     * notifyDataSetChanged afterwards so an attached list redraws. Passing null makes the next
     * getCount throw NullPointerException.
     */
    public void setItems(List<PoiItem2> items) {
        this.items = items;
    }

    public PoiSelectionListener getListener() {
        return this.listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        new StringBuilder("getItem#").append(position);
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        new StringBuilder("getItemId#").append(position);
        // Asking for an id also records that position as selected, so any caller of getItemId, the
        // list view included, moves selectedPosition. The id is just the position, so ids do not
        // follow items across setItems.
        this.setSelectedPosition(position);
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        PointResultViewHolder holder;
        // This build branch runs only when there is no recycled row. The reuse branch depends on
        // every row made here carrying a holder in its tag.
        if (null == convertView) {// 初始化
            LinearLayout l;
            LinearLayout.LayoutParams lp;
            l = new LinearLayout(this.context);
            l.setGravity(Gravity.CENTER);
            l.setOrientation(LinearLayout.HORIZONTAL);


            ImageView icon = new ImageView(this.context);
            icon.setImageBitmap(BitmapCache.getInstance().getBitmap("select_poi_3x.png"));

            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(16), UiHelper.dpToPxInt(16));
            iconLp.setMargins(UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(5), 0);
            l.addView(icon, iconLp);


            LinearLayout text_llt = new LinearLayout(this.context);
            text_llt.setGravity(Gravity.CENTER_HORIZONTAL);
            text_llt.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textColumnLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Weight 6 lets the text column take the width left between the fixed 16-wide icon and
            // the wrap-content button.
            textColumnLp.weight = (float) 6.0;
            int margin = UiHelper.dpToPxInt(5);
            textColumnLp.setMargins(margin, margin, margin, margin);
            l.addView(text_llt, textColumnLp);

            TextView nameText = new TextView(this.context);
            nameText.setSingleLine(true);
            // Long names and addresses stay on one line and end with an ellipsis.
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setTextSize(16);
            nameText.setTextColor(Color.BLACK);
            lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, margin, 0, margin);
            lp.gravity = Gravity.LEFT;
            text_llt.addView(nameText, lp);

            TextView addressText = new TextView(this.context);
            addressText.setTextSize(12);
            addressText.setSingleLine(true);
            addressText.setEllipsize(TextUtils.TruncateAt.END);
            addressText.setTextColor(Color.GRAY);
            lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            text_llt.addView(addressText, lp);

            int margin2 = UiHelper.dpToPxInt(10);

            // 右边按钮
            TextView actionView = new TextView(this.context);
            new StringBuilder("getView#").append(position).append(";").append(this.startLabel);
            actionView.setTextColor(Color.WHITE);
            actionView.setPadding(margin2, margin2, margin2, margin2);
            lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(UiHelper.dpToPxInt(5), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(5), 0);
            actionView.setIncludeFontPadding(false);
            actionView.setTextSize(14.0F);

            RoundRectShape rr = UiHelper.createRoundRectShape(
                    UiHelper.dpToPxInt(20),
                    UiHelper.dpToPxInt(20),
                    false, true, true, true, true);
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(UiHelper.colorBlue);
            drawable.getPaint().setStyle(Paint.Style.FILL);

            // This second setMargins replaces the one above. With margin = dpToPxInt(5), the
            // button gets a left margin of 2 × margin and a right margin of 3 × margin, and the
            // earlier top of dpToPxInt(3) becomes 0.
            lp.setMargins(margin * 2, 0, margin * 3, 0);
            actionView.setBackgroundDrawable(drawable);
            l.addView(actionView, lp);

            // Marking the row clickable makes it consume its own touches.
            l.setClickable(true);

            // The holder's view fields are filled right after construction, before bind runs
            // below.
            holder = new PointResultViewHolder(this, convertView);
            holder.rowLayout = text_llt;
            holder.actionView = actionView;
            holder.nameText = nameText;
            holder.addressText = addressText;

            // Storing the holder in the tag lets the else branch get these views back without
            // searching the row.
            l.setTag(holder);
            rowView = l;
        } else { // 热启动
            holder = (PointResultViewHolder) convertView.getTag();
        }
        // No item text is set in the build branch. New and recycled rows alike get their content
        // from bind, so any per-item value must be written there, or a reused row keeps the
        // previous item's content.
        holder.bind(position);

        return rowView;
    }
}
