/*
 * Shows a bottom-anchored dialog with a year wheel and a month wheel that cover the span from the
 * date parsed from "2024-01" up to the current time. The constructor fixes those bounds. onCreate
 * sizes the window, finds the wheels, fills the years and then the months. Each later year change
 * rebuilds the month list for that year. Pressing OK hands the two selected label strings to the
 * callback and closes the dialog.
 */
package com.wellebex.report.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.PixValue;
import com.wellebex.report.R;
import com.wellebex.report.adapter.DateWheelAdapter;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

import app.wheel.listener.WheelClickListener;

public class DateSelectDialog extends AlertDialog implements View.OnClickListener {
    private ReportCallback callback;
    private Context context;
    private WheelVerticalView monthWheel;
    private WheelVerticalView yearWheel;
    /**
     * Both suffixes are appended to every wheel label, and updateMonths compares against the
     * suffixed year text, so labels and comparisons must always use the same suffix.
     */
    private String yearSuffix = "";
    private String monthSuffix = "";
    private int startYear;
    private int endYear;
    private int startMonth;
    private int endMonth;
    private int startDay;
    private int endDay;
    private WheelClickListener wheelClickListener = new WheelClickListener();
    /**
     * These hold the exact label texts shown on the wheels, suffixes included, and are passed to
     * the callback unchanged; they stay null until onCreate fills the wheels.
     */
    private String selectedYear;
    private String selectedMonth;
    private String dateText;
    /**
     * updateMonths runs again on every year change, so this flag keeps the month wheel's click and
     * change listeners from being registered more than once.
     */
    private boolean initialized = false;

    public DateSelectDialog(Context context, ReportCallback callback) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.callback = callback;
        // The start bound comes from a fixed string and the end bound from the clock, so the year
        // range grows as time passes.
        DateFields startDate = DateFields.parse("2024-01");
        DateFields endDate = DateFields.ofMillis(System.currentTimeMillis());
        //开始结束
        startYear = startDate.year();
        startMonth = startDate.month();
        startDay = startDate.dayOfMonth();
        endYear = endDate.year();
        endMonth = endDate.month();
        endDay = endDate.dayOfMonth();
    }

    /**
     * Builds the month list for selectedYear: 1 to 12, narrowed to start at startMonth when the
     * start year is selected and to end at endMonth when the end year is selected. For example,
     * with bounds 2024-01 and 2025-06 and "2025" selected, the list is 01 to 06.
     */
    private void updateMonths() {
        try {
            List<String> months = new ArrayList<>();
            int monthStartIndex = 1;
            int monthEndIndex = 12;
            //先取到月份数据
            if ((startYear + yearSuffix).equals(selectedYear)) {
                monthStartIndex = startMonth;
            }
            if ((endYear + yearSuffix).equals(selectedYear)) {
                monthEndIndex = endMonth;
            }
            for (int i = monthStartIndex; i <= monthEndIndex; i++) {
                // Single-digit months get a leading zero, so month 3 becomes "03" and every label
                // is two digits before the suffix.
                if (i < 10) {
                    months.add("0" + i + monthSuffix);
                } else {
                    months.add(i + monthSuffix);
                }
            }
            // The last month is preselected, so switching years always jumps to the latest allowed
            // month of that year and overwrites any earlier month choice.
            int currMonth = months.size() - 1;
            selectedMonth = months.get(currMonth);
            WheelTextAdapter dwAdapter = new DateWheelAdapter(context, months);
            dwAdapter.setSelectedIndex(currMonth);
            monthWheel.setViewAdapter(dwAdapter);
            monthWheel.setCurrentItem(currMonth);
            monthWheel.setVisibleItems(5);
            if (!initialized) {
                monthWheel.addClickingListener(wheelClickListener);
                monthWheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        if (wheel.getViewAdapter() instanceof DateWheelAdapter) {
                            DateWheelAdapter adapter = (DateWheelAdapter) wheel.getViewAdapter();
                            if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                                selectedMonth = adapter.getItemText(wheel.getCurrentItem()).toString();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Lists every year from startYear to endYear inclusive, so 2024 to 2026 gives three labels,
     * and preselects the last one. It is called only from onCreate, which is why it adds its
     * listeners without a guard.
     */
    private void updateYears() {
        try {

            List<String> years = new ArrayList<>();
            for (int i = 0; i <= endYear - startYear; i++) {
                years.add((startYear + i) + yearSuffix);
            }
            int currYear = years.size() - 1;
            selectedYear = years.get(currYear);
            WheelTextAdapter dwAdapter = new DateWheelAdapter(context, years);
            dwAdapter.setSelectedIndex(currYear);
            yearWheel.setViewAdapter(dwAdapter);
            yearWheel.setCurrentItem(currYear);
            yearWheel.setVisibleItems(5);
            yearWheel.addClickingListener(wheelClickListener);
            yearWheel.addChangingListener(new OnWheelChangedListener() {
                // A year change first records the new year label and then rebuilds the months,
                // because the month bounds depend on selectedYear.
                @Override
                public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                    if (wheel.getViewAdapter() instanceof DateWheelAdapter) {
                        DateWheelAdapter adapter = (DateWheelAdapter) wheel.getViewAdapter();
                        if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                            selectedYear = adapter.getItemText(wheel.getCurrentItem()).toString();
                            updateMonths();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Cancel only closes the dialog. OK reports the current year and month labels before closing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patDialogCancel) {
            dismiss();
        } else if (v.getId() == R.id.patDialogOK) {
            this.callback.onResult(selectedYear, selectedMonth);
            dismiss();
        }
    }

    /**
     * Order matters here: the wheels must be found before they are filled, years must be filled
     * before months because updateMonths reads selectedYear, and initialized is set last so that
     * only later month rebuilds skip listener registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs_date_select_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full width and half of the height taken from PixValue, and stays
        // anchored to the bottom edge.
        int sh = PixValue.m.heightPixels;
        int sw = PixValue.m.widthPixels;
        layoutParams.height = sh / 2;
        layoutParams.width = sw;
        yearWheel = findViewById(R.id.patDialogWVOne);
        monthWheel = findViewById(R.id.patDialogWVTwo);
        findViewById(R.id.patDialogCancel).setOnClickListener(this);
        findViewById(R.id.patDialogOK).setOnClickListener(this);
        updateYears();
        updateMonths();
        initialized = true;
    }
}
