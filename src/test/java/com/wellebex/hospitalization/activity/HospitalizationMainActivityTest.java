package com.wellebex.hospitalization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.wellebex.bridge.constants.HospitalizationActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The inpatient card: the chosen (authenticated) patient's admission from the hospital's data, registered at the hospital with a fee type; choosing nobody is stopped. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationMainActivityTest {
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
    long patId = jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("authStatus", "5");
    Intent action = new Intent(HospitalizationActionConstants.ACTION_HOSPITALIZATION_MAIN.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    HospitalizationMainActivity main = Robolectric.buildActivity(HospitalizationMainActivity.class, action).setup().get();
    ListView rows = main.findViewById(R.id.authedPatChooseLV);
    assertTrue(PatientJobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
    assertEquals("查询", ((com.wellebex.base.view.RoundCornerButton) main.findViewById(R.id.patientSelectBtnSearch)).getButtonTextView().getText().toString()); // no word from the caller: the layout's
    Thread.sleep(600);
    Hospital.touch(main.findViewById(R.id.patientSelectBtnSearch));
    assertTrue(PatientJobs.toasts(main.getString(R.string.wellebex_patient_select_none_toast)));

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

    // 入院登记 at the hospital: the fee types are the dictionary that the splash's config service saves
    Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
    assertTrue(PatientJobs.until(() -> !com.wellebex.systemset.utils.DictDbHelper.getAllAdmReasons().isEmpty()));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) card.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(39.9001);
    here.setLongitude(116.4001);
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    Hospital.touch(card.findViewById(R.id.registerTV));
    android.app.Dialog fee = ShadowDialog.getLatestDialog();
    Hospital.touch(PatientJobs.find(fee.getWindow().getDecorView(), "疾病"));
    Hospital.touch(fee.findViewById(R.id.registerTV));
    assertTrue(PatientJobs.shows(card, "已登记"));
    assertTrue(PatientJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "入院登记成功，请等待住院处电话通知入院时间") != null); // the hospital's registration tip
    assertEquals(java.util.Arrays.asList("费别", "疾病"), PatientJobs.texts((android.view.View) card.findViewById(R.id.feeTypeTitleTV).getParent()));
  }
}
