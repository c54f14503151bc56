/*
 * Shows a week of doctor schedules as three grids (morning, afternoon, evening) and lets the user
 * open registration or a doctor's detail from a cell. initEvents reads the launch extras, sizes
 * the layouts from the screen width, fills weekNames and starts loadSchedules. On a successful
 * response, bindWeekHeaders labels the eight columns and bindSchedules attaches one adapter per
 * non-null list. A cell click goes to openRegistration, whose target depends on the intervalInfo
 * extra. Scroll state changes move a two-dot page indicator, and the activity registers itself as
 * a user status listener in initEvents and unregisters in onDestroy.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.bridge.utils.DateUtil;
import com.wellebex.bridge.view.CustomGridview;
import com.wellebex.bridge.view.ObservableScrollView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.DateFields;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.GridItemAdapter;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDocSchesRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineScheduleRes;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * The activity acts as its own user status, toolbar menu and scroll listener, and initEvents
 * registers it for each of them.
 */
public class OnlineGridSchesActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener, ObservableScrollView.ScrollListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private LinearLayout docAmLayout;
    @InjectView
    private LinearLayout docPmLayout;
    @InjectView
    private LinearLayout docRootLayout;
    @InjectView
    private CustomGridview doctorAmGridView;
    @InjectView
    private CustomGridview doctorPmGridView;
    @InjectView
    private LinearLayout extendSatLayout;
    @InjectView
    private LinearLayout todayLayout;
    @InjectView
    private TextView extendSatTxt;
    @InjectView
    private TextView extendSatTTxt;
    @InjectView
    private CustomGridview doctorEvenGridView;
    @InjectView
    private LinearLayout docEvenLayout;
    @InjectView
    private LinearLayout docGridRootLayout;
    @InjectView
    private LinearLayout docGridContentLayout;
    @InjectView
    private TextView mondayTTxt;
    @InjectView
    private TextView tuesdayTTxt;
    @InjectView
    private TextView wednesdayTTxt;
    @InjectView
    private TextView thursdayTTxt;
    @InjectView
    private TextView fridayTTxt;
    @InjectView
    private TextView saturdayTTxt;
    @InjectView
    private TextView sundayTTxt;
    @InjectView
    private TextView mondayTxt;
    @InjectView
    private TextView tuesdayTxt;
    @InjectView
    private TextView wednesdayTxt;
    @InjectView
    private TextView thursdayTxt;
    @InjectView
    private TextView fridayTxt;
    @InjectView
    private TextView saturdayTxt;
    @InjectView
    private TextView sundayTxt;
    @InjectView
    private ImageView docOnePageindiImg;
    @InjectView
    private ImageView docTwoPageindiImg;
    @InjectView
    private LinearLayout docPageindiLayout;
    @InjectView
    private ScrollView docScrollView;
    @InjectView
    private ObservableScrollView docObserScrollView;
    @InjectView
    private View todayLineView;
    @InjectView
    private View extendLineView;
    @InjectView
    private TextView todayTxt;
    @InjectView
    private TextView todayTTxt;

    /**
     * readIntentExtras replaces this with the "patData" parcelable, which is null when that extra
     * is absent; it is forwarded unchanged to registration.
     */
    private Patient patient = new Patient();
    private String consType;
    private String yiBaoFlag;
    private String inpatientXhFlag;
    private String subjectName;
    /**
     * deptId and subjectId default to -666 when their extras are missing; both are sent with the
     * schedule query and forwarded on registration.
     */
    private Long deptId;
    private Long subjectId;
    private String accessDept;
    private String patSocialStatus;
    /**
     * Written only by setViewWidthByScale, which refreshes it from the default display on every
     * call.
     */
    private DisplayMetrics displayMetrics;
    //记录时间区间
    private Boolean intervalInfo;

    /**
     * Holds seven localized day names, with index 0 being the monday resource; bindWeekHeaders
     * reads it, so initWeekNames must run before a schedule response arrives.
     */
    private String[] weekNames;

    /**
     * Sets every grid to eight columns, one for today plus seven following days, shows the today
     * column and hides the extended Saturday column. The date labels come from DateUtil with
     * offsets 0 to 7 from nowDate.
     */
    private void bindWeekHeaders(String nowDate) {
        doctorAmGridView.setNumColumns(8);
        doctorPmGridView.setNumColumns(8);
        doctorEvenGridView.setNumColumns(8);
        //添加日期
        extendLineView.setVisibility(View.GONE);
        extendSatLayout.setVisibility(View.GONE);
        todayLineView.setVisibility(View.VISIBLE);
        todayLayout.setVisibility(View.VISIBLE);
        todayTTxt.setText(DateUtil.getTwoDateInWeek(nowDate, 0));
        mondayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 1)));
        tuesdayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 2)));
        wednesdayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 3)));
        thursdayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 4)));
        fridayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 5)));
        saturdayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 6)));
        sundayTTxt.setText((DateUtil.getTwoDateInWeek(nowDate, 7)));
        //添加星期
        int weekDay = DateFields.parse(nowDate).dayOfWeek() - 1;
        int weekLenght = weekNames.length;
        todayTxt.setText("今天");
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        mondayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        tuesdayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        wednesdayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        thursdayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        fridayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        saturdayTxt.setText(weekNames[weekDay++]);
        if (weekDay >= weekLenght) {
            weekDay -= weekLenght;
        }
        // The last label uses the index without incrementing it; starting from 0, the sunday
        // column gets weekNames[6].
        sundayTxt.setText(weekNames[weekDay]);
    }

    /**
     * Copies the launch extras into fields; it must run before setTitleText and loadSchedules,
     * which read subjectName, deptId, subjectId and accessDept.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        intervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
        deptId = intent.getLongExtra("deptId", -666L);
        subjectId = intent.getLongExtra("subjectId", -666L);
        consType = intent.getStringExtra("consType");
        subjectName = intent.getStringExtra("subjectName");
        accessDept = intent.getStringExtra("accessDept");
        yiBaoFlag = intent.getStringExtra("isYiBao");
        inpatientXhFlag = intent.getStringExtra("isInpatientXH");
        patient = intent.getParcelableExtra("patData");
        patSocialStatus = intent.getStringExtra("patSocialStatus");
    }

    /**
     * Replaces obj's layout params with new LinearLayout params whose height wraps content and
     * whose width is a multiple of the screen width in pixels, so margins or weights from the
     * layout are dropped. On a 1080 px screen, scale 2 gives 2160, scale 1 gives 1080*8/5 = 1728
     * and scale 3 gives 1512; any other scale leaves the width as WRAP_CONTENT. Multiplying before
     * dividing keeps integer truncation to the last step.
     */
    public void setViewWidthByScale(View obj, int scale) {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (2 == scale) {
            linearParams.width = width * 2;
        } else if (1 == scale) {
            linearParams.width = width * 8 / 5;
        } else if (3 == scale) {
            linearParams.width = width * 7 / 5;
        }
        obj.setLayoutParams(linearParams);
    }

    /**
     * Shows the progress view, queries the schedules for deptId, subjectId and accessDept, and
     * dismisses the progress on either outcome.
     */
    private void loadSchedules() {
        showProgress(this);
        OnlineInquiryRequest.queryDocSchedules(this, deptId, subjectId, accessDept, new IHttpRequestListener<OnlineDocSchesRes>() {
            @Override
            public void onSuccess(OnlineDocSchesRes value, List<OnlineDocSchesRes> listValue, String moreStr) {
                dismissProgress();
                // A null body shows the empty state; a non-null one gets its headers from the
                // server date before the grids are bound.
                if (value != null) {
                    bindWeekHeaders(value.getNowDateStr());
                    bindSchedules(value);
                } else {
                    selectStateView(WellebexBaseActivity.emptyIndex);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                dismissProgress();
                // On failure the schedule area is hidden and the fail state view retries by
                // calling loadSchedules again, so each tap starts a new request with its own
                // progress view.
                docScrollView.setVisibility(View.GONE);
                selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadSchedules();
                    }
                });

            }
        });

    }

    /**
     * The order matters: index 0 is the monday resource, and bindWeekHeaders walks the array
     * forward with wraparound.
     */
    private void initWeekNames() {
        weekNames = new String[]{
                getString(R.string.wellebex_inquiry_schedgrid_monday), getString(R.string.wellebex_inquiry_schedgrid_tuesday),
                getString(R.string.wellebex_inquiry_schedgrid_wednesday), getString(R.string.wellebex_inquiry_schedgrid_thursday),
                getString(R.string.wellebex_inquiry_schedgrid_friday), getString(R.string.wellebex_inquiry_schedgrid_saturday),
                getString(R.string.wellebex_inquiry_schedgrid_sunday),
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_activity_doc_sches;
    }

    /**
     * Sets up the screen in this order: state view, extras, toolbar and title, status listener
     * (paired with its removal in onDestroy), menu, scroll listener, layout widths, day names,
     * then the first request. The grid root is twice the screen width, and the content and outer
     * root are 8/5 of it.
     */
    @Override
    protected void initEvents() {
        showStateById(R.id.docObserScrollView);
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        setTitleText(subjectName);
        WellebexUserManager.getInstance().addStatusListener(this);
        //重写toolbar右上角
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        wellebexToolBar.setOnMenuItemClickListener(this);
        //滚动监听（底部指示器联动）
        docObserScrollView.setScrollListener(this);
        setViewWidthByScale(docGridRootLayout, 2);
        setViewWidthByScale(docGridContentLayout, 1);
        setViewWidthByScale(docRootLayout, 1);
        initWeekNames();
        loadSchedules();
    }

    /**
     * Chooses the empty or content state from the three list sizes, shows each section only when
     * its list has items, and gives every non-null list its own GridItemAdapter. The three
     * adapters bind cells the same way; only the list and the grid differ.
     */
    private void bindSchedules(OnlineDocSchesRes docSches) {
        // A missing list is sized as zero here, before the null checks below.
        int daytype1size = docSches.getDaytype1Schs() != null ? docSches.getDaytype1Schs().size() : 0;
        int daytype2size = docSches.getDaytype2Schs() != null ? docSches.getDaytype2Schs().size() : 0;
        int daytype4size = docSches.getDaytype4Schs() != null ? docSches.getDaytype4Schs().size() : 0;
        //无数据
        if (daytype1size == 0 && daytype2size == 0 && daytype4size == 0) {
            selectStateView(WellebexBaseActivity.emptyIndex);
            docPageindiLayout.setVisibility(View.GONE);
            docScrollView.setVisibility(View.GONE);
        } else {
            selectStateView(WellebexBaseActivity.contentIndex);
            docPageindiLayout.setVisibility(View.VISIBLE);
            docScrollView.setVisibility(View.VISIBLE);
        }
        //Am
        docAmLayout.setVisibility(daytype1size > 0 ? View.VISIBLE : View.GONE);
        doctorAmGridView.setVisibility(daytype1size > 0 ? View.VISIBLE : View.GONE);
        //Pm
        docPmLayout.setVisibility(daytype2size > 0 ? View.VISIBLE : View.GONE);
        doctorPmGridView.setVisibility(daytype2size > 0 ? View.VISIBLE : View.GONE);
        //Even
        docEvenLayout.setVisibility(daytype4size > 0 ? View.VISIBLE : View.GONE);
        doctorEvenGridView.setVisibility(daytype4size > 0 ? View.VISIBLE : View.GONE);
        //Am数据
        if (docSches.getDaytype1Schs() != null) {
            doctorAmGridView.setAdapter(new GridItemAdapter(docSches.getDaytype1Schs()) {

                @Override
                protected void bindView(ViewGroup viewGroup, final View view, int pos, int viewType) {
                    TextView docNameView = view.findViewById(R.id.docName);
                    TextView deptNameView = view.findViewById(R.id.deptName);
                    // A null item returns before any text, background or listener is touched,
                    // leaving the cell as it came in.
                    if (getItem(pos) == null) {
                        return;
                    }
                    if (getItem(pos) instanceof OnlineScheduleRes) {
                        final OnlineScheduleRes schedule = (OnlineScheduleRes) getItem(pos);
                        // Cells without a doctor name are blanked with a white background and get
                        // no click listener of their own.
                        if (StringUtils2.isEmpty(schedule.getDocName())) {
                            docNameView.setText("");
                            deptNameView.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            docNameView.setText(TextFormatUtils.format(schedule.getDocName()));
                            deptNameView.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
                            // The cell uses the highlight colour when getResNo() is positive and
                            // white otherwise; the name and title are shown either way.
                            view.setBackgroundResource((schedule.getResNo() > 0) ? R.color.hs_inquiry_docbacgcolor : R.color.wellebex_app_color_100_white);
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    // Long.parseLong throws NumberFormatException if getDocId() is
                                    // null or not numeric, which would surface on the click.
                                    openRegistration(schedule.getDocId32(), Long.parseLong(schedule.getDocId()), schedule.getDocName(), schedule.getDayType(), schedule.getWeekType());
                                }
                            });
                        }
                    }

                }


            });
        }
        //Pm数据
        if (docSches.getDaytype2Schs() != null) {
            // Same binding as the morning grid, here for getDaytype2Schs().
            doctorPmGridView.setAdapter(new GridItemAdapter(docSches.getDaytype2Schs()) {

                @Override
                protected void bindView(ViewGroup viewGroup, final View view, int pos, int viewType) {
                    TextView docNameView = view.findViewById(R.id.docName);
                    TextView deptNameView = view.findViewById(R.id.deptName);
                    if (getItem(pos) == null) {
                        return;
                    }
                    if (getItem(pos) instanceof OnlineScheduleRes) {
                        final OnlineScheduleRes schedule = (OnlineScheduleRes) getItem(pos);
                        if (StringUtils2.isEmpty(schedule.getDocName())) {
                            docNameView.setText("");
                            deptNameView.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            docNameView.setText(TextFormatUtils.format(schedule.getDocName()));
                            deptNameView.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
                            view.setBackgroundResource((schedule.getResNo() > 0) ? R.color.hs_inquiry_docbacgcolor : R.color.wellebex_app_color_100_white);
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    openRegistration(schedule.getDocId32(), Long.parseLong(schedule.getDocId()), schedule.getDocName(), schedule.getDayType(), schedule.getWeekType());
                                }
                            });
                        }

                    }

                }

            });
        }
        //Even数据
        if (docSches.getDaytype4Schs() != null) {
            // Same binding again, here for getDaytype4Schs() in the evening grid.
            doctorEvenGridView.setAdapter(new GridItemAdapter(docSches.getDaytype4Schs()) {

                @Override
                protected void bindView(ViewGroup viewGroup, final View view, int pos, int viewType) {
                    TextView docNameView = view.findViewById(R.id.docName);
                    TextView deptNameView = view.findViewById(R.id.deptName);
                    if (getItem(pos) == null) {
                        return;
                    }
                    if (getItem(pos) instanceof OnlineScheduleRes) {
                        final OnlineScheduleRes schedule = (OnlineScheduleRes) getItem(pos);
                        if (StringUtils2.isEmpty(schedule.getDocName())) {
                            docNameView.setText("");
                            deptNameView.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            docNameView.setText(TextFormatUtils.format(schedule.getDocName()));
                            deptNameView.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
                            view.setBackgroundResource((schedule.getResNo() > 0) ? R.color.hs_inquiry_docbacgcolor : R.color.wellebex_app_color_100_white);
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    openRegistration(schedule.getDocId32(), Long.parseLong(schedule.getDocId()), schedule.getDocName(), schedule.getDayType(), schedule.getWeekType());
                                }
                            });
                        }
                    }

                }

            });
        }


    }

    /**
     * Builds the launch parameters for a tapped cell. With intervalInfo true, only docName and
     * doc32Id go to the doctor detail action. Otherwise the doctor, the launch extras and the
     * cell's day and week type go to the registration schedule list, with deptId and subjectId
     * possibly -666 if they were absent at launch.
     */
    private void openRegistration(String doc32Id, Long docId, String docName, String daytype, String weekType) {
        ParamMap map = new ParamMap();
        if (intervalInfo) {
            map.put("docName", docName);
            map.put("doc32Id",doc32Id);
            //跳转详情
            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), map);
        } else {
            map.put("doc32Id", doc32Id);
            map.putLong("docId", docId);
            map.put("docName", docName);
            map.put("consType", consType);
            map.put("patData", patient);
            map.put("isYiBao", yiBaoFlag);
            map.put("isInpatientXH", inpatientXhFlag);
            map.put("dayType", daytype);
            map.put("weekType", weekType);
            map.putLong("deptId", deptId);
            map.putLong("subjectId", subjectId);
            map.put("patSocialStatus", patSocialStatus);
            startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_SCHLIST.val(), map);
        }

    }

    /**
     * Index 0 focuses the first dot; every other value focuses the second.
     */
    private void updatePageIndicator(int curIndex) {
        if (curIndex == 0) {
            docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
            docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
        } else {
            docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
            docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
        }
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // An oldState of 16 switches the indicator to the second dot and an oldState of 1 to the
        // first; other transitions leave it unchanged.
        if (oldState == 16) {
            updatePageIndicator(1);
        } else if (oldState == 1) {
            updatePageIndicator(0);
        }
    }


    /**
     * Registered in initEvents, so a login reported by WellebexUserManager while this screen is
     * alive closes it.
     */
    @Override
    public void onLogin() {
        // 登录后关闭当前页面
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Removes the listener added in initEvents so the manager stops calling back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home button acts, and false is returned for every item, including the home
        // button.
        if (menuItem.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }
}
