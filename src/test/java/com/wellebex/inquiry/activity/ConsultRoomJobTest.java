package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ChatMsgAdapter;
import com.wellebex.inquiry.entity.LocationInfo;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.refreshloadview.LoadRecyclerAdapter;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import app.config3.SysConfigCache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Consult room: my consultations open the room by its action; the room signs in to IM, loads the consultation, and a sent text
 * shows in its list; a visit booked for today polls its queue place until the room closes; a location opens the map. */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomJobTest {
  private LocalServer server;

  private static String answer(String path) {
    String data = path.endsWith("/50001/901") ? "{\"accid\":\"pat01\",\"token\":\"tk\"}"
        : path.endsWith("/50011/103") ? "{\"consStatus\":\"CONSULTING\",\"consType\":\"PHOTO_TEXT\",\"docId\":9,\"patId\":5,\"docName\":\"Dr. Li\",\"consSwitch\":0,\"consTimes\":0}"
        : path.endsWith("/50001/902") ? "{\"accid\":\"doc77\"}"
        : path.endsWith("/50010/220") ? "{\"payStatus\":2,\"regStatus\":1,\"oltStatus\":0,\"expectTime\":\"2026-05-06\",\"docId\":9,\"patId\":5,\"docName\":\"Dr. Li\"}"
        : path.endsWith("/50010/460") ? "{\"admNo\":\"3\"}" : null;
    return data == null ? "{\"result\":false,\"msg\":\"none\"}"
        : "{\"result\":true,\"msg\":\"\",\"nowTime\":\"2026-05-06 10:00:00\",\"data\":" + JSONObject.quote(data) + "}";
  }

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(ConsultRoomJobTest::answer, "hsytMed");
    ARouter.getInstance().destroy();
    ARouter.init(RuntimeEnvironment.getApplication());
    UserInfoEntity user = new UserInfoEntity();
    user.setToken("t");
    user.setUsId("5");
    WellebexUserManager.login(user);
  }

  @After
  public void tearDown() {
    server.close();
    WellebexUserManager.logout(false);
    MessageCache.getInstance().clear();
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** My consultations open the room of an order through the navigator and the room's action. */
  private static ActivityController<OnlineChatRoomActivity> openRoom(long regId, String consType) {
    Application app = RuntimeEnvironment.getApplication();
    Intent records = new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()).setPackage(app.getPackageName());
    OnlineRecordActivity list = Robolectric.buildActivity(OnlineRecordActivity.class, records).setup().get();
    OnlineChatNavigator.openChatRoom(list, regId, consType, false);
    Intent started = shadowOf(list).getNextStartedActivity();
    ActivityInfo info = app.getPackageManager().resolveActivity(started, 0).activityInfo;
    assertEquals(OnlineChatRoomActivity.class.getName(), info.name);
    return Robolectric.buildActivity(OnlineChatRoomActivity.class, new Intent(started).setClassName(info.packageName, info.name)).setup();
  }

  @Test
  public void roomOpensFromMyConsultationsAndASentTextShowsInTheList() throws Exception {
    OnlineChatRoomActivity room = openRoom(77L, "PHOTO_TEXT").get();

    await(() -> room.findViewById(R.id.chatSendBtn) != null && server.seen("/50001/902"));
    assertTrue(server.paths.toString(), server.seen("/50011/103"));
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(600);
    ((EditText) room.findViewById(R.id.chatInputEdit)).setText("My cough is better");
    room.findViewById(R.id.chatSendBtn).performClick();
    SwipeRefreshLoadView rows = room.findViewById(R.id.messageSRLV);
    ChatMsgAdapter adapter = (ChatMsgAdapter) ((LoadRecyclerAdapter) rows.getRecyclerView().getAdapter()).getDataAdapter();
    await(() -> adapter.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatTextEntity));
    MultimediaChatTextEntity sent = (MultimediaChatTextEntity) adapter.getItems().stream()
        .filter(m -> m.getMessageInfo() instanceof MultimediaChatTextEntity).findFirst().get().getMessageInfo();
    assertEquals("My cough is better", sent.getContent());
    assertEquals("77", sent.getOrderId());
  }

  private long polls() {
    return server.paths.stream().filter(p -> p.endsWith("/50010/460")).count();
  }

  @Test
  public void aVisitBookedForTodayPollsItsQueuePlaceUntilTheRoomCloses() throws Exception {
    DynamicConfigEnum rate = DynamicConfigEnum.OLT_QUERY_QUEUE_RATE;
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("rate", WellebexServerManager.getHosIdString(),
        rate.getModule(), rate.getCode(), "1", null, rate.getChannel())));
    ActivityController<OnlineChatRoomActivity> room = openRoom(78L, "OLT");
    await(() -> polls() >= 2);
    assertTrue(server.paths.toString(), polls() >= 2);
    room.pause().stop().destroy();
    Thread.sleep(300);
    long closed = polls();
    Thread.sleep(2500);
    assertEquals(closed, polls());
  }

  @Test
  public void aLocationOpensTheMapByItsActionCentredOnThePoint() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Intent intent = new Intent(OnlineChatActionConstants.ACTION_ONLINE_CHAT_MAP.val()).setPackage(app.getPackageName())
        .putExtra(LocationInfo.class.getName(), new LocationInfo(39.9, 116.4, "Ward 3"));
    ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
    assertEquals(OnlineChatMapActivity.class.getName(), info.name);
    OnlineChatMapActivity map = Robolectric.buildActivity(OnlineChatMapActivity.class, new Intent(intent).setClassName(info.packageName, info.name)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    MapStatus status = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapStatus();
    assertEquals(39.9, status.target.latitude, 1e-9);
    assertEquals(116.4, status.target.longitude, 1e-9);
  }
}
