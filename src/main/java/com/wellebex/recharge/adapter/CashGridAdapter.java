/*
 * Backs a grid of EnumDictRes options, each shown as its enum text in one label, with at most one
 * cell highlighted. The caller stores the chosen index through setSelectedPosition, and getView
 * paints that cell with the primary colour and stroke and every other cell with the grey ones. The
 * setter does not notify the adapter, so the caller must refresh the grid for a new highlight to
 * appear.
 */
package com.wellebex.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.recharge.R;
import com.wellebex.systemset.netbiz.response.EnumDictRes;

import java.util.List;

public class CashGridAdapter extends BaseAdapter {

    private List<EnumDictRes> items;
    /**
     * -1 matches no index, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;// 选中的位置
    private Context context;
    
    public CashGridAdapter(Context context,List<EnumDictRes> cashNums){
        this.context = context;
        items = cashNums;
    }

    @Override
    public EnumDictRes getItem(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled cells reuse the holder stored in their tag, so the label lookup runs once per
        // inflated cell.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hs_item_recharge_main_griditem,null);
            holder.label = convertView.findViewById(R.id.cashShowTV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnumDictRes item = items.get(position);
        // A null entry keeps the text a recycled cell last showed, but it still gets the highlight
        // styling below.
        if (item != null) {
            holder.label.setText(item.getEnumTxt());
        }
        if (position == selectedPosition) {
            holder.label.setTextColor(context.getResources().getColor(R.color.hs_recharge_main_color));
            holder.label.setBackgroundResource(R.drawable.hs_recharge_transparent_stroke_primary);
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.wellebex_app_color_54_black));
            holder.label.setBackgroundResource(R.drawable.hs_recharge_transparent_stroke_grey);
        }
        return convertView;
    }

    private class ViewHolder{
        public TextView label;
    }
}
