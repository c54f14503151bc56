package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.AccountEndpoints;
import hospital.server.HospitalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The account tests' screens against the stand-in server: open by action, type, tap, read; close all after. */
public final class Screens implements AutoCloseable {
  public final HospitalServer server;
  private final List<ActivityController<?>> opened = new ArrayList<>();

  public Screens() throws Exception {
    WellebexUserManager.logout(false);
    server = Hospital.start();
  }

  /** An account in the server's store, logged in on the app with its token (as a finished login leaves it). */
  public JsonObject signIn(String phone, String password, String name) {
    JsonObject a = AccountEndpoints.account(server, phone, password, name);
    UserInfoEntity user = new UserInfoEntity();
    user.setToken(a.get("access_token").getAsString());
    user.setUsId(a.get("usId").getAsString());
    user.setPhoneNo(phone);
    user.setNickName(name);
    WellebexUserManager.login(user);
    return a;
  }

  public <T extends Activity> T open(Class<T> cls, String action, Intent extras) {
    Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (extras != null) {
      intent.putExtras(extras);
    }
    assertEquals(cls.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    return open(cls, intent);
  }

  public <T extends Activity> T open(Class<T> cls, Intent intent) {
    android.app.Application app = RuntimeEnvironment.getApplication();
    while (shadowOf(app).getNextStartedActivity() != null
        || !opened.isEmpty() && shadowOf(opened.get(0).get()).getNextStartedActivityForResult() != null) {
      // screens started before this one are done with
    }
    ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(intent)).setup();
    opened.add(c);
    shadowOf(Looper.getMainLooper()).idle();
    return c.get();
  }

  /** The next screen that the activity started, with the action (or class name), once it has started (an answer may start it). */
  public static Intent started(Activity a, String action) throws InterruptedException {
    Intent[] found = new Intent[1];
    if (until(() -> found[0] != null || (found[0] = nextStarted(a, action)) != null)) {
      return found[0];
    }
    throw new AssertionError("not started: " + action);
  }

  private static Intent nextStarted(Activity a, String action) {
    for (Intent next = shadowOf(a).getNextStartedActivity(); next != null; next = shadowOf(a).getNextStartedActivity()) {
      if (action.equals(next.getAction()) || next.getComponent() != null && action.equals(next.getComponent().getClassName())) {
        return next;
      }
    }
    for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult(); r != null;
        r = shadowOf(a).getNextStartedActivityForResult()) {
      if (action.equals(r.intent.getAction())) {
        return r.intent;
      }
    }
    return null;
  }

  public static JsonObject json(String text) {
    return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
  }

  /** The page that the entry opens in the module advert screen, as the server gives it to the screen's web view (with its headers). */
  public static String page(Screens s, Activity from, int entry) throws Exception {
    Hospital.touch(from.findViewById(entry));
    Activity a = s.open(com.wellebex.article.activity.ModuleAdvertActivity.class,
        started(from, com.wellebex.bridge.constants.ArticleActionConstants.ACTION_ARTICLE_MODULE.val()));
    android.webkit.WebView web = (android.webkit.WebView) ((com.wellebex.bridge.view.CustomWebView) a.findViewById(
        com.wellebex.article.R.id.articleWebView)).getWebView().getView();
    java.net.URLConnection c = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
    shadowOf(web).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
    try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
      return in.useDelimiter("\\A").next();
    }
  }

  public static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  public static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Taps a view (or the nearest around it that listens) after the click debounce; toasts shown before are gone. */
  public static void tap(View v) throws InterruptedException {
    Thread.sleep(600);
    ShadowToast.reset();
    com.wellebex.ui.supertoasts.SuperToast.cancelAllSuperToasts();
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void tap(Activity a, int id) throws InterruptedException {
    tap(a.findViewById(id));
  }

  /** The view that shows the text, inside v, or null. */
  public static View withText(View v, String text) {
    return withText(v, text, false);
  }

  /** The view whose text is (or, with part, contains) the text, inside v, or null. */
  public static View withText(View v, String text, boolean part) {
    if (v instanceof TextView && (part ? ((TextView) v).getText().toString().contains(text) : text.contentEquals(((TextView) v).getText()))) {
      return v;
    }
    for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
      View found = withText(((android.view.ViewGroup) v).getChildAt(i), text, part);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Waits until the server answered a call ending in the suffix (its log line, written once the answer is made), then runs the main looper. */
  public void answered(String suffix) throws InterruptedException {
    assertTrue(server.log.toString(), until(() -> server.log.stream().anyMatch(l -> l.contains(suffix + " -> ") || l.contains(suffix + "?"))));
    settle();
  }

  /** Runs the main looper for a while (answers on their way and delayed refreshes are handled). */
  public static void settle() throws InterruptedException {
    for (int i = 0; i < 15; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(20);
    }
  }

  /** Runs the main looper, its clock going on with real time, until the condition holds (10 s at most). */
  public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
      Thread.sleep(20);
    }
    return condition.getAsBoolean();
  }

  /** The latest toast, once one with text shows. */
  public static String toast() throws InterruptedException {
    until(() -> lastToast() != null);
    String t = lastToast();
    ShadowToast.reset();
    com.wellebex.ui.supertoasts.SuperToast.cancelAllSuperToasts();
    return t;
  }

  /** The text of the newest toast: the system's, or the app's own (SuperToast) on screen. */
  private static String lastToast() {
    try {
      Object manager = com.wellebex.ui.supertoasts.SuperToastManager.getInstance();
      java.lang.reflect.Method showing = manager.getClass().getDeclaredMethod("showing");
      showing.setAccessible(true);
      List<?> l = (List<?>) showing.invoke(manager);
      if (!l.isEmpty()) {
        return ((com.wellebex.ui.supertoasts.SuperToast) l.get(l.size() - 1)).getTextView().getText().toString();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return ShadowToast.getTextOfLatestToast();
  }

  @Override
  public void close() {
    server.close();
    for (ActivityController<?> c : opened) {
      try {
        c.pause().stop().destroy();
      } catch (RuntimeException ignored) {
        // already finished
      }
    }
    WellebexUserManager.logout(false);
  }
}
