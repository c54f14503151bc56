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
import com.wellebex.testsupport.LocalServer;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Route: the route page asks the route service for a bus trip and lists the plan with its line, tag and legs. */
@RunWith(RobolectricTestRunner.class)
public class RouteResultFragmentTest {
    private static final String ANSWER = "{\"code\":0,\"routes\":[[{\"routetype\":1,\"routeLable\":\"推荐\","
            + "\"startpoint\":{\"lon\":116.1,\"lat\":39.9},\"endpoint\":{\"lon\":116.3,\"lat\":39.7},"
            + "\"transit\":{\"cost\":2,\"duration\":1800,\"distance\":5000,\"walking_distance\":300,\"segments\":[{"
            + "\"walking\":{\"distance\":300,\"duration\":240,\"steps\":[]},"
            + "\"bus\":{\"buslines\":[{\"name\":\"1路(东-西)\",\"type\":\"普通公交线路\","
            + "\"departure_stop\":{\"name\":\"东站\",\"location\":\"116.1,39.9\"},\"arrival_stop\":{\"name\":\"西站\",\"location\":\"116.3,39.7\"},"
            + "\"polyline\":\"116.1,39.9;116.3,39.7\",\"line_color\":\"#FF0000\"}]}}]}}]]}";

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private String query;

    /** Opens the route page against the route service (down when answer is null), picks the bus mode and returns what the transit list shows. */
    private String selectBus(String answer) throws Exception {
        LocalServer server = new LocalServer(p -> answer);
        try {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B1")).setup();
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            MapConfig.getInstance().routeService = server.host + "route?";
            if (answer == null) server.close();
            PageManager pages = PageManager.getInstance();
            pages.startLon = 116.1;
            pages.startLat = 39.9;
            pages.targetLon = 116.3;
            pages.targetLat = 39.7;

            pages.pushPage("amapRoute", null);
            shadowOf(Looper.getMainLooper()).idle();
            RouteResultFragment page = (RouteResultFragment) pages.getTopFragment();
            page.onTripModeSelected(new RouteItem(TripMode.TripModeTypeBus.ordinal(), "公交", "icon_bus.png"));

            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < 200 && shown.indexOf("路") < 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                shown.setLength(0);
                texts(page.subwayRouteList, shown);
            }
            assertEquals(View.VISIBLE, page.subwayRouteList.getVisibility());
            if (!server.exchanges.isEmpty()) query = server.exchanges.get(server.exchanges.size() - 1).getRequestURI().getRawQuery();
            return shown.toString();
        } finally {
            server.close();
        }
    }

    @Test
    public void busTripIsRequestedAndItsPlanListed() throws Exception {
        String shown = selectBus(ANSWER);

        assertTrue(query, query.contains("restype=1") && query.contains("startx=116.1") && query.contains("stopy=39.7"));
        assertTrue(shown, shown.contains("1路(东-西)|") && shown.contains("推荐|") && shown.contains("步行"));
    }

    @Test
    public void unreachableRouteServiceShowsNoRouteMessage() throws Exception {
        String shown = selectBus(null);
        assertTrue(shown, shown.contains("暂无合适的路线|"));
    }
}
