/*
 * Exercises the hospital introduction screens against a local test server. The first test opens
 * the home tile and compares the name and summary with the server's first `legacy_hospital`
 * record. It then follows the intro row to the full text with its address, bus and 周边配套 parts, and
 * opens a department from the grid down to its detail. The second test takes the same route to the
 * full text and opens the floor table. Most expected strings are read from the server's data
 * rather than written out, so the tests follow that data.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalAroundActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalFloorsActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalIntroActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Hospital introduction: the home tile loads the hospital and its departments; the intro row opens the full text, with
 * its address and buses, scrolling down to 周边配套; a department's 科室介绍 shows its address and summary; 楼层导航 opens the
 * floor table of the hospital's departments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HosptalIntroduceActivityTest {
    @Test
    public void tileShowsTheHospitalAndItsIntro() throws Exception {
        // The server is opened in try-with-resources, so it is closed when the test ends or an
        // assertion fails.
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_module_hospintrduce));
            // The intro screen is built from the intent the tile started, so it receives the
            // extras the main screen passed.
            HosptalIntroduceActivity intro = Robolectric.buildActivity(HosptalIntroduceActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TextView name = intro.findViewById(R.id.hospital_intro_name_text);
            Hospital.until(() -> name.length() > 0);
            // The expected name, summary, address and traffic text all come from this first
            // hospital record.
            JsonObject h = server.data("legacy_hospital").get(0).getAsJsonObject();
            String hospital = h.get("name").getAsString();
            assertEquals(hospital, name.getText().toString());
            assertEquals(h.get("summary").getAsString(), ((TextView) intro.findViewById(R.id.hospital_intro_intro_text)).getText().toString());

            // A positive height means the summary was laid out and not squeezed away by the
            // department grid below it.
            assertTrue(intro.findViewById(R.id.hospital_intro_intro_text).getHeight() > 0); // above the departments' grid
            Hospital.touch(intro.findViewById(R.id.hospitao_js));
            Intent next = shadowOf(intro).getNextStartedActivity();
            HospitalIntroActivity full = Robolectric.buildActivity(HospitalIntroActivity.class, next).setup().get();
            assertEquals(hospital, ((TextView) full.findViewById(R.id.hospital_intro_name_text)).getText().toString());
            // The address line is the label 所在地址: followed by two spaces and then the address as
            // stored.
            assertEquals("所在地址:  " + h.get("addr").getAsString(), ((TextView) full.findViewById(R.id.hospital_intro_address_text)).getText().toString());
            // The traffic text is expected as the first child of the bus list layout.
            assertEquals(h.get("traffic").getAsString(), ((TextView) ((ViewGroup) full.findViewById(R.id.hospital_intro_bus_list_layout)).getChildAt(0)).getText().toString());
            Hospital.touch(full.findViewById(R.id.hospital_intro_around_button)); // 周边配套, below the long introduction
            assertEquals(HospitalAroundActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());

            GridView grid = intro.findViewById(R.id.cate_grid);
            // Grid children exist only after layout, so the test waits for one before reading the
            // first cell's colours.
            Hospital.until(() -> grid.getChildCount() > 0);
            TextView blue = (TextView) grid.getChildAt(0); // 东院-内科, on selector_module_bg_blue: its word reads
            // The cell's text colour is compared with the solid fill of its gradient background,
            // and 4.5 to 1 is the usual minimum contrast for body text.
            assertTrue(ColorUtils.calculateContrast(blue.getCurrentTextColor(), ((GradientDrawable) blue.getBackground()).getColor().getDefaultColor()) >= 4.5);
            Thread.sleep(600);
            grid.performItemClick(null, 0, 0); // 东院-内科
            ShowDoctorActivity doctors = Legacy.open(ShowDoctorActivity.class, intro);
            Hospital.touch(doctors.findViewById(R.id.header_right_button)); // 科室介绍
            DepartmentDetailActivity dep = Legacy.open(DepartmentDetailActivity.class, doctors);
            // With no visiting time in the data, the detail shows 暂无时间 on the line after the
            // location.
            assertEquals("出诊地点：门诊楼2层东侧\n出诊时间：暂无时间", ((TextView) dep.findViewById(R.id.dep_loc_time)).getText().toString());
        }
    }

    @Test
    public void floorButtonOpensTheDepartmentsFloorTable() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_module_hospintrduce));
            HosptalIntroduceActivity intro = Legacy.open(HosptalIntroduceActivity.class, main);
            Hospital.until(() -> ((TextView) intro.findViewById(R.id.hospital_intro_name_text)).length() > 0);
            Hospital.touch(intro.findViewById(R.id.hospitao_js));
            HospitalIntroActivity full = Legacy.open(HospitalIntroActivity.class, intro);
            Hospital.touch(full.findViewById(R.id.hospital_intro_floor_button)); // 楼层导航
            HospitalFloorsActivity floors = Legacy.open(HospitalFloorsActivity.class, full);
            // The floor table is the view of the fragment held in hos_floor_date_frag, and its
            // first child is the title row.
            ViewGroup table = (ViewGroup) floors.getSupportFragmentManager().findFragmentById(R.id.hos_floor_date_frag).getView();
            // More than one child means data rows have arrived after the title row.
            Hospital.until(() -> table.getChildCount() > 1);
            assertEquals(3, table.getChildCount()); // the title row and the east campus's two departments
            // Row 1 is the first department, and its second cell holds the floor location.
            assertEquals("门诊楼2层", ((TextView) ((ViewGroup) table.getChildAt(1)).getChildAt(1)).getText().toString());
        }
    }
}
