/*
 * Launches the map activity with a token and building id, registers the map views, and parses a
 * one-leg route answer. It then performs an ABNavi task on that leg. After the main looper drains,
 * the top page must be a NaviPanel showing the "start → end" title and the button text, with its
 * camera on the start longitude.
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
import com.evvavio.navigation.ABNavi;
import com.evvavio.overlay.RouteParser;
import com.velsanix.map.factory.FactoryRegistry;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.velsanix.map.interfaces.PageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Indoor navigation: an A-to-B leg of the route opens the A-to-B navigation page with its line and names. */
@RunWith(RobolectricTestRunner.class)
public class NaviPanelTest {

    /**
     * Collects, depth first, the text of every TextView under v, each followed by '|', so the
     * assertion can match whole labels.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void abLegOpensTheNavigationPageWithItsLine() throws Exception {
        Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B1")).setup();
        MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
        JSONObject answer = new JSONObject("{\"routes\":[[{\"routetype\":6,\"buttonText\":\"前往药房\","
                + "\"startpoint\":{\"lon\":116.1,\"lat\":39.9,\"name\":\"门诊\"},"
                + "\"endpoint\":{\"lon\":116.2,\"lat\":39.8,\"name\":\"药房\"},"
                + "\"lines\":[[\"116.1\",\"39.9\"],[\"116.15\",\"39.85\"],[\"116.2\",\"39.8\"]]}]]}");

        ABNavi task = new ABNavi();
        task.route = RouteParser.parseRoutes(answer).groups.get(0).routes.get(0);
        task.perform();
        // Idling the main looper runs work queued by perform, so the page is on top before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NaviPanel page = (NaviPanel) PageManager.getInstance().getTopFragment();
        StringBuilder shown = new StringBuilder();
        texts(page.getView(), shown);
        // The title joins start and end names with an arrow, and the trailing '|' makes each match
        // a whole label; on failure the message shows all collected text.
        assertTrue(shown.toString(), shown.indexOf("门诊 → 药房|") >= 0 && shown.indexOf("前往药房|") >= 0);
        assertEquals(116.1, page.aMap.getCameraPosition().target.longitude, 1e-9);
    }
}
