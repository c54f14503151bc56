package com.wellebex.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.android.pc.utilsplus.CloudUtils;
import com.google.gson.JsonObject;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.InterceptHandler;

import org.apache.http.impl.client.DefaultHttpClient;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in of the hospital's server (stubs/, hospital.server) and points the app at it through its own
 * debug server setting (the one DebugSettingActivity saves): every host key of DebugConfig, and the app's hospital id.
 */
public final class Hospital {
  private Hospital() {
  }

  public static HospitalServer start() throws IOException {
    // the app's database (settings, dictionaries, navi items) stays open in AppManager for the JVM's life, so an earlier
    // test's answers, with its server's addresses, would be read before this server's: each test's app opens its own
    ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(com.wellebex.core.app.AppManager.getInstance(), "dbCache")).clear();
    HospitalServer server = HospitalServer.start();
    Application app = RuntimeEnvironment.getApplication();
    try {
      for (Field f : DebugConfig.class.getFields()) {
        if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("KEY_SERVER_")) {
          DebugConfig.putString2(app, (String) f.get(null), server.host);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    // the log server's address carries its controller path, as wellebex_hos_servers.xml gives it
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_LOG, server.host + "log/intercept");
    DebugConfig.putString2(app, "wellebexServerHosId", app.getString(com.wellebex.udb.R.string.wellebex_app_hosid));
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    // the insurance's manager keeps the face SDK bound to the activity of its first use, an earlier test's
    com.wellebex.medical.insurance.manager.MedInsAuthManager.Companion.getInstance().release();
    // Android's org.apache.http stands here as httpclient 4.5, which reads two things of a request from the older
    // shell's one shared context, that is from the connection of whichever request ran last: its user token, and for
    // proxy authentication whether its route is tunnelled. When that connection is already released, the request
    // fails; over the user token it also keeps its own connection, of the client's 10, for good. Plain HTTP without a
    // login has no user token, and no proxy stands before the server: neither is read.
    DefaultHttpClient legacyClient = (DefaultHttpClient) CloudUtils.getHttpClient().getHttpClient();
    legacyClient.setUserTokenHandler(context -> null);
    legacyClient.removeRequestInterceptorByClass(org.apache.http.client.protocol.RequestProxyAuthentication.class);
    // The OSS resources name hosts of their own (*.oss.hospital.test, resolved nowhere), which the server answers as the
    // pictures' store: the JVM's HTTP proxy setting (read by the SDK's OkHttp and by URL connections) leads them to it;
    // loopback hosts stay direct (the JDK's default http.nonProxyHosts).
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.host).getPort()));
    return server;
  }

  /**
   * Starts the MQTT broker (moquette, in memory) on a free loopback port and points the app's MQTT host at it through
   * the same debug server setting.
   */
  public static Server startBroker(InterceptHandler... handlers) throws IOException, InterruptedException {
    Properties p = new Properties();
    p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
    p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, "0");
    p.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
    p.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
    p.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
    p.setProperty(BrokerConstants.BUFFER_FLUSH_MS_PROPERTY_NAME, String.valueOf(BrokerConstants.IMMEDIATE_BUFFER_FLUSH));
    Server broker = new Server();
    broker.startServer(new MemoryConfig(p), Arrays.asList(handlers));
    until(() -> broker.getPort() != 0); // the broker reads the port it was given on its own thread, after startServer returns
    Application app = RuntimeEnvironment.getApplication();
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_MQTT, "tcp://127.0.0.1:" + broker.getPort());
    new WellebexServerManager().attach(app);
    return broker;
  }

  /** Signs the account in as the login job leaves it: the account (id, token) in the server's store, its token held by the app; the stored account. */
  public static JsonObject signIn(HospitalServer server, String usId, String token) {
    JsonObject account = new JsonObject();
    account.addProperty("usId", usId);
    account.addProperty("access_token", token);
    server.store.add("accounts", null, account);
    UserInfoEntity user = new UserInfoEntity();
    user.setUsId(usId);
    user.setToken(token);
    WellebexUserManager.login(user);
    return account;
  }

  /** Runs the main looper until the condition holds (30 s at most; asked once a round, so it may consume); whether it did. */
  public static boolean until(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1500; i++) {
      if (condition.getAsBoolean()) {
        return true;
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return false;
  }

  /** A finger's tap at the middle of the view where it lies on the screen, once scrolled into sight (after the debounce): it misses a view that is not on the screen, and a disabled one ignores it. */
  public static void touch(View v) throws InterruptedException {
    Thread.sleep(600);
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle(); // runs what is pending, a posted click too
    waitOutDebounce();
    org.junit.Assert.assertTrue(v + " on the screen", v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect()));
    tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
  }

  /** Waits until the app's shared click debounce (500 ms by the wall clock from the last click's run, however late that ran) lets a click through. */
  public static void waitOutDebounce() throws InterruptedException {
    long last = org.robolectric.util.ReflectionHelpers.getStaticField(com.wellebex.core.listener.DebouncedClickListener.class, "lastClickTime");
    Thread.sleep(Math.max(0, last + 600 - System.currentTimeMillis()));
  }

  /** A finger's tap at the point (x, y) of the picture that the image view draws (its image matrix maps it onto the view). */
  public static void touchPicture(android.widget.ImageView v, float x, float y) {
    float[] p = {x, y};
    v.getImageMatrix().mapPoints(p);
    tapAt(v, p[0], p[1]);
  }

  /** A tap sent to the window at the view's point (x, y). */
  private static void tapAt(View v, float x, float y) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    long t = android.os.SystemClock.uptimeMillis();
    v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
    v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
