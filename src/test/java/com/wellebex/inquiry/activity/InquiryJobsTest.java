/*
 * Drives the inquiry screens end to end under Robolectric against a HospitalServer that setUp
 * starts with a signed-in account and one patient, and that tearDown closes before signing out.
 * Each test opens a screen from an Intent and waits with until while the main looper runs and the
 * server's answers reach the views. It pauses before each click to clear the debounce, then
 * follows the Intent the screen started by passing next's result to open. Rows are read by binding
 * adapter items directly, so checks do not depend on what got laid out. Records made through
 * InquiryServer.consult, or changed by one screen, are read back by later screens.
 */
package com.wellebex.inquiry.activity;

import static com.wellebex.inquiry.activity.InquiryServer.open;
import static com.wellebex.inquiry.activity.InquiryServer.pause;
import static com.wellebex.inquiry.activity.InquiryServer.rows;
import static com.wellebex.inquiry.activity.InquiryServer.shows;
import static com.wellebex.inquiry.activity.InquiryServer.texts;
import static com.wellebex.inquiry.activity.InquiryServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.google.gson.JsonObject;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.doctor.activity.DoctorNewDetailActivity;
import com.wellebex.doctor.dialog.InternetServiceDialog;
import com.wellebex.inquiry.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.testsupport.Hospital;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Finding an online doctor, rating one, taking a number and the week grid of schedules, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {
  /**
   * Replaced before every test, so each test sees only what InquiryServer.start adds and what the
   * test itself creates.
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

  /** The pager's first page: the one it shows once laid out, else as its adapter makes it. */
  private static View page(ViewPager pager) {
    return pager.getChildCount() > 0 ? pager.getChildAt(0) : (View) pager.getAdapter().instantiateItem(pager, 0);
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void theDoctorListShowsThePaidOnlineDoctorsAndADepartmentChosenNarrowsIt() throws Exception {
    // INTERNET_TREATMENT with payType 1 asks for the paid online doctors: Sun Yu and Zhou Lan are
    // expected, while Qian Mu, the free-consultation doctor in the rating test, must be absent.
    Activity list = open(InquiryDocListActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val())
        .putExtra("consType", "INTERNET_TREATMENT").putExtra("payType", 1));
    SwipeRefreshLoadView doctors = list.findViewById(R.id.swipeRefreshLoadView);
    // rows binds every adapter item, not only those on screen, so this waits only for the server's
    // answer to reach the adapter.
    assertTrue(InquiryServer.until(() -> rows(doctors.getRecyclerView()).toString().contains("Sun Yu")));
    assertTrue(rows(doctors.getRecyclerView()).toString(), rows(doctors.getRecyclerView()).toString().contains("Zhou Lan"));
    RecyclerView shown = doctors.getRecyclerView(); // a row is as high as its doctor: two show in the list's height (the screen below the collapsed head)
    // Row 1's top above the list's bottom edge means at least two rows fit, so a row stretched to
    // the full list height would fail this.
    assertTrue(until(() -> shown.getChildCount() > 1 && shown.getChildAt(1).getTop() < shown.getHeight()));
    assertFalse(rows(doctors.getRecyclerView()).toString().contains("Qian Mu"));
    ViewGroup grid = list.findViewById(R.id.naviGroup);
    assertTrue(InquiryServer.until(() -> grid.getChildCount() > 0)); // the themes' answer is one of its own
    // The grid's first child wraps a ViewPager of theme pages; the cast relies on that nesting.
    ViewPager themes = (ViewPager) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
    assertTrue(texts(page(themes)).containsAll(List.of("Cough and fever", "Skin problems")));
    Hospital.touch(list.findViewById(R.id.searchView)); // 搜索医生 opens the doctor search
    // next waits for a started Intent and removes it from the queue, so later next calls see only
    // starts made after this one.
    assertEquals(SearchActionConstants.ACTION_SEARCH_MAIN.val(), InquiryServer.next(list).getAction());
    assertTrue(InquiryServer.until(() -> list.findViewById(R.id.sectSpinner).isEnabled())); // the departments have come
    pause();
    list.findViewById(R.id.sectSpinner).performClick();
    // The spinner shows its departments in a PopupWindow, taken here as the application's latest
    // popup.
    ListView depts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinnerListView);
    pause();
    // Item 2 is the department the spinner should then read as Dermatology. The view passed is a
    // fresh one built by the adapter, not a laid-out row.
    depts.performItemClick(depts.getAdapter().getView(2, null, depts), 2, 2);
    // Waiting for Zhou Lan to drop out shows that the narrowed answer has replaced the full list
    // before Sun Yu is checked in it.
    assertTrue(InquiryServer.until(() -> !rows(doctors.getRecyclerView()).toString().contains("Zhou Lan")));
    assertTrue(rows(doctors.getRecyclerView()).toString(), rows(doctors.getRecyclerView()).toString().contains("Sun Yu"));
    assertEquals("Dermatology", ((TextView) list.findViewById(R.id.sectSpinner)).getText().toString());
    // a doctor's row opens its page, which offers the doctor's consultation service in its department
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = doctors.getRecyclerView().getAdapter();
    // The row is built and bound by hand, as rows does, because binding attaches the click that
    // opens the doctor's page.
    RecyclerView.ViewHolder row = adapter.createViewHolder(doctors.getRecyclerView(), adapter.getItemViewType(0));
    adapter.bindViewHolder(row, 0);
    pause();
    row.itemView.performClick();
    // open asserts that the started Intent resolves to DoctorNewDetailActivity before building it.
    open(DoctorNewDetailActivity.class, InquiryServer.next(list));
    // The dialog must be the latest one and show the service, its price and the department chosen
    // above, proving the department travels to the doctor page.
    assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof InternetServiceDialog
        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("线上咨询", "¥ 25.00", "Dermatology"))));
  }

  @Test
  public void anOnlineClinicThemeListsTheDoctorsOfItsDepartment() throws Exception {
    // OLT, with no payType, opens the list whose theme grid holds the online clinic themes.
    Activity list = open(InquiryDocListActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val()).putExtra("consType", "OLT"));
    ViewGroup grid = list.findViewById(R.id.naviGroup);
    assertTrue(InquiryServer.until(() -> grid.getChildCount() > 0));
    ViewPager themes = (ViewPager) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
    ArrayList<View> named = new ArrayList<>();
    // Collects the views on the first theme page whose text matches the theme's name; the first
    // match is taken.
    page(themes).findViewsWithText(named, "皮肤科复诊", View.FIND_VIEWS_WITH_TEXT);
    View theme = named.get(0);
    // The matching label may have no listener of its own, so the loop climbs to the nearest
    // ancestor that has one, the cell that reacts to a tap.
    while (!theme.hasOnClickListeners()) {
      theme = (View) theme.getParent();
    }
    pause();
    theme.performClick();
    // The theme opens the same doctor-list screen again, narrowed to the theme's department.
    Activity skin = open(InquiryDocListActivity.class, InquiryServer.next(list));
    SwipeRefreshLoadView doctors = skin.findViewById(R.id.swipeRefreshLoadView);
    assertTrue(InquiryServer.until(() -> rows(doctors.getRecyclerView()).toString().contains("Sun Yu")));
    // Zhou Lan, present in the unfiltered list, must be missing from this department's list.
    assertFalse(rows(doctors.getRecyclerView()).toString(), rows(doctors.getRecyclerView()).toString().contains("Zhou Lan"));
  }

  @Test
  public void aFinishedConsultationIsRatedFromMyConsultationsAndTheRatingIsKept() throws Exception {
    // the order: a free consultation with Qian Mu, which the doctor has finished
    JsonObject done = InquiryServer.consult(server, "INTERNET_TREATMENT", "9002", "Sore throat");
    // Marked finished and open to comment, which is what makes the records list offer the comment
    // button below.
    done.addProperty("consStatus", "FINISH");
    done.addProperty("commentFlag", true);
    Activity records = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    // rows unwraps the HeaderViewListAdapter, so only the orders themselves are counted.
    AbsListView orders = ((RefreshAndMoreListView) records.findViewById(R.id.onlineRecordLV)).getLoadMoreView();
    // Exactly one order is expected: the consultation created above.
    assertTrue(InquiryServer.until(() -> InquiryServer.rows(orders).size() == 1));
    View comment = InquiryServer.rows(orders).get(0).findViewById(R.id.commentTV);
    assertEquals(View.VISIBLE, comment.getVisibility());
    pause();
    comment.performClick();

    DocEvaluateActivity rate = open(DocEvaluateActivity.class, InquiryServer.next(records));
    assertTrue(shows(rate, "Qian Mu"));
    ListView items = rate.findViewById(R.id.docEvaLvList);
    // Adapter item 3 is the footer holding the text field and the send button, while items 1 and 2
    // are the two rating rows.
    View footer = items.getAdapter().getView(3, null, items);
    assertFalse(footer.findViewById(R.id.docEvaRbCommit).isEnabled()); // no stars yet: the form can't be sent
    // The stars set on these views must reach the adapter's items, since the next check reads them
    // from a newly built row.
    for (int i = 1; i <= 2; i++) {
      View item = items.getAdapter().getView(i, null, items);
      assertEquals(i == 1 ? "Attitude" : "Explanation", ((TextView) item.findViewById(R.id.docEvaTvIntro)).getText().toString());
      ((RatingBar) item.findViewById(R.id.docEvaRTB)).setRating(i == 1 ? 5 : 4);
    }
    // a row made anew, as when it scrolls back into view, shows its item's stars
    assertEquals(5, ((RatingBar) items.getAdapter().getView(1, null, items).findViewById(R.id.docEvaRTB)).getRating(), 0);
    ((EditText) footer.findViewById(R.id.docEvaEt)).setText("Clear advice");
    // Stars plus a written comment are what enable sending.
    assertTrue(footer.findViewById(R.id.docEvaRbCommit).isEnabled());
    pause();
    footer.findViewById(R.id.docEvaRbCommit).performClick();
    assertEquals(OnlineChatActionConstants.ACTION_DOC_EVALUATE_RESULT.val(), InquiryServer.next(rate).getAction());

    // A fresh records screen reloads from the server, and the hidden comment button shows the
    // order now counts as rated.
    Activity again = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    AbsListView after = ((RefreshAndMoreListView) again.findViewById(R.id.onlineRecordLV)).getLoadMoreView();
    assertTrue(InquiryServer.until(() -> InquiryServer.rows(after).size() == 1));
    assertEquals(View.GONE, InquiryServer.rows(after).get(0).findViewById(R.id.commentTV).getVisibility());
    // payType 0 lists the free doctors, where Qian Mu appears.
    Activity doctors = open(InquiryDocListActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val())
        .putExtra("consType", "INTERNET_TREATMENT").putExtra("payType", 0));
    SwipeRefreshLoadView list = doctors.findViewById(R.id.swipeRefreshLoadView);
    // 4.5 equals (5 + 4) / 2, the mean of the two ratings just sent, so the doctor list reflects
    // the new rating.
    assertTrue(rows(list.getRecyclerView()).toString(), InquiryServer.until(() -> rows(list.getRecyclerView()).stream().anyMatch(r -> r.contains("Qian Mu") && r.contains("4.5"))));
  }

  @Test
  public void aNumberIsTakenForAnAppointmentMadeElsewhereAndItsDetailShowsTheNumber() throws Exception {
    // A bare Activity only serves as the context the router navigates from.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The router starts the notice by its path, and next then reads that start from the host's
    // queue.
    RouterFacade.build("/inquiry/TakeNumberNoticeActivity").navigate(host);
    TakeNumberNoticeActivity notice = open(TakeNumberNoticeActivity.class, InquiryServer.next(host));
    ((CheckBox) notice.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    pause();
    notice.findViewById(R.id.noticeNextBtn).performClick();
    Application app = RuntimeEnvironment.getApplication();
    // From here the screens' starts are read from the application's queue of started screens
    // rather than from an activity's.
    TakeNumberPatSelectActivity select = open(TakeNumberPatSelectActivity.class, shadowOf(app).getNextStartedActivity());
    ListView patients = select.findViewById(R.id.authedPatChooseLV);
    // The patient list fills from the server; the account has exactly one patient, added by
    // InquiryServer.start.
    assertTrue(InquiryServer.until(() -> patients.getAdapter() != null && patients.getAdapter().getCount() > 0));
    pause();
    select.findViewById(R.id.patientSelectBtnSearch).performClick(); // no patient chosen yet
    assertTrue(InquiryServer.toasted(select, select.getString(R.string.wellebex_patient_select_none_toast)));
    pause();
    // Chooses that single patient.
    patients.performItemClick(patients.getAdapter().getView(0, null, patients), 0, 0);
    pause();
    select.findViewById(R.id.patientSelectBtnSearch).performClick();

    TakeNumberRecordActivity records = open(TakeNumberRecordActivity.class, shadowOf(app).getNextStartedActivity());
    SwipeRefreshLoadView list = records.findViewById(R.id.refreshLoadView);
    // Two records are expected for the patient, and row 0 joins department, clinic type and
    // doctor.
    assertTrue(InquiryServer.until(() -> rows(list.getRecyclerView()).size() == 2));
    assertTrue(rows(list.getRecyclerView()).toString(), rows(list.getRecyclerView()).get(0).contains("Respiratory clinic-Expert clinic  Zhou Lan"));
    pause();
    // onItemClick is called directly with a null view, taking position 0, instead of tapping a
    // row.
    records.onItemClick(list.getRecyclerView(), null, 0, 0);
    TakeNumberRecordDetailActivity detail = open(TakeNumberRecordDetailActivity.class, shadowOf(app).getNextStartedActivity());
    // Before a number is taken, the visit-number row is hidden.
    assertEquals(View.GONE, detail.findViewById(R.id.visitNumLayout).getVisibility());
    pause();
    // The pay button leads to the pay chooser, which is checked by its action only.
    detail.findViewById(R.id.payTV).performClick();
    assertEquals(OnlineChatActionConstants.ACTION_ONLINE_REG_PAYCHOOSE.val(), InquiryServer.next(detail).getAction());

    // A copy of the first records screen's Intent reopens the list, which reloads from the server.
    TakeNumberRecordActivity again = open(TakeNumberRecordActivity.class, new Intent(records.getIntent()));
    SwipeRefreshLoadView list2 = again.findViewById(R.id.refreshLoadView);
    assertTrue(InquiryServer.until(() -> rows(list2.getRecyclerView()).size() == 2));
    pause();
    again.onItemClick(list2.getRecyclerView(), null, 0, 0);
    TakeNumberRecordDetailActivity taken = open(TakeNumberRecordDetailActivity.class, shadowOf(app).getNextStartedActivity());
    // The reloaded record's detail now shows visit number 1 in the number row.
    assertEquals("1", ((TextView) taken.findViewById(R.id.visitNumTxt)).getText().toString());
    assertTrue(texts(taken).toString(), texts(taken).containsAll(List.of("就诊序号", "1"))); // the number stands in its row
  }

  @Test
  public void theDepartmentsWeekGridShowsItsDoctorsFreeSlotsUnderTheDaysAfterToday() throws Exception {
    // deptId 301 and its subject name open that department's week grid.
    Activity grid = open(OnlineGridSchesActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_GRID_SCHES.val())
        .putExtra("deptId", 301L).putExtra("subjectName", "Respiratory clinic"));
    GridView am = grid.findViewById(R.id.doctorAmGridView);
    assertTrue(InquiryServer.until(() -> am.getAdapter() != null));
    // The first day column carries tomorrow's zero-padded month and day, despite its view id
    // naming Monday.
    LocalDate tomorrow = LocalDate.now().plusDays(1);
    assertEquals(String.format("%02d-%02d", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
        ((TextView) grid.findViewById(R.id.mondayTTxt)).getText().toString());
    // Cell 0 of the morning grid is built from the adapter and should hold Zhou Lan's free slot.
    View cell = am.getAdapter().getView(0, null, am);
    assertEquals("Zhou Lan", ((TextView) cell.findViewById(R.id.docName)).getText().toString());
  }
}
