/*
 * Navigates through RouterFacade to MedInsMainActivity for user active auth, giving it a title and
 * a url, and waits until its WebView has loaded that url. The page's client is then handed a face
 * link, which it must consume. From there the screen chain is built by hand:
 * ToonFaceCheckActivity's start button starts HaiXinActivity, which starts GarraDorActivity to
 * capture. The capture's result is delivered back to the face screen, and the test expects a toast
 * reporting the face check failed.
 */
package com.wellebex.medical.insurance.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garrador.GarraDorActivity;
import com.syvero.facesdk.activity.HaiXinActivity;
import com.syvero.facesdk.activity.ToonFaceCheckActivity;
import com.wellebex.medical.insurance.R;
import com.wellebex.medical.insurance.enums.MedInsBizType;
import com.wellebex.patient.PatientJobs;
import com.wellebex.router.RouterFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The insurance's active-auth page (as the insurance payment opens it) loads in the e-card screen; the page's face link
 * runs the face check, whose capture stand-in closes cancelled: the screen says the face check failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MedInsMainActivityTest {

  @Test
  public void facePageRunsToTheFaceStandInAndShowsItsFailure() throws Exception {
    // Granted up front, so any CAMERA permission check on the face screens passes.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // A plain host Activity acts as the navigation source so that the activity it starts can be
    // read from it.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/medins/MedInsMainActivity").withInt("medInsBizType", MedInsBizType.USER_ACTIVE_AUTH.getType())
        .withString("activityTitle", "医保认证").withString("url", "https://medins.example/auth").navigate(host);
    MedInsMainActivity main = PatientJobs.next(host, MedInsMainActivity.class);
    WebView page = main.findViewById(R.id.bjWebView);
    assertTrue(PatientJobs.until(() -> "https://medins.example/auth".equals(shadowOf(page).getLastLoadedUrl())));

    // True means the client consumed the link itself instead of letting the WebView load it.
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sysw1n://garrador/face?callback=onFace"));
    ToonFaceCheckActivity check = PatientJobs.next(main, ToonFaceCheckActivity.class);
    check.findViewById(com.syvero.facesdk.R.id.bt_startdect).performClick();
    // Built from the intent the start button started, since Robolectric does not launch started
    // activities itself.
    ActivityController<HaiXinActivity> face = Robolectric.buildActivity(HaiXinActivity.class, shadowOf(check).getNextStartedActivity()).setup();
    Intent capture = shadowOf(face.get()).getNextStartedActivity();
    // Set up and then paused, as a capture screen is once it has set its result; its result code
    // and intent are read from its shadow below.
    GarraDorActivity camera = Robolectric.buildActivity(GarraDorActivity.class, capture).setup().pause().get();
    face.pause().resume(); // the face screen is back in front when the capture closes
    // Hands the capture's result to the face screen's result handling, matched by the same request
    // intent.
    shadowOf(face.get()).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    assertTrue(PatientJobs.toasts("人脸失败"));
  }
}
