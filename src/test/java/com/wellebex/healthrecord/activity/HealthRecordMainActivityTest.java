/*
 * Walks the health record home screen against the PatientJobs server. The test stores a patient
 * with authStatus 5 and a health record with a company, then opens the home screen by its route.
 * The create row must open the patient form. The records row leads through patient selection and
 * the SMS code screen to the medical record, which must show the stored name and company.
 */
package com.wellebex.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.RouteConstants;
import com.wellebex.healthrecord.R;
import com.wellebex.healthrecord.activity.health_record_auth.HealthRecordAuthActivity;
import com.wellebex.healthrecord.activity.medical_record.MedicalRecordActivity;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.activity.patient_add.PatientAddActivity;
import com.wellebex.report.RecordsFixture;
import com.wellebex.router.RouterFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health record opens by its route: "create" opens the patient form; "my records" opens the chosen patient's record once the code sent to its phone is entered. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordMainActivityTest {

  @Test
  public void chosenPatientsRecordOpensWithThePhoneCode() throws Exception {
    // PatientJobs is closed by try-with-resources when the test ends, whether it passes or fails.
    try (PatientJobs jobs = new PatientJobs()) {
      // Returns the new patient's patId, which links the health record stored below.
      long patId = jobs.patient("u1", "张三", "110101199001011234", "13800000001");
      // The stored patient row gets authStatus 5; the selection screen is then expected to list
      // exactly this one patient.
      jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("authStatus", "5");
      JsonObject record = new JsonObject();
      record.addProperty("patId", String.valueOf(patId));
      record.addProperty("company", "一号工厂");
      jobs.server.store.add("health_records", null, record);

      Activity host = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build(RouteConstants.ROUTE_HEALTH_RECORD_MAIN).navigate(host);
      // The router starts the screen from host; PatientJobs.next builds it from that recorded
      // start.
      HealthRecordMainActivity main = PatientJobs.next(host, HealthRecordMainActivity.class);
      assertEquals("新建健康档案", ((TextView) ((ViewGroup) main.findViewById(R.id.createView)).getChildAt(0)).getText().toString());
      main.findViewById(R.id.createView).performClick();
      // The test only needs the patient form to open; it then goes on using main.
      PatientJobs.next(null, PatientAddActivity.class);
      Thread.sleep(600); // clicks are debounced
      main.findViewById(R.id.recordView).performClick();
      HealthRecordPatSelectActivity select = PatientJobs.next(null, HealthRecordPatSelectActivity.class);
      ListView rows = select.findViewById(R.id.authedPatChooseLV);
      // The list fills after a server answer, so until polls for the adapter and its single row.
      assertTrue(PatientJobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
      rows.performItemClick(null, 0, 0);
      // Picking row 0 and pressing the button moves on to the code screen.
      select.findViewById(R.id.patientSelectBtnSearch).performClick();

      HealthRecordAuthActivity auth = PatientJobs.next(null, HealthRecordAuthActivity.class);
      Thread.sleep(600);
      auth.findViewById(R.id.userTvGetVerifyNum).performClick();
      // Waits until the server keeps an sms row for the phone, so that a code exists; the next
      // step reads that code back into the input.
      assertTrue(PatientJobs.until(() -> jobs.server.store.first("sms", "phone", "13800000001") != null));
      ((EditText) auth.findViewById(R.id.userEtTextMsg)).setText(RecordsFixture.smsCode(jobs.server, "13800000001"));
      Thread.sleep(600);
      // With the right code the medical record opens; its name and work unit come from the rows
      // stored above.
      auth.findViewById(R.id.userBtnNext).performClick();
      MedicalRecordActivity rec = PatientJobs.next(null, MedicalRecordActivity.class);
      assertEquals("张三", ((TextView) rec.findViewById(R.id.patNameTV)).getText().toString());
      assertEquals("一号工厂", rec.editBinding.workUnitCET.getText().toString());
    }
  }
}
