package com.wellebex.clireport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.ClinicreportActionContants;
import com.wellebex.clireport.R;
import com.wellebex.clireport.fragment.ClireportMainFragment;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clinic report: the screen opens by its action and hosts the fragment its string names, which asks a loopback server for the visit report. */
@RunWith(RobolectricTestRunner.class)
public class ClireportScreensTest {
  private LocalServer server;
  private Application app;

  @Before
  public void start() throws Exception {
    server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}");
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void clinicReportScreenHostsTheReportFragment() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Intent intent = new Intent(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val()).setPackage(app.getPackageName())
        .putExtra("reportType", "1").putExtra("regId", "R-77").putExtra("patId", 5L).putExtra("patientAccId", "acc-1");
    assertEquals(ClireportMainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ClireportMainActivity a = Robolectric.buildActivity(ClireportMainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.clireportMainContainer) instanceof ClireportMainFragment);
    assertNotNull(a.findViewById(R.id.clinicReportTxt));
    for (int i = 0; i < 300 && server.last() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20017/000", server.last());
  }

  @Test
  public void withoutAReportTypeNoReportFragmentIsAdded() {
    Intent intent = new Intent(app, ClireportMainActivity.class).putExtra("regId", "R-77");
    ClireportMainActivity a = Robolectric.buildActivity(ClireportMainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.clireportMainContainer));
  }
}
