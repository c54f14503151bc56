package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Change-phone code step: the code goes to the new phone on opening; a checked code of a registered phone leads to login. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountCodeActivityTest {
  @Test
  public void codeIsSentThenCheckedAndARegisteredPhoneGoesToLogin() throws Exception {
    try (LocalServer server = new LocalServer(p -> "{\"result\":true,\"msg\":\"\",\"data\":"
        + (p.endsWith("/10002/100") ? "{\"flag\":true}" : p.endsWith("/20024/003") ? "{}" : "true") + "}")) {
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(UserActionConstants.ACTION_USER_MODIFYACCOUNT_CODEVAL.val()).setPackage(app.getPackageName())
          .putExtra("userRegPhoneNum", "13900000000");
      assertEquals(ModifyAccountCodeActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      ActivityController<ModifyAccountCodeActivity> c = Robolectric.buildActivity(ModifyAccountCodeActivity.class, intent).setup();
      Activity a = c.get();
      assertTrue(server.await("/20024/004"));
      String body = server.bodies.get(0);
      assertTrue(body, body.contains("13900000000") && body.contains("CHANGEPHONE_VCODE"));
      ((EditText) a.findViewById(R.id.userEtSms)).setText("135790");
      Thread.sleep(600);
      a.findViewById(R.id.userBtnNext).performClick();
      assertTrue(server.paths.toString(), server.await("/10002/100"));
      assertTrue(server.bodies.toString(), server.bodies.stream().anyMatch(b -> b.contains("135790")));
      for (int i = 0; i < 100 && !a.isFinishing(); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      Intent login = shadowOf(a).getNextStartedActivity();
      assertEquals(UserActionConstants.ACTION_USER_LOGIN.val(), login.getAction());
      assertEquals("13900000000", login.getStringExtra("userLoginName"));
      c.pause().stop().destroy();
    }
  }
}
