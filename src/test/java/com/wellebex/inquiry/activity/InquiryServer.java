package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The inquiry tests' shared set-up: the stand-in server with a signed-in account and its patient, and screen helpers. */
final class InquiryServer {
  static final String USER = "8";

  private InquiryServer() {
  }

  /** The server, with the account signed in in the app and one patient of the account (until the account and patient parts' own jobs serve). */
  static HospitalServer start() throws Exception {
    HospitalServer server = Hospital.start();
    ARouter.getInstance().destroy();
    ARouter.init(RuntimeEnvironment.getApplication());
    server.store.add("accounts", null, json("{\"usId\":\"" + USER + "\",\"access_token\":\"tk8\",\"phoneNo\":\"13800000008\",\"password\":\"pw\"}"));
    server.store.add("patients", null, json("{\"usId\":\"" + USER + "\",\"patId\":5,\"patName\":\"Wang Fang\",\"cardNo\":\"110101199001011234\","
        + "\"cardNoType\":\"10\",\"phoneNo\":\"13800000005\",\"accessPatId\":\"A5\",\"authStatus\":\"5\",\"relation\":1}"));
    UserInfoEntity user = new UserInfoEntity();
    user.setToken("tk8");
    user.setUsId(USER);
    WellebexUserManager.login(user);
    return server;
  }

  /** Books the schedule for the patient through the app's own request; the new registration. */
  static JsonObject book(HospitalServer server, long schId) throws InterruptedException {
    int before = server.store.list("inquiryRegistrations").size();
    OnlineInquiryRequest.submitOnlineRegistrationWithPatient(RuntimeEnvironment.getApplication(), 5L, schId, "A5", "Wang Fang",
        "110101199001011234", "10", "13800000005", null, null, null, new Ignored<>());
    return await(server, "inquiryRegistrations", before);
  }

  /** Asks the doctor an internet consultation for the patient through the app's own request; the new consultation. */
  static JsonObject consult(HospitalServer server, String consType, String docId, String words) throws InterruptedException {
    int before = server.store.list("inquiryConsultations").size();
    OnlineInquiryRequest.submitInternetConsultation(RuntimeEnvironment.getApplication(), USER, 5L, null, consType, words,
        new JSONArray(), docId, "Wang Fang", "110101199001011234", 10, "13800000005", "A5", null, null, null, null, new Ignored<>());
    return await(server, "inquiryConsultations", before);
  }

  private static JsonObject await(HospitalServer server, String table, int before) throws InterruptedException {
    assertTrue(until(() -> server.store.list(table).size() > before));
    return server.store.list(table).get(before);
  }

  /** A listener that waits for nothing. */
  static final class Ignored<T> implements IHttpRequestListener<T> {
    @Override
    public void onSuccess(T t, List<T> list, String s) {
    }

    @Override
    public void onFail(String code, String msg) {
    }
  }

  static void stop(HospitalServer server) {
    server.close();
    WellebexUserManager.logout(false);
  }

  static JsonObject json(String text) {
    return JsonParser.parseString(text).getAsJsonObject();
  }

  /** Opens the screen that the intent names (by its component or action), as Android resolves it. */
  static <T extends Activity> T open(Class<T> type, Intent intent) {
    if (intent.getComponent() != null) {
      assertEquals(type.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent).setup().get();
    }
    Application app = RuntimeEnvironment.getApplication();
    ActivityInfo info = app.getPackageManager().resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0).activityInfo;
    assertEquals(type.getName(), info.name);
    return Robolectric.buildActivity(type, new Intent(intent).setClassName(info.packageName, info.name)).setup().get();
  }

  /** The next screen that the activity started, once it has started one. */
  static Intent next(Activity from) throws InterruptedException {
    assertTrue("no screen started", until(() -> shadowOf(from).peekNextStartedActivity() != null));
    return shadowOf(from).getNextStartedActivity();
  }

  /** The rows of a list as its adapter draws them (a list in a collapsing layout gets no height under test), each row's texts joined. */
  static List<String> rows(RecyclerView list) {
    List<String> out = new ArrayList<>();
    RecyclerView.Adapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
      adapter.bindViewHolder(holder, i);
      out.add(String.join("|", texts(holder.itemView)));
    }
    return out;
  }

  /** The rows of a list (past its header and footer views), as its adapter draws them. */
  static List<View> rows(AbsListView list) {
    ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    List<View> out = new ArrayList<>();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      out.add(adapter.getView(i, null, list));
    }
    return out;
  }

  /** The texts that a view tree shows. */
  static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    if (root.getVisibility() != View.VISIBLE) {
      return out;
    }
    if (root instanceof TextView) {
      out.add(((TextView) root).getText().toString());
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) root).getChildAt(i)));
      }
    }
    return out;
  }

  static List<String> texts(Activity a) {
    shadowOf(Looper.getMainLooper()).idle();
    return texts(a.getWindow().getDecorView());
  }

  /** Waits until the screen shows the text. */
  static boolean shows(Activity a, String text) throws InterruptedException {
    return until(() -> texts(a).stream().anyMatch(t -> t.contains(text)));
  }

  /** Runs the main looper, its clock going on with real time, until the condition holds (10 s at most). */
  static boolean until(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      Thread.sleep(25);
    }
    return condition.getAsBoolean();
  }

  /** Whether the screen toasted the text (the app's own toast, a view on the window, or a platform toast). */
  static boolean toasted(Activity a, String text) throws InterruptedException {
    return until(() -> ShadowToast.showedToast(text) || ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()
        .stream().anyMatch(v -> texts(v).contains(text)));
  }

  /** Waits out the click debounce. */
  static void pause() throws InterruptedException {
    Thread.sleep(650);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
    Hospital.waitOutDebounce(); // after a click that ran just now
  }
}
