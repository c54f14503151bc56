package com.wellebex.inquiry.activity;

import static com.wellebex.inquiry.activity.InquiryServer.open;
import static com.wellebex.inquiry.activity.InquiryServer.pause;
import static com.wellebex.inquiry.activity.InquiryServer.rows;
import static com.wellebex.inquiry.activity.InquiryServer.shows;
import static com.wellebex.inquiry.activity.InquiryServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding an online doctor, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {
  private HospitalServer server;

  @Before
  public void setUp() throws Exception {
    server = InquiryServer.start();
  }

  @After
  public void tearDown() {
    InquiryServer.stop(server);
  }

  @Test
  public void theDoctorListShowsThePaidOnlineDoctorsAndADepartmentChosenNarrowsIt() throws Exception {
    Activity list = open(InquiryDocListActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val())
        .putExtra("consType", "INTERNET_TREATMENT").putExtra("payType", 1));
    SwipeRefreshLoadView doctors = list.findViewById(R.id.swipeRefreshLoadView);
    assertTrue(InquiryServer.until(() -> rows(doctors.getRecyclerView()).toString().contains("Sun Yu")));
    assertTrue(rows(doctors.getRecyclerView()).toString(), rows(doctors.getRecyclerView()).toString().contains("Zhou Lan"));
    assertFalse(rows(doctors.getRecyclerView()).toString().contains("Qian Mu"));
    pause();
    list.findViewById(R.id.sectSpinner).performClick();
    ListView depts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinnerListView);
    pause();
    depts.performItemClick(depts.getAdapter().getView(2, null, depts), 2, 2);
    assertTrue(InquiryServer.until(() -> !rows(doctors.getRecyclerView()).toString().contains("Zhou Lan")));
    assertTrue(rows(doctors.getRecyclerView()).toString(), rows(doctors.getRecyclerView()).toString().contains("Sun Yu"));
    assertEquals("Dermatology", ((TextView) list.findViewById(R.id.sectSpinner)).getText().toString());
  }
}
