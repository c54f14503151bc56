package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ChatMsgAdapter;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Consult room: my consultations open the room by its action; the room signs in to IM, loads the consultation, and a sent text shows in its list. */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomJobTest {
  private HttpServer server;
  private final List<String> paths = new CopyOnWriteArrayList<>();

  @After
  public void tearDown() {
    server.stop(0);
    WellebexUserManager.logout(false);
  }

  private static String answer(String path) {
    if (path.endsWith("/50001/901")) return "{\"accid\":\"pat01\",\"token\":\"tk\"}";
    if (path.endsWith("/50011/103")) return "{\"consStatus\":\"CONSULTING\",\"consType\":\"PHOTO_TEXT\",\"docId\":9,\"patId\":5,\"docName\":\"Dr. Li\",\"consSwitch\":0,\"consTimes\":0}";
    if (path.endsWith("/50001/902")) return "{\"accid\":\"doc01\"}";
    return null;
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = find(((ViewGroup) v).getChildAt(i), type);
        if (t != null) return t;
      }
    }
    return null;
  }

  @Test
  public void roomOpensFromMyConsultationsAndASentTextShowsInTheList() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      String p = ex.getRequestURI().getPath();
      paths.add(p);
      String data = answer(p);
      byte[] out = (data == null ? "{\"result\":false,\"msg\":\"none\"}"
          : "{\"result\":true,\"msg\":\"\",\"nowTime\":\"2026-05-06 10:00:00\",\"data\":" + org.json.JSONObject.quote(data) + "}").getBytes("UTF-8");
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
    UserInfoEntity user = new UserInfoEntity();
    user.setToken("t");
    user.setUsId("5");
    WellebexUserManager.login(user);

    Intent records = new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()).setPackage(app.getPackageName());
    OnlineRecordActivity list = Robolectric.buildActivity(OnlineRecordActivity.class, records).setup().get();
    OnlineChatNavigator.openChatRoom(list, 77L, "PHOTO_TEXT", false);
    Intent started = shadowOf(list).getNextStartedActivity();
    ActivityInfo info = app.getPackageManager().resolveActivity(started, 0).activityInfo;
    assertEquals(OnlineChatRoomActivity.class.getName(), info.name);
    OnlineChatRoomActivity room = Robolectric.buildActivity(OnlineChatRoomActivity.class,
        new Intent(started).setClassName(info.packageName, info.name)).setup().get();

    await(() -> room.findViewById(R.id.chatSendBtn) != null && paths.stream().anyMatch(p -> p.endsWith("/50001/902")));
    assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("/50011/103")));
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(600);
    ((EditText) room.findViewById(R.id.chatInputEdit)).setText("My cough is better");
    room.findViewById(R.id.chatSendBtn).performClick();
    RecyclerView rows = find(room.findViewById(R.id.messageSRLV), RecyclerView.class);
    ChatMsgAdapter adapter = (ChatMsgAdapter) rows.getAdapter();
    await(() -> adapter.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatTextEntity));
    MultimediaChatTextEntity sent = (MultimediaChatTextEntity) adapter.getItems().stream()
        .filter(m -> m.getMessageInfo() instanceof MultimediaChatTextEntity).findFirst().get().getMessageInfo();
    assertEquals("My cough is better", sent.getContent());
    assertEquals("77", sent.getOrderId());
  }
}
