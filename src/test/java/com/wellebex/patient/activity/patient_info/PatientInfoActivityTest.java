package com.wellebex.patient.activity.patient_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.patient.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The patient's detail opens by its route and loads the patient; removing the patient, once confirmed, goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {
  private LocalServer server;

  private void awaitPath(String suffix) throws InterruptedException {
    assertTrue(server.paths.toString(), server.await(suffix));
  }

  @Test
  public void detailLoadsThePatientAndRemovesItOnConfirm() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      this.server = server;

      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2("/patient/PatientInfoActivity").withLong("patId", 7L).withInt("bizType", 1).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(PatientInfoActivity.class.getName(), started.getComponent().getClassName());
      PatientInfoActivity a = Robolectric.buildActivity(PatientInfoActivity.class, started).setup().get();
      awaitPath("/2002/20004/110");

      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.deleteTV).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Dialog dialog = ShadowDialog.getLatestDialog();
      dialog.findViewById(R.id.dialogSure).performClick();
      awaitPath("/2002/20004/108");
    }
  }
}
