/*
 * Shows one department's schedule as a horizontally scrolling grid of eight day columns, split
 * into morning, afternoon and evening rows, and opens a follow-up screen when a doctor cell is
 * tapped. initEvents copies the launching Intent's extras into fields, builds the weekday name
 * table and time labels, wires the toolbar and scroll listener, sizes the wide layouts, then calls
 * loadSchedules. loadSchedules picks one of three RegisterRequest calls from isRetryReg and
 * isIntervalInfo; a non-null response goes to bindSchedules, which fills the header labels and
 * attaches one SchesGridAdapter per non-empty time-of-day list. openRegistration forwards the
 * stored extras together with the tapped cell's doctor, week type and day type. The activity
 * registers itself as a user status listener in initEvents and removes itself in onDestroy.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.bridge.view.CustomGridview;
import com.wellebex.bridge.view.ObservableScrollView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.SchesGridAdapter;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DeptschesRes;
import com.wellebex.systemset.netbiz.response.register.ScheduleRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 科室排班网格界面
 */
public class RegisterGridSchesV2Activity extends WellebexBaseActivity implements IUserStatusListener,
        Toolbar.OnMenuItemClickListener, ObservableScrollView.ScrollListener {
    // 星期名称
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
    private TextView extendSatTxt;

    // 日期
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
    private TextView extendSatTTxt;


    @InjectView
    private LinearLayout docGridRootLayout;
    @InjectView
    private LinearLayout docGridContentLayout;
    @InjectView
    private LinearLayout docRootLayout;
    @InjectView
    private ImageView docTwoPageindiImg;
    @InjectView
    private LinearLayout extendSatLayout;
    @InjectView
    private View extendLineView;

    // 按上午下午晚上划分
    @InjectView
    private LinearLayout docAmLayout;
    @InjectView
    private LinearLayout docPmLayout;
    @InjectView
    private LinearLayout docEvenLayout;
    @InjectView
    private CustomGridview doctorEvenGridView;
    @InjectView
    private TextView docEvenTxt;
    @InjectView
    private TextView eveTV;

    @InjectView
    private CustomGridview doctorAmGridView;
    @InjectView
    private CustomGridview doctorPmGridView;

    @InjectView
    private TextView docAmTxt;
    @InjectView
    private TextView docPmTxt;

    @InjectView
    private ScrollView docScrollView;
    @InjectView
    private LinearLayout docPageindiLayout;
    @InjectView
    private ImageView docOnePageindiImg;
    @InjectView
    private TextView morningTV;
    @InjectView
    private TextView afternoonTV;

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ObservableScrollView docObserScrollView;


    /**
     * Department and subject identifiers and the inteMedicalType flag are all copied from the
     * Intent in readIntentExtras; inteMedicalType equal to "1" is what switches every label to the
     * pickByLanguage path.
     */
    private String deptId;
    private String inteMedicalType;
    private String subjectName;
    private String subjectId;
    private String accessDeptId;
    private String accessDeptDocIds;
    /**
     * When true, the patient fields below are read from the Intent, a separate request is used in
     * loadSchedules, and the patient data is forwarded again in openRegistration.
     */
    private boolean isRetryReg;
    private String patientAccId;
    /**
     * Left null unless isRetryReg; in that case readIntentExtras fills it with -666 when the extra
     * is absent.
     */
    private Long patId;
    private String patientCardNum;
    private String patientCardType;
    private String patientFullName;
    private String patientPhone;
    private String patientIdCard;
    private String patientPsvFlag;
    /**
     * Defaults to 0 when the extra is missing; it is only passed on to the next screen.
     */
    private Long sectId;
    /**
     * Defaults to -1 when the extra is missing, and loadSchedules turns -1 into null for the retry
     * request.
     */
    private Long hosDistId;
    /**
     * Selects the request in loadSchedules, hides the cell icons, narrows the grid widths to 1.6
     * screens and sends taps to the doctor detail screen instead of the schedule grid.
     */
    private boolean isIntervalInfo;
    private String sectTypeXh;
    private String isSpecialSect;
    private String accessSubjectId;
    private String mondayName;
    private String tuesdayName;
    private String wednesdayName;
    private String thursdayName;
    private String fridayName;
    private String saturdayName;
    private String sundayName;
    /**
     * Seven names in Monday-to-Sunday order, built by updateWeekdayNames; updateWeekLabels indexes
     * into it with wrap-around, so it must exist before any schedule is bound.
     */
    private String[] weekDayNames;

    /**
     * Overwritten on every setViewWidth call; it only carries the current screen width between the
     * two statements there.
     */
    private DisplayMetrics displayMetrics;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_doctorsgridview_v2;
    }

    /**
     * Appending elapsedRealtime makes the key differ for each creation of this activity, even for
     * the same class.
     */
    @Override
    protected String getPageKey() {
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

    @Override
    protected void initEvents() {

        // Shows the scroll content state first; bindSchedules and the request callbacks later
        // switch to the empty, content or fail state.
        showStateById(R.id.docObserScrollView);

        // Must run before the next two calls, because both read inteMedicalType, which is only set
        // here.
        readIntentExtras();
        // Fills weekDayNames now so that updateWeekLabels can index it when the response arrives.
        updateWeekdayNames("1".equals(inteMedicalType));
        updateTimeLabels("1".equals(inteMedicalType));

        setupToolbarBack(wellebexToolBar);

        setTitleText(subjectName);
        // Paired with removeStatusListener in onDestroy; onLogin closes this screen.
        WellebexUserManager.getInstance().addStatusListener(this);

        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);

        ActionMenuItemView menuItemView = wellebexToolBar.findViewById(R.id.toolbarHomeBtn); //首页
        // Uses the same rule as the other labels: with inteMedicalType "1"
        // LanguageUtils.pickByLanguage chooses between the default and the _en string, otherwise
        // the default string is used.
        menuItemView.setText(getString("1".equals(inteMedicalType)?LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en):R.string.wellebex_toolbar_homebtn_hint));
        wellebexToolBar.setOnMenuItemClickListener(this);
        docObserScrollView.setScrollListener(this);
        // The header root is twice the screen width; the content layouts are 1.6 or 1.4 screens
        // wide depending on isIntervalInfo, which is wider than the screen and makes the grid
        // scroll sideways.
        setViewWidth(docGridRootLayout, 2);
        setViewWidth(docGridContentLayout, isIntervalInfo ? 1 : 3);
        setViewWidth(docRootLayout, isIntervalInfo ? 1 : 3);

        // Starts the network load; the progress dialog and state view are updated in its
        // callbacks.
        loadSchedules();
    }

    /**
     * Fills the grid from one response: header labels first, then the state view and row
     * visibility from the three list sizes, then an adapter for each non-empty list.
     */
    private void bindSchedules(DeptschesRes deptschesRes) {
        // Sets the eight date and weekday headers and forces the grids to eight columns, so the
        // header and the cell columns line up.
        updateWeekLabels(deptschesRes);
        // 上午号列表
        List<ScheduleRes> dayType1Schs = deptschesRes.getDaytype1Schs();
        // 下午号列表
        List<ScheduleRes> dayType2Schs = deptschesRes.getDaytype2Schs();
        // 晚上号列表
        List<ScheduleRes> dayType4Schs = deptschesRes.getDaytype4Schs();

        // The size calls assume the response always carries three lists (which may be empty); a
        // null list would fail here before the ListUtils checks below.
        int dayType1ListSize = dayType1Schs.size();
        int dayType2ListSize = dayType2Schs.size();
        int dayType4ListSize = dayType4Schs.size();

        // Only when all three lists are empty does the screen switch to the empty state and hide
        // the page indicator and inner scroll view; one non-empty list is enough for the content
        // state.
        boolean isAmPmEvenEmpty = dayType1ListSize <= 0 && dayType2ListSize <= 0 && dayType4ListSize <= 0;
        selectStateView(isAmPmEvenEmpty ? emptyIndex : contentIndex);
        docPageindiLayout.setVisibility(isAmPmEvenEmpty ? View.GONE : View.VISIBLE);
        docScrollView.setVisibility(isAmPmEvenEmpty ? View.GONE : View.VISIBLE);

        // Each time-of-day block and its grid are shown only when its own list has entries, so an
        // empty afternoon list hides just the afternoon block.
        docAmLayout.setVisibility(dayType1ListSize > 0 ? View.VISIBLE : View.GONE);
        doctorAmGridView.setVisibility(dayType1ListSize > 0 ? View.VISIBLE : View.GONE);
        docPmLayout.setVisibility(dayType2ListSize > 0 ? View.VISIBLE : View.GONE);
        doctorPmGridView.setVisibility(dayType2ListSize > 0 ? View.VISIBLE : View.GONE);
        docEvenLayout.setVisibility(dayType4ListSize > 0 ? View.VISIBLE : View.GONE);
        doctorEvenGridView.setVisibility(dayType4ListSize > 0 ? View.VISIBLE : View.GONE);

        // An adapter is attached only for a non-empty list, matching the visibility set above.
        if (!ListUtils.isEmpty(deptschesRes.getDaytype1Schs())) {
            // Morning grid adapter; the afternoon and evening adapters below repeat the same cell
            // binding with their own lists.
            SchesGridAdapter adapter = new SchesGridAdapter(deptschesRes.getDaytype1Schs()) {
                @Override
                protected void bindView(ViewGroup parent, View view, final int position,
                                        int viewType) {
                    TextView docNameTV = view.findViewById(R.id.docName);
                    TextView deptNameTV = view.findViewById(R.id.deptName);
                    ImageView iconIV = view.findViewById(R.id.flagIV);

                    // Items that are null or not ScheduleRes are left untouched, so the cell keeps
                    // whatever its layout shows by default.
                    if (getItem(position) != null && getItem(position) instanceof ScheduleRes) {
                        final ScheduleRes scheduleRes = (ScheduleRes) getItem(position);
                        // A cell with an empty doctor name is a placeholder: both texts are
                        // cleared, the background is white and no click listener is attached here.
                        boolean isDocIdNull = StringUtils2.isEmpty(scheduleRes.getDocName());
                        if (isDocIdNull) {
                            docNameTV.setText("");
                            deptNameTV.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            // Doctor name goes through TextFormatUtils.format; a missing title is
                            // shown as an empty string rather than null.
                            docNameTV.setText(TextFormatUtils.format(scheduleRes.getDocName()));
                            deptNameTV.setText(StringUtils2.isEmpty(scheduleRes.getTitleShow()) ? "" : scheduleRes.getTitleShow());
                            // A positive resNo gets the highlighted background, while zero,
                            // negative and -3 all get white, e.g. resNo 2 highlighted, resNo 0
                            // white.
                            view.setBackgroundResource(scheduleRes.getResNo() > 0 ?
                                    R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
                            // DebouncedClickListener ignores rapid repeat taps; the captured
                            // scheduleRes is final, so each cell opens registration with its own
                            // doctor, week type and day type.
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    openRegistration(scheduleRes.getDocId(), scheduleRes.getDocName(), scheduleRes.getTitleShow(), scheduleRes.getWeekType(), scheduleRes.getDayType());
                                }
                            });

                            // In interval mode the status icon is hidden, but its image is still
                            // set below.
                            iconIV.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
                            // -3 is checked first and has its own icon; otherwise a positive resNo
                            // picks one icon and zero or any other negative value picks the other.
                            if (scheduleRes.getResNo() == -3) {
                                iconIV.setImageResource(R.drawable.hs_register_houbu_icon);
                            } else {
                                iconIV.setImageResource(scheduleRes.getResNo() > 0 ? R.drawable.hs_register_youhao_icon : R.drawable.hs_register_wuhao_icon);
                            }
                        }

                    }
                }
            };
            doctorAmGridView.setAdapter(adapter);
        }

        if (!ListUtils.isEmpty(deptschesRes.getDaytype2Schs())) {
            // Afternoon adapter; the binding is identical to the morning one, including the -3 and
            // positive resNo icon rules.
            SchesGridAdapter adapter = new SchesGridAdapter(deptschesRes.getDaytype2Schs()) {
                @Override
                protected void bindView(ViewGroup parent, View view, final int position,
                                        int viewType) {
                    TextView docNameTV = view.findViewById(R.id.docName);
                    TextView deptNameTV = view.findViewById(R.id.deptName);
                    ImageView iconIV = view.findViewById(R.id.flagIV);

                    if (getItem(position) != null && getItem(position) instanceof ScheduleRes) {
                        final ScheduleRes scheduleRes = (ScheduleRes) getItem(position);
                        boolean isDocIdNull = StringUtils2.isEmpty(scheduleRes.getDocName());
                        if (isDocIdNull) {
                            docNameTV.setText("");
                            deptNameTV.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            docNameTV.setText(TextFormatUtils.format(scheduleRes.getDocName()));
                            deptNameTV.setText(StringUtils2.isEmpty(scheduleRes.getTitleShow()) ? "" : scheduleRes.getTitleShow());
                            view.setBackgroundResource(scheduleRes.getResNo() > 0 ?
                                    R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    openRegistration(scheduleRes.getDocId(), scheduleRes.getDocName(), scheduleRes.getTitleShow(), scheduleRes.getWeekType(), scheduleRes.getDayType());
                                }
                            });

                            iconIV.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
                            if (scheduleRes.getResNo() == -3) {
                                iconIV.setImageResource(R.drawable.hs_register_houbu_icon);
                            } else {
                                iconIV.setImageResource(scheduleRes.getResNo() > 0 ? R.drawable.hs_register_youhao_icon : R.drawable.hs_register_wuhao_icon);
                            }
                        }

                    }
                }
            };
            // Only set when the afternoon list is non-empty, so an earlier adapter stays on the
            // grid if a later load returns no afternoon entries.
            doctorPmGridView.setAdapter(adapter);
        }

        if (!ListUtils.isEmpty(deptschesRes.getDaytype4Schs())) {
            // Evening adapter with the same binding as the morning and afternoon ones.
            SchesGridAdapter adapter = new SchesGridAdapter(deptschesRes.getDaytype4Schs()) {
                @Override
                protected void bindView(ViewGroup parent, View view, final int position,
                                        int viewType) {
                    TextView docNameTV = view.findViewById(R.id.docName);
                    TextView deptNameTV = view.findViewById(R.id.deptName);
                    ImageView iconIV = view.findViewById(R.id.flagIV);

                    if (getItem(position) != null && getItem(position) instanceof ScheduleRes) {
                        final ScheduleRes scheduleRes = (ScheduleRes) getItem(position);
                        boolean isDocIdNull = StringUtils2.isEmpty(scheduleRes.getDocName());
                        if (isDocIdNull) {
                            docNameTV.setText("");
                            deptNameTV.setText("");
                            view.setBackgroundResource(R.color.wellebex_app_color_100_white);
                        } else {
                            docNameTV.setText(TextFormatUtils.format(scheduleRes.getDocName()));
                            deptNameTV.setText(StringUtils2.isEmpty(scheduleRes.getTitleShow()) ? "" : scheduleRes.getTitleShow());
                            view.setBackgroundResource(scheduleRes.getResNo() > 0 ?
                                    R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
                            view.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    openRegistration(scheduleRes.getDocId(), scheduleRes.getDocName(), scheduleRes.getTitleShow(), scheduleRes.getWeekType(), scheduleRes.getDayType());
                                }
                            });

                            iconIV.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
                            if (scheduleRes.getResNo() == -3) {
                                iconIV.setImageResource(R.drawable.hs_register_houbu_icon);
                            } else {
                                iconIV.setImageResource(scheduleRes.getResNo() > 0 ? R.drawable.hs_register_youhao_icon : R.drawable.hs_register_wuhao_icon);
                            }
                        }

                    }
                }
            };
            // Only set when the evening list is non-empty, matching the visibility of
            // docEvenLayout above.
            doctorEvenGridView.setAdapter(adapter);
        }

    }

    /**
     * Always shows the eighth column and its divider and sets eight grid columns, then labels the
     * columns with dates at offsets 0 to 7 from the response's date.
     */
    private void updateWeekLabels(DeptschesRes deptschesRes) {
        extendLineView.setVisibility(View.VISIBLE);
        extendSatLayout.setVisibility(View.VISIBLE);

        doctorAmGridView.setNumColumns(8);
        doctorPmGridView.setNumColumns(8);
        doctorEvenGridView.setNumColumns(8);

        // Each date label is computed separately from nowDateStr, so offset 7 is one week after
        // the first column's date.
        mondayTTxt.setText(formatDayLabel(deptschesRes, 0));
        tuesdayTTxt.setText(formatDayLabel(deptschesRes, 1));
        wednesdayTTxt.setText(formatDayLabel(deptschesRes, 2));
        thursdayTTxt.setText(formatDayLabel(deptschesRes, 3));
        fridayTTxt.setText(formatDayLabel(deptschesRes, 4));
        saturdayTTxt.setText(formatDayLabel(deptschesRes, 5));
        sundayTTxt.setText(formatDayLabel(deptschesRes, 6));
        extendSatTTxt.setText(formatDayLabel(deptschesRes, 7));

        // The weekday index comes from DateFields.dayOfWeek minus one; it is used as a start index
        // into weekDayNames.
        DateFields now = DateFields.parse(deptschesRes.getNowDateStr());
        int weekIndex = now.dayOfWeek() - 1;
        int weekDayNameSize = weekDayNames.length;
        // The first column is always labelled with the fixed text for today, whatever the weekday.
        mondayTxt.setText("今天");
        // Column n (from 1) takes weekDayNames[weekIndex + n - 1], wrapping by subtracting 7 once;
        // with weekIndex 3 the columns get indexes 3, 4, 5, 6, 0, 1, 2. A single subtraction wraps
        // correctly as long as weekIndex + 6 stays below 14.
        tuesdayTxt.setText(weekDayNames[(weekIndex >= weekDayNameSize ? (weekIndex - weekDayNameSize) : weekIndex)]);
        wednesdayTxt.setText(weekDayNames[((weekIndex + 1) >= weekDayNameSize ? ((weekIndex + 1) - weekDayNameSize) : (weekIndex + 1))]);
        thursdayTxt.setText(weekDayNames[((weekIndex + 2) >= weekDayNameSize ? ((weekIndex + 2) - weekDayNameSize) : (weekIndex + 2))]);
        fridayTxt.setText(weekDayNames[((weekIndex + 3) >= weekDayNameSize ? ((weekIndex + 3) - weekDayNameSize) : (weekIndex + 3))]);
        saturdayTxt.setText(weekDayNames[((weekIndex + 4) >= weekDayNameSize ? ((weekIndex + 4) - weekDayNameSize) : (weekIndex + 4))]);
        sundayTxt.setText(weekDayNames[((weekIndex + 5) >= weekDayNameSize ? ((weekIndex + 5) - weekDayNameSize) : (weekIndex + 5))]);
        extendSatTxt.setText(weekDayNames[((weekIndex + 6) >= weekDayNameSize ? ((weekIndex + 6) - weekDayNameSize) : (weekIndex + 6))]);
    }

    /**
     * Copies every extra into fields once per creation; when there is no Intent, all fields keep
     * their Java defaults (null or false).
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Boxed Long fields are filled from primitive getLongExtra, so when the Intent exists
            // they are never null: sectId falls back to 0 and hosDistId to -1.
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

            // Patient details are read only for a retry registration; otherwise they stay null and
            // openRegistration does not forward them.
            if (isRetryReg) {
                patientAccId = intent.getStringExtra("patientAccId");
                patId = intent.getLongExtra("patId", -666);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientFullName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIdCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * Returns the label for the day dayOffset days after the base date, where the base is the
     * response's nowDateStr parsed as yyyy-MM-dd, or the device clock when that string is empty.
     */
    private String formatDayLabel(DeptschesRes deptschesRes, int dayOffset) {
        Date dayDate = null;
        try {
            if (StringUtils2.isEmpty(deptschesRes.getNowDateStr())) {
                // dayOffset * 24 * 60 * 60 * 1000 is int arithmetic; offset 7 gives 604,800,000
                // ms, which still fits in an int.
                dayDate = new Date(System.currentTimeMillis() + (dayOffset * 24 * 60 * 60 * 1000));
            } else {
                // The parsed string yields midnight in the device's default time zone; adding
                // whole days of milliseconds keeps the result at midnight unless a clock change
                // falls between.
                dayDate = new Date(new SimpleDateFormat("yyyy-MM-dd").
                        parse(deptschesRes.getNowDateStr()).getTime() + (dayOffset * 24 * 60 * 60 * 1000));
            }
        } catch (ParseException e) {
            // On a malformed nowDateStr the stack trace is printed and dayDate stays null for the
            // formatting step.
            e.printStackTrace();
        }
        // When the lanSwitch preference equals 18 the label uses the English "MMM d" form, e.g.
        // month 3 day 5 gives "Mar 5"; any other value gives "MM/dd", i.e. "03/05".
        if (18 == PreferenceUtils.getInt("lanSwitch")) {
            return new SimpleDateFormat("MMM d", Locale.ENGLISH).format(dayDate);
        } else {
            return new SimpleDateFormat("MM/dd").format(dayDate);
        }
    }

    /**
     * Picks one of three requests: a retry registration uses the access department request,
     * interval mode uses the by-subject request, and the default asks for department schedules by
     * subject name, deptId and subjectId. Every path dismisses the progress dialog in both
     * callbacks.
     */
    private void loadSchedules() {
        showProgress(this);
        if (isRetryReg) {
            // hosDistId -1, the default from readIntentExtras, is sent as null; the boolean
            // argument is true only when inteMedicalType is "1".
            RegisterRequest.getAccessDeptSchedulesOpt(this, (-1 == hosDistId ? null : hosDistId), subjectId, accessDeptId, accessDeptDocIds,
                    "1".equals(inteMedicalType),
                    new IHttpRequestListener<DeptschesRes>() {
                        @Override
                        public void onSuccess(DeptschesRes deptschesRes, List<DeptschesRes> modules, String rawResult) {
                            dismissProgress();
                            // A null response shows the empty state without touching the inner
                            // scroll view, unlike bindSchedules, which also hides it.
                            if (deptschesRes != null) {
                                bindSchedules(deptschesRes);
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String error, String msg) {
                            dismissProgress();
                            // Only this retry path hides docScrollView on failure; the two other
                            // paths leave its visibility as it was.
                            docScrollView.setVisibility(View.GONE);
                            // The fail view's click listener reloads through the same
                            // loadSchedules, so the branch is chosen again from the same fields.
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    loadSchedules();
                                }
                            });
                        }
                    });
        } else {
            if (isIntervalInfo) {
                // Interval mode sends only accessDeptId and accessSubjectId, with no hospital
                // district or language flag.
                RegisterRequest.getAccessDeptsBySubject(this, accessDeptId, accessSubjectId, new IHttpRequestListener<DeptschesRes>() {
                    @Override
                    public void onSuccess(DeptschesRes deptschesRes, List<DeptschesRes> modules, String rawResult) {
                        dismissProgress();
                        if (deptschesRes != null) {
                            bindSchedules(deptschesRes);
                        } else {
                            selectStateView(emptyIndex);
                        }
                    }

                    @Override
                    public void onFail(String error, String msg) {
                        dismissProgress();
                        selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadSchedules();
                            }
                        });
                    }
                });
            } else {
                // The four leading null arguments are left unset for this screen; the boolean is
                // true only when inteMedicalType is "1".
                RegisterRequest.getDeptSchedulesByDay(this, null, null, null,
                        null, subjectName, deptId, subjectId,
                        "1".equals(inteMedicalType),
                        new IHttpRequestListener<DeptschesRes>() {
                            @Override
                            public void onSuccess(DeptschesRes deptschesRes, List<DeptschesRes> modules, String rawResult) {
                                dismissProgress();
                                if (deptschesRes != null) {
                                    bindSchedules(deptschesRes);
                                } else {
                                    selectStateView(emptyIndex);
                                }
                            }

                            @Override
                            public void onFail(String error, String msg) {
                                dismissProgress();
                                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        loadSchedules();
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Called from a grid cell with that cell's doctor and week and day type; builds pm for the
     * schedule grid screen, but in interval mode navigates to the doctor detail screen with pm4De
     * instead.
     */
    private void openRegistration(String docId, String docName, String docTitleShow, String weekType, String dayType) {
        ParamMap pm = new ParamMap();
        // The name is passed through TextFormatUtils.format here, while pm4De below receives the
        // raw docName.
        pm.put("docName", TextFormatUtils.format(docName));
        // "1" in interval mode, otherwise "0"; regType is always 10 and isDocDetailToReg always
        // false on this screen.
        pm.put("schType", isIntervalInfo ? "1" : "0");
        pm.put("deptId", deptId);
        pm.put("docId", docId);
        pm.put("weekType", weekType);
        pm.put("dayType", dayType);
        pm.put("regType", 10);
        pm.put("inteMedicalType", inteMedicalType);
        pm.put("isDocDetailToReg", false);
        pm.put("isRetryReg", isRetryReg);
        pm.put("accessDeptDocIds", accessDeptDocIds);
        pm.put("accessDeptId", accessDeptId);
        // putLong receives the boxed fields; with a launching Intent they hold at least the
        // defaults 0 and -1.
        pm.putLong("hosDistId", hosDistId);
        pm.putLong("sectId", sectId);
        pm.put("subjectId", subjectId);
        // The patient fields go to the next screen under the same keys they were read with, so the
        // chain can continue a retry registration.
        if (isRetryReg) {
            pm.put("patientAccId", patientAccId);
            pm.putLong("patId", patId);
            pm.put("patientCardNum", patientCardNum);
            pm.put("patientCardType", patientCardType);
            pm.put("patientName", patientFullName);
            pm.put("patientPhone", patientPhone);
            pm.put("patientIDCard", patientIdCard);
            pm.put("patientPsvFlag", patientPsvFlag);
        }
        // In this branch isIntervalInfo is true, so the type put below is always "1" and hosDistId
        // is sent under the key hosId.
        if (isIntervalInfo) {
            ParamMap pm4De = new ParamMap();
            pm4De.put("doc32Id", docId);
            pm4De.put("docName", docName);
            pm4De.put("docTitleShow", docTitleShow);
            pm4De.put("type", isIntervalInfo ? "1" : "0");
            pm4De.putLong("hosId", hosDistId);
            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), pm4De);
        } else {
            startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val(), pm);
        }
    }


    /**
     * Scroll state callback from ObservableScrollView: state 16 highlights the second page dot,
     * state 1 the first, and any other state leaves the indicator as it is.
     */
    @Override
    public void onStateChanged(int state, int oldState) {
        if (state == 16) {
            updatePageIndicator(1);
        } else if (state == 1) {
            updatePageIndicator(0);
        }
    }

    /**
     * Logging in while this screen is open closes it.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    /**
     * Removes the listener added in initEvents so the user manager no longer calls back into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * Only the home button is handled; returning false reports the click as not consumed for every
     * item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }

    /**
     * Sets the three time-of-day labels and the three grid titles; the grid titles all use the
     * same string pair.
     */
    private void updateTimeLabels(Boolean isEnglish) {
        // With isEnglish true, LanguageUtils.pickByLanguage chooses between the default and the
        // _en resource; with false the default resource is used directly.
        morningTV.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_morning, R.string.wellebex_register_morning_en):R.string.wellebex_register_morning);
        afternoonTV.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_afternoon, R.string.wellebex_register_afternoon_en):R.string.wellebex_register_afternoon);
        eveTV.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_evening, R.string.wellebex_register_evening_en):R.string.wellebex_register_evening);
        docAmTxt.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_v2_title, R.string.wellebex_register_schedgrid_v2_title_en):R.string.wellebex_register_schedgrid_v2_title);
        docPmTxt.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_v2_title, R.string.wellebex_register_schedgrid_v2_title_en):R.string.wellebex_register_schedgrid_v2_title);
        docEvenTxt.setText(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_v2_title, R.string.wellebex_register_schedgrid_v2_title_en):R.string.wellebex_register_schedgrid_v2_title);
    }

    // 初始化星期名称
    private void updateWeekdayNames(Boolean isEnglish) {
        // The seven single-name fields are filled here but the column labels read only
        // weekDayNames.
        mondayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_monday, R.string.wellebex_register_schedgrid_monday_en):R.string.wellebex_register_schedgrid_monday);
        tuesdayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_tuesday, R.string.wellebex_register_schedgrid_tuesday_en):R.string.wellebex_register_schedgrid_tuesday);
        wednesdayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_wednesday, R.string.wellebex_register_schedgrid_wednesday_en):R.string.wellebex_register_schedgrid_wednesday);
        thursdayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_thursday, R.string.wellebex_register_schedgrid_thursday_en):R.string.wellebex_register_schedgrid_thursday);
        fridayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_friday, R.string.wellebex_register_schedgrid_friday_en):R.string.wellebex_register_schedgrid_friday);
        saturdayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_saturday, R.string.wellebex_register_schedgrid_saturday_en):R.string.wellebex_register_schedgrid_saturday);
        sundayName = getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_sunday, R.string.wellebex_register_schedgrid_sunday_en):R.string.wellebex_register_schedgrid_sunday);
        // Order matters: index 0 is Monday and index 6 is Sunday, and updateWeekLabels relies on
        // this order and on the length being 7 for its wrap-around.
        weekDayNames = new String[]{
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_monday, R.string.wellebex_register_schedgrid_monday_en):R.string.wellebex_register_schedgrid_monday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_tuesday, R.string.wellebex_register_schedgrid_tuesday_en):R.string.wellebex_register_schedgrid_tuesday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_wednesday, R.string.wellebex_register_schedgrid_wednesday_en):R.string.wellebex_register_schedgrid_wednesday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_thursday, R.string.wellebex_register_schedgrid_thursday_en):R.string.wellebex_register_schedgrid_thursday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_friday, R.string.wellebex_register_schedgrid_friday_en):R.string.wellebex_register_schedgrid_friday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_saturday, R.string.wellebex_register_schedgrid_saturday_en):R.string.wellebex_register_schedgrid_saturday),
                getString(isEnglish?LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_sunday, R.string.wellebex_register_schedgrid_sunday_en):R.string.wellebex_register_schedgrid_sunday)
        };
    }

    /**
     * State 0 focuses the first dot and unfocuses the second; any other value does the reverse.
     */
    private void updatePageIndicator(int state) {
        if (state == 0) {
            docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
            docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
        } else {
            docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
            docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
        }

    }

    /**
     * Sets the view's width as a multiple of the current screen width: num 2 gives double, 1 gives
     * eight fifths, 3 gives seven fifths; e.g. at 1080 px these are 2160, 1728 and 1512. Any other
     * num leaves the width as wrap_content.
     */
    public void setViewWidth(View view, int num) {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;//获得1倍宽度
        // New LinearLayout params replace the view's existing ones entirely, so height becomes
        // wrap_content and margins or weights from the layout file are dropped.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (2 == num) {
            params.width = width * 2; //2倍宽度
        } else if (1 == num) {
            // Integer division rounds down after multiplying, e.g. 1080 * 8 = 8640, then / 5 =
            // 1728.
            params.width = (width * 8) / 5; //1.6倍宽度
        } else if (3 == num) {
            params.width = (width * 7) / 5; //1.4倍宽度
        }
        // Applying new params requests a fresh layout pass for the view, so the new width takes
        // effect on the next layout.
        view.setLayoutParams(params);
    }
}
