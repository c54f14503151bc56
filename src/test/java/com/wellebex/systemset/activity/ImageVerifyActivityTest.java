package com.wellebex.systemset.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;


import pl.droidsonroids.gif.GifDrawable;

/** The image-code check: the code image comes from the server; a wrong answer brings a new image, the right one closes the check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageVerifyActivityTest.ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ImageVerifyActivityTest {
  /** The GIF library's native decoder (its .so does not load on the JVM, its natives answer 0): a one-pixel image. */
  @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
  public static class ShadowGifInfoHandle {
    @Implementation
    protected int getWidth() {
      return 1;
    }

    @Implementation
    protected int getHeight() {
      return 1;
    }

    @Implementation
    protected int getNumberOfFrames() {
      return 1;
    }
  }

  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void wrongCodeGetsANewImageAndTheRightOnePasses() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app.getPackageName() + ".systemset.ImageVerifyActivity").setPackage(app.getPackageName())
        .putExtra("VerifyErrorKeyType", "VerifyErrorValLogin").putExtra("VerifyErrorKeyUrl", "udb/10001/101");
    ImageVerifyActivity a = Robolectric.buildActivity(ImageVerifyActivity.class, intent).setup().get();
    assertTrue(Hospital.until(() -> server.store.list("image_codes").size() == 1));
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    EditText code = dialog.getCustomView().findViewById(com.wellebex.systemset.R.id.interceptEtImage);
    ImageView image = dialog.getCustomView().findViewById(com.wellebex.systemset.R.id.interceptIvImage);
    assertTrue(Hospital.until(() -> image.getDrawable() instanceof GifDrawable)); // the server's code image

    String right = server.store.list("image_codes").get(0).get("code").getAsString();
    code.setText("0" + right);
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertTrue(Hospital.until(() -> server.calls("10006/105").size() == 2)); // refused: a new image is asked for
    assertFalse(a.isFinishing());
    assertTrue(Hospital.until(() -> image.getDrawable() instanceof GifDrawable));

    String next = server.store.list("image_codes").get(0).get("code").getAsString();
    code.setText(next);
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertTrue(Hospital.until(a::isFinishing));
  }
}
