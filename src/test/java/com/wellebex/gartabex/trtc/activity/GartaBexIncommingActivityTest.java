package com.wellebex.gartabex.trtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.wellebex.gartabex.R;
import com.wellebex.pay.PayJobs;
import com.wellebex.router.RouterFacade;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TRTC incoming video call opens by its route; refusing it goes to the signalling stand-in and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class GartaBexIncommingActivityTest {
  private HospitalServer server;

  @Before
  public void start() throws Exception {
    server = PayJobs.start();
  }

  @After
  public void tearDown() {
    PayJobs.stop(server);
  }

  @Test
  public void refusingTheIncomingCallClosesTheScreen() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/gartabex/GartaBexIncommingActivity").withString("deviceToken", "dev-pat5")
        .withString("targetDeviceToken", "dev-doc21").navigate(host);
    GartaBexIncommingActivity ringing = Robolectric.buildActivity(GartaBexIncommingActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals(android.view.View.VISIBLE, ringing.findViewById(R.id.receiveIv).getVisibility());
    PayJobs.tap(ringing.findViewById(R.id.refuseIv));
    assertTrue(ringing.isFinishing());
  }
}
