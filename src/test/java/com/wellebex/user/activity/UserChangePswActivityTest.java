package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change password: opened by its action; a new password equal to the old one is refused, a valid one is posted. */
@RunWith(RobolectricTestRunner.class)
public class UserChangePswActivityTest {
  private LocalServer server;
  private Application app;

  @Before
  public void start() throws Exception {
    server = new LocalServer(p -> "{\"result\":true,\"msg\":\"\",\"data\":\"true\"}");
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    server.close();
  }

  private void submit(UserChangePswActivity a, String old, String pwd, String confirm) throws Exception {
    ((EditText) a.findViewById(R.id.securityPswTvOld)).setText(old);
    ((EditText) a.findViewById(R.id.securityPswTvNew)).setText(pwd);
    ((EditText) a.findViewById(R.id.securityPswTvConfirm)).setText(confirm);
    Thread.sleep(1100);
    a.findViewById(R.id.securityPswBtnSubmit).performClick();
  }

  @Test
  public void aValidNewPasswordIsPostedToTheChangeEndpoint() throws Exception {
    Intent intent = new Intent(UserActionConstants.ACTION_USER_CHANGEPSW.val()).setPackage(app.getPackageName());
    assertEquals(UserChangePswActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    UserChangePswActivity a = Robolectric.buildActivity(UserChangePswActivity.class, intent).setup().get();
    submit(a, "Old12345", "Old12345", "Old12345");
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(300);
    assertNull(server.last());
    submit(a, "Old12345", "New12345", "New12345");
    for (int i = 0; i < 300 && server.last() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(true, server.last().endsWith("/10003/100"));
  }
}
