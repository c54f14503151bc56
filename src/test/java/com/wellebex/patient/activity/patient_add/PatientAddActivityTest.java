/*
 * Covers two add forms in one test. The router's PatientAddActivity must refuse to submit without
 * a relation, with a toast and no 20004/101 request on the server; once a relation is picked from
 * its dialog, submitting opens PatientInfoActivity for 李明. The older form in the activity package
 * is reached by ACTION_PATIENT_ADD, gets its relation as an activity result, and on submit moves
 * to PatientCardAddActivity with the name passed along. The manager, opened from the same host,
 * must then list both patients.
 */
package com.wellebex.patient.activity.patient_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.patient.activity.PatientCardAddActivity;
import com.wellebex.patient.activity.patient_info.PatientInfoActivity;
import com.wellebex.patient.activity.patient_manager.PatientManagerActivity;
import com.wellebex.router.RouterFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding patients: the manager's add form binds a person the hospital knows and opens the new patient; the older form
 * (its action) adds one and goes on to its card; the manager then lists both. Without a relation nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientAddActivityTest {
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
  public void twoAddedPatientsShowInTheList() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/patient/PatientAddActivity").navigate(host);
    PatientAddActivity form = PatientJobs.next(host, PatientAddActivity.class);
    assertTrue(PatientJobs.texts(form).toString(), PatientJobs.texts(form).containsAll(java.util.Arrays.asList("与本人关系", "姓名", "证件号码", "下一步")));
    ((EditText) form.findViewById(R.id.nameInputCET)).setText("李明");
    ((EditText) form.findViewById(R.id.cardInputCET)).setText("110101198503120025");
    Thread.sleep(600);
    form.findViewById(R.id.submitBtn).performClick();
    assertTrue(PatientJobs.toasts(form.getString(R.string.wellebex_patient_add_relative_toast)));
    // The server records the requests it gets by path; an empty list shows that the missing
    // relation is caught before anything is sent.
    assertTrue(jobs.server.calls("20004/101").isEmpty());

    Thread.sleep(600);
    form.findViewById(R.id.selectTV).performClick();
    ListView relations = ShadowDialog.getLatestDialog().findViewById(R.id.febDialogLv);
    Thread.sleep(600);
    // Picks the relation at position 2 of the dialog's febDialogLv list.
    relations.performItemClick(null, 2, 2);
    Thread.sleep(600);
    form.findViewById(R.id.submitBtn).performClick();
    PatientInfoActivity info = PatientJobs.next(null, PatientInfoActivity.class);
    assertTrue(PatientJobs.texts(info).toString(), PatientJobs.shows(info, "李明"));

    Intent action = new Intent(PatientActionConstants.ACTION_PATIENT_ADD.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Fully qualified because the router form with the same simple name is imported.
    com.wellebex.patient.activity.PatientAddActivity old =
        Robolectric.buildActivity(com.wellebex.patient.activity.PatientAddActivity.class, action).setup().get();
    assertTrue(PatientJobs.texts(old).toString(), PatientJobs.texts(old).contains("提交"));
    ((EditText) old.findViewById(R.id.patientAddEtName)).setText("王芳");
    ((EditText) old.findViewById(R.id.patientAddEtCard)).setText("110101199005140036");
    ((EditText) old.findViewById(R.id.patientAddEtPhone)).setText("13900000102");
    Thread.sleep(600);
    old.findViewById(R.id.patientAddTvRelation).performClick();
    Intent pick = shadowOf(old).getNextStartedActivity();
    // The relation picker is never run; its intent is answered directly with relation 3.
    shadowOf(old).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("patientRelation", 3));
    Thread.sleep(600);
    old.findViewById(R.id.patientAddBtnSubmit).performClick();
    PatientCardAddActivity card = PatientJobs.next(old, PatientCardAddActivity.class);
    // The card form receives the patient's name through its starting intent.
    assertEquals("王芳", card.getIntent().getStringExtra("patientName"));

    RouterFacade.build("/patient/PatientManagerActivity").navigate(host);
    PatientManagerActivity manager = PatientJobs.next(host, PatientManagerActivity.class);
    assertTrue(PatientJobs.texts(manager).toString(), PatientJobs.shows(manager, "王芳"));
    assertTrue(PatientJobs.texts(manager).contains("李明"));
  }
}
