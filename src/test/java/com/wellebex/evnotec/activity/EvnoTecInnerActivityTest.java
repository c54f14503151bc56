package com.wellebex.evnotec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.evnotec.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hospital navigation: a campus' hot-area screen opens by its action, asks the server for the areas and draws them. */
@RunWith(RobolectricTestRunner.class)
public class EvnoTecInnerActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void hotAreasOfTheCampusAreRequestedAndDrawn() throws Exception {
        server = new LocalServer(p -> "{\"result\":true,\"msg\":\"\",\"data\":\"[{\\\"hosAreaId\\\":\\\"a1\\\",\\\"hosHotAreaName\\\":\\\"门诊楼\\\","
                + "\\\"areaPointStr\\\":\\\"10,20,30,20,30,40\\\"}]\"}");
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(EvnoTecActionConstants.ACTION_HOS_NAVI_INNER.val()).setPackage(app.getPackageName())
                .putExtra("hosDistId", 2);
        assertEquals(EvnoTecInnerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity a = Robolectric.buildActivity(EvnoTecInnerActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && a.findViewById(R.id.hosRegionImageView) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/rest/2002/20002/010", server.last());
        String body = server.bodies.get(server.bodies.size() - 1);
        assertTrue(body, body.contains("hosDistId"));
        assertNotNull(a.findViewById(R.id.hosRegionImageView));
    }
}
