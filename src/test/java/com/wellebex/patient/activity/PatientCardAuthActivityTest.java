package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Authenticating a card: the screen opens by its action and asks the server to send the patient's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PatientCardAuthActivityTest {

  @Test
  public void cardAuthOpensByItsActionAndRequestsTheSmsCode() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      List<String> paths = server.paths;
      Application app = RuntimeEnvironment.getApplication();

      Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_CARD_AUTH.val()).setPackage(app.getPackageName())
          .putExtra("patId", "7").putExtra("patientPhone", "13800000000");
      assertEquals(PatientCardAuthActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      Activity a = Robolectric.buildActivity(PatientCardAuthActivity.class, intent).setup().get();
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.patTvReSend).performClick();
      assertTrue(paths.toString(), server.await("/2002/20024/002"));
    }
  }
}
