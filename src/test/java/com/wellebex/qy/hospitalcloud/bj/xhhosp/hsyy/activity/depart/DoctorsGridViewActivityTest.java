package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/** Doctors of a department: the morning grid lists the doctors with schedules that day; a cell opens the doctor's schedules. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsGridViewActivityTest {

    /** A screen of the older shell opened as its caller opens it: header style and the data it passes. */
    public static Intent style(Class<?> screen, String title, String data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject style = new JSONObject().put("start", screen.getName());
        CommonUtils.makeHeaderStyle(2, title, null, "uikit_header_back", "返回", null, null, style);
        style.put("data", data);
        return new Intent(app, screen).putExtra("json", style.toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp") // the grid dates its columns by the weekday names of a Chinese locale
    public void doctorCellShowsTheNameAndOpensTheSchedules() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            DoctorsGridViewActivity doctors = Robolectric.buildActivity(DoctorsGridViewActivity.class,
                    style(DoctorsGridViewActivity.class, "心内科", "{\"deptId\":\"k5\"}")).setup().get(); // as NewDepartSubListActivity opens it
            GridView am = doctors.findViewById(R.id.am_grid);
            Hospital.until(() -> am.getAdapter() != null);
            assertEquals(10, am.getAdapter().getCount()); // k5's two doctors of the morning, a row of 周一..周五 each
            View cell = am.getAdapter().getView(1, null, am); // both on Tuesday: under 周二 and its date
            assertEquals("王医生", ((TextView) cell.findViewById(R.id.docName)).getText().toString());
            assertEquals("主任医师", ((TextView) cell.findViewById(R.id.deptName)).getText().toString());
            assertEquals("李医生", ((TextView) am.getAdapter().getView(6, null, am).findViewById(R.id.docName)).getText().toString());
            assertEquals("", ((TextView) am.getAdapter().getView(0, null, am).findViewById(R.id.docName)).getText().toString());
            assertEquals(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY)).format(DateTimeFormatter.ofPattern("MM/dd")),
                    ((TextView) doctors.findViewById(R.id.week22)).getText().toString());
            cell.performClick();

            Intent next = shadowOf(doctors).getNextStartedActivity();
            assertEquals(DoctorNewScheListActivity.class.getName(), next.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(next.getStringExtra("json")).getString("data"));
            assertEquals("d7", data.getString("docId"));
            assertEquals("2", data.getString("weekType")); // its schedules page marks Tuesday's
        }
    }
}
