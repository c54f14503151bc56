package com.wellebex.multimedia.fragment.chat_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.activity.chat_record_list.ChatRecordListActivity;
import com.wellebex.multimedia.adapter.ChatMsgAdapter;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.utils.ChatRecordNavigator;
import com.wellebex.refreshloadview.LoadRecyclerAdapter;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chat list: a chat-record message opens the history list, whose provider asks the consultation and its doctor's IM account, then shows the doctor's messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {
  private HttpServer server;
  private final List<String> paths = new CopyOnWriteArrayList<>();

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void chatRecordOpensTheHistoryOfTheConsultationWithItsDoctor() throws Exception {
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

    IMMessage text = MessageBuilder.createTextMessage("doc01", SessionTypeEnum.P2P, "Rest for two days");
    Map<String, Object> ext = new HashMap<>();
    ext.put("classType", "OLT");
    ext.put("orderId", "77");
    text.setRemoteExtension(ext);
    NIMClient.getService(MsgService.class).receiveMessage(text);
    ChatRecordMsgEntity record = new ChatRecordMsgEntity();
    record.setBizOrderId("77");
    record.setBizOrderType("OLT");
    ChatRecordNavigator.openChatRecordList(record);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(ChatRecordListActivity.class.getName(), started.getComponent().getClassName());
    ChatRecordListActivity activity = Robolectric.buildActivity(ChatRecordListActivity.class, started).setup().get();
    RecyclerView list = ((SwipeRefreshLoadView) activity.findViewById(R.id.messageSRLV)).getRecyclerView();

    for (int i = 0; i < 200 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) == null); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertEquals(paths.toString(), java.util.Arrays.asList("/rest/2002/50010/220", "/rest/2002/50001/902"), paths);
    ChatMsgAdapter rows = (ChatMsgAdapter) ((LoadRecyclerAdapter) list.getAdapter()).getDataAdapter();
    assertEquals(1, rows.getItemCount());
    assertEquals(MessageDetailType.TEXT, rows.getItem(0).getMessageDetailType());
    TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textSTV);
    assertEquals("Rest for two days", shown.getText().toString());
  }
}
