package com.wellebex.multimedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.RecipeDtoRes;
import com.wellebex.multimedia.provider.IPatientInfoProvider;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A prescription of the consultation: the list of its visit's prescriptions, then one prescription's drugs. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRecordActivityTest {
  private static final String LIST = "{\"list\":[{\"pscriptId\":5,\"patName\":\"Li Lei\",\"diagResults\":[\"Cold\",\"Cough\"],\"drugNames\":[\"Ibuprofen\"]}],\"total\":1}";
  private static final String DRUGS = "[{\"medChemName\":\"Ibuprofen\",\"medName\":\"Brufen\",\"drugPrice\":12.5,\"minPackNum\":\"2\",\"minPackUnit\":\"box\"}]";
  private final Map<String, String> requests = new ConcurrentHashMap<>();
  private HttpServer server;

  @After
  public void tearDown() {
    server.stop(0);
  }

  private RecyclerView open(Intent intent) throws Exception {
    PrescriptionRecordActivity screen = Robolectric.buildActivity(PrescriptionRecordActivity.class, intent).setup().get();
    RecyclerView list = ((SwipeRefreshLoadView) screen.findViewById(R.id.refreshLoadView)).getRecyclerView();
    for (int i = 0; i < 250 && list.findViewHolderForAdapterPosition(0) == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    return list;
  }

  @Test
  public void recipeOpensItsVisitsPrescriptionsAndARowShowsItsDrugs() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      ByteArrayOutputStream in = new ByteArrayOutputStream();
      InputStream is = ex.getRequestBody();
      for (int b; (b = is.read()) != -1; ) in.write(b);
      String path = ex.getRequestURI().getPath();
      requests.put(path, in.toString("UTF-8"));
      String data = path.endsWith("/80200/1007") ? LIST : path.endsWith("/80200/1008") ? DRUGS : "";
      byte[] out = ("{\"result\":true,\"msg\":\"\",\"data\":" + org.json.JSONObject.quote(data) + "}").getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    Application app = RuntimeEnvironment.getApplication();
    for (String key : new String[]{DebugConfig.KEY_SERVER_REST, DebugConfig.KEY_SERVER_UDB, DebugConfig.KEY_SERVER_AUTH_UDB}) {
      DebugConfig.putString2(app, key, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    ARouter.getInstance().destroy();
    ARouter.init(app);

    IPatientInfoProvider provider = (IPatientInfoProvider) RouterFacade.build("/onlinetreat/patinfo/provider").navigate();
    provider.openRecipeDetail(null, 77L, "OLT", new RecipeDtoRes(null, "Dr Wang", null, "V88", null, null, null, null, null, null));
    RecyclerView list = open(shadowOf(app).getNextStartedActivity());
    String asked = requests.get("/rest/2002/80200/1007");
    assertTrue(asked, asked.contains("\"accessVisitId\":\"V88\"") && asked.contains("\"pageNum\":1") && asked.contains("\"pageSize\":15"));
    TextView diagnosis = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.diagnosisTV);
    assertEquals("诊断：Cold、Cough", diagnosis.getText().toString());

    Thread.sleep(600);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    RecyclerView drugs = open(shadowOf(app).getNextStartedActivity());
    assertTrue(requests.toString(), requests.get("/rest/2002/80200/1008").contains("\"pscriptId\":5"));
    TextView drug = drugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV);
    assertEquals("Ibuprofen（Brufen）", drug.getText().toString());
  }
}
