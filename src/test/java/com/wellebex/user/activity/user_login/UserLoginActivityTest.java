package com.wellebex.user.activity.user_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password login: opened by ACTION_USER_LOGIN; without the agreement nothing is sent; with it the account check, the token and the user info are asked and the user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
  private LocalServer server;
  private Application app;
  private org.robolectric.android.controller.ActivityController<UserLoginActivity> controller;

  @Before
  public void start() throws Exception {
    server = new LocalServer(p -> {
      String data = p.endsWith("/token") ? "{\\\"access_token\\\":\\\"tk1\\\",\\\"refresh_token\\\":\\\"rt1\\\"}"
          : p.endsWith("/10007/100") ? "{\\\"usId\\\":7,\\\"phoneNo\\\":\\\"13800000000\\\",\\\"realName\\\":\\\"张三\\\",\\\"idCardNo\\\":\\\"110101199001011234\\\"}"
          : "1";
      return "{\"result\":true,\"msg\":\"\",\"data\":\"" + data + "\"}";
    }, DebugConfig.KEY_SERVER_REST_YUN);
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    server.close();
    controller.pause().stop().destroy();
    WellebexUserManager.logout();
  }

  private void tap(UserLoginActivity a, int id) throws Exception {
    Thread.sleep(600);
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void loginSignsInAgainstTheServer() throws Exception {
    WellebexUserManager.logout();
    Intent intent = new Intent(UserActionConstants.ACTION_USER_LOGIN.val()).setPackage(app.getPackageName());
    assertEquals(UserLoginActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    controller = Robolectric.buildActivity(UserLoginActivity.class, intent).setup();
    UserLoginActivity a = controller.get();
    ((EditText) a.findViewById(R.id.userTvName)).setText("13800000000");
    ((EditText) a.findViewById(R.id.userTvPsw)).setText("Abc12345");
    tap(a, R.id.userBtnLogin);
    Thread.sleep(300);
    assertTrue(server.paths.isEmpty());
    tap(a, R.id.checkbox);
    tap(a, R.id.userBtnLogin);
    for (int i = 0; i < 400 && !WellebexUserManager.isLoggedIn(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(server.paths.toString(), "tk1", WellebexUserManager.getInstance().getAccessToken());
    assertTrue(server.paths.toString(), WellebexUserManager.isLoggedIn());
    assertTrue(server.paths.get(0).endsWith("/20009/001"));
    assertTrue(server.paths.get(1).endsWith("/token"));
    assertEquals("13800000000", WellebexUserManager.getInstance().getPhoneNo());
  }
}
