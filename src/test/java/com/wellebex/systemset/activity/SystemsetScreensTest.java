/*
 * Opens system-settings screens by their actions and checks what they show. The OCR test starts
 * the local hospital server, loads the remote config and fakes a device with a camera, mounted
 * storage and granted permissions. It then takes both card sides through the capture screen,
 * submits, and waits for the unreadable-picture dialog. The info-supplement test seeds a config
 * row into the cache before opening its screen, and the screen shows that text in its notice.
 */
package com.wellebex.systemset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.systemset.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.activity.UdbTransactPicActivity;
import com.wellebex.udb.manager.WellebexServerManager;

import java.util.Collections;

import app.config3.SysConfigCache;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The system settings screens open by their actions and show their layouts. */
@RunWith(RobolectricTestRunner.class)
public class SystemsetScreensTest {

  @SuppressWarnings("unchecked")
  private static Activity open(SystemsetActionConstants action) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(action.val()).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  @Test
  public void ocrTransactScreenShowsThePhotoButtons() throws Exception {
    // Without the server, the screen still inflates its two photo buttons.
    Activity a = open(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW);
    assertNotNull(a.findViewById(R.id.takeFrontPicBtn));
    assertNotNull(a.findViewById(R.id.takeBackPicBtn));
  }

  /** Both sides are taken on the capture screen that the photo step opens; the hospital cannot read the card. */
  @Test
  public void ocrPhotoStepTakesBothSidesAndTellsThePictureCouldNotBeRead() throws Exception {
    HospitalServer server = Hospital.start();
    try {
      Application app = RuntimeEnvironment.getApplication();
      // Runs the config service once, on the test thread, and waits until the OCR hint is in the
      // config cache, which the screen reads.
      Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
      assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT) != null));
      // a device with a camera, storage and the permissions granted
      shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
      ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
      shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
          android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
      Activity a = open(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW);
      // The front and back sides go through the same capture round trip.
      for (int side : new int[] {R.id.takeFrontPicBtn, R.id.takeBackPicBtn}) {
        Thread.sleep(600);
        a.findViewById(side).performClick();
        // The photo button starts the capture screen for a result, so the request is taken from
        // the result queue.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UdbTransactPicActivity.class.getName(),
            app.getPackageManager().resolveActivity(capture.intent, 0).activityInfo.name);
        // Window focus is given after setup, as on a device once the screen shows.
        ActivityController<UdbTransactPicActivity> camera = Robolectric.buildActivity(UdbTransactPicActivity.class, new Intent(
            capture.intent)).setup().windowFocusChanged(true);
        Thread.sleep(600);
        camera.get().findViewById(com.wellebex.udb.R.id.takePicIvBtn).performClick();
        Thread.sleep(600);
        // Take, then use: after these two clicks the capture screen has set its result.
        camera.get().findViewById(com.wellebex.udb.R.id.usePicTvBtn).performClick();
        // The capture's result code is handed back with no data intent.
        shadowOf(a).receiveResult(capture.intent, shadowOf(camera.get()).getResultCode(), null);
      }
      Thread.sleep(600);
      a.findViewById(R.id.transactBtnSubmit).performClick();
      String unread = app.getString(R.string.wellebex_pat_card_transact_id_pic_error_hint);
      // On timeout the server's log is printed in the failure message. The wait ends once the
      // latest dialog's text includes the unreadable-card hint.
      assertTrue(server.log.toString(), Hospital.until(() -> ShadowDialog.getLatestDialog() != null
          && com.wellebex.content.Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(unread)));
    } finally {
      server.close();
    }
  }

  @Test
  public void infoSupplementScreenShowsTheConfiguredTip() throws Exception {
    DynamicConfigEnum tip = DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_FRIENDTIP_HINT;
    // The row carries the app's hospital id and the tip's module, code and channel. Saving it
    // before the screen opens lets the screen find the tip when it starts.
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("tip",
        WellebexServerManager.getHosIdString(), tip.getModule(), tip.getCode(), "Bring your card", null,
        tip.getChannel())));
    Activity a = open(SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW);
    View notice = a.findViewById(R.id.infoSuppleNV);
    // A configured tip makes the notice visible, with the row's value as its content.
    assertEquals(View.VISIBLE, notice.getVisibility());
    assertEquals("Bring your card",
        ((TextView) notice.findViewById(R.id.noticeContentTV)).getText().toString());
  }
}
