package com.wellebex.healthrecord.activity.health_record_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The health record's phone step opens by its route and asks the server for the patient's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordAuthActivityTest {

  @Test
  public void phoneStepOpensByRouteAndRequestsTheCode() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      List<String> paths = server.paths;
      Application app = RuntimeEnvironment.getApplication();

      PatientInfoAddData add = new PatientInfoAddData();
      add.setPhoneNo("13800000000");
      add.setPatName("张三");
      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2("/healthRecord/HealthRecordAuthActivity").withInt("pageType", HealthRecordPageType.PATIENT_BIND.getType())
          .withParcelable("patientInfoAdd", add).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(HealthRecordAuthActivity.class.getName(), started.getComponent().getClassName());
      Activity a = Robolectric.buildActivity(HealthRecordAuthActivity.class, started).setup().get();
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.userTvGetVerifyNum).performClick();
      assertTrue(paths.toString(), server.await("/2002/20024/002"));
    }
  }
}
