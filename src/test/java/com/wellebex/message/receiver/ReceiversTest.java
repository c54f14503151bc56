/*
 * Exercises the manifest's receivers through the actions that send their broadcasts. A check on
 * the real-name screen toasts its message; tapping a call or system-notice notification, while the
 * app's task is listed, starts that task's top screen again. Stopping the only started screen
 * broadcasts a launcher badge with the unread count, and the legacy shell's online and offline
 * broadcasts start and stop PushService. Notifications.allow enables notifications for a
 * try-with-resources block, and some tests start their own hospital server or reinitialise
 * ARouter.
 */
package com.wellebex.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.wellebex.avchat.activity.avchat_video_incomming.AVChatVideoIncommingActivity;
import com.google.gson.JsonObject;
import com.wellebex.base.manager.AppForegroundManager;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.main.activity.DevelopingActivity;
import com.wellebex.message.util.MessageUtils;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.im.SystemMessageEntity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushService;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.message.service.Notifications;
import com.wellebex.udb.R;
import com.wellebex.udb.activity.UpdateUserInfoActivity;
import com.wellebex.udb.contants.UdbActionContants;
import com.wellebex.user.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import hospital.server.HospitalServer;

import java.util.Collections;

/**
 * The manifest's receivers, each through what triggers it in the program: the toast broadcast (a screen's check), the
 * bring-to-front broadcast (a tap on the call notification), the app's background broadcast (its last screen
 * stopped) and the legacy shell's online/offline broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
  /**
   * The Robolectric Application of the current test.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void theRealNameScreensCheckIsToastedThroughTheToastBroadcast() throws Exception {
    UpdateUserInfoActivity a = Robolectric.buildActivity(UpdateUserInfoActivity.class,
        new Intent(UdbActionContants.ACTION_SECURITY_UPDATE_USER.val()).setPackage(app.getPackageName())).setup().get();
    // The name entered is one the screen's check rejects with its name toast, while the id-card
    // field is filled in.
    Screens.type(a, R.id.nameET, "12");
    Screens.type(a, R.id.idCardET, "110101199001011234");
    Screens.tap(a, R.id.nextTV);
    assertEquals(app.getString(R.string.wellebex_real_name_name_toast), Screens.toast());
  }

  @Test
  public void tappingTheCallNotificationBringsTheCallScreenBack() throws Exception {
    // Reset so the call screen's routes bind to this test's Application.
    ARouter.getInstance().destroy();
    ARouter.init(app);
    try (AutoCloseable notificationsOn = Notifications.allow()) {
      // The helper gets the Application as its context before startChat.
      AvChatHelper.getInstance().setContext(app);
      AvChatHelper.getInstance().startChat();
      // The callerName in the JSON extra becomes part of the notification text checked below.
      AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.VIDEO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
      shadowOf(Looper.getMainLooper()).idle();
      // An incoming call starts the incoming-call screen directly as well as posting its
      // notification.
      assertEquals(AVChatVideoIncommingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
      Notification call = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
      assertEquals("Dr Li：邀请你视频通话", call.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

      // the app's task is open under another app
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      // The listed task's top activity is the screen that the bring-to-front receiver is expected
      // to start again.
      task.topActivity = new ComponentName(app, AVChatVideoIncommingActivity.class);
      shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
      // Sending the PendingIntent fires the broadcast; idling the main looper delivers it to the
      // receiver.
      call.contentIntent.send();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(AVChatVideoIncommingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void tappingASystemNoticesNotificationBringsTheOpenScreenBack() throws Exception {
    try (AutoCloseable notificationsOn = Notifications.allow()) {
      SystemMessageEntity notice = new SystemMessageEntity(); // a system notice from the IM service, as its listener hands it on
      notice.setClassType(MessageClassType.SYS.getClassType());
      notice.setType("notice");
      notice.setMsgId("sys-117");
      notice.setPushTitle("您的预约已成功");
      NotificationManager manager = app.getSystemService(NotificationManager.class);
      // saveMessage posts the notice's notification through the manager it is given.
      com.wellebex.systemset.utils.MessageUtils.saveMessage(app, notice, manager);
      Notification shown = shadowOf(manager).getAllNotifications().get(0);

      // the app's task is open under another app
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      // A different top screen than in the call test, so the started screen must come from the
      // listed task.
      task.topActivity = new ComponentName(app, DevelopingActivity.class);
      shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
      shown.contentIntent.send();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(DevelopingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void goingToTheBackgroundPutsTheUnreadDoctorMessagesOnTheLauncherBadge() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      ResolveInfo launcher = new ResolveInfo(); // a launcher that shows badges
      launcher.activityInfo = new ActivityInfo();
      launcher.activityInfo.packageName = "com.example.launcher";
      launcher.activityInfo.name = "com.example.launcher.Badges";
      // Registers a resolver for the badge action, so queries for that intent find a launcher.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
      // Signs in user 7, the same id as the stored message's usId, so the offline pull below
      // returns it.
      Hospital.signIn(server, "7", "token7");
      JsonObject message = new JsonObject();
      message.addProperty("usId", "7");
      message.addProperty("ciden", "doc");
      message.addProperty("topic", "reg");
      message.addProperty("title", "您的预约已成功");
      // Stored in the server's offlineMessages collection, keyed by uuid.
      server.store.add("offlineMessages", "uuid", message);
      MessageUtils.getOfflineMessage(app); // the pull that the push service makes on its start
      // The pull finishes on another thread, so this polls until the unread count reaches exactly
      // one.
      assertTrue(Hospital.until(() -> BridgeSettings.countUnreadAllMessages() == 1));

      ReflectionHelpers.setField(AppForegroundManager.INSTANCE, "startedCount", 0); // no screen of an earlier test open
      // Set up, paused and stopped, so the started count goes from 0 to 1 and back to 0, which
      // sends the background broadcast.
      Robolectric.buildActivity(DevelopingActivity.class, new Intent(MainActionConstants.ACTION_MAIN_DEVELOP.val())
          .setPackage(app.getPackageName())).setup().pause().stop();
      shadowOf(Looper.getMainLooper()).idle();
      // Keeps the last badge broadcast, since an earlier one may also be recorded.
      Intent badge = shadowOf(app).getBroadcastIntents().stream()
          .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).reduce((a, b) -> b).get();
      assertEquals(1, badge.getIntExtra("badge_count", -1));
    } finally {
      // Signs out in finally so the signed-in state does not carry over into other tests.
      WellebexUserManager.logout(false);
    }
  }

  /** (nothing in the readable legacy shell sends these two: its sign-in would) */
  @Test
  public void theLegacyShellsOnlineBroadcastStartsItsPushPollingAndItsOfflineBroadcastStopsIt() {
    // The action name comes from the legacy shell's string resource; idling delivers the broadcast
    // to its receiver.
    app.sendBroadcast(new Intent(app.getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.online_broadcast)));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PushService.class.getName(),
        app.getPackageManager().resolveService(shadowOf(app).getNextStartedService(), 0).serviceInfo.name);
    app.sendBroadcast(new Intent(app.getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.offline_broadcast)));
    shadowOf(Looper.getMainLooper()).idle();
    // The stop is recorded separately from the start and must name the same service.
    assertEquals(PushService.class.getName(),
        app.getPackageManager().resolveService(shadowOf(app).getNextStoppedService(), 0).serviceInfo.name);
  }
}
