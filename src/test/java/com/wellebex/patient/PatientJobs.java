package com.wellebex.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Set-up shared by the patient job tests: the server, a signed-in account, the screen's texts. */
public final class PatientJobs implements AutoCloseable {
  public final HospitalServer server;

  /** Starts the server and signs in account u1 (stored on the server, its token held by the app). */
  public PatientJobs() throws Exception {
    server = Hospital.start();
    Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    arouterContext.setAccessible(true);
    arouterContext.set(null, RuntimeEnvironment.getApplication());
    account("u1");
    UserInfoEntity user = new UserInfoEntity();
    user.setUsId("u1");
    user.setToken("token-u1");
    user.setRefreshToken("refresh-u1");
    WellebexUserManager.getInstance();
    WellebexUserManager.login(user);
    WellebexUserManager.setTokenRegistered(true);
  }

  public void account(String usId) {
    JsonObject a = new JsonObject();
    a.addProperty("usId", usId);
    a.addProperty("access_token", "token-" + usId);
    server.store.add("accounts", null, a);
  }

  /** A patient of the account as the server keeps it; its id. */
  public long patient(String usId, String name, String cardNo, String phone) {
    JsonObject p = new JsonObject();
    p.addProperty("usId", usId);
    p.addProperty("patName", name);
    p.addProperty("patientName", name);
    p.addProperty("cardNo", cardNo);
    p.addProperty("cardNoType", "1");
    p.addProperty("phoneNo", phone);
    p.addProperty("relation", 1);
    p.addProperty("authStatus", "1");
    p.addProperty("authStatusDesc", "未认证");
    p.addProperty("isDelete", "Y");
    server.store.add("patients", "patId", p);
    p.addProperty("accessPatId", "A" + p.get("patId").getAsString());
    return p.get("patId").getAsLong();
  }

  /** The activity that the host (or, for null, the application) starts next, once it does: created and resumed. */
  public static <T extends Activity> T next(Activity host, Class<T> type) throws InterruptedException {
    java.util.function.Supplier<Intent> peek = () -> host == null
        ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        : shadowOf(host).peekNextStartedActivity();
    until(() -> peek.get() != null);
    Intent i = host == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
        : shadowOf(host).getNextStartedActivity();
    android.content.pm.ResolveInfo info = i == null || i.getComponent() != null ? null
        : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
    String started = i == null ? null : i.getComponent() != null ? i.getComponent().getClassName()
        : info == null ? i.toString() : info.activityInfo.name;
    if (!type.getName().equals(started)) {
      throw new AssertionError("started " + i + ", not " + type.getSimpleName());
    }
    return Robolectric.buildActivity(type, i).setup().get();
  }

  /** The texts shown under a view. */
  public static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    if (v.getVisibility() != View.VISIBLE) {
      return out;
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.add(((TextView) v).getText().toString());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) v).getChildAt(i)));
      }
    }
    return out;
  }

  /** Taps the row that shows the text: the nearest view around it that listens for clicks. */
  public static void tapRow(View root, String text) {
    View v = find(root, text);
    while (v != null && !v.hasOnClickListeners()) {
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    if (v == null) {
      throw new AssertionError("no row shows " + text + ": " + texts(root));
    }
    v.performClick();
  }

  /** The text view under the root that shows the text. */
  public static View find(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      return v;
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View f = find(((ViewGroup) v).getChildAt(i), text);
      if (f != null) {
        return f;
      }
    }
    return null;
  }

  public static List<String> texts(Activity a) {
    return texts(a.getWindow().getDecorView());
  }

  /** Waits until the screen shows the text. */
  public static boolean shows(Activity a, String text) throws InterruptedException {
    return until(() -> texts(a).contains(text));
  }

  /** Waits until the screen's toast says the text (the app's toasts go through a broadcast). */
  public static boolean toasts(String text) throws InterruptedException {
    return until(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) || windowTexts().contains(text));
  }

  /** The text of the QR code that an image view shows. */
  public static String qrText(android.widget.ImageView image) throws Exception {
    android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
    int[] pixels = new int[b.getWidth() * b.getHeight()];
    b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
    return new com.google.zxing.qrcode.QRCodeReader()
        .decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText();
  }

  /** The texts of every window on screen (SuperToast adds its own). */
  private static List<String> windowTexts() {
    List<String> out = new ArrayList<>();
    try {
      Class<?> g = Class.forName("android.view.WindowManagerGlobal");
      Object wm = g.getMethod("getInstance").invoke(null);
      for (String name : (String[]) g.getMethod("getViewRootNames").invoke(wm)) {
        out.addAll(texts((View) g.getMethod("getRootView", String.class).invoke(wm, name)));
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return out;
  }

  /** Runs the main looper (its clock too, for posted work) until the condition holds (30 s at most, as Hospital.until). */
  public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
    }
    return condition.getAsBoolean();
  }

  @Override
  public void close() {
    WellebexUserManager.logout(false);
    server.close();
  }
}
