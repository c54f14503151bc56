/*
 * Supplies the rows of a ListView of PoiItem2 search results. Each row holds a marker icon, a
 * column with a title and subtitle, and a route icon with a label on the right. A row's views are
 * built once, when the ListView has no row to recycle, and reused afterwards through a
 * ResultViewHolder kept in the row's tag. Filling a row for a position is left to the holder's
 * bind. DXSearchResultListView sets the results and the selected position and registers itself as
 * the listener.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class DXSearchResultAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Defaults to 0, the first row.
     */
    private int selectedPosition = 0;
    PoiSelectionListener listener = null;
    /**
     * Starts empty so getCount returns 0 before setResults is called.
     */
    ArrayList<PoiItem2> results = null;

    public DXSearchResultAdapter(Context context) {
        this.context = context;
        results = new ArrayList<PoiItem2>();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(PoiSelectionListener listener){
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so later changes to it appear once notifyDataSetChanged is
     * called.
     */
    public void setResults(ArrayList<PoiItem2> items){
        results = items;
    }

    public PoiSelectionListener getListener() {
        return listener;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    /**
     * The position doubles as the id, so ids follow row order rather than the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is built only when there is nothing to recycle; a recycled row keeps its views
        // and is only rebound below.
        if (convertView == null){
            // Outer wrapper; it is made clickable and carries the holder as its tag.
            LinearLayout layout = new LinearLayout(context);
            int pad = UiHelper.dpToPxInt(5);
            LinearLayout row = new LinearLayout(context);


            row.setGravity(Gravity.CENTER);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, UiHelper.dpToPxInt(3), 0, UiHelper.dpToPxInt(3));
            layout.addView(row, params);

            ImageView markerImage = new ImageView(context);
            markerImage.setImageBitmap(BitmapCache.getInstance().getBitmap("select_poi_3x.png"));
            params = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(16), UiHelper.dpToPxInt(16));
            params.setMargins(UiHelper.dpToPxInt(15), 0, UiHelper.dpToPxInt(5), 0);
            row.addView(markerImage, params);

            LinearLayout column = new LinearLayout(context);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.setOrientation(LinearLayout.VERTICAL);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // As the only weighted child in the row, the text column takes whatever width the
            // marker and the route part leave.
            params.weight = 6;
            params.setMargins(pad, pad, pad, pad);
            row.addView(column, params);

            TextView texView = new TextView(context);
            // Title and subtitle stay on one line and end in an ellipsis when too long.
            texView.setSingleLine(true);
            texView.setEllipsize(TextUtils.TruncateAt.END);
            texView.setTextSize(16);
            texView.setTextColor(Color.BLACK);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, pad, 0, pad);
            params.gravity = Gravity.LEFT;
            column.addView(texView, params);

            TextView subTextView = new TextView(context);
            subTextView.setTextSize(12);
            subTextView.setSingleLine(true);
            subTextView.setEllipsize(TextUtils.TruncateAt.END);
            subTextView.setTextColor(Color.DKGRAY);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT;
            column.addView(subTextView, params);
            column.setTag(Integer.valueOf(position));

            LinearLayout pathContainer = new LinearLayout(context);
            pathContainer.setTag(Integer.valueOf(position));
            pathContainer.setGravity(Gravity.RIGHT);
            pathContainer.setPadding(pad, 0, pad, 0);
            pathContainer.setOrientation(LinearLayout.HORIZONTAL);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, UiHelper.dpToPxInt(20), 0);
            row.addView(pathContainer, params);

            ImageView pathImage = new ImageView(context);
            pathImage.setImageBitmap(BitmapCache.getInstance().getBitmap("poi_path_3x.png"));
            params = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(15));
            params.gravity = Gravity.CENTER_VERTICAL;
            pathContainer.addView(pathImage, params);

            TextView pathLabel = new TextView(context);
            pathLabel.setText("路线");
            // White label text with its background cleared.
            pathLabel.setTextColor(0xffffffff);
            pathLabel.setIncludeFontPadding(false);
            pathLabel.setTextSize(14);

            pathLabel.setBackground(null);

            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins( pad, pad, pad, pad );
            params.gravity = Gravity.CENTER_VERTICAL;
            pathContainer.addView(pathLabel, params);

            // 填入结构
            ResultViewHolder holder = new ResultViewHolder(this, convertView);
            // The holder keeps the row and both text views, so binding a recycled row needs no
            // view lookups.
            holder.row = row;
            holder.titleView = texView;
            holder.subtitleView = subTextView;

            layout.setClickable(true);
            layout.setTag(holder);
            convertView = layout;
        }

        // Runs for new and recycled rows alike, so each row shows the data for its current
        // position.
        ResultViewHolder holder = (ResultViewHolder)convertView.getTag();
        holder.bind(position);
        return convertView;
    }
}
