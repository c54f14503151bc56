/*
 * Walks online-visit and internet-consultation flows across screens under Robolectric, against a
 * HospitalServer that setUp starts with a signed-in account and one patient. Each test begins from
 * an Intent and follows the Intents each screen starts by passing next's result to open. Clicks
 * are preceded by pause to clear the debounce, and waits go through until, which keeps the main
 * looper running. Several tests check what the screens sent by reading the server store's
 * inquiryRegistrations and inquiryConsultations tables. The confirm helper accepts the
 * MaterialDialog shown for cancel and delete.
 */
package com.wellebex.inquiry.activity;

import static com.wellebex.inquiry.activity.InquiryServer.next;
import static com.wellebex.inquiry.activity.InquiryServer.open;
import static com.wellebex.inquiry.activity.InquiryServer.pause;
import static com.wellebex.inquiry.activity.InquiryServer.rows;
import static com.wellebex.inquiry.activity.InquiryServer.shows;
import static com.wellebex.inquiry.activity.InquiryServer.texts;
import static com.wellebex.inquiry.activity.InquiryServer.toasted;
import static com.wellebex.inquiry.activity.InquiryServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.config3.SysConfigCache;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.dialog.GuideDialog;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.inquiry.fragment.search.InquiryThemeSearchResultFragment;
import com.wellebex.patient.activity.PatientListActivity;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.supertoasts.SuperToastHelper;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.base.view.RefreshAndMoreListView;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Booking an online visit, screen to screen as the screens start each other, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrderJobsTest {
  /**
   * Replaced before every test, so each test starts from only what InquiryServer.start adds.
   */
  private HospitalServer server;

  @Before
  public void setUp() throws Exception {
    server = InquiryServer.start();
  }

  @After
  public void tearDown() {
    InquiryServer.stop(server);
  }

  @Test
  public void anOnlineVisitGoesFromTheNoticeThroughPatientAndSlotToItsUnpaidOrder() throws Exception {
    // OLT with the doctor's ids, name and hospital department id opens the booking notice for that
    // doctor.
    OnlineNoticeActivity notice = open(OnlineNoticeActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val())
        .putExtra("consType", "OLT").putExtra("bizType", "doc").putExtra("docId", 9001L).putExtra("doc32Id", "D9001")
        .putExtra("docName", "Zhou Lan").putExtra("accessDeptId", "AD301"));
    pause();
    notice.findViewById(R.id.noticeNextBtn).performClick(); // not read yet: the notice's own hint, nothing starts
    assertTrue(toasted(notice, notice.getString(R.string.wellebex_inquiry_notice_olt_read_tip)));
    ((CheckBox) notice.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    pause();
    notice.findViewById(R.id.noticeNextBtn).performClick();

    // The notice's started Intent opens the patient choice, whose list fills from the server.
    OnlineSelectPatActivity select = open(OnlineSelectPatActivity.class, next(notice));
    ListView patients = select.findViewById(R.id.authedPatChooseLV);
    assertTrue(until(() -> patients.getAdapter() != null && patients.getAdapter().getCount() > 0));
    pause();
    // Chooses the account's one patient before the next button is pressed.
    patients.performItemClick(patients.getAdapter().getView(0, null, patients), 0, 0);
    pause();
    select.findViewById(R.id.patientSelectBtnSearch).performClick();

    // The slot list for the chosen doctor fills from the server.
    OnlineDocSchesListActivity slots = open(OnlineDocSchesListActivity.class, next(select));
    ListView sches = slots.findViewById(R.id.docSchesListView);
    assertTrue(until(() -> sches.getAdapter() != null));
    // Slot 0 is dated tomorrow in ISO form, so the row's second text must start with that date,
    // and the row also shows the price and the booking label.
    String day1 = LocalDate.now().plusDays(1).toString();
    View first = sches.getAdapter().getView(0, null, sches);
    assertTrue(texts(first).toString(), texts(first).containsAll(List.of("¥ 30.00", "预约")) && texts(first).get(1).startsWith(day1));
    // Slot 1 shows the full label in place of the booking label.
    assertTrue(texts(sches.getAdapter().getView(1, null, sches)).contains("约满"));
    pause();
    // Booking slot 0 opens the order confirmation.
    first.findViewById(R.id.regBtn).performClick();

    OnlineOrderConfirmActivity confirm = open(OnlineOrderConfirmActivity.class, next(slots));
    // The confirm page writes the amount as 30.0, while the pay screen shows 30.00 after the
    // currency unit.
    assertTrue(texts(confirm).toString(), texts(confirm).containsAll(List.of("Wang Fang", "Zhou Lan", "¥ 30.0")));
    pause();
    confirm.findViewById(R.id.submitTV).performClick();

    // Submitting starts the pay chooser by its action, so the action is checked before the screen
    // is opened.
    Intent payIntent = next(confirm);
    assertEquals(OnlineChatActionConstants.ACTION_ONLINE_REG_PAYCHOOSE.val(), payIntent.getAction());
    Activity pay = open(OnlinePayActivity.class, payIntent);
    assertTrue(texts(pay).toString(), shows(pay, pay.getString(R.string.wellebex_common_all_money_unit) + "30.00"));
    // Exactly one stored registration for schedule 7101 with payStatus 0 shows the order was saved
    // and left unpaid.
    assertEquals(1, server.store.where("inquiryRegistrations", r -> r.get("payStatus").getAsInt() == 0 && r.get("schId").getAsLong() == 7101).size());
  }

  @Test
  public void theOnlineNoticesGuideShowsTheHospitalsGuidePicture() throws Exception {
    // The config service's work puts the dynamic config values, the guide picture address among
    // them, into SysConfigCache.
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    // the guide's address as this server gives it
    assertTrue(until(() -> String.valueOf(SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_GUIDE_PIC_URL)).startsWith(server.host)));
    // Opening the OLT notice shows a GuideDialog among the dialogs shown.
    open(OnlineNoticeActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val()).putExtra("consType", "OLT"));
    // get fails the test if no GuideDialog was shown.
    ImageView picture = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GuideDialog).findFirst().get().findViewById(R.id.guideIV);
    // The picture is loaded from the server's address, so the test waits for the drawable to
    // appear.
    assertTrue(until(() -> picture.getDrawable() != null));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void anInternetConsultationIsDescribedForThePatientAndWaitsForItsPayment() throws Exception {
    // A paid internet treatment with doctor and department: after the notice, the next screen is
    // the disease description form.
    OnlineNoticeActivity notice = open(OnlineNoticeActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val())
        .putExtra("consType", "INTERNET_TREATMENT").putExtra("bizType", "doc").putExtra("docId", 9001L).putExtra("sectId", 31L).putExtra("payType", 1));
    ((CheckBox) notice.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    pause();
    notice.findViewById(R.id.noticeNextBtn).performClick();
    OnlineDiseaseDescActivity desc = open(OnlineDiseaseDescActivity.class, next(notice));
    Hospital.touch(desc.findViewById(R.id.patView)); // the form's rows and 提交 tapped as a finger taps them
    // The form starts the patient list for a result. That start also sits in the plain started
    // list, and the next line takes it off so a later next(desc) sees the pay screen, not this
    // list.
    Intent choose = shadowOf(desc).getNextStartedActivityForResult().intent;
    shadowOf(desc).getNextStartedActivity(); // the same start, as the plain list of started screens holds it
    PatientListActivity patients = open(PatientListActivity.class, choose);
    ListView rows = patients.findViewById(R.id.listview);
    assertTrue(until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    // The list's result Intent, set by the row click, is handed back to the form as if the list
    // had closed.
    shadowOf(desc).receiveResult(choose, Activity.RESULT_OK, shadowOf(patients).getResultIntent());
    Hospital.touch(desc.findViewById(R.id.themeTV)); // the theme: picked from the hospital's list
    Intent pick = shadowOf(desc).getNextStartedActivityForResult().intent;
    shadowOf(desc).getNextStartedActivity();
    OnlineThemeListActivity themes = open(OnlineThemeListActivity.class, pick);
    ListView topics = themes.findViewById(R.id.listView);
    // The server has two themes, and item 1 is Skin problems, which the stored consultation's
    // oltTopic must carry.
    assertTrue(until(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2));
    topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
    shadowOf(desc).receiveResult(pick, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
    SuperToastHelper.getInstance().onActivityResumed(desc); // the description screen is in front again once the lists close
    // Once a patient is set, the prompt to choose one is hidden.
    assertTrue(until(() -> desc.findViewById(R.id.selectPatView).getVisibility() == View.GONE));
    ((EditText) desc.findViewById(R.id.disDecsET)).setText("Cold");
    Hospital.touch(desc.findViewById(R.id.roundCornerBtnGreen)); // too short a description: the screen's own hint, nothing is sent
    assertTrue(toasted(desc, desc.getString(R.string.wellebex_inquiry_dis_desc_too_less_toast)));
    ((EditText) desc.findViewById(R.id.disDecsET)).setText("Dry cough for three days");
    ((EditText) desc.findViewById(R.id.questionET)).setText("Do I need a chest X-ray?");
    ((EditText) desc.findViewById(R.id.drugET)).setText("Cough syrup twice a day");
    // A long enough description, with the question and drugs filled in, is sent and starts the pay
    // screen.
    Hospital.touch(desc.findViewById(R.id.roundCornerBtnGreen));
    Activity pay = open(OnlinePayActivity.class, next(desc));
    assertTrue(texts(pay).toString(), shows(pay, "30"));
    // The first stored consultation, the only one this test creates, must hold the description,
    // status NEW and the theme picked.
    assertEquals("Dry cough for three days", server.store.list("inquiryConsultations").get(0).get("patWords").getAsString());
    assertEquals("NEW", server.store.list("inquiryConsultations").get(0).get("consStatus").getAsString());
    assertEquals("Skin problems", server.store.list("inquiryConsultations").get(0).get("oltTopic").getAsString());
  }

  @Test
  public void aSearchedThemeShowsInTheThemeSearchHistory() throws Exception {
    // The theme list's search button opens the theme search screen.
    OnlineThemeListActivity themes = open(OnlineThemeListActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_THEME_LIST.val()));
    assertTrue(until(() -> ((ListView) themes.findViewById(R.id.listView)).getAdapter() != null));
    themes.findViewById(R.id.searchView).performClick();
    OnlineThemeSearchActivity search = open(OnlineThemeSearchActivity.class, next(themes));
    ((EditText) search.findViewById(R.id.searchCvContent)).setText("Skin");
    // the found theme shows its match in colour, not the highlight's markup
    assertTrue(until(() -> search.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InquiryThemeSearchResultFragment && f.isAdded())));
    ListView found = search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InquiryThemeSearchResultFragment)
        .map(f -> ((InquiryThemeSearchResultFragment) f).getListView()).findFirst().get();
    CharSequence theme = ((TextView) rows(found).get(0).findViewById(R.id.themeTV)).getText();
    assertEquals("Skin problems", theme.toString());
    // A single ForegroundColorSpan marks the matched part of the theme's text.
    assertEquals(1, ((Spanned) theme).getSpans(0, theme.length(), ForegroundColorSpan.class).length);
    ((EditText) search.findViewById(R.id.searchCvContent)).setText("Skin "); // typing on: the new results take the earlier ones' place
    // idle lets the fragment change run, after which only one result fragment may remain visible.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InquiryThemeSearchResultFragment && !f.isHidden()).count());
    ((EditText) search.findViewById(R.id.searchCvContent)).setText(""); // a blank field shows the history
    ListView history = search.findViewById(com.wellebex.search.R.id.searchLvHistory);
    // A blank field shows the history list, whose first row holds the earlier search word.
    assertTrue(until(() -> history.getVisibility() == View.VISIBLE));
    assertTrue(texts(rows(history).get(0)).contains("Skin"));
    ((EditText) search.findViewById(R.id.searchCvContent)).setText("Zzz"); // a theme that matches nothing: the empty-list word
    assertTrue(shows(search, search.getString(R.string.wellebex_emptyview_empty_hint)));
  }

  @Test
  public void anInsuredPatientWhoseHospitalStayIsNotKnownIsAskedAboutItOnTheConfirmPage() throws Exception {
    OnlineOrderConfirmActivity confirm = open(OnlineOrderConfirmActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_ORDER_CONFIRM.val())
        .putExtra("consType", "OLT").putExtra("docName", "Zhou Lan").putExtra("isYiBao", "Y")); // the hospital sent no inpatient answer
    // With isYiBao Y and no inpatient extra, the hospitalised-stay row must be visible.
    assertEquals(View.VISIBLE, confirm.findViewById(R.id.hospitalizedView).getVisibility());
  }

  /**
   * Waits until the latest dialog is a showing MaterialDialog, then presses its positive button to
   * accept the cancel or delete.
   */
  private static void confirm() throws InterruptedException {
    until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
  }

  @Test
  public void myConsultationsListTheOrdersAndACancelThenADeleteChangeTheList() throws Exception {
    // Books schedule 7101 with Zhou Lan in the respiratory clinic and asks doctor 9003 a
    // consultation, which lists as Sun Yu in the skin clinic.
    InquiryServer.book(server, 7101);
    InquiryServer.consult(server, "INTERNET_TREATMENT", "9003", "Itchy rash on both arms");
    Activity records = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    AbsListView list = ((RefreshAndMoreListView) records.findViewById(R.id.onlineRecordLV)).getLoadMoreView();
    // Both orders are listed, the consultation first, unpaid at ¥ 25.00.
    assertTrue(until(() -> rows(list).size() == 2));
    List<String> consult = texts(rows(list).get(0));
    assertTrue(consult.toString(), consult.contains("Skin clinic    Sun Yu") && consult.contains("待支付") && consult.contains("¥ 25.00"));
    assertTrue(texts(rows(list).get(1)).toString(), texts(rows(list).get(1)).contains("Respiratory clinic    Zhou Lan"));
    pause();
    // Cancel on the first row asks for confirmation, and confirm accepts it.
    rows(list).get(0).findViewById(R.id.cancelTV).performClick();
    confirm();
    assertTrue(until(() -> texts(rows(list).get(0)).contains("已取消")));
    pause();
    // A ListView counts its header views in item positions, so the first order sits just after
    // them; any other AbsListView uses position 0.
    int first = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
    list.performItemClick(rows(list).get(0), first, first);
    // A row click opens the order's detail, which must name doctor and patient.
    Activity detail = open(OnlineRegDetailActivity.class, next(records));
    assertTrue(texts(detail).toString(), shows(detail, "Sun Yu") && shows(detail, "Wang Fang"));
    pause();
    // The cancelled order offers delete, and once it is confirmed only the booking remains.
    rows(list).get(0).findViewById(R.id.deleteRegTxt).performClick();
    confirm();
    assertTrue(until(() -> rows(list).size() == 1));
    assertTrue(texts(rows(list).get(0)).toString(), texts(rows(list).get(0)).contains("Respiratory clinic    Zhou Lan"));
  }
}
