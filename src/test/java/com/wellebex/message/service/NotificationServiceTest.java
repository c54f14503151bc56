package com.wellebex.message.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.R;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.message.fragment.MessageDynamicFragment;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: the main screen starts the push service, which logs in to the XMPP push server on this machine and sends its
 * auth beat for the signed-in user; a notification pushed to that user makes the app pull their messages from the
 * hospital's server, one pushed to another user does not. The user's new message is posted as a notification, whose
 * tap opens the main screen on its message tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

  @Test
  public void pushServerGetsTheUsersAuthAndItsNotificationPullsTheirMessages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    HospitalServer server = Hospital.start();
    PushServer push = PushServer.start(app);
    AutoCloseable notificationsOn = Notifications.allow();
    ServiceController<NotificationService> service = null;
    try {
      Hospital.signIn(server, "7", "token7");
      // what MainActivity does when it opens
      MessageNotificationUtil.startNotificationService(app);
      Intent started;
      do {
        started = shadowOf(app).getNextStartedService();
      } while (!NotificationService.class.getName().equals(started.getComponent().getClassName()));
      service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);

      // role 7 (signed in) and the account id head the auth that the service sends once logged in
      assertTrue(Hospital.until(() -> push.auths.stream().anyMatch(a -> a.startsWith("7|7|"))));
      push.restoreTrust();
      assertTrue(Hospital.until(() -> server.calls("20012/016").size() == 1)); // the first pull on start

      JsonObject message = new JsonObject();
      message.addProperty("usId", "7");
      message.addProperty("topic", "queue");
      message.addProperty("title", "请到3诊室就诊");
      message.addProperty("createTime", "2026-03-02 09:30:00");
      server.store.add("offlineMessages", "uuid", message);
      push.notify("8", "排队提醒", "请到3诊室");
      push.notify("7", "排队提醒", "请到3诊室");
      // the pushes arrive in order: once the second has pulled, the first (another user's) has pulled nothing
      assertTrue(Hospital.until(() -> server.calls("20012/016").size() > 1));
      assertEquals(2, server.calls("20012/016").size());

      NotificationManager manager = app.getSystemService(NotificationManager.class);
      assertTrue(Hospital.until(() -> shadowOf(manager).size() == 1));
      Notification posted = shadowOf(manager).getAllNotifications().get(0);
      assertEquals(app.getString(R.string.wellebex_app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      assertEquals("请到3诊室就诊", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
      posted.contentIntent.send();
      Intent tapped;
      do {
        tapped = shadowOf(app).getNextStartedActivity();
      } while (!MainActionConstants.ACTION_MAIN_MAIN.val().equals(tapped.getAction()));
      assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
      MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
      assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof MessageDynamicFragment);
      assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    } finally {
      if (service != null) {
        service.destroy(); // its IM listener would answer the next test's IM login
      }
      notificationsOn.close();
      WellebexUserManager.logout(false);
      push.stop();
      server.close();
    }
  }
}
