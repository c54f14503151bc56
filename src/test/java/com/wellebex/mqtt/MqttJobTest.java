package com.wellebex.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.log.collect.entity.LogCollectEntity;
import com.wellebex.log.collect.manager.LogFileManager;
import com.wellebex.log.collect.manager.UploadService;
import com.wellebex.log.collect.util.DateTimeUtil;
import com.wellebex.message.service.PushService;
import com.wellebex.mqtt.manager.MqttManager;
import com.wellebex.mqtt.manager.MqttServer;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MQTT: a login connects the client to the broker on this machine, which it subscribes for the server's log topic and
 * the user's push topic; a log request published there queues the logs' upload, a push to the user pulls their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttJobTest {

  /** Starts the broker on this machine, adding each topic filter that a client subscribes to {@code subscribed}. */
  private static Server startBrokerRecording(List<String> subscribed) throws Exception {
    return Hospital.startBroker(new AbstractInterceptHandler() {
      @Override
      public String getID() {
        return "subscriptions";
      }

      @Override
      public void onSessionLoopError(Throwable error) {
      }

      @Override
      public void onSubscribe(InterceptSubscribeMessage msg) {
        subscribed.add(msg.getTopicFilter());
      }
    });
  }

  @Test
  public void loginSubscribesAndPublishedMessagesAreDispatched() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    List<String> subscribed = new CopyOnWriteArrayList<>();
    HospitalServer server = Hospital.start();
    Server broker = startBrokerRecording(subscribed);
    try {
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
      LogFileManager.INSTANCE.logEntity(new LogCollectEntity("常规", DateTimeUtil.getCurrentDateTime(), "MainActivity", "opened"));
      // the privacy policy of this version agreed, as the splash's dialog keeps it
      PreferenceUtils.put(com.wellebex.base.util.AppUtil.getVersionName(), Boolean.TRUE);
      // the system binds paho's service for the client and runs the service that the login starts
      MqttService paho = Robolectric.buildService(MqttService.class).create().get();
      shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
      UserInfoEntity user = new UserInfoEntity();
      user.setUsId("7");
      user.setToken("token7");
      user.setRefreshToken("refresh7");
      WellebexUserManager.login(user);
      // the MQTT manager starts its service on the application it was made with (an earlier test's, in a whole run)
      Intent started = shadowOf(MqttManager.INSTANCE.getApplication()).getNextStartedService();
      assertEquals(MqttServer.class.getName(), started.getComponent().getClassName());
      Robolectric.buildService(MqttServer.class, started).create().startCommand(0, 1);

      String push = "push/7/" + app.getString(com.wellebex.udb.R.string.wellebex_app_udb_auth_client_id);
      assertTrue(subscribed.toString(), Hospital.until(() -> subscribed.contains(push) && subscribed.contains("logtopic/server")));

      publish(broker, push, "{\"topic\":\"" + push + "\"}");
      assertTrue(Hospital.until(() -> {
        Intent next = shadowOf(app).getNextStartedService();
        return next != null && PushService.class.getName().equals(next.getComponent().getClassName());
      }));
      // the log manager queues uploads on the application it was made with (an earlier test's, in a whole run)
      java.lang.reflect.Field logApp = LogFileManager.class.getDeclaredField("application");
      logApp.setAccessible(true);
      JobScheduler jobs = (JobScheduler) ((Application) logApp.get(LogFileManager.INSTANCE)).getSystemService(Context.JOB_SCHEDULER_SERVICE);
      jobs.cancelAll();
      publish(broker, "logtopic/server", "{\"topic\":\"logtopic/server\",\"content\":{\"terminalType\":1,\"uploadLogFlag\":\"Y\"}}");
      assertTrue(Hospital.until(() -> jobs.getAllPendingJobs().stream()
          .anyMatch(j -> UploadService.class.getName().equals(j.getService().getClassName()))));

    } finally {
      WellebexUserManager.logout(false);
      broker.stopServer();
      server.close();
    }
  }

  @Test
  public void aLogoutAfterTheBrokerWasUnreachableConnectsTheNewClient() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    List<String> subscribed = new CopyOnWriteArrayList<>();
    HospitalServer server = Hospital.start();
    Server broker = startBrokerRecording(subscribed);
    try {
      PreferenceUtils.put(com.wellebex.base.util.AppUtil.getVersionName(), Boolean.TRUE);
      MqttService paho = Robolectric.buildService(MqttService.class).create().get();
      shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
      // the login's connect finds no broker
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_MQTT, "tcp://127.0.0.1:1");
      new WellebexServerManager().attach(app);
      UserInfoEntity user = new UserInfoEntity();
      user.setUsId("7");
      user.setToken("token7");
      WellebexUserManager.login(user);
      Application starter = MqttManager.INSTANCE.getApplication();
      ServiceController<MqttServer> mqtt = Robolectric.buildService(MqttServer.class, shadowOf(starter).getNextStartedService()).create().startCommand(0, 1);
      assertTrue(Hospital.until(() -> !shadowOf(app).getBoundServiceConnections().isEmpty()));

      // the broker is back; the logout makes a new client and starts the running service again
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_MQTT, "tcp://127.0.0.1:" + broker.getPort());
      new WellebexServerManager().attach(app);
      WellebexUserManager.logout();
      Intent again;
      do {
        again = shadowOf(starter).getNextStartedService();
      } while (!MqttServer.class.getName().equals(again.getComponent().getClassName()));
      mqtt.withIntent(again).startCommand(0, 2);
      String push = "push/-1/" + app.getString(com.wellebex.udb.R.string.wellebex_app_udb_auth_client_id);
      assertTrue(subscribed.toString(), Hospital.until(() -> subscribed.contains(push)));
    } finally {
      WellebexUserManager.logout(false);
      broker.stopServer();
      server.close();
    }
  }

  /** Publishes as the hospital's server does, a client of the broker; retained, so that a subscription still on its way gets it. */
  private static void publish(Server broker, String topic, String json) throws Exception {
    MqttClient hospital = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "hospital", new MemoryPersistence());
    hospital.connect();
    hospital.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, true);
    hospital.disconnect();
    hospital.close();
  }
}
