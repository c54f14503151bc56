/*
 * Drives the delivery-address screens under Robolectric against the server that Screens starts.
 * One test adds two addresses through the modify screen and its SMS confirmation, edits one, marks
 * another default and deletes one, reading each result back off the list's rows. The other test
 * seeds twelve addresses straight into the server store and picks one from the list's second page.
 * Helpers climb from a matched text view up to its row, check the list's refresh spinner and
 * default mark, and step through the address form. Each test gets a fresh Screens and closes it
 * afterwards.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.user.R;

import hospital.server.AccountEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Delivery addresses: add two (each with the SMS code of its phone), edit one, make one default, delete one. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
  private Screens s;

  @Before
  public void start() throws Exception {
    // A new Screens per test: its constructor logs out any account and starts the server, so no
    // state carries over from an earlier test.
    s = new Screens();
    // The router is torn down and set up again on this test's Robolectric application, so routing
    // works against the current application.
    ARouter.getInstance().destroy();
    ARouter.init(RuntimeEnvironment.getApplication());
  }

  @After
  public void stop() {
    // Closes the server, tears down every opened screen and logs out; without it the next test
    // would inherit them.
    s.close();
  }

  /** Taps the area row and picks the first province, city and area of the server's list. */
  private void pickArea(Activity a) throws Exception {
    Screens.tap(a, R.id.areaLayout);
    for (int level = 0; level < 3; level++) {
      // Each of the three rounds waits up to the until limit for an alert dialog that has a list.
      assertTrue(Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
          && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      // Resetting after reading the dialog makes the next round wait for a new dialog instead of
      // finding this one again.
      ShadowAlertDialog.reset();
      shadowOf(d).clickOnItem(0);
      // Runs pending main-looper work so the click's request or next dialog is posted before the
      // next round waits.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private void add(Activity list, String name, String phone, String detail) throws Exception {
    Screens.tap(list, R.id.userLlAddRecv);
    // The add tap must have started the modify screen by its action; started fails the test
    // otherwise.
    Activity a = s.open(UserRecvAddrModifyActivity.class, Screens.started(list, UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val()));
    Screens.type(a, R.id.userTvName, name);
    Screens.type(a, R.id.userTvPhone, phone);
    Screens.tap(a, R.id.shadowBtn);
    assertNull(shadowOf(a).getNextStartedActivityForResult()); // no area yet
    pickArea(a);
    Screens.type(a, R.id.addressET, detail);
    // With an area picked and every field filled, saving starts the SMS confirmation for a result;
    // its intent is kept to hand the result back.
    Screens.tap(a, R.id.shadowBtn);
    Intent authIntent = shadowOf(a).getNextStartedActivityForResult().intent;
    Activity auth = s.open(com.wellebex.selfpay.activity.SelfpayAuthActivity.class, authIntent);
    View sentTo = auth.findViewById(com.wellebex.selfpay.R.id.patTvAuthenticateTip);
    assertTrue(!sentTo.isShown()); // no 已发送 line before a code is asked for
    Screens.tap(auth, com.wellebex.selfpay.R.id.patTvReSend);
    // Waits until the server holds a code for this phone under the shipping-address purpose and
    // the sent line is visible.
    assertTrue(Screens.until(() -> AccountEndpoints.smsCode(s.server, phone, "SHIPPING_ADDRESS_VCODE") != null && sentTo.isShown()));
    Screens.type(auth, com.wellebex.selfpay.R.id.patTvAuthenticateNo, AccountEndpoints.smsCode(s.server, phone, "SHIPPING_ADDRESS_VCODE"));
    Screens.tap(auth, com.wellebex.selfpay.R.id.patRcbBinder);
    // Separately built Robolectric activities do not pass results to each other, so the result is
    // fed back by hand; the modify screen then has to finish.
    shadowOf(a).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
    assertTrue(Screens.until(a::isFinishing));
  }

  /** The row of the list that shows the text. */
  private View row(Activity list, String text) throws Exception {
    // Matching is by substring, and the text is the assertion message if no row shows it in time.
    assertTrue(text, Screens.until(() -> shows(list, text)));
    View v = Screens.withText(list.getWindow().getDecorView(), text, true);
    // The row is the nearest ancestor holding an edit button, so the text must sit inside a row.
    while (v.findViewById(R.id.itemBtnEdit) == null) {
      v = (View) v.getParent();
    }
    return v;
  }

  private boolean shows(Activity list, String text) {
    return Screens.withText(list.getWindow().getDecorView(), text, true) != null;
  }

  /** Whether the list shows its refresh spinner (a load on its way). */
  private static boolean refreshing(Activity list) {
    android.view.ViewGroup v = list.findViewById(R.id.userLvRecvAddr);
    // Only the list widget's direct children are checked; the first spinning SwipeRefreshLayout
    // decides.
    for (int i = 0; i < v.getChildCount(); i++) {
      if (v.getChildAt(i) instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v.getChildAt(i)).isRefreshing()) {
        return true;
      }
    }
    return false;
  }

  /** Whether the row that shows the text carries the default mark. */
  private static boolean isDefault(Activity list, String text) {
    View v = Screens.withText(list.getWindow().getDecorView(), text, true);
    // Unlike row, this climb stops on null, so a missing text or one outside any row gives false.
    while (v != null && v.findViewById(R.id.itemChkBox) == null) {
      v = (View) v.getParent();
    }
    // The mark is judged by the resource that the check box's left compound drawable was created
    // from.
    return v != null && R.drawable.wellebex_radio_box_select
        == shadowOf(((android.widget.TextView) v.findViewById(R.id.itemChkBox)).getCompoundDrawables()[0]).getCreatedFromResId();
  }

  @Test
  public void addTwoEditOneMakeOneDefaultDeleteOne() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    Activity list = s.open(UserRecvAddrManageActivity.class, UserActionConstants.ACTION_USER_RECV_ADDR_MANAGER.val(), null);
    // The list's first load has to be answered before anything is added.
    s.answered("/50012/033");
    assertTrue(Screens.until(() -> !refreshing(list))); // adding waits for the list's first load
    add(list, "李四", "13900000000", "东长安街1号");
    add(list, "王五", "13700000000", "西单路2号");
    row(list, "李四");
    row(list, "王五");

    Screens.tap(row(list, "王五").findViewById(R.id.itemBtnEdit));
    Activity edit = s.open(UserRecvAddrModifyActivity.class, Screens.started(list, UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val()));
    assertEquals("王五", Screens.text(edit, R.id.userTvName));
    // Only the detail changes; the name already came from the chosen row, as asserted above.
    Screens.type(edit, R.id.addressET, "西单路8号");
    Screens.tap(edit, R.id.shadowBtn);
    assertTrue(Screens.until(edit::isFinishing));
    assertTrue(Screens.until(() -> shows(list, "西单路8号")));

    Screens.tap(row(list, "李四").findViewById(R.id.itemChkBox));
    assertTrue(Screens.until(() -> isDefault(list, "李四"))); // the list reloaded after 50012/036

    Screens.tap(row(list, "王五").findViewById(R.id.itemBtnDel));
    // Confirms the deletion with the sure button of the latest dialog.
    Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.dialogSure));
    assertTrue(Screens.until(() -> !shows(list, "王五")));
    assertTrue(shows(list, "李四"));
  }

  /** The address rows that the list holds (its header and footer rows left out). */
  private static int rows(ListView lv) {
    // Header and footer rows are subtracted from the adapter count: for example a count of 11 with
    // no header and one footer gives 10, and no adapter gives 0.
    return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
  }

  @Test
  public void pickingAnAddressOfTheSecondPageReturnsThatAddress() throws Exception {
    JsonObject me = s.signIn("13800000000", "Abc12345", "张三");
    // Twelve addresses, none of them default, so the list needs a second page after the ten rows
    // it shows first.
    for (int i = 1; i <= 12; i++) {
      JsonObject a = new JsonObject();
      a.addProperty("usId", me.get("usId").getAsString());
      a.addProperty("name", "收件人" + i);
      a.addProperty("phone", "13900000000");
      a.addProperty("detail", "东长安街" + i + "号");
      a.addProperty("provinceName", "北京市");
      a.addProperty("cityName", "北京市");
      a.addProperty("areaName", "东城区");
      a.addProperty("defaulted", false);
      a.addProperty("isDefault", false);
      // Adding puts a uaId into the object, which is then rewritten on the same object as a
      // number.
      s.server.store.add("addresses", "uaId", a);
      a.addProperty("uaId", Long.parseLong(a.get("uaId").getAsString()));
    }
    Activity list = s.open(UserRecvAddrManageActivity.class, UserActionConstants.ACTION_USER_RECV_ADDR_MANAGER.val(),
        new Intent().putExtra("isSelectAddress", true));
    ListView lv = (ListView) ((RefreshAndMoreListView) list.findViewById(R.id.userLvRecvAddr)).getLoadMoreView();
    assertTrue(Screens.until(() -> rows(lv) == 10));
    Screens.tap(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)); // the load-more row at the end
    assertTrue(Screens.until(() -> rows(lv) == 12));
    // Positions count header rows first, so the header count plus ten is the eleventh address,
    // 收件人11.
    lv.performItemClick(null, lv.getHeaderViewsCount() + 10, 0); // the eleventh row
    assertTrue(list.isFinishing());
    // In picking mode the chosen address comes back under selectAddress in the result intent.
    RecvAddrRes picked = shadowOf(list).getResultIntent().getParcelableExtra("selectAddress");
    assertEquals("收件人11", picked.getName());
  }
}
