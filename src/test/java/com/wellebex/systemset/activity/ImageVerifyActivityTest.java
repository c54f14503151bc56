/*
 * Follows the login into the image-code check: three wrong passwords, then the right one, which is
 * still refused and starts ImageVerifyActivity with the login type extra. The check's dialog shows
 * the image that the server issues for a stored code. A wrong answer makes the screen ask the
 * server for a new image and stay open; the stored code's right answer finishes it. A further
 * login tap then signs the user in. A Robolectric shadow gives the GIF decoder a one-by-one,
 * single-frame size so that GifDrawable can be built on the JVM.
 */
package com.wellebex.systemset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;
import com.wellebex.user.activity.Screens;
import com.wellebex.user.activity.user_login.UserLoginActivity;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import hospital.server.AccountEndpoints;
import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;


import pl.droidsonroids.gif.GifDrawable;

/** The image-code check, as the login reaches it after three wrong passwords: the code image comes from the server; a wrong answer brings a new image, the right one closes the check and the login goes through. */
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

  /**
   * Holds the local server and the screen helpers for the test, and is closed after it.
   */
  private Screens s;

  @After
  public void stop() {
    s.close();
  }

  @Test
  public void threeWrongPasswordsAskTheLoginForTheImageCodeAndTheRightCodeLetsItThrough() throws Exception {
    s = new Screens();
    HospitalServer server = s.server;
    Application app = RuntimeEnvironment.getApplication();
    // Registers the account whose right password is used after the failures.
    AccountEndpoints.account(server, "13800000000", "Abc12345", "张三");
    UserLoginActivity login = s.open(UserLoginActivity.class, UserActionConstants.ACTION_USER_LOGIN.val(), null);
    Screens.type(login, R.id.userTvName, "13800000000");
    Screens.tap(login, R.id.checkbox);
    // Each of the three wrong passwords differs and gets the wrong-credentials toast.
    for (int i = 0; i < 3; i++) {
      Screens.type(login, R.id.userTvPsw, "Abc9999" + i);
      Screens.tap(login, R.id.userBtnLogin);
      assertEquals("账号或密码错误", Screens.toast());
    }
    Screens.type(login, R.id.userTvPsw, "Abc12345");
    Screens.tap(login, R.id.userBtnLogin);
    // Once the failures are counted, even the right password is refused until the image code is
    // passed.
    assertEquals("密码错误次数过多，请输入图片验证码", Screens.toast()); // the right password too, until the image code
    Intent intent = Screens.started(login, app.getPackageName() + ".systemset.ImageVerifyActivity");
    assertEquals("VerifyErrorValLogin", intent.getStringExtra("VerifyErrorKeyType"));
    ImageVerifyActivity a = s.open(ImageVerifyActivity.class, intent);
    // The screen's first request stores exactly one code on the server.
    assertTrue(Hospital.until(() -> server.store.list("image_codes").size() == 1));
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    EditText code = dialog.getCustomView().findViewById(com.wellebex.systemset.R.id.interceptEtImage);
    ImageView image = dialog.getCustomView().findViewById(com.wellebex.systemset.R.id.interceptIvImage);
    assertTrue(Hospital.until(() -> image.getDrawable() instanceof GifDrawable)); // the server's code image

    // The answer is read from the server's store, the only place the code exists.
    String right = server.store.list("image_codes").get(0).get("code").getAsString();
    // A leading 0 makes the answer wrong while keeping the real code's digits.
    code.setText("0" + right);
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    // A second call to the image endpoint shows that the refusal fetched a new image.
    assertTrue(Hospital.until(() -> server.calls("10006/105").size() == 2)); // refused: a new image is asked for
    assertFalse(a.isFinishing());
    assertTrue(Hospital.until(() -> image.getDrawable() instanceof GifDrawable));

    // The first stored code is read again and used as the current answer after the refresh.
    String next = server.store.list("image_codes").get(0).get("code").getAsString();
    code.setText(next);
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertTrue(Hospital.until(a::isFinishing));
    // The login is tapped again, since passing the check does not sign in by itself.
    Screens.tap(login, R.id.userBtnLogin);
    assertTrue(Screens.until(WellebexUserManager::isLoggedIn)); // the verified code lets the login through
  }
}
