/*
 * Renders clinic report items as list rows, reusing recycled row views through a holder stored as
 * the view's tag, so each row's child views are looked up only once. Each row shows the visit time
 * with a day-period suffix, the department, doctor and hospital names, the sequence number, an
 * optional tip, and a marker image. The marker's visibility follows the item's report flag, and
 * its background marks the one selected row. The selection is held as a position: callers set it,
 * then call notifyDataSetChanged so the rows redraw.
 */
package com.wellebex.clireport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.bridge.enums.HosSchTypeEnum;
import com.wellebex.clireport.R;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.netbiz.response.ClinicReportItemRes;

import java.util.List;

public class ClinicReportAdapter extends BaseAdapter {

    private Context context;
    private List<ClinicReportItemRes> items;
    /**
     * Position of the highlighted row. No row has position -1, so nothing starts selected.
     */
    private int selectedPosition = -1;

    public ClinicReportAdapter(Context context, List<ClinicReportItemRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ClinicReportItemRes getItem(int position) {
        return items.get(position);
    }
    /**
     * Only stores the index; rows keep their old look until the adapter is notified of a change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its child views in a holder stored as the tag;
        // a recycled row reads that holder back. Every branch below must therefore set each view
        // state it touches, or the previous row's state shows through.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_clireportmina_v1, null);
            holder.itemLayout = convertView.findViewById(R.id.cliReportLayout);
            holder.image = convertView.findViewById(R.id.cliReportImg);
            holder.timeText = convertView.findViewById(R.id.cliReportTimeTxt);
            holder.deptInfoText = convertView.findViewById(R.id.cliReportDeptinfoTxt);
            holder.numberText = convertView.findViewById(R.id.cliReportNumberTxt);
            holder.tipText = convertView.findViewById(R.id.cliReportTipTxt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClinicReportItemRes item = items.get(position);
        if(item != null){
            // Items whose department name contains this fixed text show the bare date with no
            // period suffix, whatever their day type.
            if(!TextUtils.isEmpty(item.getDeptName()) && item.getDeptName().contains("心理医学科")){
                holder.timeText.setText(new StringBuffer().append(item.getAccessSchTime()));
            }else{
                // The day type is compared with the enum names; an unmatched or null type falls
                // through to the bare date.
                if (HosSchTypeEnum.MONING.getName().equals(item.getDayType()) ){
                    holder.timeText.setText(new StringBuffer().append(item.getAccessSchTime()).append("  上午"));
                } else if (HosSchTypeEnum.AFTER.getName().equals(item.getDayType())){
                    holder.timeText.setText(new StringBuffer().append(item.getAccessSchTime()).append("  下午"));
                } else if (HosSchTypeEnum.EVEN.getName().equals(item.getDayType())){
                    holder.timeText.setText(new StringBuffer().append(item.getAccessSchTime()).append("  晚上"));
                } else {
                    holder.timeText.setText(new StringBuffer().append(item.getAccessSchTime()));
                }
            }
            holder.deptInfoText.setText(new StringBuffer().append(item.getDeptName()).append("  ")
                    .append(item.getDocName()).append("  ")
                    .append(item.getHosName()));
            // An empty sequence code gives an empty label rather than the suffix standing alone.
            holder.numberText.setText(true == StringUtils2.isEmpty(item.getSeqCode()) ? ""
                    : item.getSeqCode() + "号");

            if(!StringUtils2.isEmpty(item.getTip())){
                holder.tipText.setVisibility(View.VISIBLE);
                holder.tipText.setText(item.getTip());
            }else{
                holder.tipText.setVisibility(View.GONE);
            }

            // Flag "1" shows the marker and "0" hides it. Any other value leaves the visibility
            // the recycled view already had.
            if("1".equals(item.getIsNeedReportFlag())){ //该票可以报道
                holder.image.setVisibility(View.VISIBLE);
            }else if("0".equals(item.getIsNeedReportFlag())){
                holder.image.setVisibility(View.GONE);
            }

            // Example: after setSelectedPosition(2), row 2 gets the chosen background and every
            // other row gets the unchosen one.
            if(position == selectedPosition){
                holder.image.setBackgroundResource(R.drawable.wellebex_clireport_deptchoosed);
            }else{
                holder.image.setBackgroundResource(R.drawable.wellebex_clireport_deptunchoosed);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView image;
        public TextView timeText;
        public TextView deptInfoText;
        public TextView numberText;
        public TextView tipText;
    }

}
