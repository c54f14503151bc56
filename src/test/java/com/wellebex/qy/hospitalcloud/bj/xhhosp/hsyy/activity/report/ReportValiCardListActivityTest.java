package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.medclientengine.object.PatientListNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientListReturnActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ModuleManager;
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
import org.robolectric.shadows.ShadowActivity;

/** Reports: lab sheets of the chosen patient are listed from the server, and a sheet opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportValiCardListActivityTest {
    @Test
    public void labSheetsOfThePatientAreListedAndOpenTheirDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferUtils.setPrefString(app, "keyvalue", "k3y-2024");
        String sheets = HsMedDes.encDes("{\"jcItems\":[{\"patId\":\"p1\",\"sheetId\":\"h5\",\"sheetName\":\"血常规\","
                + "\"sheetType\":\"1\",\"deptName\":\"检验科\",\"checkDate\":\"2024-03-01\"}]}", "k3y-2024");
        try (LocalServer server = new LocalServer(path -> path.endsWith("/listPatSheets")
                ? "{\"result\":true,\"rtnObj\":\"" + sheets + "\"}" : "")) {
            PushServiceTest.useServer(app, server);
            MainActivity main = Legacy.openMain();
            ModuleManager.requestGetReport(main);
            ReportEnterActivity enter = Robolectric.buildActivity(ReportEnterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            enter.findViewById(R.id.report_sh_rela).performClick();
            ReportValiCardActivity form = Robolectric.buildActivity(ReportValiCardActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
            form.findViewById(R.id.user_name).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(PatientListReturnActivity.class.getName(), pick.intent.getComponent().getClassName());
            PatientListNewData patient = new PatientListNewData(new JSONObject("{\"patId\":\"p1\",\"patientName\":\"李四\"}"));
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", patient));
            form.findViewById(R.id.submit_button).performClick();

            ReportValiCardListActivity list = Robolectric.buildActivity(ReportValiCardListActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
            ListView rows = list.findViewById(R.id.reportCard_Listview);
            for (int i = 0; i < 200 && rows.getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("patId=p1&sheetType=1", server.exchanges.get(server.paths.indexOf("/med-cloud/1/sheet/v11/listPatSheets")).getRequestURI().getQuery());
            assertEquals("就诊人姓名:  李四", ((TextView) list.findViewById(R.id.patentName)).getText().toString());
            TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.title);
            assertEquals("血常规", title.getText().toString());
            rows.performItemClick(null, 0, 0);

            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(MyCheckReportItemActivity.class.getName(), detail.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(detail.getStringExtra("json")).getString("data"));
            assertEquals("h5", data.getString("sheetId"));
            assertEquals("p1", data.getString("patId"));
        }
    }
}
