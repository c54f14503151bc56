package com.wellebex.healthrecord.activity.health_record_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.healthrecord.activity.health_record_auth.HealthRecordAuthActivity;
import com.wellebex.report.RecordsFixture;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Creating the health record: the form from the patient's data is submitted, the record is kept, the SMS code confirms it. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordCreateActivityTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void createdRecordIsKeptAndConfirmedByTheCode() throws Exception {
    server = Hospital.start();
    RecordsFixture.routeOnApp();
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0);
    JsonObject stored = server.store.first("patients", "patId", String.valueOf(p.getPatId()));
    stored.addProperty("provinceCompany", "11");
    stored.addProperty("cityCompany", "1101");
    stored.addProperty("provinceCompanyDesc", "北京市");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/healthRecord/HealthRecordCreateActivity").withObject("patientDetail", RecordsFixture.detail(server, p))
        .withInt("pageType", HealthRecordPageType.CREATE.getType()).navigate(host);
    HealthRecordCreateActivity a = Robolectric.buildActivity(HealthRecordCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(R.id.containerLL)).getChildAt(0);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 20000);
    assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.patNameTV)).getText().toString());
    int[] at = new int[2];
    list.getChildAt(0).getLocationInWindow(at); // the first row, below the status bar
    assertTrue(at[1] >= 24 * a.getResources().getDisplayMetrics().density);

    Thread.sleep(600);
    a.findViewById(R.id.submitBtn).performClick();
    HealthRecordAuthActivity auth = Robolectric.buildActivity(HealthRecordAuthActivity.class, RecordsFixture.nextOnApp()).setup().get();
    JsonObject record = server.store.first("health_records", "patId", String.valueOf(p.getPatId()));
    assertEquals("1101", record.get("cityCompany").getAsString());
    assertEquals("13800000001", record.get("phoneNo").getAsString());

    Thread.sleep(600);
    auth.findViewById(R.id.userTvGetVerifyNum).performClick();
    assertTrue(Hospital.until(() -> server.store.first("sms", "phone", "13800000001") != null));
    ((EditText) auth.findViewById(R.id.userEtTextMsg)).setText(RecordsFixture.smsCode(server, "13800000001"));
    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick();
    assertTrue(Hospital.until(auth::isFinishing));
    assertEquals(1, server.calls("20004/103").size());
  }
}
