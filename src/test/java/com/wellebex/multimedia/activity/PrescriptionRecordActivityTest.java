/*
 * Robolectric test that asks the patient-info provider, found through the router by its path, to
 * open a prescription record for visit V3001, and builds the screen that call starts. It waits for
 * the screen's list to fill from the local test server and checks two diagnosis rows. It then taps
 * the first row and checks the medicine names on the screen that tap starts. The server is started
 * inside the test and stopped after it.
 */
package com.wellebex.multimedia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.RecipeDtoRes;
import com.wellebex.multimedia.provider.IPatientInfoProvider;
import com.wellebex.pay.PayJobs;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A prescription card of the chat: its visit's prescriptions from the server, then one prescription's medicines. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRecordActivityTest {
  private HospitalServer server;

  @After
  public void tearDown() {
    PayJobs.stop(server);
  }

  private static RecyclerView open(Intent intent) throws Exception {
    // setup() takes the activity through create, start and resume, so its list is attached and
    // laid out before the wait.
    PrescriptionRecordActivity screen = Robolectric.buildActivity(PrescriptionRecordActivity.class, intent).setup().get();
    RecyclerView list = ((SwipeRefreshLoadView) screen.findViewById(R.id.refreshLoadView)).getRecyclerView();
    // Rows arrive from the server asynchronously, so this waits until position 0 has a bound
    // holder before any row is read.
    PayJobs.until(() -> list.findViewHolderForAdapterPosition(0) != null);
    return list;
  }

  private static String text(RecyclerView list, int row, int id) {
    return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
  }

  @Test
  public void recipeOpensItsVisitsPrescriptionsAndARowShowsItsMedicines() throws Exception {
    server = PayJobs.start();
    Application app = RuntimeEnvironment.getApplication();
    // The router is destroyed and set up again on this test's application, so the provider lookup
    // below runs against a fresh router.
    ARouter.getInstance().destroy();
    ARouter.init(app);

    IPatientInfoProvider provider = (IPatientInfoProvider) RouterFacade.build("/onlinetreat/patinfo/provider").navigate();
    provider.openRecipeDetail(null, 77L, "OLT", new RecipeDtoRes(null, "张医生", null, "V3001", null, null, null, null, null, null));
    RecyclerView list = open(shadowOf(app).getNextStartedActivity());
    assertEquals("诊断：急性上呼吸道感染、咳嗽", text(list, 0, R.id.diagnosisTV));
    assertEquals("诊断：过敏性鼻炎", text(list, 1, R.id.diagnosisTV));

    Thread.sleep(600);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    RecyclerView medicines = open(shadowOf(app).getNextStartedActivity());
    assertEquals("布洛芬缓释胶囊（芬必得）", text(medicines, 0, R.id.nameTV));
    assertEquals("复方甘草片（甘草片）", text(medicines, 1, R.id.nameTV));
  }
}
