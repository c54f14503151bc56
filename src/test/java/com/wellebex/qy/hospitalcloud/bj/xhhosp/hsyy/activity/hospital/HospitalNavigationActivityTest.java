package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalNavigateActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Floors: hospital navigation's floor guide lists the districts; a district's floor plan loads its areas, and a tapped area opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HospitalNavigationActivityTest {
    @Test
    public void floorPlanAreaOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String area = "{\"hosAreaId\":\"a1\",\"hosHotAreaName\":\"挂号处\",\"depsLayout\":\"http://127.0.0.1/a1.html\","
                + "\"areaPointStr\":\"-9999,-9999,9999,-9999,9999,9999,-9999,9999\"}";
        try (LocalServer server = new LocalServer(path -> path.endsWith("/listHotAreas")
                ? "{\"result\":true,\"items\":[" + area + "]}"
                : "{\"result\":true,\"rtnObj\":\"{}\"}")) {
            PushServiceTest.useServer(app, server);
            MainActivity main = Legacy.openMain();
            Thread.sleep(600);
            main.findViewById(R.id.mui_module_hospital_nav).performClick();
            HospitalNavigationActivity nav = Robolectric.buildActivity(HospitalNavigationActivity.class, Legacy.next(main)).setup().get();
            Thread.sleep(600);
            nav.findViewById(R.id.floor_navigation_rel).performClick();
            MapHospitalNavigateActivity districts = Robolectric.buildActivity(MapHospitalNavigateActivity.class, Legacy.next(nav)).setup().get();
            assertTrue(server.paths.toString(), server.seen("/med-cloud/hos-9/hosDist/v11/listHosDists"));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600);
            districts.findViewById(R.id.east_floor2Layout).performClick();

            FloorMainActivity plan = Robolectric.buildActivity(FloorMainActivity.class, Legacy.next(districts)).setup().get();
            assertTrue(server.await("/med-cloud/hos-9/hotArea/v11/listHotAreas"));
            View image = plan.findViewById(R.id.test_image);
            Intent page = null;
            for (int i = 0; i < 20 && page == null; i++) { // a tap counts once the areas have arrived
                long t = SystemClock.uptimeMillis();
                image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
                image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                page = shadowOf(plan).getNextStartedActivity();
                page = page != null && page.getComponent().getClassName().endsWith(".LoadingActivity") ? null : page;
            }
            assertEquals(FloorDetailListActivity.class.getName(), page.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(page.getStringExtra("json")).getString("data"));
            assertEquals("http://127.0.0.1/a1.html", data.getString("depsLayout"));
        }
    }
}
