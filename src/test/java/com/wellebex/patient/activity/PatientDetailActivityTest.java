/*
 * Checks that the detail action resolves to PatientDetailActivity in the manifest. The screen,
 * given patId as a String extra, must show the name plainly, the ID card and phone masked, and the
 * relation and document id that were written into the server's patient record beforehand.
 * PatientJobs sits in try-with-resources, so its server closes even when an assertion fails.
 */
package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older patient detail opens by its action (patId a String, as its starters put it), shows the patient masked and its relation and file number from the server. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailActivityTest {

  @Test
  public void detailOpensByItsActionWithTheServersRelationAndFileNumber() throws Exception {
    try (PatientJobs jobs = new PatientJobs()) {
      long patId = jobs.patient("u1", "张三", "110101199001011234", "13800001234");
      // Relation and documentId are added to the stored record only, never to the intent, so the
      // screen can show them only through the server's response; relation 2 must show as the
      // parent string.
      jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("relation", 2);
      jobs.server.store.first("patients", "patId", String.valueOf(patId)).addProperty("documentId", "D7");
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_DETAIL.val()).setPackage(app.getPackageName())
          .putExtra("patId", String.valueOf(patId)).putExtra("patientName", "张三").putExtra("patientIDCard", "110101199001011234")
          .putExtra("patientPhone", "13800001234");
      // Resolving the intent proves the action maps to this class; building the activity directly
      // below would not prove that.
      assertEquals(PatientDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      Activity a = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
      assertEquals("张三", ((TextView) a.findViewById(R.id.patientDetailTvName)).getText().toString());
      // The 18-digit card keeps its first 4 and last 4 digits with 10 stars between; the 11-digit
      // phone keeps 3 and 4 with 4 stars between.
      assertEquals("1101**********1234", ((TextView) a.findViewById(R.id.patientDetailTvIdCard)).getText().toString());
      assertEquals("138****1234", ((TextView) a.findViewById(R.id.patientDetailTvPhone)).getText().toString());
      assertTrue(PatientJobs.shows(a, "D7"));
      assertTrue(PatientJobs.shows(a, a.getString(R.string.wellebex_patient_detail_bind_btn)));
      assertEquals(a.getString(R.string.hs_patient_relation_parent),
          ((TextView) a.findViewById(R.id.patientDetailTvRelation)).getText().toString());
    }
  }
}
