package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Departments: the registration tile opens the campus choice, a campus lists its departments (DES answer), a department opens its sub-departments. */
@RunWith(RobolectricTestRunner.class)
public class NewDepartListActivityTest {
    @Test
    public void campusListsItsDepartmentsAndADepartmentOpensItsSubDepartments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferUtils.setPrefString(app, "keyvalue", "k3y-2024");
        String sects = HsMedDes.encDes("[{\"sectId\":\"s1\",\"sectName\":\"东院-内科\"}]", "k3y-2024");
        try (LocalServer server = new LocalServer(path -> path.endsWith("/listSects")
                ? "{\"result\":true,\"encStatus\":true,\"rtnObj\":\"" + sects + "\"}" : "")) {
            PushServiceTest.useServer(app, server);
            MainActivity main = HosptalIntroduceActivityTest.openMain(app);
            Thread.sleep(600);
            main.findViewById(R.id.mui_module_specialdep).performClick();
            Intent classify = shadowOf(main).getNextStartedActivity();
            assertEquals(DepartClassifyActivity.class.getName(), classify.getComponent().getClassName());
            DepartClassifyActivity campus = Robolectric.buildActivity(DepartClassifyActivity.class, classify).setup().get();
            campus.findViewById(R.id.depart_eastnormal).performClick();

            NewDepartListActivity depts = Robolectric.buildActivity(NewDepartListActivity.class,
                    shadowOf(campus).getNextStartedActivity()).setup().get();
            GridView grid = depts.findViewById(R.id.cate_grid);
            for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("accessFlag=Y&hosDistId=1&sectTypeXH=0",
                    server.exchanges.get(server.paths.indexOf("/med-cloud/hos-9/sect/v11/listSects")).getRequestURI().getQuery());
            assertEquals("内科", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
            grid.performItemClick(null, 0, 0);

            Intent sub = shadowOf(depts).getNextStartedActivity();
            assertEquals(NewDepartSubListActivity.class.getName(), sub.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(sub.getStringExtra("json")).getString("data"));
            assertEquals("s1", data.getString("sectId"));
            assertEquals("1", data.getString("hosDistId"));
        }
    }
}
