/*
 * Opens the incoming video call screen through the router with device tokens for both sides, and
 * builds it from the intent the host recorded. Each test checks that the refuse button finishes
 * the screen. In the second test this happens after the accept button has asked for permissions
 * that were all denied. A server from PayJobs runs around each test, started in @Before and
 * stopped in @After.
 */
package com.wellebex.gartabex.trtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.wellebex.gartabex.R;
import com.wellebex.pay.PayJobs;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TRTC incoming video call opens by its route; refusing it goes to the signalling stand-in and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class GartaBexIncommingActivityTest {
  /**
   * Set anew before each test and stopped after it.
   */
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
    // navigate only records the start on the host, so the screen is then built from
    // shadowOf(host).getNextStartedActivity().
    RouterFacade.build("/gartabex/GartaBexIncommingActivity").withString("deviceToken", "dev-pat5")
        .withString("targetDeviceToken", "dev-doc21").navigate(host);
    GartaBexIncommingActivity ringing = Robolectric.buildActivity(GartaBexIncommingActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    // The accept button must be visible while the call rings.
    assertEquals(android.view.View.VISIBLE, ringing.findViewById(R.id.receiveIv).getVisibility());
    PayJobs.tap(ringing.findViewById(R.id.refuseIv));
    assertTrue(ringing.isFinishing());
  }

  @Test
  public void theCallCanStillBeRefusedAfterAcceptingAndDenyingAPermission() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/gartabex/GartaBexIncommingActivity").withString("deviceToken", "dev-pat5")
        .withString("targetDeviceToken", "dev-doc21").navigate(host);
    GartaBexIncommingActivity ringing = Robolectric.buildActivity(GartaBexIncommingActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    // Tapping accept makes the screen ask for runtime permissions; the request is read back from
    // its shadow.
    Hospital.touch(ringing.findViewById(R.id.receiveIv));
    String[] asked = shadowOf(ringing).getLastRequestedPermission().requestedPermissions;
    int[] results = new int[asked.length];
    // Every asked permission is answered as denied, in the same order as requested.
    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
    ringing.onRequestPermissionsResult(13, asked, results);
    // After the denial the refuse tap must still be handled and close the screen.
    Hospital.touch(ringing.findViewById(R.id.refuseIv));
    assertTrue(ringing.isFinishing());
  }
}
