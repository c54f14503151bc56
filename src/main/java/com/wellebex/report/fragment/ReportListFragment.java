/*
 * Lists a patient's reports for a date range and opens a report's detail screen when a row is
 * tapped. initViews reads the patient id and report type from the arguments, and only when a type
 * is present does it set the range to the last 30 days and run the first load. loadReports picks
 * one of two report requests by type. Its callback switches between the empty, content and fail
 * state views, and builds a fresh adapter through showReportList when rows arrive.
 * DateRangeTabArgs events on the default EventBus replace the shared startDate and endDate and
 * trigger a reload.
 */
package com.wellebex.report.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.BridgeActionContants;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.bridge.event.DateRangeTabArgs;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.report.activity.AudioCallModel;
import com.wellebex.report.enums.ReportEnums;
import com.wellebex.report.netbiz.response.ReportCheckRes;

import de.greenrobot.event.EventBus;

import app.report.list.ReportListItemAdapter;
import app.report.net.ReportRequests;

import com.wellebex.abs.param.ParamMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReportListFragment extends WellebexBaseFragment {

    @InjectView
    private ListView reportLvList;

    /**
     * Holds -1 when the bundle lacks the key, which blocks the first load. It selects the request
     * in loadReports and is forwarded to the detail screen.
     */
    private int reportType;

    @InjectView
    private TextView startDateTV;

    @InjectView
    private TextView endDateTV;

    @InjectView
    private LinearLayout dateRangeLL;

    /**
     * startDate and endDate are passed as-is to both requests. initDateRange fills them as
     * yyyy-MM-dd, and onEventMainThread replaces them with whatever the event carries.
     */
    private String startDate;

    private String endDate;

    /**
     * Read from the "patientAccId" argument and may be null. It is sent with every request and
     * with each detail jump.
     */
    private String patientAccId;

    @InjectView
    private View reportLvView;

    AudioCallModel reportPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_report_list;
    }

    @Override
    protected void initViews() {
        showFailStringRes(R.id.reportLvList, R.string.wellebex_report_no_report_info_hint, false);
        applyCaringLayout();
        // Registration comes before the argument check, so events arrive and reload even when no
        // valid type was passed.
        EventBus.getDefault().register(this);
        if (parseArguments()) {
            initDateRange();
            loadReports();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void applyCaringLayout() {
        String versionType = PreferenceUtils
                .getString("versionType");
        // The empty check keeps a null preference away from equals. Only the exact value "caring"
        // stacks the date views vertically.
        boolean isCaringVersion = !TextUtils.isEmpty(versionType)
                && versionType.equals("caring");
        if (isCaringVersion && dateRangeLL != null) {
            dateRangeLL.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted DateRangeTabArgs. Nothing here checks
     * that the start precedes the end.
     */
    public void onEventMainThread(DateRangeTabArgs event) {
        this.startDate = event.getStartDate();
        this.endDate = event.getEndDate();
        startDateTV.setText(startDate);
        endDateTV.setText(endDate);
        loadReports();
    }

    /**
     * Every successful load creates a new adapter and item listener, replacing the previous rows
     * rather than appending.
     */
    private void showReportList(List<ReportCheckRes> reportList) {
        SimpleListAdapter<ReportCheckRes> adapter = new SimpleListAdapter<>();
        adapter.setHolderFactory(new ViewHolderFactory<ReportCheckRes>() {
            @Override
            public ViewHolder<ReportCheckRes> createHolder(int viewType) {
                return new ReportListItemAdapter();
            }
        });
        adapter.replaceItems(reportList);
        reportLvList.setAdapter(adapter);
        reportLvList.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view,
                                             int position, long id) {
                // Rows whose item is missing or of another type are ignored.
                if (parent.getItemAtPosition(position) == null) {
                    return;
                }

                if (parent.getItemAtPosition(position) instanceof ReportCheckRes) {
                    ReportCheckRes reportItem = (ReportCheckRes) parent
                            .getItemAtPosition(position);
                    if (reportItem != null) {
                        // An isRead of "0" hides this row's status image. Only the row view
                        // changes, and the item still holds "0".
                        if ("0".equals(reportItem.getIsRead())) {
                            ImageView iv = (ImageView) view
                                    .findViewById(R.id.reportIvStatus);
                            if (iv != null) {
                                iv.setVisibility(View.GONE);
                            }
                        }

                        // 跳转到报告详情
                        final ParamMap args = new ParamMap();
                        args.put("patientAccId", patientAccId);
                        args.put("sheetSourceType",
                                reportItem.getSheetSourceType());
                        args.put("sheetId",
                                reportItem.getSheetId());
                        args.put("reportType", reportType);
                        activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_DETAIL.val(), args);
                    }
                }
            }
        });
    }

    /**
     * The end is today and the start is 30 days earlier. Calendar.add rolls month and year, so a
     * range crossing either needs no special case.
     */
    private void initDateRange() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.endDate = sdf.format(c.getTime());
        c.add(Calendar.DATE, -30);
        this.startDate = sdf.format(c.getTime());
        startDateTV.setText(this.startDate);
        endDateTV.setText(this.endDate);
        // Both labels open the same calendar screen. This fragment reads no result from it, and
        // its range changes only in onEventMainThread.
        startDateTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 跳转封装参数
                final ParamMap args = new ParamMap();
                args.put("title", "日期选择");
                activity.startActivityByActionWithParams(BridgeActionContants.ACTION_MORE_CALENDAR.val(), args);
            }
        });

        endDateTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 跳转封装参数
                final ParamMap args = new ParamMap();
                args.put("title", "日期选择");
                activity.startActivityByActionWithParams(BridgeActionContants.ACTION_MORE_CALENDAR.val(), args);
            }
        });
    }

    /**
     * Returns true only when a bundle exists and carries a reportType. A null bundle leaves
     * reportType at its default of 0.
     */
    private boolean parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            patientAccId = arguments
                    .getString("patientAccId");
            reportType = arguments.getInt("reportType",
                    -1);
            if (reportType == -1) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The Validate code uses queryCheckReports, and the ReportOrder code uses
     * queryCheckReportsByRange. Any other type only hides the loading indicator and leaves the
     * current state view in place.
     */
    private void loadReports() {
        showLoading();
        if (reportType == ReportEnums.ReportType.Validate.getCode()) {
            ReportRequests.queryCheckReports(activity, null, patientAccId, startDate,
                    endDate, new IHttpRequestListener<ReportCheckRes>() {

                        @Override
                        public void onSuccess(ReportCheckRes response,
                                              List<ReportCheckRes> checkList, String msg) {
                            hideLoading();
                            if (ListUtils.isEmpty(checkList)) {
                                selectStateView(emptyIndex);
                                reportLvView.setVisibility(View.GONE);
                            } else {
                                reportLvView.setVisibility(View.VISIBLE);
                                selectStateView(contentIndex);
                                showReportList(checkList);
                            }
                        }

                        @Override
                        public void onFail(String errCode, String errMsg) {
                            reportLvView.setVisibility(View.GONE);
                            hideLoading();
                            // Clicking the fail view reruns loadReports with the current type and
                            // range.
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadReports();
                                        }
                                    });
                        }
                    });
        } else if (reportType == ReportEnums.ReportType.ReportOrder.getCode()) {
            ReportRequests.queryCheckReportsByRange(activity, null, patientAccId,
                    startDate, endDate, new IHttpRequestListener<ReportCheckRes>() {

                        @Override
                        public void onSuccess(ReportCheckRes response,
                                              List<ReportCheckRes> checkList, String msg) {
                            hideLoading();
                            if (ListUtils.isEmpty(checkList)) {
                                reportLvView.setVisibility(View.GONE);
                                selectStateView(emptyIndex);
                            } else {
                                reportLvView.setVisibility(View.VISIBLE);
                                selectStateView(contentIndex);
                                showReportList(checkList);
                            }
                        }

                        @Override
                        public void onFail(String errCode, String errMsg) {
                            reportLvView.setVisibility(View.GONE);
                            hideLoading();
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadReports();
                                        }
                                    });
                        }
                    });
        } else {
            hideLoading();
        }
    }
}
