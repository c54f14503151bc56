package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Adding a card: the screen opens by its action and sends the typed card number to the server's add-card service. */
@RunWith(RobolectricTestRunner.class)
public class PatientCardAddActivityTest {

  @Test
  public void cardAddOpensByItsActionAndSendsTheCard() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      List<String> paths = server.paths;
      Application app = RuntimeEnvironment.getApplication();

      Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_CARD_ADD.val()).setPackage(app.getPackageName())
          .putExtra("patId", "7").putExtra("patientName", "张三");
      assertEquals(PatientCardAddActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      Activity a = Robolectric.buildActivity(PatientCardAddActivity.class, intent).setup().get();
      ((EditText) a.findViewById(R.id.patTvAddCardNo)).setText("0012345");
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.patRcbAddCard).performClick();
      assertTrue(paths.toString(), server.await("/2002/20004/001"));
    }
  }
}
