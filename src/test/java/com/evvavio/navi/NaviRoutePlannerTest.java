/*
 * Drives the shared NaviRoutePlanner through a NaviControl that records into fields. A leg the
 * engine cannot compute must cancel with the failure text and start nothing, and arrival must
 * signal the navigation stop.
 */
package com.evvavio.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvavio.overlay.RouteGroupList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Indoor navigation: a route answer with an outdoor walk leg is calculated by the navigation engine; without one, the route is cancelled with a message. */
@RunWith(RobolectricTestRunner.class)
public class NaviRoutePlannerTest {
    /**
     * Filled by the callbacks; each test reads the one it expects the planner to set.
     */
    private String cancelled;
    private RouteGroupList started;
    private String navi;

    @Test
    public void walkLegThatTheEngineCannotCalculateCancelsTheRoute() throws Exception {
        NaviRoutePlanner planner = NaviRoutePlanner.getInstance();
        planner.init(RuntimeEnvironment.getApplication());
        planner.setCallback(new NaviControl() {
            @Override public void startRoute(RouteGroupList groupList) { started = groupList; }
            @Override public void cancelRoute(String reason) { cancelled = reason; }
            @Override public void notifyNaviStart() { }
            @Override public void notifyNaviStop() { }
        });
        RouteResponse response = new RouteResponse();
        response.code = 0;
        // The single leg has endpoints but an empty lines array, which the engine is expected to
        // fail on.
        response.data = new JSONObject("{\"route\":[{\"routetype\":2,\"startpoint\":{\"lon\":116.1,\"lat\":39.9},"
                + "\"endpoint\":{\"lon\":116.2,\"lat\":39.8},\"lines\":[]}]}");

        planner.onRouteResult(response);

        // The cancel reason is the planner's fixed failure text, compared literally.
        assertEquals("路线规划失败", cancelled);
        assertNull(started);
    }

    @Test
    public void arrivalStopsTheNavigation() {
        NaviRoutePlanner planner = NaviRoutePlanner.getInstance();
        // Only the callback is replaced here; init is not called before onArriveDestination.
        planner.setCallback(new NaviControl() {
            @Override public void startRoute(RouteGroupList groupList) { }
            @Override public void cancelRoute(String reason) { }
            @Override public void notifyNaviStart() { navi = "start"; }
            @Override public void notifyNaviStop() { navi = "stop"; }
        });

        planner.onArriveDestination();

        assertEquals("stop", navi);
    }
}
