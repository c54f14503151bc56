package com.wellebex.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.report.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report entry hosts the patient picker (it asks for the patient list); the patient's own card goes straight to the types, another's asks for an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ReportMainActivityTest {
  private LocalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void ownCardOpensTypesAndAnotherPatientsCardSendsTheBindCode() throws Exception {
    server = new LocalServer(path -> "{\"result\":false,\"msg\":\"no\"}");
    Application app = RuntimeEnvironment.getApplication();

    Intent intent = new Intent(ReportActionConstants.ACTION_REPORT_MAIN.val()).setPackage(app.getPackageName());
    assertEquals(ReportMainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ReportMainActivity a = Robolectric.buildActivity(ReportMainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.wellebexReportMainContainer) instanceof PatientSelectFragment);

    Patient own = new Patient();
    own.setRelation(0);
    own.setPatId(7L);
    own.setAccessPatId("acc-7");
    a.submitPatient(own);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(ReportActionConstants.ACTION_REPORT_TYPE.val(), next.getAction());
    assertEquals("acc-7", next.getStringExtra("patientAccId"));
    assertEquals("/rest/2002/20004/111", server.last());
    int before = server.paths.size();

    Patient other = new Patient();
    other.setRelation(2);
    other.setPatId(8L);
    other.setPhoneNo("13800000000");
    a.submitPatient(other);
    for (int i = 0; i < 300 && server.paths.size() == before; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20024/001", server.last());
  }
}
