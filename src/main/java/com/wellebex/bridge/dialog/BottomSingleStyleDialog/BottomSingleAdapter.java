/*
 * List adapter for single-choice rows of CaseHistoryEnum items that copies each item's select and
 * enable state onto two TextViews. It keeps the caller's list by reference, so changes made to
 * that list or its items appear after notifyDataSetChanged. The showSelect flag is passed to each
 * item's getDisplayTxt to pick the displayed text.
 */
package com.wellebex.bridge.dialog.BottomSingleStyleDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.bridge.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

import java.util.List;

public class BottomSingleAdapter extends BaseAdapter {

    private Context context;
    private List<CaseHistoryEnum> items ;
    private boolean showSelect = false ;

    public BottomSingleAdapter(Context context,List<CaseHistoryEnum> model) {
        this.context = context;
        this.items = model ;
    }

    @Override
    public boolean isEnabled(int position) {
        // The ListView treats rows whose item is not enabled as disabled, so those rows get no
        // item clicks.
        return items.get(position).isEnable();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CaseHistoryEnum getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must go by position.
        return 0;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view==null) {
            viewHolder = new ViewHolder();
            // A view is inflated only when no recycled view is given; the holder kept in the tag
            // saves repeated findViewById calls on reuse.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_item_bottom_single_style_dialog,null);
            viewHolder.selectView = (TextView) view.findViewById(R.id.febDialogTvSel);
            viewHolder.nameView = (TextView)view.findViewById(R.id.febDialogTvName);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        CaseHistoryEnum model = items.get(position);
        viewHolder.nameView.setSelected(model.isSelect());
        viewHolder.nameView.setEnabled(model.isEnable());
        viewHolder.selectView.setEnabled(model.isEnable());
        viewHolder.selectView.setSelected(model.isSelect());
        viewHolder.nameView.setText(model.getDisplayTxt(showSelect));
        return view;
    }

    public class ViewHolder {
        TextView nameView,selectView;
    }
}
