package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** Change password: opened by its action; a new password equal to the old one is refused, a valid one is posted. */
@RunWith(RobolectricTestRunner.class)
public class UserChangePswActivityTest {
  private HttpServer server;
  private Application app;
  private volatile String path;

  @Before
  public void start() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      path = ex.getRequestURI().getPath();
      byte[] out = "{\"result\":true,\"msg\":\"\",\"data\":\"true\"}".getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    app = RuntimeEnvironment.getApplication();
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private void submit(UserChangePswActivity a, String old, String pwd, String confirm) throws Exception {
    ((EditText) a.findViewById(R.id.securityPswTvOld)).setText(old);
    ((EditText) a.findViewById(R.id.securityPswTvNew)).setText(pwd);
    ((EditText) a.findViewById(R.id.securityPswTvConfirm)).setText(confirm);
    Thread.sleep(1100);
    a.findViewById(R.id.securityPswBtnSubmit).performClick();
  }

  @Test
  public void aValidNewPasswordIsPostedToTheChangeEndpoint() throws Exception {
    Intent intent = new Intent(UserActionConstants.ACTION_USER_CHANGEPSW.val()).setPackage(app.getPackageName());
    assertEquals(UserChangePswActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    UserChangePswActivity a = Robolectric.buildActivity(UserChangePswActivity.class, intent).setup().get();
    submit(a, "Old12345", "Old12345", "Old12345");
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(300);
    assertNull(path);
    submit(a, "Old12345", "New12345", "New12345");
    for (int i = 0; i < 300 && path == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(true, path.endsWith("/10003/100"));
  }
}
