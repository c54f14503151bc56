/*
 * Opens the patient manager through the router and taps 王芳's row to reach PatientInfoActivity,
 * then checks her masked phone, the labels, and the gap in the relation row. Choosing relation 3
 * must show the spouse string and change the server's stored record. Deleting through the confirm
 * dialog must finish the screen, and the restarted manager must list 李明 only. The manager helper
 * builds the activity from the intent that the router left on the host.
 */
package com.wellebex.patient.activity.patient_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.patient.activity.patient_manager.PatientManagerActivity;
import com.wellebex.router.RouterFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A manager row opens the patient's detail from the server; a new relation shows and is kept; a removed patient leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {
  private PatientJobs jobs;

  @Before
  public void start() throws Exception {
    jobs = new PatientJobs();
  }

  @After
  public void stop() {
    jobs.close();
  }

  /**
   * Polls until the router has started something from host, builds the manager from that intent,
   * and waits for text shown. It returns the controller so the test can drive the manager's
   * lifecycle later.
   */
  private ActivityController<PatientManagerActivity> manager(Activity host, String shown) throws Exception {
    RouterFacade.build("/patient/PatientManagerActivity").navigate(host);
    assertTrue(PatientJobs.until(() -> shadowOf(host).peekNextStartedActivity() != null));
    ActivityController<PatientManagerActivity> m = Robolectric.buildActivity(PatientManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    assertTrue(PatientJobs.texts(m.get()).toString(), PatientJobs.shows(m.get(), shown));
    return m;
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void detailShowsTheEditAndRemovalLeavesTheList() throws Exception {
    jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    long patId = jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    Thread.sleep(600);
    ActivityController<PatientManagerActivity> manager = manager(host, "王芳");
    PatientJobs.tapRow(manager.get().getWindow().getDecorView(), "王芳");
    // Pause and stop put the manager in the state it has under the patient's page, so restart and
    // resume later take the path of coming back.
    manager.pause().stop(); // under the patient's page
    PatientInfoActivity info = PatientJobs.next(null, PatientInfoActivity.class);
    assertTrue(PatientJobs.texts(info).toString(), PatientJobs.shows(info, "139****0102"));
    assertTrue(PatientJobs.texts(info).contains("王芳"));
    assertTrue(PatientJobs.texts(info).toString(), PatientJobs.texts(info).containsAll(java.util.Arrays.asList("与本人关系", "手机号码", "删除就诊人")));
    android.view.ViewGroup row = info.findViewById(R.id.relationCDIV); // 与本人关系, a gap, then its value
    // The value must start at least 8 dp right of the label; at density 2.0 that is a gap of 16
    // px.
    assertTrue(row.getChildAt(1).getLeft() - row.getChildAt(0).getRight() >= 8 * info.getResources().getDisplayMetrics().density);

    info.findViewById(R.id.relationCDIV).performClick();
    ListView relations = ShadowDialog.getLatestDialog().findViewById(R.id.febDialogLv);
    Thread.sleep(600);
    relations.performItemClick(null, 3, 3);
    assertTrue(PatientJobs.texts(info).toString(), PatientJobs.shows(info, info.getString(R.string.hs_patient_relation_spouse)));
    // The new relation is read back from the server's stored record as the int 3.
    assertEquals(3, jobs.server.store.first("patients", "patId", String.valueOf(patId)).get("relation").getAsInt());

    Thread.sleep(600);
    info.findViewById(R.id.deleteTV).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialogSure).performClick();
    assertTrue(PatientJobs.until(info::isFinishing));
    // Restart then resume, the order Android uses when a stopped activity comes back to the front.
    manager.restart().resume(); // back on the manager, which reloads: 王芳 is gone
    assertTrue(PatientJobs.texts(manager.get()).toString(),
        PatientJobs.until(() -> PatientJobs.texts(manager.get()).contains("李明") && !PatientJobs.texts(manager.get()).contains("王芳")));
  }
}
