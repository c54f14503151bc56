/*
 * Each test starts a local HospitalServer, launches the map activity for one building, and waits
 * until the downloaded config points the search URL at that server. It then pushes the POI page
 * with a showPois action. With a keyword, the request carries the given dataType and two places
 * come back as markers. Without one, the request carries empty text and the search box hint shows
 * the failure text. Hospital.until waits for each condition, as download and search complete
 * later.
 */
package com.evvavio.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvavio.api.MapRegistry;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.wellebex.testsupport.Hospital;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** POI search: the POI page posts the keyword to the navigation's search service and marks each place whose name holds it. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchFragmentTest {

    @Test
    public void keywordIsSearchedAndResultsMarked() throws Exception {
        // The server is closed after each test, even when an assertion fails.
        try (HospitalServer server = Hospital.start()) {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B000A11DDV")).setup();
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            // the map's launch downloads the building's config (io_navi.json), which names the search service
            assertTrue(Hospital.until(() -> MapConfig.getInstance().searchUrl.equals(server.host + "navi/search")));

            MapParams params = MapParams.forAction("showPois");
            params.put("keyword", "药房");
            params.put("dataType", "25");
            // The page is read right after the push, so it must be on top at once; only its
            // results are waited for.
            PageManager.getInstance().pushPage("amapPoi", params);
            PoiSearchFragment page = (PoiSearchFragment) PageManager.getInstance().getTopFragment();
            assertTrue(Hospital.until(() -> page.markers != null && !page.markers.isEmpty()));

            assertEquals("25", server.calls("navi/search").get(0).str("dataType"));
            // The server's answer yields two markers; the second one's latitude is checked to
            // 1e-9.
            assertEquals(2, page.markers.size());
            assertEquals(39.9012, page.markers.get(1).getPosition().latitude, 1e-9);
        }
    }

    @Test
    public void searchWithoutKeywordShowsTheFailureHint() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B000A11DDV")).setup();
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            assertTrue(Hospital.until(() -> MapConfig.getInstance().searchUrl.equals(server.host + "navi/search")));

            MapParams params = MapParams.forAction("showPois");
            params.put("dataType", "25");
            PageManager.getInstance().pushPage("amapPoi", params);
            PoiSearchFragment page = (PoiSearchFragment) PageManager.getInstance().getTopFragment();
            assertTrue(Hospital.until(() -> !server.calls("navi/search").isEmpty()));

            // Without a keyword the request still goes out, with an empty text field.
            assertEquals("", server.calls("navi/search").get(0).str("text"));
            assertEquals("搜索失败", page.searchView.getHint());
        }
    }
}
