package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Inquiry jobs up to the request each sends, caught on loopback. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {
  private HttpServer server;
  private final List<String> paths = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      paths.add(ex.getRequestURI().getPath());
      byte[] out = "{\"result\":false,\"msg\":\"none\"}".getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    Application app = RuntimeEnvironment.getApplication();
    String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
    DebugConfig.putString2(app, "hsytMed", host);
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    ARouter.getInstance().destroy();
    ARouter.init(app);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private void awaitPath(String suffix) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith(suffix)); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith(suffix)));
  }

  @Test
  public void takeNumberOpensByRouteAndMedicalInsuranceAsksTheInterceptType() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/inquiry/TakeNumberMainActivity").navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(TakeNumberMainActivity.class.getName(), started.getComponent().getClassName());
    TakeNumberMainActivity main = Robolectric.buildActivity(TakeNumberMainActivity.class, started).setup().get();
    Thread.sleep(500);
    main.findViewById(R.id.medicalView).performClick();
    awaitPath("/2002/20009/000");
  }

  @Test
  public void rateDoctorOpensByItsActionAndLoadsTheEvaluationItems() throws Exception {
    Intent intent = new Intent(OnlineChatActionConstants.ACTION_DOC_EVALUATE.val()).putExtra("docId", "77").putExtra("order_id", 5L);
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    Intent resolved = new Intent(intent).setClassName(info.packageName, info.name);
    assertEquals(DocEvaluateActivity.class.getName(), resolved.getComponent().getClassName());
    Robolectric.buildActivity(DocEvaluateActivity.class, resolved).setup();
    awaitPath("/2002/20001/082");
  }

  private Activity openByAction(OnlineChatActionConstants action, Intent extras) {
    Intent intent = new Intent(action.val()).putExtras(extras);
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    Intent resolved = new Intent(intent).setClassName(info.packageName, info.name);
    try {
      return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), resolved).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void findDoctorOpensTheDoctorListWhichAsksTheDepartmentsOnlineDoctors() throws Exception {
    Activity list = openByAction(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST, new Intent().putExtra("consType", "CONS").putExtra("sectId", 3L));
    assertEquals(InquiryDocListActivity.class, list.getClass());
    awaitPath("/2002/50011/120");
  }

  @Test
  public void bookingOpensTheDoctorsScheduleListWhichAsksItsSchedules() throws Exception {
    Activity sches = openByAction(OnlineChatActionConstants.ACTION_ONLINE_REG_SCHLIST,
        new Intent().putExtra("docId", 9L).putExtra("deptId", 3L).putExtra("subjectId", 0L).putExtra("docName", "Dr. Li"));
    assertEquals(OnlineDocSchesListActivity.class, sches.getClass());
    awaitPath("/2002/50010/356");
  }

  @Test
  public void myConsultationsOpensTheRecordsWhichAskTheFirstPage() throws Exception {
    Activity records = openByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD, new Intent());
    assertEquals(OnlineRecordActivity.class, records.getClass());
    awaitPath("/2002/50010/330");
  }
}
