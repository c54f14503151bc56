package com.wellebex.message.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: the main screen starts the push service, which logs in to the XMPP push server on this machine and sends its
 * auth beat for the signed-in user; a notification pushed to that user makes the app pull their messages from the
 * hospital's server, one pushed to another user does not.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

  @Test
  public void pushServerGetsTheUsersAuthAndItsNotificationPullsTheirMessages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    HospitalServer server = Hospital.start();
    PushServer push = PushServer.start(app);
    try {
      UserInfoEntity user = new UserInfoEntity();
      user.setUsId("7");
      user.setToken("token7");
      WellebexUserManager.login(user);
      // what MainActivity does when it opens
      MessageNotificationUtil.startNotificationService(app);
      Intent started;
      do {
        started = shadowOf(app).getNextStartedService();
      } while (!NotificationService.class.getName().equals(started.getComponent().getClassName()));
      Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);

      // role 7 (signed in) and the account id head the auth that the service sends once logged in
      assertTrue(Hospital.until(() -> push.auths.stream().anyMatch(a -> a.startsWith("7|7|"))));
      push.restoreTrust();
      assertTrue(Hospital.until(() -> server.calls("20012/016").size() == 1)); // the first pull on start

      push.notify("8", "排队提醒", "请到3诊室");
      push.notify("7", "排队提醒", "请到3诊室");
      // the pushes arrive in order: once the second has pulled, the first (another user's) has pulled nothing
      assertTrue(Hospital.until(() -> server.calls("20012/016").size() > 1));
      assertEquals(2, server.calls("20012/016").size());
    } finally {
      WellebexUserManager.logout(false);
      push.stop();
      server.close();
    }
  }
}
