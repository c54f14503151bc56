package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ChatMsgAdapter;
import com.wellebex.inquiry.constants.OnlineChatMenus;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.refreshloadview.LoadRecyclerAdapter;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;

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

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Consult room: my consultations open the room by its action; the room signs in to IM, loads the consultation, and a sent text
 * shows in its list; a visit booked for today polls its queue place until the doctor accepts it or the room closes; a location
 * picked on the map is sent and its tap opens the map on it. */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomJobTest {
  private LocalServer server;
  /** Whether the doctor has taken the visit: the registration then reads as in consultation (oltStatus 1). */
  private static volatile boolean visitAccepted;

  private static String answer(String path) {
    String data = path.endsWith("/50001/901") ? "{\"accid\":\"pat01\",\"token\":\"tk\"}"
        : path.endsWith("/50011/103") ? "{\"consStatus\":\"CONSULTING\",\"consType\":\"PHOTO_TEXT\",\"docId\":9,\"patId\":5,\"docName\":\"Dr. Li\",\"consSwitch\":0,\"consTimes\":0}"
        : path.endsWith("/50001/902") ? "{\"accid\":\"doc77\"}"
        : path.endsWith("/50010/220") ? "{\"payStatus\":2,\"regStatus\":1,\"oltStatus\":" + (visitAccepted ? 1 : 0) + ",\"expectTime\":\"2026-05-06\",\"docId\":9,\"patId\":5,\"docName\":\"Dr. Li\"}"
        : path.endsWith("/50010/460") ? "{\"admNo\":\"3\"}" : null;
    return data == null ? "{\"result\":false,\"msg\":\"none\"}"
        : "{\"result\":true,\"msg\":\"\",\"nowTime\":\"2026-05-06 10:00:00\",\"data\":" + JSONObject.quote(data) + "}";
  }

  @Before
  public void setUp() throws Exception {
    visitAccepted = false;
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
    OnlineChatRoomActivity room = openRoom(177L, "PHOTO_TEXT").get();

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
    assertEquals("177", sent.getOrderId());
  }

  private long polls() {
    return server.paths.stream().filter(p -> p.endsWith("/50010/460")).count();
  }

  @Test
  public void aVisitBookedForTodayPollsItsQueuePlaceUntilTheRoomCloses() throws Exception {
    DynamicConfigEnum rate = DynamicConfigEnum.OLT_QUERY_QUEUE_RATE;
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("rate", WellebexServerManager.getHosIdString(),
        rate.getModule(), rate.getCode(), "1", null, rate.getChannel())));
    ActivityController<OnlineChatRoomActivity> room = openRoom(178L, "OLT");
    await(() -> polls() >= 2);
    assertTrue(server.paths.toString(), polls() >= 2);
    room.pause().stop().destroy();
    Thread.sleep(300);
    long closed = polls();
    Thread.sleep(2500);
    assertEquals(closed, polls());
  }

  /** A message from the doctor doc77 about OLT order 179 of patient 5, as the IM server delivers it. */
  private static void fromDoctor(IMMessage message) {
    message.setRemoteExtension(Map.of("classType", SystemSetUtils.getClassTypeByConsType("OLT"), "patId", "5", "orderId", "179"));
    NIMClient.getService(MsgService.class).receiveMessage(message);
  }

  @Test
  public void theQueuePollStopsWhenTheDoctorAcceptsTheVisit() throws Exception {
    DynamicConfigEnum rate = DynamicConfigEnum.OLT_QUERY_QUEUE_RATE;
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("rate", WellebexServerManager.getHosIdString(),
        rate.getModule(), rate.getCode(), "1", null, rate.getChannel())));
    fromDoctor(MessageBuilder.createTextMessage("doc77", SessionTypeEnum.P2P, "Your visit is booked"));
    ActivityController<OnlineChatRoomActivity> room = openRoom(179L, "OLT");
    await(() -> polls() >= 2);
    OrderAcceptedMessageEntity accepted = new OrderAcceptedMessageEntity();
    accepted.setEvent(190);
    accepted.setClassType(SystemSetUtils.getClassTypeByConsType("OLT"));
    visitAccepted = true;
    long loads = server.paths.stream().filter(p -> p.endsWith("/50010/220")).count();
    fromDoctor(MessageBuilder.createCustomMessage("doc77", SessionTypeEnum.P2P, new CustomAttachMent(accepted)));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    await(() -> server.paths.stream().filter(p -> p.endsWith("/50010/220")).count() > loads);
    Thread.sleep(500);
    long accept = polls();
    Thread.sleep(2500);
    assertEquals(accept, polls());
    room.pause().stop().destroy();
  }

  /** The map screen that the room started by its action, opened as Android would. */
  private static OnlineChatMapActivity openMap(Intent started) {
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo;
    assertEquals(OnlineChatMapActivity.class.getName(), info.name);
    return Robolectric.buildActivity(OnlineChatMapActivity.class, new Intent(started).setClassName(info.packageName, info.name)).setup().get();
  }

  @Test
  public void aLocationPickedOnTheMapIsSentAndItsTapOpensTheMapOnIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.9);
    fix.setLongitude(116.4);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    OnlineChatRoomActivity room = openRoom(180L, "TRIAGE_CONSULT").get();
    await(() -> room.findViewById(R.id.chatMoreBtn) != null && server.seen("/50001/902"));
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(600);
    room.findViewById(R.id.chatMoreBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = room.findViewById(R.id.chatFuctionViewpager);
    GridView menu = (GridView) (pager.getChildCount() > 0 ? pager.getChildAt(0) : pager.getAdapter().instantiateItem(pager, 0));
    int at = 0;
    while (((ChatFunctionRes) menu.getAdapter().getItem(at)).getFunId() != OnlineChatMenus.LOCATION.getId()) {
      at++;
    }
    Thread.sleep(600);
    menu.performItemClick(menu.getAdapter().getView(at, null, menu), at, at);
    Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
    OnlineChatMapActivity map = openMap(pick);
    ((Toolbar) map.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarSendBtn, 0);
    shadowOf(room).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());

    SwipeRefreshLoadView rows = room.findViewById(R.id.messageSRLV);
    ChatMsgAdapter adapter = (ChatMsgAdapter) ((LoadRecyclerAdapter) rows.getRecyclerView().getAdapter()).getDataAdapter();
    await(() -> adapter.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatLocationEntity));
    int row = 0;
    while (!(adapter.getItems().get(row).getMessageInfo() instanceof MultimediaChatLocationEntity)) {
      row++;
    }
    MultimediaChatLocationEntity sent = (MultimediaChatLocationEntity) adapter.getItems().get(row).getMessageInfo();
    assertEquals(39.9, sent.getLatitude(), 1e-3);
    assertEquals(116.4, sent.getLongitude(), 1e-3);

    var holder = adapter.createViewHolder(rows.getRecyclerView(), adapter.getItemViewType(row));
    adapter.bindViewHolder(holder, row);
    View card = holder.itemView.findViewById(R.id.titleTV);
    while (!card.hasOnClickListeners()) {
      card = (View) card.getParent();
    }
    Thread.sleep(600);
    card.performClick();
    MapStatus status = ((MapView) openMap(shadowOf(room).getNextStartedActivity()).findViewById(R.id.mapView)).getMap().getMapStatus();
    assertEquals(39.9, status.target.latitude, 1e-3);
    assertEquals(116.4, status.target.longitude, 1e-3);
  }
}
