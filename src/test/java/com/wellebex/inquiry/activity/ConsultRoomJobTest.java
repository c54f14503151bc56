/*
 * Drives the inquiry module's consultation room end to end under Robolectric. Each test starts a
 * local HospitalServer, creates an order or visit on it, delivers doctor messages through the IM
 * message service, and opens the room the way the record list's navigator would. The helpers share
 * the work: openRoom resolves the started intent to the room activity, fromDoctor tags a message
 * with the order's class type and id, and row binds the first message of a kind into a fresh view
 * holder so its texts and clicks can be checked. Assertions read the server's logged calls by
 * path, the screens each activity starts, and the pages the server serves back. The server field
 * is recreated for each test, and the message cache is cleared after each, so messages sent in one
 * test do not reach the next.
 */
package com.wellebex.inquiry.activity;

import static com.wellebex.inquiry.activity.InquiryServer.open;
import static com.wellebex.inquiry.activity.InquiryServer.pause;
import static com.wellebex.inquiry.activity.InquiryServer.until;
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
import android.media.AudioRecord;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.garsario.imagepicker.activity.ImagePickerActivity;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.utils.SelectResultUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ChatMsgAdapter;
import com.wellebex.inquiry.constants.OnlineChatMenus;
import com.wellebex.inquiry.databinding.WellebexInquiryActivityPatInfoBinding;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.inquiry.view.DiseaseImageGridView;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity;
import com.wellebex.multimedia.entity.im.PatientMessageEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.refreshloadview.LoadRecyclerAdapter;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.systemset.utils.MessageUtils;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.udb.manager.WellebexServerManager;

import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Consult room, against the stand-in server: the room of an order from my consultations loads it, the doctor's reply and a sent text show
 * in its list and the last message of its quota finishes it; a visit booked for today polls its queue place until the doctor accepts it
 * or the room closes; a location picked on the map is sent and its tap opens the map on it; the held record button sends a voice message;
 * a call taken from its ringing screen and ended with back closes the room once. */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomJobTest {
  /**
   * Set anew in setUp before every test, so calls(path) counts only what the current test caused.
   */
  private HospitalServer server;

  @Before
  public void setUp() throws Exception {
    server = InquiryServer.start();
  }

  @After
  public void tearDown() {
    // MessageCache is reached through getInstance, so it lives across tests; clearing it keeps one
    // test's messages out of the next room.
    InquiryServer.stop(server);
    MessageCache.getInstance().clear();
  }

  /** My consultations open the room of an order through the navigator and the room's action. */
  private static ActivityController<OnlineChatRoomActivity> openRoom(long id, String consType) {
    // The record list is the real entry point; the room is not built directly from a hand-made
    // intent.
    Application app = RuntimeEnvironment.getApplication();
    OnlineRecordActivity list = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    OnlineChatNavigator.openChatRoom(list, id, consType, false);
    // The navigator starts the room by intent; Robolectric only records that start, so the test
    // takes the intent back to build the screen itself.
    Intent started = shadowOf(list).getNextStartedActivity();
    // Resolving through the package manager checks that the action the navigator used really maps
    // to the room in the manifest.
    ActivityInfo info = app.getPackageManager().resolveActivity(started, 0).activityInfo;
    assertEquals(OnlineChatRoomActivity.class.getName(), info.name);
    // The resolved class name is set on a copy of the intent, so the room receives the navigator's
    // extras under an explicit component; setup() runs the room through create, start and resume
    // before the controller is returned.
    return Robolectric.buildActivity(OnlineChatRoomActivity.class, new Intent(started).setClassName(info.packageName, info.name)).setup();
  }

  private static ChatMsgAdapter messages(OnlineChatRoomActivity room) {
    SwipeRefreshLoadView rows = room.findViewById(R.id.messageSRLV);
    // The RecyclerView's adapter is a LoadRecyclerAdapter wrapping the chat adapter, so the cast
    // unwraps it to reach the message items.
    return (ChatMsgAdapter) ((LoadRecyclerAdapter) rows.getRecyclerView().getAdapter()).getDataAdapter();
  }

  /** A message from the order's doctor, as the IM server delivers it. */
  private static void fromDoctor(JsonObject order, String consType, IMMessage message) {
    // Visits from book carry regId and consultations from consult carry consId, so the id key is
    // chosen by which one the order has; a visit's orderId is therefore its regId. patId is fixed
    // at "5", the member id the mention test also uses.
    message.setRemoteExtension(Map.of("classType", SystemSetUtils.getClassTypeByConsType(consType), "patId", "5",
        "orderId", order.get(order.has("regId") ? "regId" : "consId").getAsString()));
    // Delivering through receiveMessage makes the message arrive as an incoming one, the way the
    // room hears a real doctor.
    NIMClient.getService(MsgService.class).receiveMessage(message);
  }

  /** The patient's card (with its pictures) that the order's doctor sends, bound as the room's list shows it. */
  private static View patientCard(OnlineChatRoomActivity room, JsonObject order, String consType, String doctor, String... pics) throws Exception {
    PatientMessageEntity card = new PatientMessageEntity();
    card.setEvent(401);
    card.setClassType(SystemSetUtils.getClassTypeByConsType(consType));
    card.setOrderId(order.get(order.has("regId") ? "regId" : "consId").getAsString());
    card.setPatName("Wang Fang");
    // With no pictures the upload list is left unset rather than empty.
    if (pics.length > 0) {
      card.setPatUploadPics(List.of(pics));
    }
    fromDoctor(order, consType, MessageBuilder.createCustomMessage(doctor, SessionTypeEnum.P2P, new CustomAttachMent(card)));
    // The card is looked up by its entity class after delivery, so only one patient card per room
    // is expected by this helper.
    return row(room, PatientMessageEntity.class);
  }

  /** The room's first message of a kind, bound as the room's list shows it. */
  private static View row(OnlineChatRoomActivity room, Class<?> kind) throws Exception {
    ChatMsgAdapter adapter = messages(room);
    // until is asserted, so a message kind that never arrives fails here instead of on the lookup
    // below.
    assertTrue(until(() -> adapter.getItems().stream().anyMatch(m -> kind.isInstance(m.getMessageInfo()))));
    // The index is taken from the same list the adapter binds from, so the view type and the bound
    // data match.
    int at = adapter.getItems().indexOf(adapter.getItems().stream().filter(m -> kind.isInstance(m.getMessageInfo())).findFirst().get());
    // The holder is created against the room's own RecyclerView as parent but is not attached to
    // it, so only its texts and click listeners can be checked, not its on-screen layout.
    var holder = adapter.createViewHolder(room.<SwipeRefreshLoadView>findViewById(R.id.messageSRLV).getRecyclerView(), adapter.getItemViewType(at));
    adapter.bindViewHolder(holder, at);
    return holder.itemView;
  }

  /** The texts of the room's messages of a kind. */
  private static List<String> texts(OnlineChatRoomActivity room, boolean mine) {
    // mine true keeps rows whose source is RIGHT; mine false keeps every other source, so any
    // non-right row counts as received.
    return messages(room).getItems().stream().filter(m -> m.getMessageInfo() instanceof MultimediaChatTextEntity
        && (m.getMessageSourceType() == MessageSourceType.RIGHT) == mine)
        .map(m -> ((MultimediaChatTextEntity) m.getMessageInfo()).getContent()).collect(Collectors.toList());
  }

  @Test
  public void theDoctorsReplyAndASentTextShowInTheRoomAndTheQuotasLastMessageFinishesTheConsultation() throws Exception {
    JsonObject order = InquiryServer.consult(server, "PHOTO_TEXT", "9002", "Cough at night");
    // The quota is changed on the order before the room is opened, so any read of it during the
    // room's load sees one message left.
    order.addProperty("remainMsgCount", 1); // one message left of the consultation's quota
    long consId = order.get("consId").getAsLong();
    OnlineChatRoomActivity room = openRoom(consId, "PHOTO_TEXT").get();
    // Waits for both the room's input bar and the first logged /50001/902 call before any message
    // is delivered; the other room tests open with the same wait.
    assertTrue(until(() -> room.findViewById(R.id.chatSendBtn) != null && !server.calls("/50001/902").isEmpty()));
    // The room's texts must include the doctor's name from the order; the list of texts is the
    // failure message.
    assertTrue(InquiryServer.texts(room).toString(), InquiryServer.texts(room).stream().anyMatch(t -> t.contains("Qian Mu")));
    // The doctor's account is doc9002, matching the doctor id 9002 the consultation was created
    // with.
    fromDoctor(order, "PHOTO_TEXT", MessageBuilder.createTextMessage("doc9002", SessionTypeEnum.P2P, "Drink warm water"));
    assertTrue(until(() -> texts(room, false).contains("Drink warm water")));
    // the patient's card with a picture: it shows the patient and its tap opens the patient's information
    View item = patientCard(room, order, "PHOTO_TEXT", "doc9002", server.host + "cough.png");
    String label = room.getString(R.string.hs_chat_msg_pat_name_label);
    assertTrue(InquiryServer.texts(item).stream().anyMatch(t -> t.startsWith(label) && t.contains("Wang Fang")));
    pause();
    ((View) item.findViewById(R.id.contentOneTV).getParent()).performClick();
    Intent info = shadowOf(room).getNextStartedActivity();
    assertEquals(OnlineChatActionConstants.ACTION_ONLINE_PAT_INFO.val(), info.getAction());
    // A consultation's id travels under the regId extra; 0 is the default, so a missing extra
    // fails against any real id.
    assertEquals(consId, info.getLongExtra("regId", 0));
    pause();
    ((EditText) room.findViewById(R.id.chatInputEdit)).setText("My cough is better");
    room.findViewById(R.id.chatSendBtn).performClick();
    // Sending this text uses the one message left of the quota, which the record check below
    // depends on.
    assertTrue(until(() -> texts(room, true).contains("My cough is better")));

    // The list is opened only after a /50011/105 call is logged, so its first load already
    // reflects the closed consultation.
    assertTrue(until(() -> !server.calls("/50011/105").isEmpty()));
    OnlineRecordActivity records = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    AbsListView list = ((RefreshAndMoreListView) records.findViewById(R.id.onlineRecordLV)).getLoadMoreView();
    // Exactly one row, so row 0 is this consultation.
    assertTrue(until(() -> InquiryServer.rows(list).size() == 1));
    // The single row carries the finished label, showing that the quota's last message closed the
    // consultation.
    assertTrue(InquiryServer.texts(InquiryServer.rows(list).get(0)).contains("已结束"));
  }

  @Test
  public void aDoctorsTextThatMentionsThePatientShowsInTheRoom() throws Exception {
    JsonObject order = InquiryServer.consult(server, "PHOTO_TEXT", "9002", "Sore throat");
    OnlineChatRoomActivity room = openRoom(order.get("consId").getAsLong(), "PHOTO_TEXT").get();
    assertTrue(until(() -> room.findViewById(R.id.chatSendBtn) != null && !server.calls("/50001/902").isEmpty()));
    IMMessage text = MessageBuilder.createTextMessage("doc9002", SessionTypeEnum.P2P, "@Wang Fang gargle with salt water");
    // The at field lists member 5, the same id as patId, so the mention names the order's own
    // patient.
    text.setRemoteExtension(Map.of("classType", SystemSetUtils.getClassTypeByConsType("PHOTO_TEXT"), "patId", "5",
        "orderId", order.get("consId").getAsString(), "at", "[{\"memberId\":5,\"memberName\":\"Wang Fang\"}]"));
    NIMClient.getService(MsgService.class).receiveMessage(text);
    assertTrue(until(() -> texts(room, false).contains("@Wang Fang gargle with salt water")));
    ChatMsgAdapter adapter = messages(room);
    int at = 0;
    // Linear search for the mentioned text; the until above guarantees it exists, so the loop ends
    // before running past the list.
    while (!(adapter.getItems().get(at).getMessageInfo() instanceof MultimediaChatTextEntity
        && "@Wang Fang gargle with salt water".equals(((MultimediaChatTextEntity) adapter.getItems().get(at).getMessageInfo()).getContent()))) {
      at++;
    }
    var holder = adapter.createViewHolder(room.<SwipeRefreshLoadView>findViewById(R.id.messageSRLV).getRecyclerView(), adapter.getItemViewType(at));
    adapter.bindViewHolder(holder, at);
    // The bound view must still show the whole text, including the leading mention.
    assertTrue(InquiryServer.texts(holder.itemView).contains("@Wang Fang gargle with salt water"));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void thePatientCardOfAnOnlineClinicVisitOpensTheVisitsDescriptionAsAnArticle() throws Exception {
    JsonObject visit = InquiryServer.book(server, 7101);
    // payStatus 2 marks the visit paid, as paidVisitToday does.
    visit.addProperty("payStatus", 2);
    // its description, from the form that the room's check-in opens (checkIn 1), tapped as a finger taps
    OnlineDiseaseDescActivity desc = open(OnlineDiseaseDescActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_DISEASEDESC.val())
        .putExtra("consType", "OLT").putExtra("regId", visit.get("regId").getAsLong()).putExtra("checkIn", 1));
    // All four fields get the same text, so the description page checked later must contain it
    // whatever field it renders.
    for (int id : new int[] {R.id.disDecsET, R.id.questionET, R.id.drugET, R.id.allergyET}) {
      ((EditText) desc.findViewById(id)).setText("Dry cough for a week");
    }
    // two photos from the album (the grid's add cell, 从相册选择; the album gives back what was picked)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The album path needs mounted external storage as well as the granted permissions.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ArrayList<ImageFolderBean> picked = new ArrayList<>();
    Set<String> photos = new HashSet<>();
    // Each photo is a distinct picture, and its Base64 form is kept so the stored copies can be
    // compared by content rather than by path.
    for (String word : new String[] {"A", "B"}) {
      byte[] bytes = HospitalServer.picture(word);
      File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), word + ".png");
      Files.write(photo.toPath(), bytes);
      photos.add(Base64.getEncoder().encodeToString(bytes));
      ImageFolderBean bean = new ImageFolderBean();
      bean.setPath(photo.getPath());
      picked.add(bean);
    }
    // Child 0 of the grid is its add cell while no picture is picked.
    Hospital.touch(desc.<ViewGroup>findViewById(R.id.disImageGrid).getChildAt(0));
    ArrayList<View> album = new ArrayList<>();
    // The chooser is a dialog, so its album entry is found by text in the latest dialog's window.
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
    Hospital.touch(album.get(0));
    Intent pick = shadowOf(desc).getNextStartedActivityForResult().intent;
    // Robolectric records a started-for-result screen in both lists; taking it from the plain list
    // too keeps later getNextStartedActivity calls from returning this album start.
    shadowOf(desc).getNextStartedActivity(); // the same start, as the plain list of started screens holds it
    // The album's result carries the two beans under the key the picker result utility reads.
    shadowOf(desc).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectResultUtils.EXTRA_SELECT_RESULT, picked));
    Hospital.touch(desc.findViewById(R.id.roundCornerBtnGreen));
    // The form finishes once submit is done, so every upload and the description call have
    // happened by then.
    assertTrue(until(desc::isFinishing));
    // 提交 stored each photo in the pictures' store (OSS) first: the description carries both addresses, each gives its photo back
    Set<String> stored = new HashSet<>();
    // The first /50010/134 call's uploadPics is a JSON array of addresses; each is fetched back
    // over HTTP.
    for (JsonElement pic : JsonParser.parseString(server.calls("/50010/134").get(0).str("uploadPics")).getAsJsonArray()) {
      try (java.io.InputStream in = new java.net.URL(pic.getAsString()).openStream()) {
        stored.add(Base64.getEncoder().encodeToString(in.readAllBytes()));
      }
    }
    // Sets are compared, so upload order does not matter, only that both photos came back byte for
    // byte.
    assertEquals(photos, stored);
    CheckInMsgEntity checkIn = new CheckInMsgEntity(); // the hospital asks the patient to check in
    checkIn.setEvent(7209);
    checkIn.setClassType(SystemSetUtils.getClassTypeByConsType("OLT"));
    // The check-in and the reminder are delivered before the room opens, so the room has to show
    // them from what it received earlier, not live.
    fromDoctor(visit, "OLT", MessageBuilder.createCustomMessage("doc9001", SessionTypeEnum.P2P, new CustomAttachMent(checkIn)));
    FillinIllnessMsgEntity remind = new FillinIllnessMsgEntity(); // the doctor's reminder to fill in the description
    remind.setEvent(4002);
    remind.setClassType(SystemSetUtils.getClassTypeByConsType("OLT"));
    remind.setUserTitle("Please describe your illness");
    remind.setContent("Before the visit");
    fromDoctor(visit, "OLT", MessageBuilder.createCustomMessage("doc9001", SessionTypeEnum.P2P, new CustomAttachMent(remind)));
    OnlineChatRoomActivity room = openRoom(visit.get("regId").getAsLong(), "OLT").get();
    // The room's own messages show up in the list once it exists; no server call is awaited here.
    assertTrue(until(() -> room.findViewById(R.id.messageSRLV) != null));
    assertTrue(InquiryServer.texts(row(room, CheckInMsgEntity.class)).toString().contains("去报到"));
    View card = row(room, FillinIllnessMsgEntity.class);
    assertTrue(InquiryServer.texts(card).contains("Please describe your illness"));
    pause();
    ((View) card.findViewById(R.id.titleTV).getParent()).performClick();
    // The reminder opens the same description page, keyed by the visit's regId, as the patient
    // card checked below.
    assertEquals(server.host + "inquiry/desc/" + visit.get("regId").getAsString(), InquiryServer.next(room).getStringExtra("articlelUrl"));
    View item = patientCard(room, visit, "OLT", "doc9001");
    pause();
    ((View) item.findViewById(R.id.contentOneTV).getParent()).performClick();
    // For a visit, the patient card opens the description as an article instead of the patient
    // information screen that consultations open.
    Intent article = InquiryServer.next(room);
    assertEquals(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), article.getAction());
    String page = article.getStringExtra("articlelUrl");
    assertEquals(server.host + "inquiry/desc/" + visit.get("regId").getAsString(), page);
    try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
      // The \A delimiter makes the Scanner return the whole page as one token.
      assertTrue(in.useDelimiter("\\A").next().contains("Dry cough for a week"));
    }
    // The check-in card is the earliest row, so it may be off screen until the list scrolls back
    // to the top.
    room.<SwipeRefreshLoadView>findViewById(R.id.messageSRLV).getRecyclerView().scrollToPosition(0); // up to the check-in card
    java.util.ArrayList<View> report = new java.util.ArrayList<>();
    assertTrue(until(() -> {
      // findViewsWithText appends on every try, so the list may gather duplicates; only whether it
      // is empty matters.
      room.getWindow().getDecorView().findViewsWithText(report, "去报到", View.FIND_VIEWS_WITH_TEXT);
      return !report.isEmpty();
    }));
    Hospital.touch(report.get(0)); // the check-in card, tapped as a finger taps
    // Tapping the check-in card ends in the check-in-complete toast.
    assertTrue(InquiryServer.toasted(room, "报到已完成"));
  }

  @Test
  public void thePatientInfoPagesBindingFindsItsScrollingContent() {
    WellebexInquiryActivityPatInfoBinding info = WellebexInquiryActivityPatInfoBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
    // The scroll view must be a direct child of the whole-page layout, which binding generation
    // would get wrong if the ids were nested differently.
    assertEquals(info.wellebexWholeLayout, info.wellebexWholeScroll.getParent());
  }

  @Test
  public void aPictureGridSizesTheViewsInsideItsCells() {
    Context context = RuntimeEnvironment.getApplication();
    DiseaseImageGridView grid = new DiseaseImageGridView(context);
    // Each cell is a frame holding one image, so the test checks that the grid sizes the inner
    // view and not only the cell.
    grid.setAdapter(new ArrayAdapter<String>(context, 0, List.of("A", "B")) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = new FrameLayout(context); // a cell that holds its picture
        cell.addView(new ImageView(context));
        return cell;
      }
    });
    // A spec of 0 is UNSPECIFIED with size 0, so the grid picks its own width and height.
    grid.measure(0, 0);
    grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
    View cell = grid.getChildAt(0);
    // The image fills the cell's width, and the check below rules out both being 0.
    assertEquals(cell.getWidth(), ((ViewGroup) cell).getChildAt(0).getWidth());
    assertTrue(cell.getWidth() > 0);
  }

  @Test
  public void theRegistrationCardOfAVisitShowsItsDateUnderTheVisitDateLabel() throws Exception {
    JsonObject visit = InquiryServer.book(server, 7101);
    visit.addProperty("payStatus", 2);
    RegInfoMsgEntity reg = new RegInfoMsgEntity(); // the card of the registration, as the hospital sends it
    reg.setEvent(4001);
    reg.setClassType(SystemSetUtils.getClassTypeByConsType("OLT"));
    reg.setPatName("Wang Fang");
    reg.setSectName("Internal Medicine");
    reg.setTreatDate("2026-12-21");
    // The noon type is joined to the treat date in one shown text, with a space between them.
    reg.setNoonType("上午");
    fromDoctor(visit, "OLT", MessageBuilder.createCustomMessage("doc9001", SessionTypeEnum.P2P, new CustomAttachMent(reg)));
    OnlineChatRoomActivity room = openRoom(visit.get("regId").getAsLong(), "OLT").get();
    assertTrue(until(() -> room.findViewById(R.id.messageSRLV) != null));
    List<String> shown = InquiryServer.texts(row(room, RegInfoMsgEntity.class));
    int date = shown.indexOf("2026-12-21 上午");
    // The date text must sit right after the treat-date label; date > 0 also makes sure an element
    // exists before it.
    assertTrue(shown.toString(), date > 0 && shown.get(date - 1).equals(room.getString(R.string.hs_chat_msg_reg_info_treat_date_label)));
  }

  @Test
  public void anUnpaidMedicalOrderOfTheConsultationShowsThePayBarWithItsUnpaidMark() throws Exception {
    JsonObject order = InquiryServer.consult(server, "PHOTO_TEXT", "9002", "Rash on the arm");
    // The medical order is stored with payStatus 0 and the consultation's id and type, so the room
    // finds an unpaid order when it loads.
    server.store.add("inquiryMedicalOrders", "medId", InquiryServer.json("{\"consId\":\"" + order.get("consId").getAsString()
        + "\",\"consType\":\"PHOTO_TEXT\",\"feeModuleType\":\"medical_order\",\"payStatus\":0}")); // the doctor's order
    OnlineChatRoomActivity room = openRoom(order.get("consId").getAsLong(), "PHOTO_TEXT").get();
    // The pay bar appears only after the room's load finds the unpaid order, so the wait covers
    // both the view and its visibility.
    assertTrue(until(() -> room.findViewById(R.id.prpPayRL) != null && room.findViewById(R.id.prpPayRL).getVisibility() == View.VISIBLE));
    assertEquals(View.VISIBLE, room.findViewById(R.id.noPayTV).getVisibility());
    // the bar opens the page of the orders, which lists this one unpaid
    Thread.sleep(600);
    room.findViewById(R.id.prpPayRL).performClick();
    // The bar's start may come after the click returns, so the test waits for it before taking it.
    assertTrue(until(() -> shadowOf(room).peekNextStartedActivity() != null));
    String page = shadowOf(room).getNextStartedActivity().getStringExtra("articlelUrl");
    // The orders page is keyed by consultation type and id.
    assertEquals(server.host + "inquiry/orders/PHOTO_TEXT/" + order.get("consId").getAsString(), page);
    try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
      // The page lists the order by its fee module with the unpaid mark next to it.
      assertTrue(in.useDelimiter("\\A").next().contains("medical_order 待缴费"));
    }
  }

  private long polls() {
    // Counts every /50010/460 call the server has logged in this test, so the count only grows.
    return server.calls("/50010/460").size();
  }

  /** A visit with Qian Mu today, paid (as the payment's own callback would mark it). */
  private JsonObject paidVisitToday() throws Exception {
    DynamicConfigEnum rate = DynamicConfigEnum.OLT_QUERY_QUEUE_RATE;
    // A queue-rate config of "1" is saved for this hospital before the visit is booked, so the
    // room's queue polling reads it when it opens.
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("rate", WellebexServerManager.getHosIdString(),
        rate.getModule(), rate.getCode(), "1", null, rate.getChannel())));
    JsonObject visit = InquiryServer.book(server, 7105);
    visit.addProperty("payStatus", 2);
    return visit;
  }

  @Test
  public void aVisitBookedForTodayPollsItsQueuePlaceUntilTheRoomCloses() throws Exception {
    ActivityController<OnlineChatRoomActivity> room = openRoom(paidVisitToday().get("regId").getAsLong(), "OLT");
    // At least two calls shows the poll repeats rather than running once on load.
    assertTrue(server.received.toString(), until(() -> polls() >= 2));
    room.pause().stop().destroy();
    // The short sleep lets a poll already on its way be logged before the baseline is taken.
    Thread.sleep(300);
    long closed = polls();
    Thread.sleep(2500);
    // No call is logged in 2.5 s after closing, so destroying the room stopped the repeat.
    assertEquals(closed, polls());
  }

  @Test
  public void theQueuePollStopsWhenTheDoctorAcceptsTheVisit() throws Exception {
    JsonObject visit = paidVisitToday();
    // A plain doctor text is on hand before the room opens, so acceptance arrives into a room that
    // already has messages.
    fromDoctor(visit, "OLT", MessageBuilder.createTextMessage("doc9002", SessionTypeEnum.P2P, "Your visit is booked"));
    ActivityController<OnlineChatRoomActivity> room = openRoom(visit.get("regId").getAsLong(), "OLT");
    assertTrue(until(() -> polls() >= 2));
    OrderAcceptedMessageEntity accepted = new OrderAcceptedMessageEntity();
    accepted.setEvent(190);
    accepted.setClassType(SystemSetUtils.getClassTypeByConsType("OLT"));
    // The visit is marked taken on the server before the acceptance message, so the reload it
    // triggers sees the new status.
    visit.addProperty("oltStatus", 1); // the doctor takes the visit
    // The /50010/220 count before the message is the baseline; a higher count shows the acceptance
    // made the room reload the visit.
    int loads = server.calls("/50010/220").size();
    fromDoctor(visit, "OLT", MessageBuilder.createCustomMessage("doc9002", SessionTypeEnum.P2P, new CustomAttachMent(accepted)));
    assertTrue(until(() -> server.calls("/50010/220").size() > loads));
    Thread.sleep(500);
    // Taken after a pause so a poll already on its way is counted; a steady count over the next
    // 2.5 s shows polling stopped while the room is still open.
    long accept = polls();
    Thread.sleep(2500);
    assertEquals(accept, polls());
    // The room is closed only after the check, so the stop cannot come from destroying it.
    room.pause().stop().destroy();
  }

  /** The map screen that the room started by its action, opened as Android would. */
  private static OnlineChatMapActivity openMap(Intent started) {
    // Same resolution as openRoom: the action must map to the map screen in the manifest.
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo;
    assertEquals(OnlineChatMapActivity.class.getName(), info.name);
    return Robolectric.buildActivity(OnlineChatMapActivity.class, new Intent(started).setClassName(info.packageName, info.name)).setup().get();
  }

  /** The phone's AudioRecord: Robolectric's shadow gives a 16-bit minimum buffer of one channel's samples (22050 bytes at 44.1 kHz), not
   * of whole stereo frames, which AudioRecord refuses; this one gives whole frames and reads silence. */
  @Implements(AudioRecord.class)
  public static class WholeFrameAudioRecord {
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
      // Gives a quarter second of 16-bit samples for every channel. Example: 44100 Hz stereo gives
      // 44100 / 4 * 2 * 2 = 44100 bytes, a whole number of 4-byte frames. Since the result is a
      // multiple of channels * 2, it always holds whole frames.
      return sampleRate / 4 * channels * 2;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
      // Reports every requested byte as read without writing to data, so a fresh buffer keeps its
      // zeros.
      return size;
    }
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp", shadows = WholeFrameAudioRecord.class)
  public void aLocationPickedOnTheMapIsSentAndItsTapOpensTheMapOnItAndAHeldRecordButtonSendsAVoiceMessage() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.9);
    fix.setLongitude(116.4);
    // The shadow LocationManager hands this fix to the map as the last known GPS position.
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    JsonObject order = InquiryServer.consult(server, "TRIAGE_CONSULT", "9002", "Where is the clinic?");
    OnlineChatRoomActivity room = openRoom(order.get("consId").getAsLong(), "TRIAGE_CONSULT").get();
    // A triage consultation is used here, and the same first call is awaited before the menu is
    // touched.
    assertTrue(until(() -> room.findViewById(R.id.chatMoreBtn) != null && !server.calls("/50001/902").isEmpty()));
    assertEquals(R.drawable.wellebex_chat_mini_more, shadowOf(room.<ImageButton>findViewById(R.id.chatMoreBtn).getDrawable()).getCreatedFromResId()); // its +
    Hospital.touch(room.findViewById(R.id.chatMoreBtn)); // the menu, tapped as a finger taps
    // The function menu's first page is a GridView, and its child index is taken to match its
    // adapter position.
    GridView menu = (GridView) room.<ViewPager>findViewById(R.id.chatFuctionViewpager).getChildAt(0);
    int at = 0;
    // Scans for the photo entry's position; the menu order is not assumed.
    while (((ChatFunctionRes) menu.getAdapter().getItem(at)).getFunId() != OnlineChatMenus.PHOTO.getId()) {
      at++;
    }
    Hospital.touch(menu.getChildAt(at)); // 相册 opens the album
    assertTrue(until(() -> shadowOf(room).peekNextStartedActivityForResult().intent.getComponent() != null));
    Intent album = shadowOf(room).getNextStartedActivityForResult().intent;
    assertEquals(ImagePickerActivity.class.getName(), album.getComponent().getClassName());
    // A cancelled pick with no data must leave the room usable for the next menu entry.
    shadowOf(room).receiveResult(album, Activity.RESULT_CANCELED, null); // left without a pick
    // The search resumes from the photo entry's index, so the location entry has to come after it
    // in the menu.
    while (((ChatFunctionRes) menu.getAdapter().getItem(at)).getFunId() != OnlineChatMenus.LOCATION.getId()) {
      at++;
    }
    Hospital.touch(menu.getChildAt(at));
    assertTrue(until(() -> OnlineChatActionConstants.ACTION_ONLINE_CHAT_MAP.val().equals(shadowOf(room).peekNextStartedActivityForResult().intent.getAction())));
    Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
    // The map is built from the intent the room started for a result, so its result can be fed
    // back to that same request.
    OnlineChatMapActivity map = openMap(pick);
    // Pausing and resuming the map makes it look up the place again before sending.
    ShadowInstrumentation.getInstrumentation().callActivityOnPause(map); // another app in front, then the map again: it finds the place anew
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(map);
    ((Toolbar) map.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarSendBtn, 0);
    // The map's result intent goes back to the room under the original request, as Android would
    // deliver it.
    shadowOf(room).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());

    ChatMsgAdapter adapter = messages(room);
    assertTrue(until(() -> adapter.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatLocationEntity)));
    int row = 0;
    while (!(adapter.getItems().get(row).getMessageInfo() instanceof MultimediaChatLocationEntity)) {
      row++;
    }
    MultimediaChatLocationEntity sent = (MultimediaChatLocationEntity) adapter.getItems().get(row).getMessageInfo();
    // Both coordinates must match the last known fix to within 0.001 degrees.
    assertEquals(39.9, sent.getLatitude(), 1e-3);
    assertEquals(116.4, sent.getLongitude(), 1e-3);

    SwipeRefreshLoadView rows = room.findViewById(R.id.messageSRLV);
    var holder = adapter.createViewHolder(rows.getRecyclerView(), adapter.getItemViewType(row));
    adapter.bindViewHolder(holder, row);
    View card = holder.itemView.findViewById(R.id.titleTV);
    // Walks up from the title to the first ancestor with a click listener, which is the card's tap
    // target.
    while (!card.hasOnClickListeners()) {
      card = (View) card.getParent();
    }
    pause();
    card.performClick();
    // The card starts the map screen again; its map status must be centred on the sent place.
    MapStatus status = ((MapView) openMap(shadowOf(room).getNextStartedActivity()).findViewById(R.id.mapView)).getMap().getMapStatus();
    assertEquals(39.9, status.target.latitude, 1e-3);
    assertEquals(116.4, status.target.longitude, 1e-3);

    // The button switches the input bar to the voice panel, whose record image is then held down.
    Hospital.touch(room.findViewById(R.id.chatAudioOrKeyboardBtn)); // the voice panel; its button is held two seconds
    View hold = room.findViewById(R.id.chatAudioImage);
    int[] at2 = new int[2];
    hold.getLocationInWindow(at2);
    // Touches land at the record image's centre in window coordinates, dispatched from the root as
    // a finger would.
    float x = at2[0] + hold.getWidth() / 2f, y = at2[1] + hold.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    hold.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    // The main looper runs 2100 ms of posted work between down and up, so the recorder sees a hold
    // of over two seconds.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
    hold.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2100, android.view.MotionEvent.ACTION_UP, x, y, 0));
    // The sent voice message must last at least 2000 ms, matching the hold.
    assertTrue(until(() -> adapter.getItems().stream().anyMatch(m -> m.getMessageInfo() instanceof MultimediaChatAudioEntity
        && ((MultimediaChatAudioEntity) m.getMessageInfo()).getDuration() >= 2000)));
  }

  /** Counts the message refreshes that the app posts. */
  public static class Refreshes {
    /**
     * Updated from the EventBus on each posted event and read only after the main looper has gone
     * idle.
     */
    int count;

    public void onEvent(MessageRefreshEvent event) {
      count++;
    }
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void aCallTakenFromItsRingingScreenEndsWithBackAndTheRoomClosesOnce() throws Exception {
    JsonObject order = InquiryServer.consult(server, "PHOTO_TEXT", "9002", "Sore throat");
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    // the doctor's call, as the main screen hands it on: its ringing screen, where the patient answers
    VideoInNoticeMessageEntity call = new VideoInNoticeMessageEntity();
    call.setDocName("Qian Mu");
    call.setRoomNo("room-1");
    call.setKey("key-1");
    call.setOrderId(order.get("consId").getAsString());
    call.setClassType(SystemSetUtils.getClassTypeByConsType("PHOTO_TEXT"));
    // Every data source gets a default MediaInfo, so the shadow MediaPlayer can prepare and play
    // the ringtone.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the phone plays its ring
    // With true and the call message, the app starts the ringing screen from the application
    // context.
    MessageUtils.operationVideo(app, true, call);
    // The ringing screen's intent is taken from the application's started list, since no activity
    // started it.
    OnlineChatCallingActivity ringing = open(OnlineChatCallingActivity.class, shadowOf(app).getNextStartedActivity());
    Hospital.touch(ringing.findViewById(R.id.receiveIv));
    // Answering starts the room for the call's order, and the test opens that intent.
    OnlineChatRoomActivity room = open(OnlineChatRoomActivity.class, InquiryServer.next(ringing));
    Refreshes refreshes = new Refreshes();
    // Registered only after the room is open, so refreshes posted while it opened are not counted.
    EventBus.getDefault().register(refreshes);
    try {
      pause();
      // Back while on the call asks for confirmation instead of leaving at once.
      room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()));
      ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
      // Work that the dialog button posts runs only when the main looper idles.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertTrue(room.isFinishing());
      // Exactly one refresh event, so closing the room does not post it twice.
      assertEquals(1, refreshes.count);
    } finally {
      // Unregistered in finally, so a failed assertion does not leave the counter on the default
      // bus for later tests.
      EventBus.getDefault().unregister(refreshes);
    }
  }
}
