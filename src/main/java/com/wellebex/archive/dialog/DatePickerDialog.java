/*
 * Shows a dialog docked at the bottom of the screen with year, month and day wheels, bounded by a
 * fixed minimum date and the date taken at construction. On confirm it passes the three selected
 * labels to CaseHistoryActionListener.validateFields. Each wheel holds strings made of a number
 * plus a suffix, and the selected fields keep those labels. onCreate builds the wheels in year,
 * month, day order because each list depends on the labels above it, and every rebuild preselects
 * the last entry. Changing the year rebuilds months and days, and changing the month rebuilds
 * days.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.casehistory.CaseHistoryActionListener;
import app.wheel.listener.WheelClickListener;
import com.wellebex.archive.R;
import com.wellebex.archive.adapter.StringWheelAdapter;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.PixValue;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;

import java.util.ArrayList;
import java.util.List;

public class DatePickerDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Suffixes appended to every wheel label. The update methods compare against number+suffix
     * strings, and updateDays drops one trailing character to get the number back, so each suffix
     * must be a single character.
     */
    private String yearSuffix = "年";
    private String monthSuffix = "月";
    private String daySuffix = "日";

    /**
     * Labels of the current choices, a number followed by its suffix. Each stays null until the
     * matching update method has run.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    private WheelVerticalView yearWheel;
    private WheelVerticalView monthWheel;
    private WheelVerticalView dayWheel;

    private WheelClickListener wheelListener = new WheelClickListener();
    private CaseHistoryActionListener callback;

    /**
     * Lower bounds of the range, from the fixed minimum date parsed in the constructor.
     */
    private int minYear;
    private int minMonth;
    private int minDay;

    /**
     * Upper bounds, read from the clock when the dialog object is constructed, not when it is
     * shown.
     */
    private int maxYear;
    private int maxMonth;
    private int maxDay;

    // Listeners are attached only on the first build of the month and day wheels.
    private boolean initialized = false;

    private Context context;

    public DatePickerDialog(Context context,CaseHistoryActionListener callback) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.callback = callback;

        DateFields minDate=DateFields.parse("1900-01-01");
        DateFields maxDate = DateFields.ofMillis(System.currentTimeMillis());

        minYear=minDate.year();
        minMonth=minDate.month();
        minDay=minDate.dayOfMonth();

        maxYear=maxDate.year();
        maxMonth=maxDate.month();
        maxDay=maxDate.dayOfMonth();
    }

    /**
     * Rebuilds the day wheel for the selected year and month. The first day is minDay in the
     * minimum year and month, and 1 otherwise. The last day is maxDay in the current year and
     * month, and otherwise the month length from DateFields. For example, if today is the 15th and
     * the current month is selected, the list runs from 1 to 15 and index 14 is preselected.
     * Exceptions are swallowed.
     */
    private void updateDays() {

        // Returns early until both the year and month wheels have been built, because both labels
        // are needed.
        if (selectedYear == null || selectedMonth == null) {
            return;
        }

        try {
            int selectMaxDay=1,selectMinDay=1;
            if ((minYear+yearSuffix).equals(selectedYear) && (minMonth+monthSuffix).equals(selectedMonth)) {
                selectMinDay = minDay;
            }

            if ((maxYear+yearSuffix).equals(selectedYear) && (maxMonth+monthSuffix).equals(selectedMonth)) {
                selectMaxDay = maxDay;
            }else{
                // Drops the one-character suffix from the year and month labels and asks
                // DateFields for that month's length, using day 1.
                selectMaxDay=DateFields.ofYearMonthDay(selectedYear.substring(0,selectedYear.length()-1),selectedMonth.substring(0,selectedMonth.length()-1),"1").maxDayOfMonth();
            }

            List<String> days = new ArrayList<>();
            for (int i = selectMinDay; i <= selectMaxDay; i++) {
                days.add(i + daySuffix);
            }

            // Defaults to the last day, so after a year or month change the latest allowed day is
            // selected.
            int defIdx = days.size() - 1;
            selectedDay = days.get(defIdx);
            StringWheelAdapter adapter = new StringWheelAdapter(context, days);
            adapter.setSelectedIndex(defIdx);
            dayWheel.setViewAdapter(adapter);
            dayWheel.setCurrentItem(defIdx);
            dayWheel.setVisibleItems(5);
            // initialized is false only during onCreate, so the listener is attached once. Later
            // rebuilds only replace the adapter.
            if (!initialized) {
                dayWheel.addClickingListener(wheelListener);
                dayWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        if (wheel.getViewAdapter() instanceof StringWheelAdapter) {
                            StringWheelAdapter tmpAdapter = (StringWheelAdapter) wheel.getViewAdapter();
                            if (tmpAdapter.getItemText(wheel.getCurrentItem())!=null) {
                                selectedDay = tmpAdapter.getItemText(wheel.getCurrentItem()).toString();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the month wheel for selectedYear. In the minimum year months start at the field
     * minMonth, in the current year they end at the field maxMonth, and otherwise they run from 1
     * to 12. The last month is preselected. The locals maxMonth and minMonth shadow the fields, so
     * the fields are read through this.
     */
    private void updateMonths() {
        try {
            int maxMonth=12;
            int minMonth=1;
            List<String> months = new ArrayList<>();

            if ((this.minYear+yearSuffix).equals( selectedYear)){
                minMonth=this.minMonth;
            }

            if ((this.maxYear+yearSuffix).equals(selectedYear)){
                maxMonth=this.maxMonth;
            }

            for (int i = minMonth; i <= maxMonth; i++) {
                months.add(i + monthSuffix);
            }

            int defIdx = months.size() - 1;
            selectedMonth = months.get(defIdx);
            StringWheelAdapter adapter = new StringWheelAdapter(context, months);
            adapter.setSelectedIndex(defIdx);
            monthWheel.setViewAdapter(adapter);
            monthWheel.setCurrentItem(defIdx);
            monthWheel.setVisibleItems(5);
            if (!initialized) {
                monthWheel.addClickingListener(wheelListener);
                monthWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        if (wheel.getViewAdapter() instanceof StringWheelAdapter) {
                            StringWheelAdapter tmpAdapter = (StringWheelAdapter) wheel.getViewAdapter();
                            if (tmpAdapter.getItemText(wheel.getCurrentItem())!=null) {
                                selectedMonth = tmpAdapter.getItemText(wheel.getCurrentItem()).toString();
                                // A month change affects only the day list.
                                updateDays();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lists every year from minYear to maxYear inclusive, which is maxYear - minYear + 1 labels,
     * and preselects the newest. Its listeners are added without a guard, and the method is called
     * only from onCreate.
     */
    private void updateYears() {
        try {
            List<String> years = new ArrayList<>();
            for (int i = 0; i <= (this.maxYear-this.minYear); i++) {
                years.add((this.minYear + i) + yearSuffix);
            }

            int defIdx = years.size() - 1;
            selectedYear = years.get(defIdx);

            StringWheelAdapter adapter = new StringWheelAdapter(context, years);
            adapter.setSelectedIndex(defIdx);
            yearWheel.setViewAdapter(adapter);
            yearWheel.setCurrentItem(defIdx);
            yearWheel.setVisibleItems(5);
            yearWheel.addClickingListener(wheelListener);
            yearWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                    if (wheel.getViewAdapter() instanceof StringWheelAdapter) {
                        StringWheelAdapter tmpAdapter = (StringWheelAdapter) wheel.getViewAdapter();
                        if (tmpAdapter.getItemText(wheel.getCurrentItem())!=null) {
                            selectedYear = tmpAdapter.getItemText(wheel.getCurrentItem()).toString();
                            // updateMonths resets selectedMonth to the last allowed month before
                            // updateDays reads it, so the day list fits the new month list.
                            updateMonths();
                            updateDays();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patDialogCancel) {
            dismiss();
        } else if (v.getId() == R.id.patDialogOK) {
            if (callback != null) {
                if(callback.validateFields(selectedYear, selectedMonth, selectedDay))
                    dismiss();
            }else{
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellebex_dialog_patient_wheel_v1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = PixValue.m.heightPixels / 2;
        lp.width = PixValue.m.widthPixels;

        yearWheel = findViewById(R.id.patDialogWVOne);
        monthWheel = findViewById(R.id.patDialogWVTwo);
        dayWheel = findViewById(R.id.patDialogWVThree);
        // Makes the third wheel of the shared layout visible for days. The single-wheel dialogs
        // set that wheel to GONE.
        dayWheel.setVisibility(View.VISIBLE);

        findViewById(R.id.patDialogCancel).setOnClickListener(this);
        findViewById(R.id.patDialogOK).setOnClickListener(this);


        // The order matters: months need selectedYear, and days need both labels. initialized
        // turns true only after these first builds, so the month and day listeners are registered
        // once.
        updateYears();
        updateMonths();
        updateDays();
        initialized = true;
    }
}
