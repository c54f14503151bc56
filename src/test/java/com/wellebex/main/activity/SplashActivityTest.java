/*
 * Runs the app's launch path under Robolectric, starting from the launch intent in the manifest,
 * which must name SplashActivity. Tests wait for the splash's first dialog and answer it.
 * Advancing the main looper by four seconds then lets the main screen's start be read from the
 * application's started intents. Two static helpers carry these shared steps. The signed-in cases
 * run against a local server: one expects the agreement stored on the server, the other closes the
 * server first and expects the user signed out and the launch to continue.
 */
package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.R;
import com.wellebex.main.dialog.PrivacyPolicyDialog;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app starts as Android starts it: the launcher's splash, the privacy dialog, the countdown, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void routesOnThisApplication() {
        // Rebinds the router to this test's Application, since Robolectric creates a new one for
        // every test.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the launcher activity of the manifest and waits for its first dialog: the privacy dialog (shown from a
     * thread), or for a signed-in user the policy-update notice (once the server's answer has come).
     */
    static Dialog launchToPrivacyDialog() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The result of the wait is ignored; assertNotNull below fails if no dialog appeared in
        // time.
        Hospital.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** After the countdown, the splash opens the main screen by its action. */
    static Intent mainIntentAfterCountdown() {
        Application app = RuntimeEnvironment.getApplication();
        // Advances the looper's clock by four seconds so delayed posts due within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next;
        // Intents with other actions are skipped until the main action turns up; it must resolve
        // to MainActivity in the manifest.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (MainActionConstants.ACTION_MAIN_MAIN.val().equals(next.getAction())) {
                assertEquals("com.wellebex.main.activity.MainActivity", app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
                return next;
            }
        }
        throw new AssertionError("the splash did not open the main screen");
    }

    @Test
    public void agreeingOpensTheMainScreenAfterTheCountdown() throws InterruptedException {
        TextView agree = launchToPrivacyDialog().findViewById(R.id.okButton);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertNotNull(mainIntentAfterCountdown());
    }

    @Test
    public void bothLinksOfThePrivacyDialogAreHighlighted() throws InterruptedException {
        CharSequence text = ((TextView) launchToPrivacyDialog().findViewById(R.id.contentTV)).getText();
        for (String link : new String[] {"《用户协议》", "《用户隐私政策》"}) {
            // Each link's text range must carry exactly one ForegroundColorSpan.
            int at = text.toString().indexOf(link);
            assertEquals(link, 1, ((android.text.Spanned) text).getSpans(at, at + link.length(), android.text.style.ForegroundColorSpan.class).length);
        }
    }

    @Test
    public void refusingTwiceStillOpensTheMainScreen() throws InterruptedException {
        Dialog privacy = launchToPrivacyDialog();
        // The first refusal brings up a second, confirming dialog, and that one is refused as
        // well.
        privacy.findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancelButton).performClick();
        assertNotNull(mainIntentAfterCountdown());
    }

    @Test
    public void aSignedInUserAgreesToTheUpdatedPolicyAndReachesTheMainScreen() throws Exception {
        HospitalServer server = Hospital.start();
        try {
            // Signing in before launch makes the first dialog the policy-update notice instead of
            // the privacy dialog.
            Hospital.signIn(server, "u-policy", "t-policy");
            Dialog notice = launchToPrivacyDialog();
            assertEquals("隐私政策更新", ((TextView) notice.findViewById(R.id.titleTV)).getText().toString());
            notice.findViewById(R.id.okButton).performClick();
            // A privacyAuths entry keyed by user id, policy name and "2" shows the agreement
            // reached the server; the server log is printed on failure.
            assertTrue(server.log.toString(), Hospital.until(() -> server.store.first("privacyAuths", "key", "u-policy/privacyPolicy/2") != null));
            // Waits for a dialog newer than the notice, then agrees to it.
            Hospital.until(() -> ShadowDialog.getLatestDialog() != notice);
            ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
            assertNotNull(mainIntentAfterCountdown());
        } finally {
            // Sign-in state outlives the test, so it is cleared even when an assertion fails.
            WellebexUserManager.logout();
            server.close();
        }
    }

    @Test
    public void aSignedInUserWhoseAuthorisationFailsIsSignedOutAndGoesOn() throws Exception {
        HospitalServer server = Hospital.start();
        // Tracks whether the server was already closed inside the test, so the finally block
        // closes it at most once.
        boolean closed = false;
        try {
            Hospital.signIn(server, "u-policy", "t-policy");
            Dialog notice = launchToPrivacyDialog();
            assertEquals("隐私政策更新", ((TextView) notice.findViewById(R.id.titleTV)).getText().toString());
            server.close(); // the authorisation does not reach the hospital
            closed = true;
            notice.findViewById(R.id.okButton).performClick();
            // Once the authorisation fails, the next dialog must be a PrivacyPolicyDialog and the
            // user must be signed out.
            assertTrue(Hospital.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog)); // the splash goes on
            assertFalse(WellebexUserManager.isLoggedIn());
            ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
            assertNotNull(mainIntentAfterCountdown());
        } finally {
            WellebexUserManager.logout();
            if (!closed) {
                server.close();
            }
        }
    }
}
