/*
 * Opens DepartmentHosDistrictActivity, clicks its east common district and builds
 * DepartmentGridSectionActivity from the intent that click started. The grid first lists
 * HospitalSectionListRes sections from the server. A click on the first section must replace the
 * grid's items with DeptmentRes departments in place. No further activity may start.
 */
package com.wellebex.department.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.wellebex.bridge.constants.DepartmentActionConstants;
import com.wellebex.department.R;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online department grid: a district opens the hospital's sections; a section reloads the grid with its departments (hospital's server). */
@RunWith(RobolectricTestRunner.class)
public class DepartmentGridSectionActivityTest {
    /**
     * Started before each test and closed after it; both screens load their data from it.
     */
    private HospitalServer server;

    @Before
    public void start() throws Exception {
        server = Hospital.start();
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
        // Waits out the 500 ms click debounce before the district click; the same wait comes again
        // before the section click.
        Thread.sleep(600);
        district.findViewById(R.id.hosDisEastCommon).performClick();
        DepartmentGridSectionActivity page = Robolectric.buildActivity(DepartmentGridSectionActivity.class,
                shadowOf(district).getNextStartedActivity()).setup().get();
        GridView sections = page.findViewById(R.id.regGridSectView);
        assertTrue(Hospital.until(() -> sections.getAdapter() != null));
        assertEquals(3, sections.getAdapter().getCount()); // all the hospital's sections
        // The second section is named 外科.
        assertEquals("外科", ((HospitalSectionListRes) sections.getItemAtPosition(1)).getSectName());
        Thread.sleep(600);
        // performItemClick needs the row's view, so the adapter builds one for position 0.
        sections.performItemClick(sections.getAdapter().getView(0, null, sections), 0, 0);
        // The items change type from sections to departments once the reload lands, so the
        // instanceof check shows the reload is done.
        assertTrue(Hospital.until(() -> sections.getItemAtPosition(0) instanceof DeptmentRes));
        assertEquals("心内科", ((DeptmentRes) sections.getItemAtPosition(0)).getDeptName());
        assertEquals("消化内科", ((DeptmentRes) sections.getItemAtPosition(1)).getDeptName());
        // The section click only reloads this grid and starts no other screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
