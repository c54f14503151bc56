/*
 * Two tests of the patient picker opened by its list action. The first taps a row and reads the
 * result the screen set for its caller. The second checks that the list picks up a patient added
 * while it was paused, once an EventBus LongHolder has been posted and the screen resumes.
 * Patients of account u1 are seeded before each screen is built.
 */
package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import app.holder.LongHolder;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The patient picker (opened for a result, e.g. by the special clinic) lists the account's patients; the one tapped is returned. */
@RunWith(RobolectricTestRunner.class)
public class PatientListActivityTest {

  @Test
  public void tappedPatientIsReturned() throws Exception {
    try (PatientJobs jobs = new PatientJobs()) {
      jobs.patient("u1", "李明", "110101198503120025", "13900000101");
      long patId = jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
      Intent action = new Intent(PatientActionConstants.ACTION_PATIENT_LIST.val())
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      PatientListActivity list = Robolectric.buildActivity(PatientListActivity.class, action).setup().get();
      // The masked card of the second patient, 1101**********0036, is checked so that both rows
      // are known to be listed before the adapter is read.
      assertTrue(PatientJobs.texts(list).toString(), PatientJobs.shows(list, "1101**********0036"));
      ListView rows = list.findViewById(R.id.listview);
      // Row order is not fixed by the test, so 王芳's row is found from the adapter: index 0 if the
      // first item is hers, otherwise 1.
      int row = "王芳".equals(((Patient) rows.getAdapter().getItem(0)).getPatName()) ? 0 : 1;
      rows.performItemClick(null, row, row);
      assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
      // patId comes back as a long extra; the default 0 would fail the comparison if the extra
      // were missing.
      assertEquals(patId, shadowOf(list).getResultIntent().getLongExtra("patId", 0));
      assertEquals("王芳", shadowOf(list).getResultIntent().getStringExtra("patientName"));
    }
  }

  @Test
  public void listReloadsWhenItReturnsAfterAPatientChanged() throws Exception {
    try (PatientJobs jobs = new PatientJobs()) {
      jobs.patient("u1", "李明", "110101198503120025", "13900000101");
      Intent action = new Intent(PatientActionConstants.ACTION_PATIENT_LIST.val())
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      ActivityController<PatientListActivity> screen = Robolectric.buildActivity(PatientListActivity.class, action).setup();
      PatientListActivity list = screen.get();
      assertTrue(PatientJobs.texts(list).toString(), PatientJobs.shows(list, "1101**********0025"));
      // Paused before the second patient exists, so her row can only come from a reload on the way
      // back.
      screen.pause();
      jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
      // The event is posted while paused and carries no value.
      EventBus.getDefault().post(new LongHolder()); // as the patient's info screen posts once it saved
      screen.resume();
      assertTrue(PatientJobs.texts(list).toString(), PatientJobs.shows(list, "1101**********0036"));
    }
  }
}
