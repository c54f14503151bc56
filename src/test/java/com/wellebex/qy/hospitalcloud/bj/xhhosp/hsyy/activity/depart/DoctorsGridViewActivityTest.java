package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Doctors of a sub-department: the morning grid shows each doctor's name and title; a doctor opens his schedules. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsGridViewActivityTest {
    @Test
    public void doctorCellShowsTheNameAndOpensTheSchedules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String schs = "{\\\"daytype1Schs\\\":[{\\\"docId\\\":\\\"d7\\\",\\\"docName\\\":\\\"内科-王医生\\\",\\\"titleShow\\\":\\\"主任医师\\\","
                + "\\\"weekType\\\":\\\"2\\\",\\\"dayType\\\":\\\"1\\\",\\\"resNo\\\":3}],\\\"daytype2Schs\\\":[],\\\"daytype4Schs\\\":[]}";
        try (LocalServer server = new LocalServer(path -> path.endsWith("/listdeptschs")
                ? "{\"result\":true,\"encStatus\":false,\"rtnObj\":\"" + schs + "\"}" : "")) {
            PushServiceTest.useServer(app, server);
            JSONObject style = new JSONObject().put("start", DoctorsGridViewActivity.class.getName());
            CommonUtils.makeHeaderStyle(2, "心内科", null, "uikit_header_back", "返回", null, null, style);
            style.put("data", "{\"deptId\":\"k5\"}"); // as NewDepartSubListActivity opens it
            DoctorsGridViewActivity doctors = Robolectric.buildActivity(DoctorsGridViewActivity.class,
                    new Intent(app, DoctorsGridViewActivity.class).putExtra("json", style.toString())).setup().get();
            GridView am = doctors.findViewById(R.id.am_grid);
            for (int i = 0; i < 200 && am.getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("deptId=k5", server.exchanges.get(0).getRequestURI().getQuery());
            assertEquals("/med-cloud/hos-9/schview/v11/listdeptschs", server.paths.get(0));
            View cell = am.getAdapter().getView(0, null, am);
            assertEquals("王医生", ((TextView) cell.findViewById(R.id.docName)).getText().toString());
            assertEquals("主任医师", ((TextView) cell.findViewById(R.id.deptName)).getText().toString());
            cell.performClick();

            Intent next = shadowOf(doctors).getNextStartedActivity();
            assertEquals(DoctorNewScheListActivity.class.getName(), next.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(next.getStringExtra("json")).getString("data"));
            assertEquals("d7", data.getString("docId"));
            assertEquals("k5", data.getString("deptId"));
        }
    }
}
