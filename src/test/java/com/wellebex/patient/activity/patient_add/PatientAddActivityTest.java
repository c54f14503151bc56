package com.wellebex.patient.activity.patient_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellebex.patient.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Adding a patient: the form opens by its route; without a relation nothing is sent, with one the name and card go to the verify service. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddActivityTest {

  @Test
  public void addFormVerifiesThePatientOnceARelationIsChosen() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      List<String> paths = server.paths;
      Application app = RuntimeEnvironment.getApplication();

      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2("/patient/PatientAddActivity").navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(PatientAddActivity.class.getName(), started.getComponent().getClassName());
      PatientAddActivity a = Robolectric.buildActivity(PatientAddActivity.class, started).setup().get();
      ((EditText) a.findViewById(R.id.nameInputCET)).setText("张三");
      ((EditText) a.findViewById(R.id.cardInputCET)).setText("110101199003077777");
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.submitBtn).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(600);
      assertTrue(paths.toString(), paths.isEmpty());

      a.getExtraData().setRelation(1);
      a.findViewById(R.id.submitBtn).performClick();
      assertTrue(paths.toString(), server.await("/2002/20004/101"));
    }
  }
}
