/*
 * Lists the selected patient's call queues and lets the user set ring or vibration reminders,
 * react to queue events and open clinic reports. Patient identity comes from intent extras. Only
 * with a positive patId and a non-blank name are the header, footer hint, adapter and first load
 * set up; otherwise pull-to-refresh is disabled. Every load goes through loadQueueList, which
 * allows at most one refresh per 30 seconds unless dataLoaded or requesting is set. Reminder
 * settings, the call request and QueueUpdateEvent set those flags around starting a refresh, and
 * onRefresh clears them. The activity registers with the user manager and EventBus in initEvents
 * and unregisters in onDestroy.
 */
package com.wellebex.queue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback4.ProgressListener;
import app.config3.SysConfigCache;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshListView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ClinicreportActionContants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.queue.R;
import com.wellebex.queue.biznet.request.QueueRequestManager;
import com.wellebex.queue.biznet.request.QueueRequestManager.QueueRingType;
import com.wellebex.queue.biznet.response.QueueListRes;
import com.wellebex.queue.dialog.QueueSettingDialog;
import com.wellebex.queue.viewholder.QueueListViewHolder;
import com.wellebex.systemset.netbiz.request.ClinicReportRequest;
import com.wellebex.systemset.netbiz.response.ClinicReportItemRes;
import com.wellebex.systemset.netbiz.response.ClinicReportRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import event.QueueUpdateEvent;

/**
 * 队列信息
 */
public class QueueListActivity extends WellebexBaseActivity
        implements IUserStatusListener, SwipeRefreshLayout.OnRefreshListener, ProgressListener,
        QueueSettingDialog.QueueSettingListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private RefreshListView queueLvList;

    @InjectView
    private ListView queueLvListContent;

    private SimpleListAdapter<QueueListRes> queueAdapter;

    /**
     * Filled from intent extras by hasPatientInfo and reused for every queue, setting, call and
     * report request.
     */
    private String patientName, patientIdCard, patientPhone, patientAccId;

    private Long patId;

    private TextView updateTimeView;

    /**
     * Millis of the last non-empty successful load; 0 means none yet, which disables the 30-second
     * check.
     */
    private long lastRefreshTime = 0;

    /**
     * If dataLoaded or requesting is true, loadQueueList skips the 30-second check; programmatic
     * refreshes set them and onRefresh clears them.
     */
    private boolean dataLoaded = false;

    /**
     * True until a non-empty load succeeds, and set again by a failure. While true, a load shows
     * the loading state and leaves the update-time label unchanged.
     */
    private boolean headerPending = false;

    private boolean requesting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_queue_list_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);
        // The no-queue message is shown first, so a screen without patient info keeps it.
        showStateWithResourceMessage(0, R.string.wellebex_queue_noqueuelist, false);
        boolean hasPatientInfo = hasPatientInfo();
        if (hasPatientInfo) {
            setupViews();
        } else {
            // 不显示刷新
            queueLvList.setRefreshEnabled(false);
        }
    }

    private void setupViews() {
        updateTimeView = (TextView) getLayoutInflater().inflate(R.layout.wellebex_item_queue_list_head, null);
        updateTimeView.setText(R.string.wellebex_queue_list_update_time_default_label);
        // The header holds the last update time; the false flag makes it not selectable.
        queueLvListContent.addHeaderView(updateTimeView, null, false);

        // The footer notice is added only when the dynamic config supplies a non-empty hint.
        String tip = SysConfigCache.getConfigValue(DynamicConfigEnum.QUEUE_QUEUE_LIST_HINT);
        if (!StringUtils2.isEmpty(tip)) {
            CustomNoticeView footView = new CustomNoticeView(this);
            footView.setPadding(30, 40, 30, 20);
            footView.setContent(tip);
            queueLvListContent.addFooterView(footView, null, false);
        }

        queueAdapter = new SimpleListAdapter<QueueListRes>();
        queueAdapter.setHolderFactory(new ViewHolderFactory<QueueListRes>() {

            @Override
            public ViewHolder<QueueListRes> createHolder(int position) {
                // This activity is passed twice; besides being a context, it implements the
                // ProgressListener and QueueSettingListener interfaces.
                return new QueueListViewHolder(QueueListActivity.this, QueueListActivity.this);
            }
        });

        View emptyView = getLayoutInflater().inflate(R.layout.wellebex_fragment_emptyview, null);
        TextView tvEmpty = emptyView.findViewById(R.id.wellebexTvEmpty);
        tvEmpty.setText(R.string.wellebex_queue_noqueuelist);
        queueLvList.setEmptyView(emptyView, null);

        queueLvList.setAdapter(queueAdapter);
        queueLvList.setOnRefreshListener(this);
        // Marks the first load, so it shows the loading state and keeps the default update-time
        // label.
        headerPending = true;
        loadQueueList();
    }

    private boolean hasPatientInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            patientName = intent.getStringExtra("patientName");
            // -666 is used when the extra is absent; any patId <= 0, or a blank name, counts as no
            // patient.
            patId = intent.getLongExtra("patId", -666);
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            patientAccId = intent.getStringExtra("patientAccId");
            if (patId <= 0 || StringUtils2.isBlank(patientName)) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void loadQueueList() {
        if (!dataLoaded && !requesting) {
            // Example: with lastRefreshTime 10000 and now 35000, only 25 s have passed, so the
            // toast shows and the spinner stops without a request. At 41000, 31 s have passed and
            // the request goes out.
            if (0 != lastRefreshTime && System.currentTimeMillis() - lastRefreshTime <= 30 * 1000) {
                ToastHelper.showToast(this, this.getString(R.string.wellebex_queue_alert_refreshtip));
                queueLvList.stopRefresh();
                return;
            }
            // Within the same flag check, only a load with headerPending set (the first, or one
            // after a failure) switches to the loading state.
            if (headerPending) {
                showLoadingState();
            }
        }


        QueueRequestManager.queryQueueList(this, patientName, patId, new IHttpRequestListener<QueueListRes>() {
            @Override
            public void onSuccess(QueueListRes t, List<QueueListRes> resList, String msg) {
                if (!ListUtils.isEmpty(resList)) {
                    selectStateView(contentIndex);
                    try {
                        // The clock label changes only from the second successful load on; the
                        // first keeps the default label because headerPending is still true here.
                        if (!headerPending) {
                            DateFields queryDate = DateFields.getInstance();
                            StringBuffer timeStr = new StringBuffer().append(queryDate.hour()).append(":")
                                    .append(queryDate.minute()).append(":")
                                    .append(queryDate.second());
                            updateTimeView.setText(getString(R.string.wellebex_queue_list_update_time_label, timeStr.toString()));
                        }

                        // Only a non-empty result starts the 30-second window; an empty list
                        // leaves lastRefreshTime as it was.
                        lastRefreshTime = System.currentTimeMillis();
                        headerPending = false;
                    } catch (Exception e) {
                    }
                } else {
                    selectStateView(emptyIndex);
                }
                // a reload (pull, reminder set or off) shows the queues anew; adding them kept the old rows above
                queueAdapter.replaceItems(resList);
                queueLvList.stopRefresh();
                showContent();
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // A failure re-arms headerPending, so the next attempt shows the loading state;
                // tapping the fail view retries through the same 30-second check.
                headerPending = true;
                showContent();
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        loadQueueList();
                    }
                });
                queueAdapter.addItems(null);
                queueLvList.stopRefresh();
            }
        });
    }


    @Override
    public void onProgress(String title, String progress, int progressType) {
        // While a refresh is running the callback is ignored, so no settings dialog opens over a
        // reload.
        if (queueLvList.isRefreshing()) {
            return;
        }
        // The last argument makes this activity the dialog's QueueSettingListener, which receives
        // onSettingSure.
        new QueueSettingDialog(this, title, progress, progressType, this).show();

    }


    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onError(String queueId, String deptId) {
        // requesting is set before the call, so a load started before onRefresh clears it skips
        // the 30-second check.
        requesting = true;
        requestCancelQueue(patientIdCard, queueId, deptId);
    }

    /**
     * 叫号设置确认操作<br>
     * 调用叫号设置信息接口
     */
    @Override
    public void onSettingSure(boolean isClickedRing, boolean isClickedVibra, String queueId, String deptId, String docId) {
        requesting = true;
        // Mapping: ring and vibra give ALL, ring only gives Ring, vibra only gives Vibration, and
        // neither gives NONE.
        QueueRingType ringType = QueueRingType.NONE;
        if (isClickedRing && isClickedVibra) {
            ringType = QueueRingType.ALL;
        } else {
            if (isClickedRing) {
                ringType = QueueRingType.Ring;
            } else if (isClickedVibra) {
                ringType = QueueRingType.Vibration;
            }
        }

        showProgress(this);
        QueueRequestManager.setQueueSetting(this, queueId, deptId, docId, patId, patientName,
                ringType, new IHttpRequestListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean isSucc, List<Boolean> queSets, String msg) {
                        dismissProgress();

                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        dismissProgress();
                        ToastHelper.showToast(getApplicationContext(), errMsg);
                    }
                });

        // The refresh starts as soon as the request is sent, not in its callbacks; dataLoaded lets
        // it bypass the 30-second check.
        queueLvList.startRefresh();
        dataLoaded = true;
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 接收叫号事件，重新刷新列表
    public void onEventMainThread(QueueUpdateEvent queueUpdateEvent) {
        // Delivered by EventBus on the main thread; like the other programmatic refreshes, it sets
        // dataLoaded to bypass the 30-second check.
        queueLvList.startRefresh();
        dataLoaded = true;
    }

    @Override
    public void onRefresh() {
        // The load starts before the flags are cleared, so a refresh flagged by a setting, call or
        // event still skips the 30-second check; later pulls are checked again.
        loadQueueList();
        dataLoaded = false;
        requesting = false;
    }

    private void requestCancelQueue(String idCard, String queueId, String deptId) {
        showProgress(this);
        // On success the list reloads to show the new state; on failure only the spinner stops and
        // dataLoaded is cleared.
        QueueRequestManager.callPatient(this, idCard, queueId, deptId, new IHttpRequestListener<Boolean>() {

            @Override
            public void onSuccess(Boolean isSucc, List<Boolean> queSets, String msg) {
                dismissProgress();
                queueLvList.startRefresh();
                dataLoaded = true;
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                dismissProgress();
                queueLvList.stopRefresh();
                dataLoaded = false;
            }
        });
    }

    public void openClinicReport() {
        showProgress(this);
        // "1" is the report type, and it is sent again as reportType when the report screen opens.
        ClinicReportRequest.fetchClinicReport(this, "1", null, null, patId, patientAccId,
                patientName, patientPhone, patientIdCard, new IHttpRequestListener<ClinicReportRes>() {

            @Override
            public void onSuccess(ClinicReportRes report, List<ClinicReportRes> list, String msg) {
                dismissProgress();
                if (report != null) {
                    if (report.getcReportList() != null && report.getcReportList().size() > 0) {
                        // Only a response with appReportNum 0 and exactly one list item shows that
                        // item's tip as a toast. Every other outcome, including a null report, an
                        // empty list or a failed request, opens the clinic report screen with the
                        // same patient parameters.
                        if (report.getAppReportNum() == 0 && 1 == report.getcReportList().size()) {
                            ToastHelper.showToast(QueueListActivity.this,
                                    ((ClinicReportItemRes) report.getcReportList().get(0)).getTip());
                        } else {
                            ParamMap param = new ParamMap();
                            param.put("reportType", "1");
                            param.putLong("patId", patId);
                            param.put("patientAccId", patientAccId);
                            param.put("patientName", patientName);
                            param.put("patientPhone", patientPhone);
                            param.put("patientIDCard", patientIdCard);
                            startActivityByActionWithParams(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val(), param);
                        }
                    } else {
                        ParamMap param = new ParamMap();
                        param.put("reportType", "1");
                        param.putLong("patId", patId);
                        param.put("patientAccId", patientAccId);
                        param.put("patientName", patientName);
                        param.put("patientPhone", patientPhone);
                        param.put("patientIDCard", patientIdCard);
                        startActivityByActionWithParams(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val(), param);
                    }
                } else {
                    ParamMap param = new ParamMap();
                    param.put("reportType", "1");
                    param.putLong("patId", patId);
                    param.put("patientAccId", patientAccId);
                    param.put("patientName", patientName);
                    param.put("patientPhone", patientPhone);
                    param.put("patientIDCard", patientIdCard);
                    startActivityByActionWithParams(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val(), param);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // A failed fetch still opens the report screen with the patient parameters.
                dismissProgress();
                ParamMap param = new ParamMap();
                param.put("reportType", "1");
                param.putLong("patId", patId);
                param.put("patientAccId", patientAccId);
                param.put("patientName", patientName);
                param.put("patientPhone", patientPhone);
                param.put("patientIDCard", patientIdCard);
                startActivityByActionWithParams(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val(), param);
            }
        });
    }


}
