package com.evvavio.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvavio.api.MapRegistry;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.wellebex.testsupport.LocalServer;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** POI search: the POI page posts the keyword to the search service and marks each place found. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchFragmentTest {

    @Test
    public void keywordIsSearchedAndResultsMarked() throws Exception {
        try (LocalServer server = new LocalServer(p -> "[{\"lon\":116.30,\"lat\":39.90,\"text\":\"门诊药房\",\"address\":\"门诊楼1层\"},"
                + "{\"lon\":116.31,\"lat\":39.91,\"text\":\"急诊药房\",\"address\":\"急诊楼1层\"}]")) {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B1")).setup();
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            MapConfig.getInstance().searchUrl = server.host + "search";

            MapParams params = MapParams.forAction("showPois");
            params.put("keyword", "药房");
            params.put("dataType", "25");
            PageManager.getInstance().pushPage("amapPoi", params);
            PoiSearchFragment page = (PoiSearchFragment) PageManager.getInstance().getTopFragment();
            for (int i = 0; i < 200 && (page.markers == null || page.markers.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            String body = server.bodies.get(server.bodies.size() - 1);
            assertTrue(body, body.contains("\"text\":\"药房\"") && body.contains("\"dataType\":\"25\""));
            assertEquals(2, page.markers.size());
            assertEquals(39.91, page.markers.get(1).getPosition().latitude, 1e-9);
        }
    }
}
