package com.wellebex.multimedia.fragment.chat_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.multimedia.activity.chat_record_list.ChatRecordListActivity;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.utils.ChatRecordNavigator;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chat list: a chat-record message opens the history list, whose provider asks the consultation and its doctor's IM account. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {
  private HttpServer server;
  private final List<String> paths = new CopyOnWriteArrayList<>();

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void chatRecordOpensTheHistoryWhichAsksTheConsultationAndTheDoctorsImAccount() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      String p = ex.getRequestURI().getPath();
      paths.add(p);
      String data = p.endsWith("/50010/220") ? "{\\\"docId\\\":9,\\\"regId\\\":77}" : p.endsWith("/50001/902") ? "{\\\"accid\\\":\\\"doc01\\\"}" : "";
      byte[] out = ("{\"result\":true,\"msg\":\"\",\"data\":\"" + data + "\"}").getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    Application app = RuntimeEnvironment.getApplication();
    String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    for (String key : new String[]{DebugConfig.KEY_SERVER_REST, DebugConfig.KEY_SERVER_UDB, DebugConfig.KEY_SERVER_AUTH_UDB, "hsytMed"}) {
      DebugConfig.putString2(app, key, host);
    }
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    ARouter.getInstance().destroy();
    ARouter.init(app);

    ChatRecordMsgEntity record = new ChatRecordMsgEntity();
    record.setBizOrderId("77");
    record.setBizOrderType("1");
    ChatRecordNavigator.openChatRecordList(record);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(ChatRecordListActivity.class.getName(), started.getComponent().getClassName());
    Robolectric.buildActivity(ChatRecordListActivity.class, started).setup().get();

    for (int i = 0; i < 200 && !paths.contains("/rest/2002/50001/902"); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertEquals(paths.toString(), java.util.Arrays.asList("/rest/2002/50010/220", "/rest/2002/50001/902"), paths);
  }
}
