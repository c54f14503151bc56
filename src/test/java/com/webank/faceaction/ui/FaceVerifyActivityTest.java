/*
 * Opens FaceVerifyActivity the way the SDK's own start call does, then checks its record screen
 * and its result screen. The @Before method grants device permissions, gives WbCloudFaceVerifySdk
 * an input bundle built from a new parameter object, and registers a result listener that records
 * error codes in finished. It then builds the activity from the Intent the SDK started. One test
 * dismisses the retry dialog that appears with no service and expects 32000 and a finishing
 * screen. The others swap in the result fragment and read how a failure message is split into
 * reasons.
 */
package com.webank.faceaction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.wellebex.faceverify.entity.TencentFaceParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The WeBank face screen, opened the way TencentFaceVerifyController opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceVerifyActivityTest {
    /**
     * Error codes passed to the result listener, in arrival order; the first test reads only the
     * first.
     */
    private final List<Integer> finished = new ArrayList<>();
    private FaceVerifyActivity activity;

    @Before
    public void open() {
        // Camera, microphone and phone-state permissions are granted before the activity is built,
        // and the first test expects the camera preview to exist.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        Bundle data = new Bundle();
        TencentFaceParam param = new TencentFaceParam();
        // The constructor is positional: three fixed strings, then the order number, two empty
        // strings, the parameter object's values with false and the MIDDLE mode before the
        // licence.
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData("app", "01", "user", param.getFrOrderNo(),
                "", "", param.getAppId(), param.getApiVersion(), param.getNonce(), param.getUserId(), param.getSign(),
                false, FaceVerifyStatus.Mode.MIDDLE, param.getLicence()));
        data.putBoolean("showFailPage", true);
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.init(app, data, new WbCloudFaceVerifySdk.FaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
            }
        });
        // Called after init has stored the data bundle. Because no activity started the screen,
        // the resulting Intent is taken from the application's shadow.
        sdk.startActivityForSecurity((errorCode, result, faceCode, faceMsg, sign, extra) -> finished.add(errorCode));
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(FaceVerifyActivity.class, started).setup().get();
        // Idling the main looper runs posted work, such as showing the dialog the first test
        // finds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordScreenEndsInRetryDialogWithoutService() {
        assertNotNull(activity.findViewById(R.id.wbcf_camera_preview));
        assertNotNull(activity.findViewById(R.id.wbcf_mid_title_bar));
        // The latest dialog is the one shown when no service answers; its negative button ends the
        // check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling again runs any work the button posted before finished is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(32000, (int) finished.get(0));
        assertTrue(activity.isFinishing());
    }

    /** Without retry, a failure message splits at its first two semicolons into three reasons. */
    @Test
    public void resultPageSplitsFailureReasons() {
        Bundle result = new Bundle();
        // With "a;b;c;d" the first two semicolons split off "a" and "b". The rest, "c;d", appears
        // without its semicolon as "cd".
        result.putString("faceMsg", "a;b;c;d");
        // Setting isRetry to "0" hides the retry button, as the last assertion checks.
        result.putString("isRetry", "0");
        activity.replaceFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", ((TextView) activity.findViewById(R.id.mid_reason)).getText().toString());
        assertEquals("b", ((TextView) activity.findViewById(R.id.mid_reason2)).getText().toString());
        assertEquals("cd", ((TextView) activity.findViewById(R.id.mid_reason3)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mid_retry_button).getVisibility());
    }

    /** A failure message with one semicolon shows its two reasons. */
    @Test
    public void resultPageShowsTwoFailureReasons() {
        Bundle result = new Bundle();
        // One semicolon gives exactly two reasons; the third reason view isn't checked.
        result.putString("faceMsg", "a;b");
        result.putString("isRetry", "0");
        activity.replaceFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", ((TextView) activity.findViewById(R.id.mid_reason)).getText().toString());
        assertEquals("b", ((TextView) activity.findViewById(R.id.mid_reason2)).getText().toString());
    }
}
