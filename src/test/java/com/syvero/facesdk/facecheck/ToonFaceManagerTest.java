/*
 * Drives the face check a web page starts with a custom-scheme link. ToonFaceManager accepts the
 * link and starts the check screen. That screen's start button starts HaiXinActivity, which in
 * turn starts the liveness camera. The first test cancels the camera and expects the failure to
 * reach both the Java callback and the page, through a JavaScript call named by the link's
 * callback parameter. The second test checks that an empty query value doesn't stop the check
 * screen from opening.
 */
package com.syvero.facesdk.facecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrador.GarraDorActivity;
import com.syvero.facesdk.R;
import com.syvero.facesdk.activity.HaiXinActivity;
import com.syvero.facesdk.activity.ToonFaceCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Face check asked for by a web page: check screen, liveness camera, result back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToonFaceManagerTest {

    @Test
    public void cancelledLivenessGoesBackToPageAndCallback() {
        // Camera permission is granted before the flow starts. The second test, which stops at the
        // check screen, grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        // Collects each code passed to onFail, so the test can check which failure reached the
        // callback.
        List<Integer> failures = new ArrayList<>();
        ToonFaceManager manager = new ToonFaceManager.Builder().setActivity(page).setWebView(webView)
                .setToonFaceCheckCallBack(new ToonFaceCheckCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int code) {
                        failures.add(code);
                    }
                }).build();
        String url = "sysw1n://garrador/face?callback=onFace";
        // The same link is checked by canHandle and then passed to startLivingCheck. Its callback
        // parameter names the page function that later receives the result.
        assertTrue(manager.canHandle(url));
        manager.startLivingCheck(url);

        // Robolectric records started activities instead of launching them, so each screen is
        // built from the Intent its predecessor started.
        Intent check = shadowOf(page).getNextStartedActivity();
        ToonFaceCheckActivity checkScreen = Robolectric.buildActivity(ToonFaceCheckActivity.class, check).setup().get();
        assertEquals("人脸识别", ((TextView) checkScreen.findViewById(R.id.actionbar_title)).getText().toString());
        checkScreen.findViewById(R.id.bt_startdect).performClick();

        Intent haixin = shadowOf(checkScreen).getNextStartedActivity();
        HaiXinActivity haixinScreen = Robolectric.buildActivity(HaiXinActivity.class, haixin).setup().get();
        Intent camera = shadowOf(haixinScreen).getNextStartedActivity();
        assertEquals(GarraDorActivity.class.getName(), camera.getComponent().getClassName());
        // Returning RESULT_CANCELED from the camera screen drives the failure path checked below.
        shadowOf(haixinScreen).receiveResult(camera, Activity.RESULT_CANCELED, null);

        // The cancel code is the first failure recorded. The page gets a javascript: URL calling
        // onFace with code 2 in its JSON argument, and only the start of that URL is compared.
        assertEquals(HaiXinActivity.ErrorCode.CANCEL, (int) failures.get(0));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onFace({\"code\":2,"));
    }

    /** A face link with a parameter left empty still opens the check screen. */
    @Test
    public void faceLinkWithAnEmptyParameterOpensTheCheckScreen() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ToonFaceManager manager = new ToonFaceManager.Builder().setActivity(page).setWebView(new WebView(page)).build();
        // The name parameter has nothing after its equals sign.
        manager.startLivingCheck("sysw1n://garrador/face?callback=onFace&name=");

        assertEquals(ToonFaceCheckActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
