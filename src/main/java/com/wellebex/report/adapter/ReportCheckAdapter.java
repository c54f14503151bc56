/*
 * Adapts the paged list of pathology reports for the report list. With no data it reports a single
 * row and shows a blank placeholder view in it. Otherwise each row is bound from a
 * ReportListItemRes: optional lines are hidden when empty, and the arrow appears only for status
 * "1".
 */
package com.wellebex.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.report.R;
import com.wellebex.report.netbiz.response.ReportListItemRes;

public class ReportCheckAdapter extends PagedListAdapter<ReportListItemRes> {

    /**
     * isSelected compares items against this reference using equals.
     */
    ReportListItemRes selectedItem;

    @NonNull
    private View createEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Uses the view-holder pattern: lookups happen only when a row is first inflated, and recycled
     * rows reuse the holder stored in their tag.
     */
    @NonNull
    private View bindItemView(View convertView, ViewGroup parent, int position) {
        ViewHolder holder = null;
        ReportListItemRes model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_report_checklist, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.reportTvTitle);
            holder.timeView = convertView.findViewById(R.id.reportTvTime);
            holder.reportIdView = convertView.findViewById(R.id.reportTvReportId);
            holder.reportTextView = convertView.findViewById(R.id.reportText);
            holder.arrowView = convertView.findViewById(R.id.reportArrowIV);
            holder.applyTimeView=convertView.findViewById(R.id.applyTvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置各个TextView的值
        holder.titleView.setText(model.getReportType());

        // Each optional line is set to GONE when empty so it takes no space. Otherwise its value
        // is formatted into a label string resource.
        if(StringUtils2.isEmpty(model.getApplyDate())) {
            holder.applyTimeView.setVisibility(View.GONE);
        }else{
            holder.applyTimeView.setVisibility(View.VISIBLE);
            holder.applyTimeView.setText(AppManager.getInstance().getApplication().getString(R.string.wellebex_report_item_applytime_label,model.getApplyDate()));
        }

        if(StringUtils2.isEmpty(model.getReportDate())) {
            holder.timeView.setVisibility(View.GONE);
        }else{
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(AppManager.getInstance().getApplication().getString(R.string.wellebex_report_item_time_label,model.getReportDate()));
        }

        if(StringUtils2.isEmpty(model.getReportId())) {
            holder.reportIdView.setVisibility(View.GONE);
        }else{
            holder.reportIdView.setVisibility(View.VISIBLE);
            holder.reportIdView.setText(AppManager.getInstance().getApplication().getString(R.string.wellebex_report_item_code_label,model.getReportId()));
        }


        if(StringUtils2.isEmpty(model.getReportText())) {
            holder.reportTextView.setVisibility(View.GONE);
        } else{
            holder.reportTextView.setVisibility(View.VISIBLE);
            holder.reportTextView.setText(model.getReportText());
        }

        if ("1".equals(model.getReportStatus())) {     // 1 则可以查看报告
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned whether or
            // not a report can be opened.
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }//bindItemView

    class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView reportIdView;
        private TextView reportTextView;
        private ImageView arrowView;
        private TextView applyTimeView;
    }

    private boolean isDataEmpty() {
        return pagedList == null || pagedList.size() == 0;
    }

    /**
     * With no data the count is 1, not 0, so the list always shows one row, which is the
     * placeholder.
     */
    @Override
    public int getCount() {
        return isDataEmpty() ? 1 : pagedList.size();
    }

    /**
     * Type 0 is the placeholder, type 1 is the first data row, and type 2 is every other data row;
     * types 1 and 2 are bound the same way. getViewTypeCount must stay at 3 to cover all three
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        if (isDataEmpty()) {
            return 0;
        } else if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * The placeholder reuses any recycled view it is given, or else creates an empty plain View.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) != 0) {
            return bindItemView(convertView, parent, position);
        }
        if (convertView == null) {
            return new View(parent.getContext());
        }
        return convertView;
    }

    /**
     * Returns null while the list is empty, so the placeholder row has no item, and click handlers
     * must check for null.
     */
    @Override
    public ReportListItemRes getItem(int position) {
        return isDataEmpty() ? null : super.getItem(position);
    }

    public boolean isSelected(ReportListItemRes item) {
        if (item == null) {
            return false;
        }
        return item.equals(selectedItem);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
