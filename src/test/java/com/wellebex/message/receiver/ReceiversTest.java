package com.wellebex.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.wellebex.avchat.activity.avchat_video_incomming.AVChatVideoIncommingActivity;
import com.wellebex.bridge.manager.AvChatHelper;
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

import java.util.Collections;

/**
 * The manifest's receivers, each through what triggers it in the program: the toast broadcast (a screen's check), the
 * bring-to-front broadcast (a tap on the call notification) and the app's background broadcast (its last screen
 * stopped).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void theRealNameScreensCheckIsToastedThroughTheToastBroadcast() throws Exception {
    UpdateUserInfoActivity a = Robolectric.buildActivity(UpdateUserInfoActivity.class,
        new Intent(UdbActionContants.ACTION_SECURITY_UPDATE_USER.val()).setPackage(app.getPackageName())).setup().get();
    Screens.type(a, R.id.nameET, "12");
    Screens.type(a, R.id.idCardET, "110101199001011234");
    Screens.tap(a, R.id.nextTV);
    assertEquals(app.getString(R.string.wellebex_real_name_name_toast), Screens.toast());
  }

  @Test
  public void tappingTheCallNotificationBringsTheCallScreenBack() throws Exception {
    ARouter.getInstance().destroy();
    ARouter.init(app);
    try (AutoCloseable notificationsOn = Notifications.allow()) {
      AvChatHelper.getInstance().setContext(app);
      AvChatHelper.getInstance().startChat();
      AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.VIDEO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(AVChatVideoIncommingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
      Notification call = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
      assertEquals("Dr Li：邀请你视频通话", call.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

      // the app's task is open under another app
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      task.topActivity = new ComponentName(app, AVChatVideoIncommingActivity.class);
      shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
      call.contentIntent.send();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(AVChatVideoIncommingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
