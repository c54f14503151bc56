package com.wellebex.healthrecord.activity.medical_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The medical record opens by its route with the loaded patient and submits the filled record. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordActivityTest {

  private MedicalRecordActivity open(String checkStatus, int bizType) {
    PatientDetailRes detail = new PatientDetailRes();
    detail.setPatId(7L);
    detail.setPatName("张三");
    detail.setCheckStatus(checkStatus);
    detail.setHasCanUpdate("1");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/healthRecord/MedicalRecordActivity").withObject("patientDetail", detail)
        .withInt("bizType", bizType).navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(MedicalRecordActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(MedicalRecordActivity.class, started).setup().get();
  }

  @Test
  public void addModeSubmitsTheRecord() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      MedicalRecordActivity a = open("1", HealthRecordPageType.MEDICAL_RECORD_ADD.getType());
      assertEquals("待审核", a.editBinding.statusTV.getText().toString());
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.submitBtn).performClick();
      assertTrue(server.paths.toString(), server.await("/2002/20004/131"));
      assertTrue(server.bodies.toString(), server.bodies.stream().anyMatch(b -> b.contains("张三")));
    }
  }

  @Test
  public void approvedRecordIsReadOnlyInAddMode() {
    MedicalRecordActivity a = open("2", HealthRecordPageType.MEDICAL_RECORD_ADD.getType());
    assertEquals(View.GONE, a.findViewById(R.id.submitBtn).getVisibility());
    assertEquals(View.GONE, a.editBinding.marriageView.getVisibility());
    assertEquals(View.VISIBLE, a.editBinding.unChangeMarriageTV.getVisibility());
  }
}
