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
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.RecipeDtoRes;
import com.wellebex.multimedia.provider.IPatientInfoProvider;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A prescription of the consultation: the list of its visit's prescriptions, then one prescription's drugs. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRecordActivityTest {
  private static final String LIST = "{\"list\":[{\"pscriptId\":5,\"patName\":\"Li Lei\",\"diagResults\":[\"Cold\",\"Cough\"],\"drugNames\":[\"Ibuprofen\"]}],\"total\":1}";
  private static final String DRUGS = "[{\"medChemName\":\"Ibuprofen\",\"medName\":\"Brufen\",\"drugPrice\":12.5,\"minPackNum\":\"2\",\"minPackUnit\":\"box\"}]";
  private LocalServer server;

  @After
  public void tearDown() {
    server.close();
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
    server = new LocalServer(path -> "{\"result\":true,\"msg\":\"\",\"data\":"
        + org.json.JSONObject.quote(path.endsWith("/80200/1007") ? LIST : path.endsWith("/80200/1008") ? DRUGS : "") + "}");
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().destroy();
    ARouter.init(app);

    IPatientInfoProvider provider = (IPatientInfoProvider) RouterFacade.build("/onlinetreat/patinfo/provider").navigate();
    provider.openRecipeDetail(null, 77L, "OLT", new RecipeDtoRes(null, "Dr Wang", null, "V88", null, null, null, null, null, null));
    RecyclerView list = open(shadowOf(app).getNextStartedActivity());
    assertEquals("/rest/2002/80200/1007", server.paths.get(0));
    String asked = server.bodies.get(0);
    assertTrue(asked, asked.contains("\"accessVisitId\":\"V88\"") && asked.contains("\"pageNum\":1") && asked.contains("\"pageSize\":15"));
    TextView diagnosis = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.diagnosisTV);
    assertEquals("诊断：Cold、Cough", diagnosis.getText().toString());

    Thread.sleep(600);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    RecyclerView drugs = open(shadowOf(app).getNextStartedActivity());
    assertEquals("/rest/2002/80200/1008", server.last());
    assertTrue(server.bodies.toString(), server.bodies.get(1).contains("\"pscriptId\":5"));
    TextView drug = drugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV);
    assertEquals("Ibuprofen（Brufen）", drug.getText().toString());
  }
}
