package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Patients: the profile's patient item lists the user's patients (masked card number, slots left); a new patient is posted and goes on to card binding. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPatientListDetailActivityTest {
    @Test
    public void profileListsThePatientsAndAddsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferUtils.setPrefString(app, "keyvalue", "k3y-2024");
        String pats = HsMedDes.encDes("[{\"patId\":\"p1\",\"patientName\":\"李四\",\"cardNo\":\"110101199001011234\","
                + "\"psvFlag\":\"Y\",\"accessPatId\":\"A9\"}]", "k3y-2024");
        try (LocalServer server = new LocalServer(path -> path.endsWith("/listPats")
                ? "{\"result\":true,\"encStatus\":true,\"rtnObj\":\"" + pats + "\"}"
                : path.endsWith("/addPat") ? "{\"result\":true,\"rtnObj\":\"{\\\"patId\\\":\\\"p2\\\"}\"}" : "")) {
            PushServiceTest.useServer(app, server);
            MainActivity main = Legacy.openMain();
            Thread.sleep(600);
            main.findViewById(R.id.mui_profile).performClick();
            Intent profile = shadowOf(main).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), profile.getComponent().getClassName());
            StartActivity start = Robolectric.buildActivity(StartActivity.class, profile).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600);
            start.findViewById(R.id.fragment_my_patient_layout).performClick();
            Intent list = shadowOf(start).getNextStartedActivity();

            ManagerPatientListDetailActivity pats2 = Robolectric.buildActivity(ManagerPatientListDetailActivity.class, list).setup().get();
            ListView rows = pats2.findViewById(R.id.manager_patient_list);
            for (int i = 0; i < 200 && rows.getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("usId=u1", server.exchanges.get(server.paths.indexOf("/med-cloud/hos-9/qzjData/v11/listPats")).getRequestURI().getQuery());
            TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.manager_patient_card);
            assertEquals("李四   110*****1234", name.getText().toString());
            assertEquals("还可添加3人", ((TextView) pats2.findViewById(R.id.addpatinTip)).getText().toString());
            Thread.sleep(600);
            pats2.findViewById(R.id.addPatinLayout).performClick();

            ShadowActivity.IntentForResult add = shadowOf(pats2).getNextStartedActivityForResult();
            assertEquals(ManagerPatientAddActivity.class.getName(), add.intent.getComponent().getClassName());
            assertEquals(36, add.requestCode);

            ManagerPatientAddActivity form = Robolectric.buildActivity(ManagerPatientAddActivity.class, add.intent).setup().get();
            ((EditText) form.findViewById(R.id.p_name)).setText("王五");
            ((EditText) form.findViewById(R.id.p_phone)).setText("13900000000");
            ((EditText) form.findViewById(R.id.p_id)).setText("110101199001011252");
            Thread.sleep(600);
            form.findViewById(R.id.header_right_button).performClick();
            ShadowActivity.IntentForResult card = null;
            for (int i = 0; i < 200 && (card == null || card.requestCode != 36); i++) { // the wait window comes first
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                card = shadowOf(form).getNextStartedActivityForResult();
            }
            String body = server.bodies.get(server.paths.indexOf("/med-cloud/hos-9/qzjData/v11/addPat"));
            assertTrue(body, body.contains("\"patientName\":\"王五\"") && body.contains("\"sex\":1"));
            assertEquals(ManagerPatientCardAddActivity.class.getName(), card.intent.getComponent().getClassName());
            assertTrue(card.intent.getStringExtra("json"), card.intent.getStringExtra("json").contains("p2"));
            assertTrue(form.isFinishing());
        }
    }
}
