/*
 * Drives the map's route page end to end against a local hospital server. A map activity is
 * launched, a department search places markers, the first marker becomes the trip's target, and
 * the bus mode is chosen on the route page. Both tests share selectBus, which stores the route
 * request's parameters in the query field and returns the transit list's texts joined by bars.
 * Each test then checks those texts: one for a start near a bus line and one for a start far from
 * any line.
 */
package com.evvavio.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.api.MapRegistry;
import com.evvavio.views.component.RouteItem;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.wellebex.testsupport.Hospital;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Route: to a department found by search, the route page asks the navigation's route service for a bus trip and lists the plan of the line serving both ends, with its tag and legs. */
@RunWith(RobolectricTestRunner.class)
public class RouteResultFragmentTest {
    /**
     * Walks the view tree depth first and appends each TextView's text followed by a bar. An
     * assertion can then match a whole label by its trailing bar, as with "推荐|".
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Holds the parameters of the first navi/route call as text. selectBus sets it before
     * returning, and the tests read it afterwards.
     */
    private String query;

    /** Opens the route page from the start point to the department that a search on the map found, picks the bus mode and returns what the transit list shows. */
    private String selectBus(double startLon, double startLat) throws Exception {
        // The server closes when this block ends, so every check that needs it, including reading
        // its recorded calls, happens inside.
        try (HospitalServer server = Hospital.start()) {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B000A11DDV")).setup();
            // Registers the map view factories after the activity is set up and before any page is
            // pushed.
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            // the map's launch downloads the building's config (io_navi.json), which names the route service
            assertTrue(Hospital.until(() -> MapConfig.getInstance().routeService.equals(server.host + "navi/route?")));
            PageManager pages = PageManager.getInstance();
            MapParams search = MapParams.forAction("showPois");
            search.put("keyword", "检验科");
            search.put("dataType", "25");
            pages.pushPage("amapPoi", search);
            PoiSearchFragment found = (PoiSearchFragment) pages.getTopFragment();
            // Polls until the search results arrive. The first marker's position becomes the
            // target, so the stop coordinate the first test expects comes from the server's search
            // data, not from this method.
            assertTrue(Hospital.until(() -> found.markers != null && !found.markers.isEmpty()));
            // Start and target are set on the shared PageManager before the route page is pushed.
            // The first test's startx check shows that the route request carries these values.
            pages.startLon = startLon;
            pages.startLat = startLat;
            pages.targetLon = found.markers.get(0).getPosition().longitude;
            pages.targetLat = found.markers.get(0).getPosition().latitude;

            pages.pushPage("amapRoute", null);
            // Runs the main looper's pending tasks so the pushed route page is in place before it
            // is taken from the top of the stack.
            shadowOf(Looper.getMainLooper()).idle();
            RouteResultFragment page = (RouteResultFragment) pages.getTopFragment();
            // The mode is given by the ordinal of TripModeTypeBus; the label and icon name only
            // build the item.
            page.onTripModeSelected(new RouteItem(TripMode.TripModeTypeBus.ordinal(), "公交", "icon_bus.png"));

            StringBuilder shown = new StringBuilder();
            // The buffer is cleared on each poll so texts from a partly loaded list don't pile up.
            // The wait ends once any text contains "路", which both a line plan such as "1路" and
            // the no-route message contain.
            assertTrue(Hospital.until(() -> {
                shown.setLength(0);
                texts(page.subwayRouteList, shown);
                return shown.indexOf("路") >= 0;
            }));
            assertEquals(View.VISIBLE, page.subwayRouteList.getVisibility());
            // Only the first recorded route call is read. Its params print as text with quoted
            // keys and values, which the first test searches.
            query = server.calls("navi/route").get(0).params.toString();
            return shown.toString();
        }
    }

    @Test
    public void busTripIsRequestedAndItsPlanListed() throws Exception {
        String shown = selectBus(116.1, 39.9);

        // The start longitude is sent as given, while the stop latitude is the searched
        // department's, expected here as 39.9008.
        assertTrue(query, query.contains("\"startx\":\"116.1\"") && query.contains("\"stopy\":\"39.9008\""));
        assertTrue(shown, shown.contains("1路(东站-医院)|") && shown.contains("推荐|") && shown.contains("步行") && !shown.contains("2路"));
    }

    @Test
    public void startWithNoLineNearShowsNoRouteMessage() throws Exception {
        // For a start at 117.0, 39.0 the list shows the no-route message instead of a plan. The
        // wait in selectBus still ends because that message contains "路".
        String shown = selectBus(117.0, 39.0);
        assertTrue(shown, shown.contains("无可通行路线，请选择其他交通方式。|"));
    }
}
