/*
 * Row holder for the report list. createView inflates the row and keeps its title, message, time
 * and status views in fields. bindData fills those fields from one report entry, so createView
 * must run first on the same holder.
 */
package app.report.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.app.AppManager;
import com.wellebex.report.R;
import com.wellebex.report.netbiz.response.ReportCheckRes;

public class ReportListItemAdapter extends ViewHolder<ReportCheckRes> {

    private TextView titleView;
    private TextView messageView;
    private TextView timeView;
    private ImageView statusView;


    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the view is returned unattached.
        View view = inflater.inflate(R.layout.wellebex_item_report_list, null);
        titleView = view.findViewById(R.id.reportTvTitle);
        messageView = view.findViewById(R.id.reportTvMsg);
        timeView = view.findViewById(R.id.reportTvTime);
        statusView = view.findViewById(R.id.reportIvStatus);
        return view;
    }

    @Override
    public void bindData(int pos, ReportCheckRes module, View view) {
        // A null entry returns before touching the views, so they keep whatever they showed
        // before.
        if (module == null) {
            return;
        }
        titleView.setText(module.getSheetName());
        // Both labels come from format strings filled with the show id and the report date.
        messageView.setText(AppManager.getInstance().getApplication().getString(R.string.wellebex_report_item_code_label, module.getShowId()));
        // If formatting the date fails, the time text is cleared instead of keeping the earlier
        // row's value.
        try {
            timeView.setText(AppManager.getInstance().getApplication().getString(R.string.wellebex_report_item_reporttime_label, module.getReportDate()));
        } catch (Exception e) {
            timeView.setText("");
        }

        // unread reports show the status marker
        if ("0".equals(module.getIsRead())) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }
}
