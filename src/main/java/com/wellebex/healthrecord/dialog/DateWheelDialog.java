/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a year, month and day
 * between a minimum and a maximum date. The constructors store the bounds as six ints. onCreate
 * then fills the year, month and day wheels in that order, and each wheel starts on its last,
 * latest entry. Each selection is kept as the text shown on its wheel, a number plus its suffix.
 * Change listeners rebuild the month and day wheels when a higher wheel moves, so their ranges
 * follow the bounds. OK hands the three strings to the listener and closes the dialog.
 */
package com.wellebex.healthrecord.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.PixValue;
import com.wellebex.healthrecord.R;
import com.wellebex.healthrecord.adapter.ThreeLinkPickerAdapter;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.wheel.listener.WheelClickListener;

public class DateWheelDialog extends AlertDialog implements View.OnClickListener {

    private WheelVerticalView yearWheel;

    private WheelVerticalView monthWheel;

    private WheelVerticalView dayWheel;

    private Context context;

    private int minYear;

    private int minMonth;

    private int minDay;

    private int maxYear;

    private int maxMonth;

    private int maxDay;

    private OnDateSelectedListener listener;

    /**
     * Chosen year as displayed, number plus yearString; compared against minYear + yearString to
     * detect a boundary year, and stripped of its last character to recover the number.
     */
    private String selectedYear;

    private String selectedMonth;

    private String selectedDay;

    /**
     * Suffix appended to every year label; updateDayWheel strips exactly one trailing character,
     * so each suffix must stay one character long.
     */
    private String yearString = "年";

    private String monthString = "月";

    private boolean isEnglish = false;

    private String dayString = "日";

    /**
     * Bounds default to today as the maximum and the same calendar day 150 years earlier as the
     * minimum.
     */
    public DateWheelDialog(Context context, OnDateSelectedListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.listener = listener;

        // Both dates pass through a yyyy-MM-dd string so DateFields.parse can split them into
        // year, month and day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendarMax = Calendar.getInstance();              // 最大时间
        Calendar calendarMin = Calendar.getInstance();              // 最小时间（最大时间减去150年）
        calendarMin.add(Calendar.YEAR, -150);
        DateFields minDate = DateFields.parse(dateFormat.format(calendarMin.getTime()));
        DateFields maxDate = DateFields.parse(dateFormat.format(calendarMax.getTime()));

        minYear = minDate.year();
        minMonth = minDate.month();
        minDay = minDate.dayOfMonth();

        maxYear = maxDate.year();
        maxMonth = maxDate.month();
        maxDay = maxDate.dayOfMonth();


    }

    /**
     * minDate must not fall after maxDate; otherwise the year list is empty and updateYearWheel
     * stops at its first lookup.
     */
    public DateWheelDialog(Context context, DateFields minDate, DateFields maxDate, OnDateSelectedListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.listener = listener;

        minYear = minDate.year();
        minMonth = minDate.month();
        minDay = minDate.dayOfMonth();

        maxYear = maxDate.year();
        maxMonth = maxDate.month();
        maxDay = maxDate.dayOfMonth();
    }

    /**
     * One click listener instance is shared by all three wheels.
     */
    private WheelClickListener scrollListener = new WheelClickListener();

    /**
     * Days start at minDay only in the minimum year and month, and end at maxDay only in the
     * maximum year and month; otherwise they run from 1 to the length DateFields reports for that
     * month. Nothing happens until both year and month are selected, and selectedDay resets to the
     * last day listed.
     */
    private void updateDayWheel() {
        if (selectedYear == null || selectedMonth == null) {
            return;
        }

        try {
            int beginDay = 1;
            int endDay;
            // Example with bounds 2020-03-15 to 2025-06-10: year 2020 and month 3 give days 15 to
            // 31 on the lower side; year 2025 and month 6 give days 1 to 10.
            if ((minYear + yearString).equals(selectedYear) && (minMonth + monthString).equals(selectedMonth)) {
                beginDay = minDay;
            }
            if ((maxYear + yearString).equals(selectedYear) && (maxMonth + monthString).equals(selectedMonth)) {
                endDay = maxDay;
            }
            else {
                // Removing the one-character suffix turns a label such as 2024 plus yearString
                // back into the plain number that DateFields expects.
                String year = selectedYear.substring(0, selectedYear.length() - 1);
                String month = selectedMonth.substring(0, selectedMonth.length() - 1);
                endDay = DateFields.ofYearMonthDay(year, month, "1").maxDayOfMonth();
            }

            List<String> dayList = new ArrayList<String>();
            for (int i = beginDay; i <= endDay; i++) {
                dayList.add(i + dayString);
            }
            // Defaults to the last day, so after any year or month change the day jumps to the end
            // of the new range.
            int currIndex = dayList.size() - 1;
            selectedDay = dayList.get(currIndex);

            WheelTextAdapter dayAdapter = new ThreeLinkPickerAdapter(context, dayList);
            dayAdapter.setSelectedIndex(currIndex);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(currIndex);
            dayWheel.setVisibleItems(5);

            // Listeners are attached only on the first build from onCreate; later rebuilds from
            // the year and month listeners just swap the adapter, so adding again would register
            // duplicates on each rebuild.
            if (!initialized) {
                dayWheel.addClickingListener(scrollListener);
                dayWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        // Reads the label at the current item rather than using newValue, so
                        // selectedDay always holds the text the wheel shows.
                        if (wheel.getViewAdapter() instanceof ThreeLinkPickerAdapter) {
                            ThreeLinkPickerAdapter adapter = (ThreeLinkPickerAdapter) wheel.getViewAdapter();
                            if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                                selectedDay = adapter.getItemText(wheel.getCurrentItem()).toString();
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Months start at minMonth in the minimum year and end at maxMonth in the maximum year,
     * otherwise 1 to 12; with bounds 2020-03-15 to 2025-06-10, year 2020 gives 3 to 12 and 2025
     * gives 1 to 6, and if both bounds share a year both limits apply.
     */
    private void updateMonthWheel() {
        try {
            List<String> monthList = new ArrayList<String>();
            int beginMonth = 1;
            int endMonth = 12;
            if ((minYear + yearString).equals(selectedYear)) {
                beginMonth = minMonth;
            }
            if ((maxYear + yearString).equals(selectedYear)) {
                endMonth = maxMonth;
            }
            for (int i = beginMonth; i <= endMonth; i++) {
                monthList.add(i + monthString);
            }

            // Must be set here, because the year listener calls updateDayWheel right after this
            // method and that reads selectedMonth.
            int currIndex = monthList.size() - 1;
            selectedMonth = monthList.get(currIndex);
            WheelTextAdapter monthAdapter = new ThreeLinkPickerAdapter(context, monthList);
            monthAdapter.setSelectedIndex(currIndex);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(currIndex);
            monthWheel.setVisibleItems(5);

            // Same once-only guard as the day wheel, for the same reason.
            if (!initialized) {
                monthWheel.addClickingListener(scrollListener);

                monthWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        if (wheel.getViewAdapter() instanceof ThreeLinkPickerAdapter) {
                            ThreeLinkPickerAdapter adapter = (ThreeLinkPickerAdapter) wheel.getViewAdapter();
                            if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                                selectedMonth = adapter.getItemText(wheel.getCurrentItem()).toString();
                                // A month change only alters which days exist, so only the day
                                // wheel is rebuilt.
                                updateDayWheel();
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Lists every year from minYear to maxYear inclusive and selects the latest. Its listeners are
     * added without the initialized guard; it is called only from onCreate.
     */
    private void updateYearWheel() {

        try {
            List<String> yearList = new ArrayList<String>();
            // Yields maxYear - minYear + 1 labels, so the default 150-year range gives 151 years.
            for (int i = 0; i <= maxYear - minYear; i++) {
                yearList.add((minYear + i) + yearString);
            }
            int currIndex = yearList.size() - 1;
            selectedYear = yearList.get(currIndex);
            WheelTextAdapter yearAdapter = new ThreeLinkPickerAdapter(context, yearList);
            yearAdapter.setSelectedIndex(currIndex);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCurrentItem(currIndex);
            yearWheel.setVisibleItems(5);
            yearWheel.addClickingListener(scrollListener);
            yearWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                    if (wheel.getViewAdapter() instanceof ThreeLinkPickerAdapter) {
                        ThreeLinkPickerAdapter adapter = (ThreeLinkPickerAdapter) wheel.getViewAdapter();
                        if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                            selectedYear = adapter.getItemText(wheel.getCurrentItem()).toString();
                            // Month first, then day: updateMonthWheel resets selectedMonth, and
                            // updateDayWheel reads that new value.
                            updateMonthWheel();
                            updateDayWheel();
                        }
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Call this before the dialog is first shown. Labels already on the wheels keep the old suffix
     * and would no longer equal minYear + yearString in the boundary checks.
     */
    public void setEnglishLabels(boolean isEn) {
        isEnglish = isEn;
        if (isEn) {
            yearString = "Y";
            monthString = "M";
            dayString = "D";
        }
        else {
            yearString = "年";
            monthString = "月";
            dayString = "日";
        }
    }

    /**
     * Cancel only closes the dialog. OK passes the three labels, suffixes included, to the
     * listener when one is set, then closes it in either case.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patDialogCancel) {
            this.dismiss();
        }
        else if (v.getId() == R.id.patDialogOK) {
            if (listener != null) {
                listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                this.dismiss();
            }
            else {
                this.dismiss();
            }
        }
    }

    /**
     * Stays false until onCreate has built all three wheels once; the month and day builders check
     * it before adding listeners.
     */
    private boolean initialized = false;
    /**
     * Builds the wheels in year, month, day order because each builder reads the selection made by
     * the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs_dialog_date_wheel);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);// 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // Half the screen height and the full screen width, read from PixValue.displayMetrics.
        wl.height = PixValue.displayMetrics.heightPixels / 2;
        wl.width = PixValue.displayMetrics.widthPixels;

        yearWheel = findViewById(R.id.patDialogWVOne);
        monthWheel = findViewById(R.id.patDialogWVTwo);
        dayWheel = findViewById(R.id.patDialogWVThree);
        dayWheel.setVisibility(View.VISIBLE);

        findViewById(R.id.patDialogCancel).setOnClickListener(this);
        findViewById(R.id.patDialogOK).setOnClickListener(this);

        updateYearWheel();
        updateMonthWheel();
        updateDayWheel();
        initialized = true;
    }

    /**
     * Receives the three labels as displayed, each with its suffix, for example a year number
     * followed by yearString.
     */
    public interface OnDateSelectedListener {
        public void onDateSelected(String year, String month, String day);
    }

}
