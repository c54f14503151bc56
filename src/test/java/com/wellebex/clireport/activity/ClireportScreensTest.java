/*
 * Runs clinic check-in end to end. It grants both location permissions, enables GPS and sets a
 * last-known fix stamped with the current time. It then submits a patient to
 * ClinreportPatientActivity and opens ClireportMainActivity from the intent the picker started.
 * The visits list must show two rows in a fixed order. A click on the check-in text must then turn
 * the area text into the success string and leave an admNo record in the server's clinic_checkins
 * store.
 */
package com.wellebex.clireport.activity;

import static com.wellebex.report.RecordsFixture.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.bridge.constants.ClinicreportActionContants;
import com.wellebex.clireport.R;
import com.wellebex.report.RecordsFixture;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clinic check-in: the chosen patient's visits from the hospital's data; at the campus, today's visit is checked in. */
@RunWith(RobolectricTestRunner.class)
public class ClireportScreensTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void patientsVisitsShowAndTodaysIsCheckedInAtTheCampus() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLongitude(116.4001);
    here.setLatitude(39.9001);
    here.setTime(System.currentTimeMillis());
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

    Intent entry = new Intent(ClinicreportActionContants.ACTION_CLIREPORT_PATCHOOSE_V1.val()).setPackage(app.getPackageName());
    ClinreportPatientActivity pick = Robolectric.buildActivity(ClinreportPatientActivity.class, entry).setup().get();
    pick.submitPatient(RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0));
    // Submitting the patient makes the picker start the main screen, which is built from the
    // intent that getNextStartedActivity returns.
    ClireportMainActivity a = Robolectric.buildActivity(ClireportMainActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
    ListView visits = a.findViewById(R.id.clinicReportListView);
    // Waits for the list to get an adapter before its rows are counted.
    assertTrue(Hospital.until(() -> visits.getAdapter() != null));
    assertEquals(2, visits.getAdapter().getCount());
    // Rows stay in order: the first department text begins with 内科 and 王医生, the second with 眼科 and
    // 李医生; startsWith leaves the rest of each text free.
    assertTrue(rowText(visits.getAdapter(), 0, R.id.cliReportDeptinfoTxt).startsWith("内科  王医生"));
    assertTrue(rowText(visits.getAdapter(), 1, R.id.cliReportDeptinfoTxt).startsWith("眼科  李医生"));

    TextView area = a.findViewById(R.id.enterClinicAreaTxt);
    // The check-in click is tried only after the area text becomes visible.
    assertTrue(Hospital.until(() -> area.getVisibility() == View.VISIBLE));
    // Waits out the app's click debounce, under which a click within 500 ms of an earlier one is
    // dropped.
    Thread.sleep(600);
    a.findViewById(R.id.clinicReportTxt).performClick();
    assertTrue(Hospital.until(() -> app.getString(R.string.wellebex_clinicreport_main_clinicsuccess).equals(area.getText().toString())));
    // The server's first clinic_checkins entry is the check-in of visit A-501.
    assertEquals("A-501", server.store.list("clinic_checkins").get(0).get("admNo").getAsString());
  }
}
