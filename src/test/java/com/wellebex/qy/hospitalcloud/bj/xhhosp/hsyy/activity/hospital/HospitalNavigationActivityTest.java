package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalNavigateActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Floors and navigation: a campus's floor table lists its departments and where they are; its floor plan's areas open their pages, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HospitalNavigationActivityTest {
    @Test
    public void floorTableAndFloorPlanOfTheEastCampus() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_module_hospital_nav));
            HospitalNavigationActivity nav = Legacy.open(HospitalNavigationActivity.class, main);
            Legacy.tap(nav.findViewById(R.id.floor_navigation_rel));
            MapHospitalNavigateActivity districts = Legacy.open(MapHospitalNavigateActivity.class, nav);
            shadowOf(Looper.getMainLooper()).idle();
            Legacy.tap(districts.findViewById(R.id.east_floorLayout));

            HospitalFloorsActivity floors = Legacy.open(HospitalFloorsActivity.class, districts);
            ViewGroup table = (ViewGroup) floors.getSupportFragmentManager().findFragmentById(R.id.hos_floor_date_frag).getView();
            Hospital.until(() -> table.getChildCount() > 1);
            assertEquals(3, table.getChildCount()); // the title row and the east campus's two departments
            ViewGroup first = (ViewGroup) table.getChildAt(1);
            assertEquals("心内科", ((TextView) first.getChildAt(0)).getText().toString());
            assertEquals("门诊楼2层", ((TextView) first.getChildAt(1)).getText().toString());

            Legacy.tap(districts.findViewById(R.id.east_floor2Layout));
            FloorMainActivity plan = Legacy.open(FloorMainActivity.class, districts);
            assertTrue(Hospital.until(WaitWindow::getIsClosing)); // the areas have arrived
            Hospital.touch(plan.findViewById(R.id.layout_super)); // the campus's tip over the page, tapped away
            assertEquals(null, tap(plan, 155, 75)); // between 挂号处 (x 0-150) and 药房 (x 160-300)
            Intent page = tap(plan, 75, 75);
            assertEquals(FloorDetailListActivity.class.getName(), page.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(page.getStringExtra("json")).getString("data"));
            assertEquals("挂号处", data.getString("hosHotAreaName")); // the area under the tap
            FloorDetailListActivity area = Robolectric.buildActivity(FloorDetailListActivity.class, page).setup().get();
            assertEquals(server.host + "med-cloud/floors/east-1f-register.html", // its page, on the stand-in
                    shadowOf((WebView) area.findViewById(R.id.fee_webview)).getLastLoadedUrl());
        }
    }

    /** A finger's tap on the floor plan's picture at the picture's point (x, y) as it is drawn; the screen it opens. */
    private static Intent tap(FloorMainActivity plan, float x, float y) throws InterruptedException {
        while (shadowOf(plan).getNextStartedActivity() != null) { } // the screens started before (its wait window's)
        Hospital.touchPicture(plan.findViewById(R.id.test_image), x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(plan).getNextStartedActivity();
    }
}
