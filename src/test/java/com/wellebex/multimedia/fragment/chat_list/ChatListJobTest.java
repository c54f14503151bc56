package com.wellebex.multimedia.fragment.chat_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.google.gson.JsonObject;
import java.net.ServerSocket;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.config.DebugConfig;
import org.robolectric.android.controller.ServiceController;
import com.wellebex.user.utils.AddressUtils;
import com.netease.nimlib.sdk.StatusCode;
import java.util.List;
import java.util.ArrayList;
import java.io.FileOutputStream;
import java.io.File;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.message.service.NotificationService;
import com.wellebex.inquiry.constants.OnlineChatMenus;
import com.wellebex.inquiry.activity.OnlineChatRoomActivity;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import androidx.viewpager.widget.ViewPager;
import android.widget.GridView;
import android.graphics.Bitmap;
import org.robolectric.android.controller.ActivityController;
import com.wellebex.message.activity.MessageConsListActivity;
import com.wellebex.base.view.RefreshAndMoreListView;
import android.widget.ListView;
import android.view.View;
import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.activity.TextContentActivity;
import com.wellebex.multimedia.activity.chat_record_list.ChatRecordListActivity;
import com.wellebex.multimedia.adapter.ChatMsgAdapter;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.utils.ChatRecordNavigator;
import com.wellebex.refreshloadview.LoadRecyclerAdapter;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.pay.PayJobs;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Chat list: a chat-record message opens the history list, whose provider asks the server for the consultation and its doctor's IM account, then shows the doctor's messages: a text (a double tap opens it whole) and a prescription card.
 * The message list: the doctor's message shows as the consultation's unread last message; its row opens the chat, where a picture from the album is sent and shows; the message is then read. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {
  private HospitalServer server;

  @After
  public void tearDown() {
    PayJobs.stop(server);
  }

  /** A message the doctor sent earlier, kept in the IM history (not delivered live: a signed-in IM session left by another test would replay it into the list). */
  private static void saveReceived(IMMessage message) {
    message.setDirect(MsgDirectionEnum.In);
    NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
  }

  @Test
  public void chatRecordOpensTheHistoryOfTheConsultationWithItsDoctor() throws Exception {
    server = PayJobs.start();
    PayJobs.consultation(server, "77", 21);
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().destroy();
    ARouter.init(app);
    MessageCache.getInstance().clear(); // the doctor's IM account is kept for the process; an earlier test's would skip the ask

    // doctor account of its own: the IM stand-in keeps the process's history, and other tests chat with doc01 in consultation 77
    IMMessage text = MessageBuilder.createTextMessage("doc21", SessionTypeEnum.P2P, "Rest for two days");
    Map<String, Object> ext = new HashMap<>();
    ext.put("classType", "OLT");
    ext.put("orderId", "77");
    text.setRemoteExtension(ext);
    saveReceived(text);
    ConsPrescriptionMessageEntity card = new ConsPrescriptionMessageEntity();
    card.setEvent(207);
    card.setClassType("OLT");
    card.setCyNo("CF-12");
    card.setDiagResult("Cold");
    card.setRp("Ibuprofen");
    IMMessage prescription = MessageBuilder.createCustomMessage("doc21", SessionTypeEnum.P2P, new CustomAttachMent(card));
    prescription.setRemoteExtension(ext);
    saveReceived(prescription);
    ChatRecordMsgEntity record = new ChatRecordMsgEntity();
    record.setBizOrderId("77");
    record.setBizOrderType("OLT");
    ChatRecordNavigator.openChatRecordList(record);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(ChatRecordListActivity.class.getName(), started.getComponent().getClassName());
    ChatRecordListActivity activity = Robolectric.buildActivity(ChatRecordListActivity.class, started).setup().get();
    RecyclerView list = ((SwipeRefreshLoadView) activity.findViewById(R.id.messageSRLV)).getRecyclerView();

    for (int i = 0; i < 200 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(1) == null); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertEquals("doc21", server.store.first("imAccounts", "owner", "D21").get("accid").getAsString());
    ChatMsgAdapter rows = (ChatMsgAdapter) ((LoadRecyclerAdapter) list.getAdapter()).getDataAdapter();
    assertEquals(2, rows.getItemCount());
    assertEquals(MessageDetailType.TEXT, rows.getItem(0).getMessageDetailType());
    TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textSTV);
    assertEquals("Rest for two days", shown.getText().toString());
    shown.performClick();
    Thread.sleep(50);
    shown.performClick();
    Intent full = shadowOf(app).getNextStartedActivity();
    TextContentActivity page = Robolectric.buildActivity(TextContentActivity.class, full).setup().get();
    assertEquals("Rest for two days", ((TextView) page.findViewById(R.id.contentSTV)).getText().toString());
    assertEquals(MessageDetailType.CONS_PRESRIPTION, rows.getItem(1).getMessageDetailType());
    TextView cardNo = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentOneTV);
    assertEquals("CF-12", cardNo.getText().toString());
  }

  /** Opens the screen of an action, as Android resolves it. */
  private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
    Application app = RuntimeEnvironment.getApplication();
    ActivityInfo info = app.getPackageManager().resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0).activityInfo;
    assertEquals(type.getName(), info.name);
    return Robolectric.buildActivity(type, new Intent(intent).setClassName(info.packageName, info.name)).setup();
  }

  /** The message list's first row: its last message, and its unread badge when shown. */
  private static String row(MessageConsListActivity list) {
    ListView rows = (ListView) ((RefreshAndMoreListView) list.findViewById(R.id.messageListView)).getLoadMoreView();
    if (rows.getAdapter() == null || rows.getAdapter().getCount() <= rows.getHeaderViewsCount() + rows.getFooterViewsCount()) {
      return "";
    }
    View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    TextView badge = row.findViewById(R.id.msgNumTV);
    return ((TextView) row.findViewById(R.id.msgItemTvSummary)).getText() + (badge.getVisibility() == View.VISIBLE ? "|" + badge.getText() : "");
  }

  @Test
  public void theDoctorsMessageIsUnreadInTheMessageListUntilItsChatIsOpenedWhereAnImageIsSent() throws Exception {
    server = PayJobs.start();
    Application app = RuntimeEnvironment.getApplication();
    // a visit with doctor 9002 today, booked through the app's request, paid and taken by the doctor (as the payment's callback and the doctor leave it)
    OnlineInquiryRequest.submitOnlineRegistrationWithPatient(app, 7L, 7105L, "H0001", "王小明", "110101199001011234", "10", "13800000005", null, null, null, null);
    assertTrue(PayJobs.until(() -> !server.store.list("inquiryRegistrations").isEmpty()));
    JsonObject visit = server.store.list("inquiryRegistrations").get(0);
    visit.addProperty("payStatus", 2);
    visit.addProperty("oltStatus", 1);
    ARouter.getInstance().destroy();
    ARouter.init(app);
    MessageCache.getInstance().clear();
    ActivityController<MessageConsListActivity> messages = open(MessageConsListActivity.class, new Intent(app.getPackageName() + ".message.MessageConsListActivity"));
    MessageConsListActivity list = messages.get();
    // what the login leaves: the account signed in to IM; what MainActivity starts: the notification service, whose IM listener keeps the message list
    AddressUtils.loginIMAndRefresh(true, list);
    assertTrue(PayJobs.until(() -> NIMClient.getStatus() == StatusCode.LOGINED));
    try (ServerSocket closed = new ServerSocket(0)) { // no push server here (the hospital's host is no XMPP server)
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_PUSH, "http://127.0.0.1:" + closed.getLocalPort() + "/");
    }
    new WellebexServerManager().attach(app);
    MessageNotificationUtil.startNotificationService(app);
    Intent started;
    do {
      started = shadowOf(app).getNextStartedService();
    } while (!NotificationService.class.getName().equals(started.getComponent().getClassName()));
    ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    IMMessage text = MessageBuilder.createTextMessage("doc9002", SessionTypeEnum.P2P, "Please send a photo of the rash");
    text.setRemoteExtension(new HashMap<>(Map.of("classType", "OLT", "orderId", visit.get("regId").getAsString(), "patId", "7")));
    NIMClient.getService(MsgService.class).receiveMessage(text);
    assertTrue(row(list), PayJobs.until(() -> row(list).equals("Please send a photo of the rash|1")));

    // its row opens the chat; the album of the chat's more panel gives back the picture chosen
    ListView rows = (ListView) ((RefreshAndMoreListView) list.findViewById(R.id.messageListView)).getLoadMoreView();
    Thread.sleep(600);
    rows.performItemClick(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), rows.getHeaderViewsCount(), 0);
    OnlineChatRoomActivity room = open(OnlineChatRoomActivity.class, shadowOf(list).getNextStartedActivity()).get();
    messages.pause().stop();
    // the input shows once the chat's IM session is made (the doctor's IM account fetched, signed in)
    assertTrue(PayJobs.until(() -> room.findViewById(R.id.chatMoreBtn) != null && room.findViewById(R.id.chatMoreBtn).isShown()));
    PayJobs.tap(room.findViewById(R.id.chatMoreBtn));
    PayJobs.until(() -> true);
    ViewPager pager = room.findViewById(R.id.chatFuctionViewpager);
    GridView menu = (GridView) (pager.getChildCount() > 0 ? pager.getChildAt(0) : pager.getAdapter().instantiateItem(pager, 0));
    int at = 0;
    while (((ChatFunctionRes) menu.getAdapter().getItem(at)).getFunId() != OnlineChatMenus.PHOTO.getId()) {
      at++;
    }
    Thread.sleep(600);
    menu.performItemClick(menu.getAdapter().getView(at, null, menu), at, at);
    Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
    File photo = new File(app.getCacheDir(), "rash.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(photo.getPath()))));
    com.wellebex.inquiry.adapter.ChatMsgAdapter sent = (com.wellebex.inquiry.adapter.ChatMsgAdapter)
        ((LoadRecyclerAdapter) ((SwipeRefreshLoadView) room.findViewById(R.id.messageSRLV)).getRecyclerView().getAdapter()).getDataAdapter();
    assertTrue(PayJobs.until(() -> sent.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatPicEntity
        && photo.getPath().equals(((MultimediaChatPicEntity) m.getMessageInfo()).getPath()) && m.getMessageSourceType() == MessageSourceType.RIGHT)));

    // back in the message list: the consultation's message was read (which message the row shows is the given query's pick, README)
    messages.restart().start().resume();
    assertTrue(row(list), PayJobs.until(() -> !row(list).isEmpty() && !row(list).contains("|")));
    service.destroy();
  }
}
