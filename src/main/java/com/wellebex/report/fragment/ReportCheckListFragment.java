/*
 * Lists a patient's pathology reports page by page. readArguments loads the patient identity, and
 * setupList wires the PageLoader, adapter and pull-to-refresh list together. The loader calls
 * onPageUpdate, which requests a page and passes the result through applyPageResult into the
 * shared list. Tapping a viewable report opens the detail screen with the patient fields and that
 * report's ids.
 */
package com.wellebex.report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.report.adapter.ReportCheckAdapter;
import com.wellebex.report.netbiz.response.ReportListItemRes;
import com.wellebex.report.netbiz.response.ReportPageListRes;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import java.util.List;

import app.report.net.ReportRequests;

/**
 * 病理检查报告列表
 */
public class ReportCheckListFragment extends WellebexBaseFragment implements PageLoader.PageListener {
    @InjectView
    private LoadMoreListView listView;
    @InjectView
    private RefreshAndMoreListView refreshListView;
    @InjectView
    private TextView noMoreCheckTV;
    /**
     * The adapter is given this loader's own list, so pages applied here show up in the list after
     * notifyDataSetChanged.
     */
    private PageLoader<ReportListItemRes> pagedModel;
    private ReportCheckAdapter adapter;
    private Long patId;
    private String patientAccId;
    private String patientName;
    private String patientPhone;
    private String patientIdCard;
    private int reportType;
    /**
     * Both values default to -1 when missing. reportCode is sent with each page request, and both
     * values are forwarded to the detail screen.
     */
    private int reportCode;

    // 应用分页数据
    private void applyPageResult(ReportPageListRes pageInfo, boolean append) {
        // A null page adds no items and passes the current list size as the total.
        if (pageInfo != null) {
            pagedModel.applyPage(pageInfo.getPathologicalReportList(), pageInfo.getTotalRows(), append);
        } else {
            pagedModel.applyPage(null, pagedModel.getList().size(), append);
        }
        refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
        adapter.notifyDataSetChanged();
        // The "no more" tip shows only when the list has items and the loader is not yet finished.
        noMoreCheckTV.setVisibility(pagedModel.isEmpty() || pagedModel.isFinished() ? View.GONE : View.VISIBLE);
    }


    // 读取入参信息
    private boolean readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getLong returns 0 when "patId" is absent.
            patId = args.getLong("patId");
            patientAccId = args.getString("patientAccId");
            patientName = args.getString("patientName");
            patientPhone = args.getString("patientPhone");
            patientIdCard = args.getString("patientIDCard");
            reportType = args.getInt("reportType", -1);
            reportCode = args.getInt("reportCode", -1);
        }
        // Only a present patientAccId counts as valid; without it initViews skips list setup
        // entirely, so no request is ever made.
        return patientAccId != null;
    }

    // 初始化列表
    private void setupList() {
        View tipView = LayoutInflater.from(activity).inflate(R.layout.wellebex_footerview_reportcheck_tip, null);
        // The injected noMoreCheckTV is replaced by the footer's text view, so later visibility
        // changes act on the footer.
        noMoreCheckTV = (TextView) tipView.findViewById(R.id.noMoreCheckTV);
        listView.addFooterView(tipView);
        noMoreCheckTV.setVisibility(View.GONE);
        pagedModel = new PageLoader<ReportListItemRes>(20);
        pagedModel.setListener(this);
        adapter = new ReportCheckAdapter();
        adapter.setPagedList(pagedModel.getList());
        refreshListView.setPagedListDataModel(pagedModel);
        refreshListView.addEmptyView(new TextView(activity), new ViewGroup.MarginLayoutParams(0, 0));
        // Seeds the loader with an empty first page before the adapter is attached.
        pagedModel.applyPage(null, 0, true);
        refreshListView.setAdapter(adapter);
        refreshListView.refreshWithDelay();
        refreshListView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item is read through listView so the position matches its rows. The empty
                // placeholder yields null and is skipped.
                ReportListItemRes item = (ReportListItemRes) listView.getItemAtPosition(position);
                //reportStatus=1,表示可以查看报告
                if (item != null && "1".equals(item.getReportStatus())) {
                    //1.传入检验报告的入参，给到报告详情Fragment
                    ParamMap param = new ParamMap();
                    // Patient fields come from the fragment arguments, while sheetId and pathId
                    // come from the tapped report.
                    param.putLong("patId", patId);
                    param.put("patientAccId", patientAccId);
                    param.put("patientName", patientName);
                    param.put("patientPhone", patientPhone);
                    param.put("patientIDCard", patientIdCard);
                    param.put("sheetId", item.getReportId());
                    param.put("pathId", item.getPathId());
                    param.put("reportType", reportType);
                    param.put("reportCode", reportCode);
                    //2.打开报告详情Fragment
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_DETAIL.val(), param);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_report_checklist;
    }

    @Override
    protected void initViews() {
        if (readArguments()) {
            // The empty-state hint is set up before the list, so it is ready if the first load
            // comes back empty.
            showFailStringRes(R.id.refreshListView, R.string.wellebex_report_no_report_info_hint, true);
            setupList();
        }
    }

    /**
     * Requests the given page with a size of 10. folding is passed on as the append flag, and
     * startPage is not used.
     */
    @Override
    public void onPageUpdate(int startPage, int page, boolean folding) {
        showLoading();
        ReportRequests.getReportPageList(activity, patId, patientAccId, patientName, patientPhone, patientIdCard, page, 10, reportCode,
                new IHttpRequestListener<ReportPageListRes>() {
                    @Override
                    public void onSuccess(ReportPageListRes resObj, List<ReportPageListRes> dataList, String message) {
                        hideLoading();
                        //1.返回结果为空，直接返回空白页
                        if (resObj == null || ListUtils.isEmpty(resObj.getPathologicalReportList())) {
                            // Any empty page, including a later one, resets the loader and
                            // switches to the empty state without changing the list.
                            pagedModel.resetLoad();
                            refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
                            selectStateView(emptyIndex);
                            return;
                        }

                        //2.显示内容页面
                        selectStateView(contentIndex);

                        //3.将报告list，赋值给病理list
                        applyPageResult(resObj, folding);
                    }

                    // On failure the empty state becomes tappable, and each tap starts a new
                    // delayed refresh.
                    @Override
                    public void onFail(String errCode, String errMsg) {
                        hideLoading();
                        pagedModel.resetLoad();
                        refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
                        selectStateView(emptyIndex).setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                refreshListView.refreshWithDelay();
                            }
                        });
                    }
                });
    }
}
