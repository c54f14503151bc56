/*
 * Lists one department's doctor schedules for registration and opens a doctor's detail or
 * scheduling screen when one is picked. readIntent must fill the fields before initViews, which
 * builds the list and spinners and starts the first load. Every load reads the current filter
 * fields (date, day part, source status, expert level) and sends them to one of two requests;
 * isRetryReg decides which. The first successful response only builds the date strip with each
 * date's availability and then reloads; later responses are flattened into the list. Changing a
 * filter or a date resets the dependent filters and reloads. EventBus is registered in initEvents
 * and unregistered in onDestroy.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.decoration.DividerSpacingDecoration;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.register.R;
import com.wellebex.register.adapter.DeptDocAdapter;
import com.wellebex.register.adapter.SelectableSpinnerAdapter;
import com.wellebex.register.enums.IntegerHolder;
import com.wellebex.register.view.DateInfo;
import com.wellebex.register.view.RegDateSelectSpinner;
import com.wellebex.register.view.ScheduleConditionSpinnper;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DeptschesRes;
import com.wellebex.systemset.netbiz.response.register.ScheduleRes;

import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 挂号-医生排班列表
 */

public class RegisterDocSchListActivity extends WellebexBaseActivity {

    /**
     * Hidden when the very first load returns no schedules, so the screen shows only the empty
     * state.
     */
    @InjectView
    private LinearLayout wellebexWholeView;

    @InjectView
    private LinearLayout selectSpinnerLL;

    @InjectView
    private ScheduleConditionSpinnper resNoTypeSpinner;

    @InjectView
    private ScheduleConditionSpinnper resNoDateSpinner;

    @InjectView
    private ScheduleConditionSpinnper titleSpinner;

    @InjectView
    private SwipeRefreshLoadView refreshLoadView;

    @InjectView
    private RegDateSelectSpinner dateSelectSpinner;

    @InjectView
    private Toolbar wellebexToolBar;


    /**
     * Shown whenever the plain (non-retry) request returns no schedules in any day part, and
     * hidden again on the next non-empty result.
     */
    @InjectView
    private LinearLayout schEmptyLayout;

    @InjectView
    private ImageView schEmptyIV;
    @InjectView
    private TextView todayTV;

    @InjectView
    private TextView schEmptyTV;

    @InjectView
    private TextView resNoFullHint;

    /**
     * Stays null until a response carries expert levels, which is why the other spinners' handlers
     * null-check it.
     */
    private SelectableSpinnerAdapter mediLevelAdapter;
    /**
     * 选择的参数
     */
    private String subjectName;

    private String subjectId;


    /**
     * hosDistId defaults to -1 when the intent lacks it; loadSchedules turns -1 into null for the
     * retry request.
     */
    private Long sectId, hosDistId;

    private String deptId;

    /**
     * 关联科室ID
     */
    private String accessDeptId;
    /**
     * 关联科室医生列表
     */
    private String accessDeptDocIds;


    /**
     * 关联科室专业
     */
    private String accessSubjectId;

    /**
     * 身份信息
     */
    private String patientAccId, patientCardNum, patientCardType, patientName, patientPhone
            , patientIDCard, patientPsvFlag;
    private Long patId;

    /**
     * 挂号类型
     */
    private String inteMedicalType;

    /**
     * isRetryReg picks the request used by loadSchedules and forwards the patient fields;
     * isIntervalInfo picks which screen openScheduleDetail opens.
     */
    private boolean isRetryReg, isIntervalInfo;

    /**
     * 是否需要加载日期
     */
    private boolean needDateInit = true;

    /**
     * 当前选中的日期
     */
    private String selectedDate = null;
    private DateInfo selectedDateInfo;
    /**
     * 默认下拉框选择的哪个
     */
    private Integer resNoTypeSelected = -1, mediLevelSelected = -1, resNoDateSelected = -1;

    /**
     * Copied onto every schedule shown in the list, from where openScheduleDetail reads it back.
     */
    private String sectTypeXh;
    private String isSpecialSect;

    /**
     * 请求参数--号源状态 0-无号 1-有号
     */
    private Integer weekType;
    /**
     * 请求参数--专家级别
     */
    private String mediLevel;
    /**
     * 请求参数--上下午
     */
    private String dayType;


    /**
     * Created in initViews; loadSchedules and the click handlers assume initViews has already run.
     */
    private DeptDocAdapter docAdapter;


    @Override
    protected void initEvents() {
        // Needed so onEventMainThread receives IntegerHolder events; onDestroy balances this call.
        EventBus.getDefault().register(this);

        setupToolbarBack(wellebexToolBar);
        // subjectName is still unset here because readIntent runs afterwards; initViews sets the
        // title again once it is read.
        setTitleText(subjectName);

        // 初始化页面
        readIntent();
        // Must follow readIntent, since initViews starts the first load with the fields it reads.
        initViews();

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // Missing extras give sectId 0 and hosDistId -1.
            sectId = intent.getLongExtra("sectId", 0);
            hosDistId = intent.getLongExtra("hosDistId", -1);
            deptId = intent.getStringExtra("deptId");
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            subjectName = intent.getStringExtra("subjectName");
            subjectId = intent.getStringExtra("subjectId");
            accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            accessDeptId = intent.getStringExtra("accessDeptId");
            accessSubjectId = intent.getStringExtra("accessSubjectId");
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            sectTypeXh = intent.getStringExtra("sectTypeXh");
            isSpecialSect = intent.getStringExtra("isSpecialSect");

            if (isRetryReg) {
                // 复约重新挂号 需要读此参数
                patientAccId = intent.getStringExtra("patientAccId");
                // patId falls back to -666 when the extra is absent.
                patId = intent.getLongExtra("patId", -666);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIDCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * Shows progress and sends the current filters; on failure the fail view gets a debounced
     * click that calls this method again with the same filters.
     */
    private void loadSchedules() {
        showProgress(this);
        if (isRetryReg) {

            // -1L for hosDistId is sent as null; the last flag is true only when inteMedicalType
            // is exactly "1", so a null type gives false.
            RegisterRequest.getAccessDeptSchedulesOpt(this, (-1L == hosDistId)
                            ? (null) : hosDistId, subjectId, accessDeptId, accessDeptDocIds,
                    "1".equals(inteMedicalType), new IHttpRequestListener<DeptschesRes>() {
                        @Override
                        public void onSuccess(DeptschesRes t, List<DeptschesRes> list, String checksum) {
                            dismissProgress();
                            // Only a null body counts as empty here; a body with empty lists still
                            // goes through showSchedules.
                            if (null != t) {
                                showSchedules(t);
                            } else {
                                // 数据为空
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errorNo, String errorInfo) {
                            dismissProgress();
                            // 加载数据失败或服务异常，请稍后再试
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {

                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadSchedules();
                                        }
                                    });
                        }
                    });
        } else {
            // selectedDate is null on the very first call, is then set from the server's current
            // date, and is null again when the user picks a date whose year or month is -1.
            RegisterRequest.getDeptSchedulesByDay(this, selectedDate, dayType, mediLevel, weekType, subjectName, deptId, subjectId
                    , "1".equals(inteMedicalType), new IHttpRequestListener<DeptschesRes>() {

                        @Override
                        public void onSuccess(DeptschesRes data, List<DeptschesRes> dataList, String content) {
                            dismissProgress();
                            // The result counts as non-empty when at least one of the morning,
                            // afternoon or evening lists has an entry.
                            if (data != null && (!ListUtils.isEmpty(data.getDaytype1Schs()) || !ListUtils.isEmpty(data.getDaytype2Schs()) || !ListUtils.isEmpty(data.getDaytype4Schs()))) {
                                schEmptyLayout.setVisibility(View.GONE);
                                showSchedules(data);
                            } else {
                                // Before the date strip exists, an empty result hides the whole
                                // content area; after it, the filters stay visible so the user can
                                // change them.
                                if (needDateInit) {
                                    wellebexWholeView.setVisibility(View.GONE);
                                }

                                schEmptyLayout.setVisibility(View.VISIBLE);
                                // Clears rows left from an earlier filter, using the same call
                                // showSchedules makes for an empty list.
                                docAdapter.insertItems(null, 0, true);
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            dismissProgress();
                            // 加载数据失败或服务异常，请稍后再试
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadSchedules();
                                        }
                                    });
                        }
                    });
        }
    }


    /**
     * 打开排班详情
     *
     * @param schedule 主要排班信息
     */
    private void openScheduleDetail(ScheduleRes schedule) {
        // Two parameter sets are built, and isIntervalInfo decides which one is sent with the
        // launched action.
        ParamMap paramMap = new ParamMap();
        paramMap.put("docName", TextFormatUtils.format(schedule.getDocName()));
        // schType is "1" when the screen was opened with isIntervalInfo set, otherwise "0".
        paramMap.put("schType", isIntervalInfo ? "1" : "0");
        paramMap.put("deptId", deptId);
        paramMap.put("docId", schedule.getDocId());
        paramMap.put("weekType", schedule.getWeekType());
        paramMap.put("dayType", schedule.getDayType());
        paramMap.put("regType", 10);
        paramMap.put("inteMedicalType", inteMedicalType);
        paramMap.put("isDocDetailToReg", false);
        paramMap.put("isRetryReg", isRetryReg);
        paramMap.put("accessDeptDocIds", accessDeptDocIds);
        paramMap.put("accessDeptId", accessDeptId);
        paramMap.putLong("hosDistId", hosDistId);
        paramMap.putLong("sectId", sectId);
        paramMap.put("subjectId", subjectId);
        // Taken from the schedule, which showSchedules stamped with this screen's sectTypeXh.
        paramMap.put("sectTypeXh", schedule.getSectTypeXh());

        // Patient identity is forwarded only for a retry registration, matching what readIntent
        // reads.
        if (isRetryReg) {
            paramMap.put("patientAccId", patientAccId);
            paramMap.putLong("patId", patId);
            paramMap.put("patientCardNum", patientCardNum);
            paramMap.put("patientCardType", patientCardType);
            paramMap.put("patientName", patientName);
            paramMap.put("patientPhone", patientPhone);
            paramMap.put("patientIDCard", patientIDCard);
            paramMap.put("patientPsvFlag", patientPsvFlag);
        }

        // With isIntervalInfo set, the doctor detail action is launched with its own doctor
        // parameters instead of the scheduling grid.
        if (this.isIntervalInfo) {
            ParamMap doc32Params = new ParamMap();
            doc32Params.put("doc32Id", schedule.getDocId());
            doc32Params.put("docName", schedule.getDocName());
            doc32Params.put("docTitleShow", schedule.getTitleShow());
            // Inside this branch isIntervalInfo is already true, so type is always "1".
            doc32Params.put("type", isIntervalInfo ? "1" : "0");
            doc32Params.putLong("hosId", hosDistId);

            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), doc32Params);

        } else {
            startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val(), paramMap);
        }

    }

    /**
     * Wires the list and the two fixed spinners; the expert-level spinner is wired later, in
     * showSchedules, because its options come from the response.
     */
    private void initViews() {
        setTitleText(subjectName);

        // The hint text comes from dynamic config; an empty or missing value hides the hint.
        String resNoFullHint114 = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_DOC_RESNO_114);
        if (!TextUtils.isEmpty(resNoFullHint114)) {
            resNoFullHint.setText(resNoFullHint114);
        } else {
            resNoFullHint.setVisibility(View.GONE);
        }

        // Pull-to-refresh is off; reloads come only from filters, dates or the fail view.
        refreshLoadView.setRefreshEnabled(false);

        // 医生列表
        docAdapter = new DeptDocAdapter();
        int spacing = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
        // Uses the middle spacing on three sides plus one more spacing argument, with zeros
        // elsewhere.
        DividerSpacingDecoration decoration = new DividerSpacingDecoration(spacing, 0, spacing, spacing, 0);
        refreshLoadView.addItemDecoration(decoration);
        refreshLoadView.setAdapter(docAdapter);
        // Row taps go through onItemClick and onScheduleClick to openScheduleDetail.
        refreshLoadView.setOnItemClickListener((parent, view, position, id) -> {
                    onItemClick(parent, view, position, id);
                }
        );

        // The first load runs with every filter field null, and its response goes to the
        // date-strip phase of showSchedules.
        loadSchedules();

        resNoDateSpinner.setShowListDown(true);
        titleSpinner.setShowListDown(true);
        resNoTypeSpinner.setShowListDown(true);
        resNoDateSpinner.setAnimeArrow(true);
        titleSpinner.setAnimeArrow(true);
        resNoTypeSpinner.setAnimeArrow(true);
        // Positions map to dayType values: 0 to "", 1 to "1", 2 to "2", 3 to "4", matching the
        // Daytype1, Daytype2 and Daytype4 lists of the response.
        final List<String> typeList = new ArrayList<>();
        typeList.add("全部时段");
        typeList.add("上午号源");
        typeList.add("下午号源");
        typeList.add("晚间号源");

        // Starts from resNoDateSelected, which is -1 until a time slot or date is chosen.
        final SelectableSpinnerAdapter adapter1 = new SelectableSpinnerAdapter(this, typeList, resNoDateSelected);
        resNoDateSpinner.setAdapter(adapter1);
        resNoDateSpinner.setText("全部时段");
        resNoDateSpinner.setIScheduleConditionListener(new ScheduleConditionSpinnper.ScheduleConditionListener() {
            @Override
            public void onSpinnerClick() {
                // Re-syncs the highlight with the stored index before opening, since
                // onDateSelected changes the index without touching this adapter.
                adapter1.setSelectedPositionAndRefresh(resNoDateSelected);
                resNoDateSpinner.show();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String text = typeList.get(position);
                resNoDateSpinner.setText(text);
                if (position == 0) {
                    // Example: choosing "下午号源" is position 2 and sets dayType to "2" before the
                    // reload.
                    dayType = "";
                } else if (position == 1) {
                    dayType = "1";
                } else if (position == 2) {
                    dayType = "2";
                } else if (position == 3) {
                    dayType = "4";
                }
                resNoDateSelected = position;
                // Changing the time slot resets the expert filter to "全部医生"; clearing mediLevel
                // also lets showSchedules rebuild the level options from the next response.
                mediLevelSelected = 0;
                mediLevel = null;
                titleSpinner.setText("全部医生");
                // 专家级别列表可能尚未加载
                if (mediLevelAdapter != null) {
                    mediLevelAdapter.setSelectedPositionAndRefresh(0);
                }
                adapter1.notifyDataSetChanged();
                loadSchedules();

            }
        });

        // Positions map to weekType: 0 to null (no filter), 1 to 1 (有号), 2 to 0 (无号), as the
        // weekType field describes.
        final List<String> list = new ArrayList<>();
        list.add("全天号源");
        list.add("有号");
        list.add("无号");
        final SelectableSpinnerAdapter adapter = new SelectableSpinnerAdapter(this, list, resNoTypeSelected);
        resNoTypeSpinner.setAdapter(adapter);
        resNoTypeSpinner.setText("全天号源");
        resNoTypeSpinner.setIScheduleConditionListener(new ScheduleConditionSpinnper.ScheduleConditionListener() {
            @Override
            public void onSpinnerClick() {
                // Same re-sync as the time-slot spinner, because onDateSelected resets
                // resNoTypeSelected to 0 without touching this adapter.
                adapter.setSelectedPositionAndRefresh(resNoTypeSelected);
                resNoTypeSpinner.show();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = list.get(position);
                resNoTypeSpinner.setText(text);
                if (position == 0) {
                    weekType = null;
                } else if (position == 1) {
                    weekType = 1;
                } else if (position == 2) {
                    weekType = 0;
                }
                resNoTypeSelected = position;
                adapter.notifyDataSetChanged();
                // As with the time slot, the expert filter is reset so the level list reflects the
                // new source status.
                mediLevelSelected = 0;
                mediLevel = null;
                titleSpinner.setText("全部医生");
                // 专家级别列表可能尚未加载
                if (mediLevelAdapter != null) {
                    mediLevelAdapter.setSelectedPositionAndRefresh(0);
                }
                loadSchedules();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.hs_register_doc_sch_list;
    }

    /**
     * Forwards only the position; parent, view and id are not used.
     */
    private void onItemClick(ViewGroup parent, View view, int position, long id) {

        onScheduleClick(position);

    }


    /**
     * Returns Unit because the date strip's listener is a Kotlin function; it returns null. A year
     * or month of -1 sends the next request with no date.
     */
    private Unit onDateSelected(String date, DateInfo dateInfo) {

        if (dateInfo.getYear() == -1 || dateInfo.getMonth() == -1) {
            selectedDate = null;
            selectedDateInfo = null;
        } else {
            selectedDate = date;
            selectedDateInfo = dateInfo;
        }

        // Every other filter returns to its default and each stored index to 0; the spinner
        // adapters catch up when next opened, through onSpinnerClick.
        dayType = null;
        mediLevel = null;
        weekType = null;
        resNoDateSelected = 0;
        resNoTypeSelected = 0;
        mediLevelSelected = 0;
        resNoDateSpinner.setText("全部时段");
        resNoTypeSpinner.setText("全天号源");
        titleSpinner.setText("全部医生");
        loadSchedules();
        return null;
    }


    /**
     * 排班点击事件
     *
     * @param position
     */
    private void onScheduleClick(int position) {
        // Assumes each adapter item is a ScheduleRes, which holds because showSchedules inserts
        // only ScheduleRes lists.
        ScheduleRes scheduleRes = (ScheduleRes) docAdapter.getItem(position);
        openScheduleDetail(scheduleRes);
    }

    /**
     * Works in two phases keyed on needDateInit: the first response builds the date strip and
     * triggers one more load, later responses fill the list.
     */
    private void showSchedules(DeptschesRes deptschesRes) {
        // 医生排班-专家级别筛选-初始化
        if (!ListUtils.isEmpty(deptschesRes.getMediLevels()) && TextUtils.isEmpty(mediLevel)) {
            List<String> mediLevelList = new ArrayList<>();
            mediLevelList.add("全部医生");
            for (int i = 0; i < deptschesRes.getMediLevels().size(); i++) {
                mediLevelList.add(deptschesRes.getMediLevels().get(i).getMediLevelTxt());
            }
            // The listener below reads the deptschesRes that built this adapter, so positions stay
            // consistent with its labels.
            mediLevelAdapter = new SelectableSpinnerAdapter(this, mediLevelList, mediLevelSelected);
            titleSpinner.setAdapter(mediLevelAdapter);
            titleSpinner.setIScheduleConditionListener(new ScheduleConditionSpinnper.ScheduleConditionListener() {
                @Override
                public void onSpinnerClick() {
                    mediLevelAdapter.setSelectedPositionAndRefresh(mediLevelSelected);
                    titleSpinner.show();
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {
                        titleSpinner.setText("全部医生");
                        mediLevel = null;
                    } else {
                        titleSpinner.setText(deptschesRes.getMediLevels().get(position - 1).getMediLevelTxt());
                        mediLevel = deptschesRes.getMediLevels().get(position - 1).getMediLevel();
                    }
                    mediLevelSelected = position;
                    mediLevelAdapter.notifyDataSetChanged();
                    loadSchedules();
                }
            });
        }

        if (needDateInit) {

            // 统计各日期的号源状态（有号/已挂满）
            HashMap<String, String> resNoDateList = new HashMap<>();
            if (!ListUtils.isEmpty(deptschesRes.getDaytype1Schs())) {
                for (int i = 0; i < deptschesRes.getDaytype1Schs().size(); i++) {
                    if (deptschesRes.getDaytype1Schs().get(i).getResNo() != null) {
                        if (deptschesRes.getDaytype1Schs().get(i).getResNo() > 0) {
                            resNoDateList.put(deptschesRes.getDaytype1Schs().get(i).getAccessSchTime(), "有号");
                        } else if (deptschesRes.getDaytype1Schs().get(i).getResNo() == 0 && TextUtils.isEmpty(resNoDateList.get(deptschesRes.getDaytype1Schs().get(i).getAccessSchTime()))) {
                            resNoDateList.put(deptschesRes.getDaytype1Schs().get(i).getAccessSchTime(), "已挂满");
                        }
                    }
                }
            }
            if (!ListUtils.isEmpty(deptschesRes.getDaytype2Schs())) {
                for (int i = 0; i < deptschesRes.getDaytype2Schs().size(); i++) {
                    if (deptschesRes.getDaytype2Schs().get(i).getResNo() != null) {
                        if (deptschesRes.getDaytype2Schs().get(i).getResNo() > 0) {
                            resNoDateList.put(deptschesRes.getDaytype2Schs().get(i).getAccessSchTime(), "有号");
                        } else if (deptschesRes.getDaytype2Schs().get(i).getResNo() == 0 && TextUtils.isEmpty(resNoDateList.get(deptschesRes.getDaytype2Schs().get(i).getAccessSchTime()))) {
                            resNoDateList.put(deptschesRes.getDaytype2Schs().get(i).getAccessSchTime(), "已挂满");
                        }
                    }
                }
            }
            if (!ListUtils.isEmpty(deptschesRes.getDaytype4Schs())) {
                for (int i = 0; i < deptschesRes.getDaytype4Schs().size(); i++) {
                    if (deptschesRes.getDaytype4Schs().get(i).getResNo() != null) {
                        if (deptschesRes.getDaytype4Schs().get(i).getResNo() > 0) {
                            resNoDateList.put(deptschesRes.getDaytype4Schs().get(i).getAccessSchTime(), "有号");
                        } else if (deptschesRes.getDaytype4Schs().get(i).getResNo() == 0 && TextUtils.isEmpty(resNoDateList.get(deptschesRes.getDaytype4Schs().get(i).getAccessSchTime()))) {
                            resNoDateList.put(deptschesRes.getDaytype4Schs().get(i).getAccessSchTime(), "已挂满");
                        }
                    }
                }
            }
            // Cleared before the reload below, so that response takes the list branch instead of
            // rebuilding the strip again.
            needDateInit = false;
            // 日期选择器-初始化
            selectedDate = deptschesRes.getNowDateStr();
            // Builds 8 date entries from the server's current date, passing the status map for
            // each entry.
            dateSelectSpinner.loadDates(deptschesRes.getNowDateStr(), 8, true, resNoDateList);
            dateSelectSpinner.setSelectedPosition(1);
            // Each date tap goes to onDateSelected, which resets the filters and reloads.
            dateSelectSpinner.setItemClickListener((date, dateInfo) -> {
                return onDateSelected(date, dateInfo);
            });

            // 加载排班信息
            loadSchedules();
        } else {

            // 处理三个栏位数据
            List<ScheduleRes> schList = new ArrayList<>();
            // Morning, afternoon and evening entries are appended in that order; entries without a
            // docId are dropped.
            if (!ListUtils.isEmpty(deptschesRes.getDaytype1Schs())) {
                // Only the first kept entry of each day part gets the heading text. Example:
                // morning [docA, blank, docB] keeps docA with "上午号源" and docB without it.
                boolean isSet = true;
                for (int i = 0; i < deptschesRes.getDaytype1Schs().size(); i++) {
                    if (!TextUtils.isEmpty(deptschesRes.getDaytype1Schs().get(i).getDocId())) {
                        if (isSet) {
                            isSet = false;
                            deptschesRes.getDaytype1Schs().get(i).setDayTypeDes("上午号源");
                        }
                        // Each kept schedule carries this screen's hosDistId and sectTypeXh into
                        // openScheduleDetail.
                        deptschesRes.getDaytype1Schs().get(i).setHosDistId(hosDistId);
                        deptschesRes.getDaytype1Schs().get(i).setSectTypeXh(sectTypeXh);
                        schList.add(deptschesRes.getDaytype1Schs().get(i));
                    }
                }
            }
            if (!ListUtils.isEmpty(deptschesRes.getDaytype2Schs())) {
                boolean isSet = true;
                for (int i = 0; i < deptschesRes.getDaytype2Schs().size(); i++) {
                    if (!TextUtils.isEmpty(deptschesRes.getDaytype2Schs().get(i).getDocId())) {
                        if (isSet) {
                            isSet = false;
                            deptschesRes.getDaytype2Schs().get(i).setDayTypeDes("下午号源");
                        }
                        deptschesRes.getDaytype2Schs().get(i).setHosDistId(hosDistId);
                        deptschesRes.getDaytype2Schs().get(i).setSectTypeXh(sectTypeXh);
                        schList.add(deptschesRes.getDaytype2Schs().get(i));
                    }
                }
            }
            if (!ListUtils.isEmpty(deptschesRes.getDaytype4Schs())) {
                boolean isSet = true;
                for (int i = 0; i < deptschesRes.getDaytype4Schs().size(); i++) {
                    if (!TextUtils.isEmpty(deptschesRes.getDaytype4Schs().get(i).getDocId())) {
                        if (isSet) {
                            isSet = false;
                            deptschesRes.getDaytype4Schs().get(i).setDayTypeDes("晚间号源");
                        }
                        deptschesRes.getDaytype4Schs().get(i).setHosDistId(hosDistId);
                        deptschesRes.getDaytype4Schs().get(i).setSectTypeXh(sectTypeXh);
                        schList.add(deptschesRes.getDaytype4Schs().get(i));
                    }
                }
            }
            // An empty result clears the list with the same call loadSchedules makes.
            if (schList.isEmpty()) {
                docAdapter.insertItems(null, 0, true);
            } else {
                // Passes a new list and its size, so later changes to schList do not touch what
                // the adapter got.
                docAdapter.insertItems(new ArrayList<ScheduleRes>(schList), schList.size(), true);
            }
        }
    }


    /**
     * EventBus calls this on the main thread for each posted IntegerHolder; its value is used as
     * an adapter position, so it must be within the current list.
     */
    public void onEventMainThread(IntegerHolder holder) {
        openScheduleDetail((ScheduleRes) docAdapter.getItem(holder.getValue()));
    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
