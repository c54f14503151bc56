/*
 * Checks the patient manager opened through the router. start also sets up account u2 through
 * jobs.account; 赵强 belongs to u2 and must be left out, while u1's two patients are listed. The
 * 添加就诊人 card must be at least 48 dp tall and open the add form. The failure row must open a list
 * of the failed face checks that were seeded in the server's store, with the patient's name shown.
 */
package com.wellebex.patient.activity.patient_manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.patient.activity.face_auth_fail_list.FaceAuthFailListActivity;
import com.wellebex.patient.activity.patient_add.PatientAddActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The "my" tab's patient manager lists the account's patients from the server and opens the add form from its 添加就诊人 card; its failure row lists their failed face checks. */
@RunWith(RobolectricTestRunner.class)
public class PatientManagerActivityTest {
  private PatientJobs jobs;

  @Before
  public void start() throws Exception {
    jobs = new PatientJobs();
    jobs.account("u2");
  }

  @After
  public void stop() {
    jobs.close();
  }

  /**
   * A bare host activity only carries the router call; PatientJobs.next picks up the manager it
   * started.
   */
  private PatientManagerActivity openManager() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/patient/PatientManagerActivity").navigate(host);
    return PatientJobs.next(host, PatientManagerActivity.class);
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void listsTheAccountsPatients() throws Exception {
    jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
    jobs.patient("u2", "赵强", "110101197811200049", "13900000103");
    PatientManagerActivity manager = openManager();
    assertTrue(PatientJobs.texts(manager).toString(), PatientJobs.shows(manager, "王芳"));
    assertTrue(PatientJobs.texts(manager).contains("李明"));
    assertFalse(PatientJobs.texts(manager).contains("赵强"));
    View add = manager.findViewById(R.id.addPatientView); // 添加就诊人: a card a finger's height, which opens the add form
    // At least 48 dp; at density 2.0 that is 96 px. The message carries the measured height.
    assertTrue(add.getHeight() + " px", add.getHeight() >= 48 * manager.getResources().getDisplayMetrics().density);
    Hospital.touch(add);
    PatientJobs.next(null, PatientAddActivity.class);
  }

  @Test
  public void failureRowListsTheFailedFaceChecks() throws Exception {
    long patId = jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    JsonObject fail = new JsonObject();
    fail.addProperty("patId", patId);
    // The time is now, in the yyyy-MM-dd HH:mm:ss form the record uses.
    fail.addProperty("authTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    fail.addProperty("authStatusDesc", "人脸比对未通过");
    jobs.server.store.add("faceAuthFails", null, fail);
    PatientManagerActivity manager = openManager();
    Thread.sleep(600);
    manager.findViewById(R.id.unpassRecordView).performClick();
    // Runs the queued main-looper work so the activity started by the click is recorded before
    // PatientJobs.next looks for it.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    FaceAuthFailListActivity list = PatientJobs.next(null, FaceAuthFailListActivity.class);
    assertTrue(PatientJobs.texts(list).toString(), PatientJobs.shows(list, "人脸比对未通过"));
    assertTrue(PatientJobs.texts(list).contains("李明"));
  }
}
