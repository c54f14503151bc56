package com.wellebex.healthrecord.activity.medical_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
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

/** The medical record as the server keeps it; a changed work unit is submitted and kept, waiting for the hospital's check. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordActivityTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void changedRecordIsSubmittedAndKept() throws Exception {
    server = Hospital.start();
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0);
    JsonObject record = new JsonObject();
    record.addProperty("patId", String.valueOf(p.getPatId()));
    record.addProperty("company", "一号工厂");
    record.addProperty("checkStatus", "3");
    server.store.add("health_records", null, record);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/healthRecord/MedicalRecordActivity").withObject("patientDetail", RecordsFixture.detail(server, p))
        .withInt("bizType", HealthRecordPageType.MEDICAL_RECORD_ADD.getType()).navigate(host);
    MedicalRecordActivity a = Robolectric.buildActivity(MedicalRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals("审核未通过", a.editBinding.statusTV.getText().toString());
    assertEquals("一号工厂", a.editBinding.workUnitCET.getText().toString());

    a.editBinding.workUnitCET.setText("二号工厂");
    Hospital.touch(a.findViewById(R.id.submitBtn));
    assertTrue(RecordsFixture.toast("提交成功"));
    assertTrue(a.isFinishing());
    assertEquals("二号工厂", record.get("company").getAsString());
    assertEquals("1", record.get("checkStatus").getAsString());
  }
}
