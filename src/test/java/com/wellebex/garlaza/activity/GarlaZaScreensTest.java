package com.wellebex.garlaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.garlaza.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Hospital and section introduction: the hospital screen shows the hospital and its sections, a section shows its summary. */
@RunWith(RobolectricTestRunner.class)
public class GarlaZaScreensTest {
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> {
            String data = path.endsWith("/20002/000") ? "{\"name\":\"Union Hospital\",\"summary\":\"Since 1921\"}"
                    : path.endsWith("/20002/030") ? "[{\"sectId\":5,\"sectName\":\"Cardiology\"}]"
                    : path.endsWith("/20002/031") ? "{\"sectSummary\":\"Heart care\"}" : null;
            return data == null ? "{\"result\":false,\"msg\":\"no\"}" : "{\"result\":true,\"msg\":\"\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        });
    }

    @After
    public void stop() {
        server.close();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void hospitalScreenShowsTheHospitalAndATappedSectionOpensItsDoctors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(GarlaZaActionConstants.ACTION_GARLAZA_MAIN.val()).setPackage(app.getPackageName());
        assertEquals(GarlaZaMainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        GarlaZaMainActivity screen = Robolectric.buildActivity(GarlaZaMainActivity.class, intent).setup().get();
        GridView sections = screen.findViewById(R.id.sectionGridView);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getCount() > 0);
        assertEquals("Union Hospital", ((TextView) screen.findViewById(R.id.hosNameTv)).getText().toString());

        Thread.sleep(600); // the click debounce is static
        sections.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), next.getAction());
        assertEquals(5L, next.getLongExtra("sectId", -1));
    }

    @Test
    public void sectionScreenAsksItsSummaryBySectId() throws Exception {
        Intent intent = new Intent(GarlaZaActionConstants.ACTION_GARLAZA_SECTDETAIL.val()).putExtra("sectId", 5L).putExtra("sectName", "Cardiology");
        SectionDetailActivity screen = Robolectric.buildActivity(SectionDetailActivity.class, intent).setup().get();
        TextView summary = screen.findViewById(R.id.sectResumeTV);
        waitFor(() -> summary.getText().length() > 0);
        assertEquals("Heart care", summary.getText().toString());
        assertTrue(server.paths.toString(), server.seen("/20002/031"));
    }
}
