/*
 * Tests the inpatient main screen and its card detail against PatientJobs, which is created fresh
 * before each test and closed after. choice() opens the main screen by its action once the given
 * patient's authStatus is set, and waits until the list holds the expected number of rows.
 * feeTypes() loads the config dictionary, grants location with a fixed GPS fix, and taps register
 * to open the fee-type dialog. The tests cover searching with no patient chosen, the card detail's
 * rows, registration with an ordinary fee type, the insurer authorisation link, and recreation of
 * the screen.
 */
package com.wellebex.hospitalization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.HospitalizationActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The inpatient card: the chosen (authenticated) patient's admission from the hospital's data, registered at the hospital with a fee type, a 北京医保 one authorised at the insurer; choosing nobody is stopped. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationMainActivityTest {
  /**
   * Holds the server and store the tests seed and read; replaced before and closed after every
   * test.
   */
  private PatientJobs jobs;

  @Before
  public void start() throws Exception {
    jobs = new PatientJobs();
  }

  @After
  public void stop() {
    jobs.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void chosenPatientShowsItsAdmission() throws Exception {
    jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
    // Two patients are seeded, but only the second one's id is kept and passed to choice().
    long patId = jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    HospitalizationMainActivity main = choice(patId, 2);
    ListView rows = main.findViewById(R.id.authedPatChooseLV);
    assertEquals("查询", ((com.wellebex.base.view.RoundCornerButton) main.findViewById(R.id.patientSelectBtnSearch)).getButtonTextView().getText().toString()); // no word from the caller: the layout's
    // Waits out the 500 ms click debounce before each click that must register.
    Thread.sleep(600);
    Hospital.touch(main.findViewById(R.id.patientSelectBtnSearch));
    // Searching before any row is picked only toasts, and opens no card.
    assertTrue(PatientJobs.toasts(main.getString(R.string.wellebex_patient_select_none_toast)));

    // Row order isn't relied on: the row is picked by the patient's name.
    int row = "李明".equals(((Patient) rows.getAdapter().getItem(0)).getPatName()) ? 0 : 1;
    rows.performItemClick(null, row, row);
    Thread.sleep(600);
    Hospital.touch(main.findViewById(R.id.patientSelectBtnSearch));
    HospitalizationCardDetailActivity card = PatientJobs.next(main, HospitalizationCardDetailActivity.class);
    assertTrue(PatientJobs.texts(card).toString(), PatientJobs.shows(card, "心内一病区"));
    assertTrue(PatientJobs.texts(card).contains("李明"));
    assertTrue(PatientJobs.texts(card).contains("心内科"));
    assertTrue(PatientJobs.texts(card).toString(), PatientJobs.texts(card).containsAll(java.util.Arrays.asList("病区", "科室")));
    assertEquals(java.util.Arrays.asList("病区", "心内一病区"), PatientJobs.texts((android.view.View) card.findViewById(R.id.wardTitleTV).getParent())); // the value in its label's row

    // After registration the authorisation row stays hidden, because the picked fee type is not an
    // insurance one.
    assertEquals(View.GONE, card.findViewById(R.id.authRegisterTV).getVisibility()); // 待登记

    android.app.Dialog fee = feeTypes(card);
    assertEquals(java.util.Arrays.asList("李明", "关闭", "病案号", "M20001", "患者类型", "普通"),
        PatientJobs.texts(fee.getWindow().getDecorView()).subList(0, 6)); // the name heads the dialog, each value after its label
    // The fee type is picked by its text in the dialog, then register sends it.
    Hospital.touch(PatientJobs.find(fee.getWindow().getDecorView(), "疾病"));
    Hospital.touch(fee.findViewById(R.id.registerTV));
    assertTrue(PatientJobs.shows(card, "已登记"));
    assertTrue(PatientJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "入院登记成功，请等待住院处电话通知入院时间") != null); // the hospital's registration tip
    // The fee-type row now holds the picked type next to its label.
    assertEquals(java.util.Arrays.asList("费别", "疾病"), PatientJobs.texts((android.view.View) card.findViewById(R.id.feeTypeTitleTV).getParent()));
    assertEquals(View.GONE, card.findViewById(R.id.authRegisterTV).getVisibility()); // not an insurance card
  }

  /** 北京医保: the registered card's 医保授权登记 asks the hospital for the authorisation and opens the insurer's mini program with it. */
  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void insuranceCardOpensTheInsurersMiniProgram() throws Exception {
    long patId = jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    // Only one patient exists, so the list must show exactly one row.
    HospitalizationMainActivity main = choice(patId, 1);
    ListView rows = main.findViewById(R.id.authedPatChooseLV);
    rows.performItemClick(null, 0, 0);
    Hospital.touch(main.findViewById(R.id.patientSelectBtnSearch));
    HospitalizationCardDetailActivity card = PatientJobs.next(main, HospitalizationCardDetailActivity.class);
    assertTrue(PatientJobs.shows(card, "心内一病区"));
    android.app.Dialog fee = feeTypes(card);
    Hospital.touch(PatientJobs.find(fee.getWindow().getDecorView(), "北京医保"));
    Hospital.touch(fee.findViewById(R.id.registerTV));
    assertTrue(PatientJobs.shows(card, "北京医保"));

    Hospital.touch(card.findViewById(R.id.authRegisterTV));
    // Waits until the card has started an activity: the insurer link.
    assertTrue(PatientJobs.until(() -> shadowOf(card).peekNextStartedActivity() != null));
    // The first call to this endpoint carries the patient id, medical number and admission date
    // from the hospital's data.
    HospitalServer.Call asked = jobs.server.calls("20036/003").get(0);
    assertEquals(java.util.Arrays.asList(String.valueOf(patId), "M20001", "2026-12-20"),
        java.util.Arrays.asList(asked.str("patId"), asked.str("medicalNo"), asked.str("inHospDate")));
    // The auth the server stored; the link must carry both its transId and its pageAuthCode.
    JsonObject auth = jobs.server.store.list("admissionAuths").get(0);
    String link = shadowOf(card).getNextStartedActivity().getDataString();
    // The link's prefix is built from the appId of the server's first insurer mini program, plus
    // the check-in page path.
    assertTrue(link, link.startsWith("alipays://platformapi/startapp?appId="
        + jobs.server.data("insurerMiniPrograms").get(0).getAsJsonObject().get("appId").getAsString() + "&page=pages/hospCheckin/index?"));
    assertTrue(link, link.contains(auth.get("transId").getAsString()) && link.contains(auth.get("pageAuthCode").getAsString()));
  }

  /** Turned, the screen is made again from its saved state: the patient choice it had comes back, and no second one is stacked on it. */
  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void turningThePhoneKeepsOnePatientChoice() throws Exception {
    long patId = jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    // Sets authStatus directly, the same way choice() does, since this test builds the screen
    // itself.
    jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("authStatus", "5");
    Intent action = new Intent(HospitalizationActionConstants.ACTION_HOSPITALIZATION_MAIN.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityController<HospitalizationMainActivity> screen = Robolectric.buildActivity(HospitalizationMainActivity.class, action).setup();
    ListView rows = screen.get().findViewById(R.id.authedPatChooseLV);
    assertTrue(PatientJobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
    // recreate() returns the same controller, whose get() now gives the new instance.
    HospitalizationMainActivity turned = screen.recreate().get();
    ListView again = turned.findViewById(R.id.authedPatChooseLV);
    assertTrue(PatientJobs.until(() -> again.getAdapter() != null && again.getAdapter().getCount() == 1));
    // Exactly one fragment after recreation: the restored patient choice, with no second one added
    // over it.
    assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
  }

  /** The inpatient choice (its action), once it lists the account's patients; the one given is authenticated. */
  private HospitalizationMainActivity choice(long patId, int patients) throws Exception {
    // Sets the given patient's authStatus on the server before the screen loads its list.
    jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("authStatus", "5");
    Intent action = new Intent(HospitalizationActionConstants.ACTION_HOSPITALIZATION_MAIN.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    HospitalizationMainActivity main = Robolectric.buildActivity(HospitalizationMainActivity.class, action).setup().get();
    ListView rows = main.findViewById(R.id.authedPatChooseLV);
    // Polls until the list's adapter exists and holds exactly the expected number of rows.
    assertTrue(PatientJobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == patients));
    return main;
  }

  /** 入院登记 at the hospital: its fee-type dialog (the fee types are the dictionary that the splash's config service saves). */
  private static android.app.Dialog feeTypes(HospitalizationCardDetailActivity card) throws Exception {
    // Runs the config service inline, then waits until the admission-reason dictionary it fills is
    // not empty.
    Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
    assertTrue(PatientJobs.until(() -> !com.wellebex.systemset.utils.DictDbHelper.getAllAdmReasons().isEmpty()));
    // Permission, an enabled GPS provider and a last known fix are all set before register is
    // tapped, so a location is available when the card asks for one.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) card.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(39.9001);
    here.setLongitude(116.4001);
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    Hospital.touch(card.findViewById(R.id.registerTV));
    // The fee-type dialog opened by the tap is the latest dialog shown.
    return ShadowDialog.getLatestDialog();
  }
}
