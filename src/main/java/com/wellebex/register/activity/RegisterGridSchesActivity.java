/*
 * Shows a department's doctor schedule as a week grid with morning, afternoon and evening rows,
 * and opens a doctor page when a filled cell is tapped. initEvents reads the launch extras,
 * localizes the labels, sizes the grid and then calls loadSchedules, which picks one of three
 * requests from the retry and interval flags. A successful response goes to bindSchedules, which
 * fills the day headers through updateWeekHeaders and gives each row its own adapter. The fields
 * read from the intent decide the request, the column layout and the parameters that
 * openDoctorSchedule forwards. Scroll state changes move a two-dot page indicator, and a login
 * event closes the screen.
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
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.SchesGridAdapter;
import com.wellebex.register.util.SpecialDeptFloatTip;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DeptschesRes;
import com.wellebex.systemset.netbiz.response.register.ScheduleRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RegisterGridSchesActivity extends WellebexBaseActivity
  implements IUserStatusListener, Toolbar.OnMenuItemClickListener, ObservableScrollView.ScrollListener
{

  @InjectView
  private TextView afternoonTV;

  @InjectView
  private LinearLayout docAmLayout;

  @InjectView
  private TextView docAmTxt;

  @InjectView
  private LinearLayout docEvenLayout;

  @InjectView
  private TextView docEvenTxt;

  @InjectView
  private LinearLayout docGridContentLayout;

  @InjectView
  private LinearLayout docGridRootLayout;

  @InjectView
  private ObservableScrollView docObserScrollView;

  @InjectView
  private ImageView docOnePageindiImg;

  @InjectView
  private LinearLayout docPageindiLayout;

  @InjectView
  private LinearLayout docPmLayout;

  @InjectView
  private TextView docPmTxt;

  @InjectView
  private LinearLayout docRootLayout;

  @InjectView
  private ScrollView docScrollView;

  @InjectView
  private ImageView docTwoPageindiImg;

  /**
   * Morning row, fed from the response's daytype1 list.
   */
  @InjectView
  private CustomGridview doctorAmGridView;

  /**
   * Evening row, fed from the response's daytype4 list.
   */
  @InjectView
  private CustomGridview doctorEvenGridView;

  /**
   * Afternoon row, fed from the response's daytype2 list.
   */
  @InjectView
  private CustomGridview doctorPmGridView;

  @InjectView
  private TextView eveTV;

  /**
   * Divider before the eighth column; shown only in interval mode, together with extendSatLayout.
   */
  @InjectView
  private View extendLineView;

  @InjectView
  private LinearLayout extendSatLayout;

  /**
   * Weekday name and date of the eighth column, which in interval mode repeats the first column's
   * weekday seven days later.
   */
  @InjectView
  private TextView extendSatTTxt;

  @InjectView
  private TextView extendSatTxt;

  @InjectView
  private TextView fridayTTxt;

  @InjectView
  private TextView fridayTxt;

  @InjectView
  private Toolbar wellebexToolBar;

  /**
   * Each weekday has two headers: the ...TTxt view holds the weekday name and the ...Txt view
   * holds the formatted date. In interval mode the columns rotate, so mondayTTxt shows whichever
   * day comes first.
   */
  @InjectView
  private TextView mondayTTxt;

  @InjectView
  private TextView mondayTxt;

  @InjectView
  private TextView morningTV;

  @InjectView
  private TextView saturdayTTxt;

  @InjectView
  private TextView saturdayTxt;

  @InjectView
  private TextView sundayTTxt;

  @InjectView
  private TextView sundayTxt;

  @InjectView
  private TextView thursdayTTxt;

  @InjectView
  private TextView thursdayTxt;

  @InjectView
  private TextView tuesdayTTxt;

  @InjectView
  private TextView tuesdayTxt;

  @InjectView
  private TextView wednesdayTTxt;

  @InjectView
  private TextView wednesdayTxt;

  private String accessDeptDocIds;

  private String accessDeptId;

  private String accessSubjectId;

  private String deptId;

  private String fridayName;

  /**
   * -1 when the intent carries no hosDistId; the retry request sends null for that value.
   */
  private Long hosDistId;

  /**
   * "1" turns on language-aware labels and is passed as a boolean flag to the retry and department
   * requests.
   */
  private String inteMedicalType;

  /**
   * Interval mode: eight columns starting at the response date, a separate request, and a
   * doctor-detail page instead of the doctor schedule grid.
   */
  private boolean isIntervalInfo;

  /**
   * Retry registration: patient fields are read from the intent and forwarded, and the retry
   * request is used.
   */
  private boolean isRetryReg;

  private String isSpecialSect;

  /**
   * Refilled on every setGridWidth call so the current display width is used.
   */
  private DisplayMetrics mDisplayMetrics;

  /**
   * Localized weekday names set by updateWeekdayNames in initEvents; updateWeekHeaders reads them
   * later, so they must be filled before a response is bound.
   */
  private String mondayName;

  private String patientAccId;

  private String patientCardNum;

  private String patientCardType;

  private String patientIDCard;

  private String patientName;

  private String patientPhone;

  private String patientPsvFlag;

  /**
   * -666 when the intent has no patId extra.
   */
  private Long patId;

  private int regType;

  private String saturdayName;

  private SpecialDeptFloatTip scheduleHelper;

  private Long sectId;

  private String sectTypeXh;

  private String subjectId;

  private String subjectName;

  private String sundayName;

  private String thursdayName;

  private String tuesdayName;

  private String wednesdayName;

  /**
   * Binds one schedule response to the screen. Headers come first, then visibility: a null list
   * counts as zero entries. If all three rows are empty, the empty state replaces the content and
   * the page indicator is hidden. Otherwise only the rows that have entries are shown (0 is
   * VISIBLE, 8 is GONE). Each non-null list then gets its own adapter; the three adapters differ
   * only in their source list.
   */
  private void bindSchedules(DeptschesRes res)
  {
    updateWeekHeaders(res);

    int amCount = res.getDaytype1Schs() != null ? res.getDaytype1Schs().size() : 0;
    int pmCount = res.getDaytype2Schs() != null ? res.getDaytype2Schs().size() : 0;
    int eveCount = res.getDaytype4Schs() != null ? res.getDaytype4Schs().size() : 0;
    // Example: AM 3, PM 0, evening 0 gives isEmpty false. The content view is shown, the AM label
    // and grid are visible, and the PM and evening rows are gone.
    boolean isEmpty = (amCount <= 0) && (pmCount <= 0) && (eveCount <= 0);
    selectStateView(isEmpty ? WellebexBaseActivity.emptyIndex : WellebexBaseActivity.contentIndex);
    this.docPageindiLayout.setVisibility(isEmpty ? 8 : 0);
    this.docScrollView.setVisibility(isEmpty ? 8 : 0);
    this.docAmLayout.setVisibility(amCount > 0 ? 0 : 8);
    this.doctorAmGridView.setVisibility(amCount > 0 ? 0 : 8);
    this.docPmLayout.setVisibility(pmCount > 0 ? 0 : 8);
    this.doctorPmGridView.setVisibility(pmCount > 0 ? 0 : 8);
    this.docEvenLayout.setVisibility(eveCount > 0 ? 0 : 8);
    this.doctorEvenGridView.setVisibility(eveCount > 0 ? 0 : 8);
    // An adapter is set even for an empty non-null list; that row stays hidden by the visibility
    // set above.
    if (res.getDaytype1Schs() != null)
    {
      this.doctorAmGridView.setAdapter(new SchesGridAdapter(res.getDaytype1Schs())
      {
        @Override
        protected void bindView(ViewGroup parent, View convertView, int position, int viewType)
        {
          TextView doctorName = convertView.findViewById(R.id.docName);
          TextView clinicItems = convertView.findViewById(R.id.deptName);
          // Skips binding for a null item or an item that is not a ScheduleRes, leaving the cell
          // as it was.
          if ((getItem(position) == null) || !(getItem(position) instanceof ScheduleRes))
            return;
          final ScheduleRes schedule = (ScheduleRes)getItem(position);
          // An entry without a doctor name is drawn as a blank white cell and gets no click
          // listener.
          if (StringUtils2.isEmpty(schedule.getDocName()))
          {
            doctorName.setText("");
            clinicItems.setText("");
            convertView.setBackgroundResource(R.color.wellebex_app_color_100_white);
          }
          else
          {
            doctorName.setText(TextFormatUtils.format(schedule.getDocName()));
            clinicItems.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
            // Cells with resNo above zero get the highlight background; zero or below stays white.
            convertView.setBackgroundResource(schedule.getResNo().intValue() > 0
                ? R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
            // The debounced listener stops a quick double tap from opening the doctor page twice.
            // The captured schedule passes its week type and day type through to
            // openDoctorSchedule.
            convertView.setOnClickListener(new DebouncedClickListener()
            {
              @Override
              public void onDebouncedClick(View v)
              {
                RegisterGridSchesActivity.this.openDoctorSchedule(schedule.getDocId(), schedule.getDocName(), schedule.getWeekType(), schedule.getDayType());
              }
            });
          }
        }
      });
    }
    // Same binding as the morning row, applied to the afternoon list.
    if (res.getDaytype2Schs() != null)
    {
      this.doctorPmGridView.setAdapter(new SchesGridAdapter(res.getDaytype2Schs())
      {
        @Override
        protected void bindView(ViewGroup parent, View convertView, int position, int viewType)
        {
          TextView doctorName = convertView.findViewById(R.id.docName);
          TextView clinicItems = convertView.findViewById(R.id.deptName);
          if ((getItem(position) == null) || !(getItem(position) instanceof ScheduleRes))
            return;
          final ScheduleRes schedule = (ScheduleRes)getItem(position);
          if (StringUtils2.isEmpty(schedule.getDocName()))
          {
            doctorName.setText("");
            clinicItems.setText("");
            convertView.setBackgroundResource(R.color.wellebex_app_color_100_white);
          }
          else
          {
            doctorName.setText(TextFormatUtils.format(schedule.getDocName()));
            clinicItems.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
            convertView.setBackgroundResource(schedule.getResNo().intValue() > 0
                ? R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
            convertView.setOnClickListener(new DebouncedClickListener()
            {
              @Override
              public void onDebouncedClick(View v)
              {
                RegisterGridSchesActivity.this.openDoctorSchedule(schedule.getDocId(), schedule.getDocName(), schedule.getWeekType(), schedule.getDayType());
              }
            });
          }
        }
      });
    }
    // Same binding as the morning row, applied to the evening list.
    if (res.getDaytype4Schs() != null)
    {
      this.doctorEvenGridView.setAdapter(new SchesGridAdapter(res.getDaytype4Schs())
      {
        @Override
        protected void bindView(ViewGroup parent, View convertView, int position, int viewType)
        {
          TextView doctorName = convertView.findViewById(R.id.docName);
          TextView clinicItems = convertView.findViewById(R.id.deptName);
          if ((getItem(position) == null) || !(getItem(position) instanceof ScheduleRes))
            return;
          final ScheduleRes schedule = (ScheduleRes)getItem(position);
          if (StringUtils2.isEmpty(schedule.getDocName()))
          {
            doctorName.setText("");
            clinicItems.setText("");
            convertView.setBackgroundResource(R.color.wellebex_app_color_100_white);
          }
          else
          {
            doctorName.setText(TextFormatUtils.format(schedule.getDocName()));
            clinicItems.setText(!StringUtils2.isEmpty(schedule.getTitleShow()) ? schedule.getTitleShow() : "");
            convertView.setBackgroundResource(schedule.getResNo().intValue() > 0
                ? R.color.wellebex_register_docbacgcolor : R.color.wellebex_app_color_100_white);
            convertView.setOnClickListener(new DebouncedClickListener()
            {
              @Override
              public void onDebouncedClick(View v)
              {
                RegisterGridSchesActivity.this.openDoctorSchedule(schedule.getDocId(), schedule.getDocName(), schedule.getWeekType(), schedule.getDayType());
              }
            });
          }
        }
      });
    }
  }

  /**
   * Copies launch extras into fields. If the intent is null, every field keeps its default.
   */
  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      // Defaults: sectId 0 and hosDistId -1. regType falls back to its current value, which is 0
      // on a new instance.
      this.sectId = Long.valueOf(intent.getLongExtra("sectId", 0L));
      this.hosDistId = Long.valueOf(intent.getLongExtra("hosDistId", -1L));
      this.deptId = intent.getStringExtra("deptId");
      this.regType = intent.getIntExtra("regType", this.regType);
      this.inteMedicalType = intent.getStringExtra("inteMedicalType");
      this.subjectName = intent.getStringExtra("subjectName");
      this.subjectId = intent.getStringExtra("subjectId");
      this.accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
      this.isRetryReg = intent.getBooleanExtra("isRetryReg", false);
      this.accessDeptId = intent.getStringExtra("accessDeptId");
      this.accessSubjectId = intent.getStringExtra("accessSubjectId");
      this.isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
      this.sectTypeXh = intent.getStringExtra("sectTypeXh");
      this.isSpecialSect = intent.getStringExtra("isSpecialSect");
      // Patient details are read only for a retry registration; otherwise they stay null.
      // openDoctorSchedule forwards them under the same condition.
      if (this.isRetryReg)
      {
        this.patientAccId = intent.getStringExtra("patientAccId");
        this.patId = Long.valueOf(intent.getLongExtra("patId", -666L));
        this.patientCardNum = intent.getStringExtra("patientCardNum");
        this.patientCardType = intent.getStringExtra("patientCardType");
        this.patientName = intent.getStringExtra("patientName");
        this.patientPhone = intent.getStringExtra("patientPhone");
        this.patientIDCard = intent.getStringExtra("patientIDCard");
        this.patientPsvFlag = intent.getStringExtra("patientPsvFlag");
      }
    }
  }

  /**
   * Returns the date dayOffset days after the response's nowDateStr, or after the current time
   * when that string is empty, as a short label. The offset is added in int milliseconds, which
   * fits for offsets up to 24; callers pass 0 to 7. Example: nowDateStr "2020-03-02" with offset 3
   * gives 03/05, or "Mar 5" in the English format.
   */
  private String formatDayLabel(DeptschesRes res, int dayOffset) {
    Date date = null;
    try {
      if (StringUtils2.isEmpty(res.getNowDateStr()))
        date = new Date(System.currentTimeMillis() + dayOffset * 24 * 60 * 60 * 1000);
      else
        date = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(res.getNowDateStr()).getTime() + dayOffset * 24 * 60 * 60 * 1000);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // When the stored lanSwitch preference equals 18, the English month-name pattern is used; any
    // other value uses the numeric month/day pattern in the default locale.
    if (18 == PreferenceUtils.getInt("lanSwitch")) {
      return new SimpleDateFormat("MMM d", Locale.ENGLISH).format(date);
    }
    return new SimpleDateFormat("MM/dd").format(date);
  }

  /**
   * Shows progress, then sends exactly one request, checking in this order: retry registration,
   * then interval mode, then the plain department schedule. Every callback dismisses progress. A
   * null success body shows the empty state. A failure shows the fail view, and tapping it calls
   * this method again, which re-shows progress and repeats the same request.
   */
  private void loadSchedules()
  {
    showProgress(this);
    // The -1 sentinel for hosDistId is sent as null. inteMedicalType "1" becomes true.
    if (this.isRetryReg)
      RegisterRequest.getAccessDeptSchedulesOpt(this, -1L == this.hosDistId.longValue() ? null : this.hosDistId, this.subjectId, this.accessDeptId, this.accessDeptDocIds, "1".equals(this.inteMedicalType), new IHttpRequestListener<DeptschesRes>()
      {
        @Override
        public void onSuccess(DeptschesRes res, List<DeptschesRes> list, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          if (res != null)
            RegisterGridSchesActivity.this.bindSchedules(res);
          else
            RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.emptyIndex);
        }

        @Override
        public void onFail(String code, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          // Only the retry path also hides the schedule scroll view when it fails.
          RegisterGridSchesActivity.this.docScrollView.setVisibility(8);
          RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener()
          {
            @Override
            public void onDebouncedClick(View v)
            {
              RegisterGridSchesActivity.this.loadSchedules();
            }
          });
        }
      });
    else if (this.isIntervalInfo)
      RegisterRequest.getAccessDeptsBySubject(this, this.accessDeptId, this.accessSubjectId, new IHttpRequestListener<DeptschesRes>()
      {
        @Override
        public void onSuccess(DeptschesRes res, List<DeptschesRes> list, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          if (res != null)
            RegisterGridSchesActivity.this.bindSchedules(res);
          else
            RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.emptyIndex);
        }

        @Override
        public void onFail(String code, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener()
          {
            @Override
            public void onDebouncedClick(View v)
            {
              RegisterGridSchesActivity.this.loadSchedules();
            }
          });
        }
      });
    else
      RegisterRequest.getDeptSchedulesOpt(this, this.deptId, this.subjectId, "1".equals(this.inteMedicalType), new IHttpRequestListener<DeptschesRes>()
      {
        @Override
        public void onSuccess(DeptschesRes res, List<DeptschesRes> list, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          if (res != null)
            RegisterGridSchesActivity.this.bindSchedules(res);
          else
            RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.emptyIndex);
        }

        @Override
        public void onFail(String code, String message)
        {
          RegisterGridSchesActivity.this.dismissProgress();
          RegisterGridSchesActivity.this.selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener()
          {
            @Override
            public void onDebouncedClick(View v)
            {
              RegisterGridSchesActivity.this.loadSchedules();
            }
          });
        }
      });
  }

  /**
   * Sets the column headers from the response date, or from today when nowDateStr is empty.
   * c.get(7) is Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. Interval mode switches
   * the grids to eight columns and shows the extra column. The weekday names rotate so the first
   * column is the response date's weekday, and the dates run from offset 0 to 7.
   */
  private void updateWeekHeaders(DeptschesRes res) {
    Calendar c = Calendar.getInstance();
    try {
      if (StringUtils2.isEmpty(res.getNowDateStr())) {
        c.setTime(new Date());
      } else {
        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(res.getNowDateStr());
        c.setTime(new Date(d.getTime()));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int day = c.get(7);
    if (this.isIntervalInfo) {
      this.extendLineView.setVisibility(0);
      this.extendSatLayout.setVisibility(0);
      this.doctorAmGridView.setNumColumns(8);
      this.doctorPmGridView.setNumColumns(8);
      this.doctorEvenGridView.setNumColumns(8);
      // Example: day 4 (Wednesday) shows Wed, Thu, Fri, Sat, Sun, Mon, Tue, then Wed again in the
      // eighth column, dated +0 through +7.
      if (1 == day) {
        this.mondayTTxt.setText(this.sundayName);
        this.tuesdayTTxt.setText(this.mondayName);
        this.wednesdayTTxt.setText(this.tuesdayName);
        this.thursdayTTxt.setText(this.wednesdayName);
        this.fridayTTxt.setText(this.thursdayName);
        this.saturdayTTxt.setText(this.fridayName);
        this.sundayTTxt.setText(this.saturdayName);
        this.extendSatTTxt.setText(this.sundayName);
      } else if (2 == day) {
        this.mondayTTxt.setText(this.mondayName);
        this.tuesdayTTxt.setText(this.tuesdayName);
        this.wednesdayTTxt.setText(this.wednesdayName);
        this.thursdayTTxt.setText(this.thursdayName);
        this.fridayTTxt.setText(this.fridayName);
        this.saturdayTTxt.setText(this.saturdayName);
        this.sundayTTxt.setText(this.sundayName);
        this.extendSatTTxt.setText(this.mondayName);
      } else if (3 == day) {
        this.mondayTTxt.setText(this.tuesdayName);
        this.tuesdayTTxt.setText(this.wednesdayName);
        this.wednesdayTTxt.setText(this.thursdayName);
        this.thursdayTTxt.setText(this.fridayName);
        this.fridayTTxt.setText(this.saturdayName);
        this.saturdayTTxt.setText(this.sundayName);
        this.sundayTTxt.setText(this.mondayName);
        this.extendSatTTxt.setText(this.tuesdayName);
      } else if (4 == day) {
        this.mondayTTxt.setText(this.wednesdayName);
        this.tuesdayTTxt.setText(this.thursdayName);
        this.wednesdayTTxt.setText(this.fridayName);
        this.thursdayTTxt.setText(this.saturdayName);
        this.fridayTTxt.setText(this.sundayName);
        this.saturdayTTxt.setText(this.mondayName);
        this.sundayTTxt.setText(this.tuesdayName);
        this.extendSatTTxt.setText(this.wednesdayName);
      } else if (5 == day) {
        this.mondayTTxt.setText(this.thursdayName);
        this.tuesdayTTxt.setText(this.fridayName);
        this.wednesdayTTxt.setText(this.saturdayName);
        this.thursdayTTxt.setText(this.sundayName);
        this.fridayTTxt.setText(this.mondayName);
        this.saturdayTTxt.setText(this.tuesdayName);
        this.sundayTTxt.setText(this.wednesdayName);
        this.extendSatTTxt.setText(this.thursdayName);
      } else if (6 == day) {
        this.mondayTTxt.setText(this.fridayName);
        this.tuesdayTTxt.setText(this.saturdayName);
        this.wednesdayTTxt.setText(this.sundayName);
        this.thursdayTTxt.setText(this.mondayName);
        this.fridayTTxt.setText(this.tuesdayName);
        this.saturdayTTxt.setText(this.wednesdayName);
        this.sundayTTxt.setText(this.thursdayName);
        this.extendSatTTxt.setText(this.fridayName);
      } else if (7 == day) {
        this.mondayTTxt.setText(this.saturdayName);
        this.tuesdayTTxt.setText(this.sundayName);
        this.wednesdayTTxt.setText(this.mondayName);
        this.thursdayTTxt.setText(this.tuesdayName);
        this.fridayTTxt.setText(this.wednesdayName);
        this.saturdayTTxt.setText(this.thursdayName);
        this.sundayTTxt.setText(this.fridayName);
        this.extendSatTTxt.setText(this.saturdayName);
      }
      this.mondayTxt.setText(formatDayLabel(res, 0));
      this.tuesdayTxt.setText(formatDayLabel(res, 1));
      this.wednesdayTxt.setText(formatDayLabel(res, 2));
      this.thursdayTxt.setText(formatDayLabel(res, 3));
      this.fridayTxt.setText(formatDayLabel(res, 4));
      this.saturdayTxt.setText(formatDayLabel(res, 5));
      this.sundayTxt.setText(formatDayLabel(res, 6));
      this.extendSatTxt.setText(formatDayLabel(res, 7));
    } else {
      this.doctorAmGridView.setNumColumns(7);
      this.doctorPmGridView.setNumColumns(7);
      this.doctorEvenGridView.setNumColumns(7);
      this.extendLineView.setVisibility(8);
      this.extendSatLayout.setVisibility(8);
      this.mondayTTxt.setText(this.mondayName);
      this.tuesdayTTxt.setText(this.tuesdayName);
      this.wednesdayTTxt.setText(this.wednesdayName);
      this.thursdayTTxt.setText(this.thursdayName);
      this.fridayTTxt.setText(this.fridayName);
      this.saturdayTTxt.setText(this.saturdayName);
      this.sundayTTxt.setText(this.sundayName);
      if (1 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 1));
        this.tuesdayTxt.setText(formatDayLabel(res, 2));
        this.wednesdayTxt.setText(formatDayLabel(res, 3));
        this.thursdayTxt.setText(formatDayLabel(res, 4));
        this.fridayTxt.setText(formatDayLabel(res, 5));
        this.saturdayTxt.setText(formatDayLabel(res, 6));
        this.sundayTxt.setText(formatDayLabel(res, 7));
      } else if (2 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 7));
        this.tuesdayTxt.setText(formatDayLabel(res, 1));
        this.wednesdayTxt.setText(formatDayLabel(res, 2));
        this.thursdayTxt.setText(formatDayLabel(res, 3));
        this.fridayTxt.setText(formatDayLabel(res, 4));
        this.saturdayTxt.setText(formatDayLabel(res, 5));
        this.sundayTxt.setText(formatDayLabel(res, 6));
      } else if (3 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 6));
        this.tuesdayTxt.setText(formatDayLabel(res, 7));
        this.wednesdayTxt.setText(formatDayLabel(res, 1));
        this.thursdayTxt.setText(formatDayLabel(res, 2));
        this.fridayTxt.setText(formatDayLabel(res, 3));
        this.saturdayTxt.setText(formatDayLabel(res, 4));
        this.sundayTxt.setText(formatDayLabel(res, 5));
      } else if (4 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 5));
        this.tuesdayTxt.setText(formatDayLabel(res, 6));
        this.wednesdayTxt.setText(formatDayLabel(res, 7));
        this.thursdayTxt.setText(formatDayLabel(res, 1));
        this.fridayTxt.setText(formatDayLabel(res, 2));
        this.saturdayTxt.setText(formatDayLabel(res, 3));
        this.sundayTxt.setText(formatDayLabel(res, 4));
      } else if (5 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 4));
        this.tuesdayTxt.setText(formatDayLabel(res, 5));
        this.wednesdayTxt.setText(formatDayLabel(res, 6));
        this.thursdayTxt.setText(formatDayLabel(res, 7));
        this.fridayTxt.setText(formatDayLabel(res, 1));
        this.saturdayTxt.setText(formatDayLabel(res, 2));
        this.sundayTxt.setText(formatDayLabel(res, 3));
      } else if (6 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 3));
        this.tuesdayTxt.setText(formatDayLabel(res, 4));
        this.wednesdayTxt.setText(formatDayLabel(res, 5));
        this.thursdayTxt.setText(formatDayLabel(res, 6));
        this.fridayTxt.setText(formatDayLabel(res, 7));
        this.saturdayTxt.setText(formatDayLabel(res, 1));
        this.sundayTxt.setText(formatDayLabel(res, 2));
      } else if (7 == day) {
        this.mondayTxt.setText(formatDayLabel(res, 2));
        this.tuesdayTxt.setText(formatDayLabel(res, 3));
        this.wednesdayTxt.setText(formatDayLabel(res, 4));
        this.thursdayTxt.setText(formatDayLabel(res, 5));
        this.fridayTxt.setText(formatDayLabel(res, 6));
        this.saturdayTxt.setText(formatDayLabel(res, 7));
        this.sundayTxt.setText(formatDayLabel(res, 1));
      }
    }
  }

  /**
   * Opens the page for a tapped doctor. Outside interval mode it builds the full parameter map:
   * department, registration type, the retry and access fields, and the patient fields when
   * retrying. It then launches the doctor schedule grid. In interval mode a smaller map is
   * launched to the doctor detail action instead.
   */
  private void openDoctorSchedule(String docId, String docName, String weekType, String dayType)
  {
    ParamMap paramsMap = new ParamMap();
    paramsMap.put("docName", TextFormatUtils.format(docName));
    // schType tells the next screen which mode this grid was in: "1" for interval, "0" for weekly.
    paramsMap.put("schType", this.isIntervalInfo ? "1" : "0");
    paramsMap.put("deptId", this.deptId);
    paramsMap.put("docId", docId);
    paramsMap.put("weekType", weekType);
    paramsMap.put("dayType", dayType);
    paramsMap.put("regType", Integer.valueOf(this.regType));
    paramsMap.put("inteMedicalType", this.inteMedicalType);
    paramsMap.put("isDocDetailToReg", Boolean.valueOf(false));
    paramsMap.put("isRetryReg", Boolean.valueOf(this.isRetryReg));
    paramsMap.put("accessDeptDocIds", this.accessDeptDocIds);
    paramsMap.put("accessDeptId", this.accessDeptId);
    paramsMap.putLong("hosDistId", this.hosDistId);
    paramsMap.putLong("sectId", this.sectId);
    paramsMap.put("subjectId", this.subjectId);
    if (this.isRetryReg)
    {
      paramsMap.put("patientAccId", this.patientAccId);
      paramsMap.putLong("patId", this.patId);
      paramsMap.put("patientCardNum", this.patientCardNum);
      paramsMap.put("patientCardType", this.patientCardType);
      paramsMap.put("patientName", this.patientName);
      paramsMap.put("patientPhone", this.patientPhone);
      paramsMap.put("patientIDCard", this.patientIDCard);
      paramsMap.put("patientPsvFlag", this.patientPsvFlag);
    }
    // The detail page takes the doctor id under doc32Id, the raw (unformatted) doctor name and
    // hosDistId as hosId. Inside this branch type is always "1".
    if (this.isIntervalInfo)
    {
      ParamMap localParamMap = new ParamMap();
      localParamMap.put("doc32Id", docId);
      localParamMap.put("docName", docName);
      String str = "0";
      if (this.isIntervalInfo)
        str = "1";
      localParamMap.put("type", str);
      localParamMap.putLong("hosId", this.hosDistId);
      startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), localParamMap);
    }
    else
    {
      startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW.val(), paramsMap);
    }
  }

  /**
   * With isIntl true, LanguageUtils.pickByLanguage chooses between each base string and its _en
   * variant; otherwise the base string is always used. All three row titles share the same
   * schedgrid title string.
   */
  private void updateSectionLabels(Boolean isIntl) {
    this.morningTV.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_morning, R.string.wellebex_register_morning_en) : R.string.wellebex_register_morning);
    this.afternoonTV.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_afternoon, R.string.wellebex_register_afternoon_en) : R.string.wellebex_register_afternoon);
    this.eveTV.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_evening, R.string.wellebex_register_evening_en) : R.string.wellebex_register_evening);
    this.docAmTxt.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_title, R.string.wellebex_register_schedgrid_title_en) : R.string.wellebex_register_schedgrid_title);
    this.docPmTxt.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_title, R.string.wellebex_register_schedgrid_title_en) : R.string.wellebex_register_schedgrid_title);
    this.docEvenTxt.setText(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_title, R.string.wellebex_register_schedgrid_title_en) : R.string.wellebex_register_schedgrid_title);
  }

  /**
   * Resolves the seven weekday names into fields, choosing between base and _en strings as in
   * updateSectionLabels. They are read when a response is bound.
   */
  private void updateWeekdayNames(Boolean isIntl)
  {
    this.mondayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_monday, R.string.wellebex_register_schedgrid_monday_en) : R.string.wellebex_register_schedgrid_monday);
    this.tuesdayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_tuesday, R.string.wellebex_register_schedgrid_tuesday_en) : R.string.wellebex_register_schedgrid_tuesday);
    this.wednesdayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_wednesday, R.string.wellebex_register_schedgrid_wednesday_en) : R.string.wellebex_register_schedgrid_wednesday);
    this.thursdayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_thursday, R.string.wellebex_register_schedgrid_thursday_en) : R.string.wellebex_register_schedgrid_thursday);
    this.fridayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_friday, R.string.wellebex_register_schedgrid_friday_en) : R.string.wellebex_register_schedgrid_friday);
    this.saturdayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_saturday, R.string.wellebex_register_schedgrid_saturday_en) : R.string.wellebex_register_schedgrid_saturday);
    this.sundayName = getString(isIntl.booleanValue() ? LanguageUtils.pickByLanguage(R.string.wellebex_register_schedgrid_sunday, R.string.wellebex_register_schedgrid_sunday_en) : R.string.wellebex_register_schedgrid_sunday);
  }

  /**
   * Index 0 focuses the first dot; any other index focuses the second.
   */
  private void updatePageIndicator(int index)
  {
    if (index == 0)
    {
      this.docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
      this.docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
    }
    else
    {
      this.docOnePageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_unfocused);
      this.docTwoPageindiImg.setImageResource(R.drawable.wellebex_register_pageindicator_focused);
    }
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.wellebex_activity_register_doctorsgridview;
  }

  @Override
  protected String getPageKey()
  {
    // Appends milliseconds since boot to the class name, so keys made at different times differ.
    return getLocalClassName() + SystemClock.elapsedRealtime();
  }

  /**
   * Order matters here. Extras must be read before anything that depends on inteMedicalType or
   * isIntervalInfo, and weekday names must exist before a response can be bound. The request is
   * sent last, after the views are set up.
   */
  @Override
  protected void initEvents()
  {
    showStateById(R.id.docObserScrollView);
    readIntentExtras();
    updateWeekdayNames(Boolean.valueOf("1".equals(this.inteMedicalType)));
    updateSectionLabels(Boolean.valueOf("1".equals(this.inteMedicalType)));
    setupToolbarBack(this.wellebexToolBar);
    setTitleText(this.subjectName);
    // Registers for login and logout events; onDestroy removes this same listener.
    WellebexUserManager.getInstance().addStatusListener(this);
    this.wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
    ActionMenuItemView localActionMenuItemView = this.wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
    localActionMenuItemView.setText(getString("1".equals(this.inteMedicalType)
        ? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en)
        : R.string.wellebex_toolbar_homebtn_hint));
    this.wellebexToolBar.setOnMenuItemClickListener(this);
    this.docObserScrollView.setScrollListener(this);
    // The outer grid is set to twice the screen width. The content and root layouts use the
    // eight-column factor in interval mode and the seven-column factor otherwise.
    setGridWidth(this.docGridRootLayout, 2);
    setGridWidth(this.docGridContentLayout, this.isIntervalInfo ? 1 : 3);
    setGridWidth(this.docRootLayout, this.isIntervalInfo ? 1 : 3);
    loadSchedules();
  }

  @Override
  protected void onDestroy()
  {
    // Removed before super.onDestroy, so no login or logout event reaches a destroyed activity.
    WellebexUserManager.getInstance().removeStatusListener(this);
    super.onDestroy();
  }

  @Override
  public void onLogout()
  {
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Returns false after handling the home button as well as any other item.
    if (item.getItemId() == R.id.toolbarHomeBtn)
      startHomeActivity();
    return false;
  }

  /**
   * Only scroll state values 16 and 1 move the indicator, to the second and first dot
   * respectively; any other value leaves it unchanged.
   */
  @Override
  public void onStateChanged(int scrollX, int scrollY)
  {
    if (scrollX == 16)
      updatePageIndicator(1);
    else if (scrollX == 1)
      updatePageIndicator(0);
  }

  /**
   * Closes this screen when a user logs in.
   */
  @Override
  public void onLogin() {
    finish();
  }

  /**
   * Sets the view's width from the display width in pixels, using integer math, with height
   * WRAP_CONTENT (-2). Case 2 gives twice the width, 1 gives 8/5 and 3 gives 7/5. Any other value
   * leaves the width at WRAP_CONTENT. Example: 1080 px gives 2160, 1728 or 1512.
   */
  public void setGridWidth(View gridRootLayout, int colCount) {
    this.mDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(this.mDisplayMetrics);
    int width = this.mDisplayMetrics.widthPixels;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    if (2 == colCount) {
      params.width = (width * 2);
    } else if (1 == colCount) {
      params.width = (width * 8 / 5);
    } else if (3 == colCount) {
      params.width = (width *7 / 5);
    }
    gridRootLayout.setLayoutParams(params);
  }
}
