package com.wellebex.department.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.wellebex.bridge.constants.DepartmentActionConstants;
import com.wellebex.department.R;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.config.DebugConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online department grid: a district opens the hospital's sections; a section reloads the grid with its departments. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentGridSectionActivityTest {
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        String sections = "[{\"sectId\":11,\"sectName\":\"Surgery\"},{\"sectId\":12,\"sectName\":\"Medicine\"}]";
        String depts = "[{\"deptId\":\"21\",\"deptName\":\"Cardiology\"}]";
        server = new LocalServer(path -> "{\"result\":true,\"msg\":\"\",\"data\":" + JSONObject.quote(
                path.endsWith("/50010/350") ? sections : path.endsWith("/50010/351") ? depts : "[]") + "}", DebugConfig.KEY_SERVER_HSYT_MED);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void districtOpensTheSectionGridAndASectionReloadsItWithItsDepartments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(DepartmentActionConstants.ACTION_DEPARTMENT_HOS_DISTRICT.getActionName()).setPackage(app.getPackageName());
        DepartmentHosDistrictActivity district = Robolectric.buildActivity(DepartmentHosDistrictActivity.class, open).setup().get();
        Thread.sleep(600);
        district.findViewById(R.id.hosDisEastCommon).performClick();
        Intent grid = shadowOf(district).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(grid, 0));
        DepartmentGridSectionActivity page = Robolectric.buildActivity(DepartmentGridSectionActivity.class, grid).setup().get();
        assertTrue(server.paths.toString(), server.await("/50010/350"));
        GridView sections = page.findViewById(R.id.regGridSectView);
        for (int i = 0; i < 50 && sections.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, sections.getAdapter().getCount());
        assertEquals("Medicine", ((HospitalSectionListRes) sections.getItemAtPosition(1)).getSectName());
        Thread.sleep(600);
        sections.performItemClick(sections.getAdapter().getView(0, null, sections), 0, 0);
        assertTrue(server.await("/50010/351"));
        String body = server.bodies.get(server.paths.indexOf(server.paths.stream().filter(p -> p.endsWith("/50010/351")).findFirst().get()));
        assertTrue(body, body.contains("\"sectId\":11"));
        for (int i = 0; i < 50 && !(sections.getItemAtPosition(0) instanceof DeptmentRes); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Cardiology", ((DeptmentRes) sections.getItemAtPosition(0)).getDeptName());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
