/*
 * Follows the registration tile from the home screen to the campus choice, then to the east
 * campus's general department grid, then to a department's sub-department list. Each screen is
 * built from the intent the previous one started. The last intent's json extra is parsed twice,
 * first the outer style and then the inner data string, to check the ids it carries.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Departments: the registration tile opens the campus choice, a campus lists its departments (DES answer), a department opens its sub-departments. */
@RunWith(RobolectricTestRunner.class)
public class NewDepartListActivityTest {
    @Test
    public void campusListsItsDepartmentsAndADepartmentOpensItsSubDepartments() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            // The tile's label confirms the right tile before it is tapped.
            assertEquals("预约挂号", ((TextView) main.findViewById(R.id.mui_module_specialdep)).getText().toString());
            Legacy.tap(main.findViewById(R.id.mui_module_specialdep));
            Intent classify = shadowOf(main).getNextStartedActivity();
            assertEquals(DepartClassifyActivity.class.getName(), classify.getComponent().getClassName());
            DepartClassifyActivity campus = Robolectric.buildActivity(DepartClassifyActivity.class, classify).setup().get();
            campus.findViewById(R.id.depart_eastnormal).performClick();

            NewDepartListActivity depts = Robolectric.buildActivity(NewDepartListActivity.class,
                    shadowOf(campus).getNextStartedActivity()).setup().get();
            GridView grid = depts.findViewById(R.id.cate_grid);
            Hospital.until(() -> grid.getAdapter() != null);
            assertEquals(2, grid.getAdapter().getCount()); // the east campus's general departments of the data
            assertEquals("内科", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
            assertEquals("外科", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
            // Position 1 is the second department, 外科, whose ids are checked in the started
            // intent.
            grid.performItemClick(null, 1, 1);

            Intent sub = shadowOf(depts).getNextStartedActivity();
            assertEquals(NewDepartSubListActivity.class.getName(), sub.getComponent().getClassName());
            // The data field is a JSON string inside the json extra, so it is parsed a second
            // time.
            JSONObject data = new JSONObject(new JSONObject(sub.getStringExtra("json")).getString("data"));
            assertEquals("12", data.getString("sectId"));
            assertEquals("1", data.getString("hosDistId"));
        }
    }
}
