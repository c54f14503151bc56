/*
 * Feeds RouteParser JSON route answers and checks the parsed groups. Legs keep their order, type,
 * level, points and start and end info, and a transit leg carries its bus line, stops, colour and
 * polyline. Missing fields fall back to defaults: an absent id becomes an empty string and an
 * absent point sits at longitude 0.
 */
package com.evvavio.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Indoor navigation: the route service's answer becomes route groups (walk leg, then a transit leg with its bus line). */
@RunWith(RobolectricTestRunner.class)
public class RouteParserTest {

    @Test
    public void routeGroupHoldsItsLegsWithEndpointsAndTransitSteps() throws Exception {
        // "routes" is an array of groups, each an array of legs.
        JSONObject data = new JSONObject("{\"routes\":[[{\"routetype\":2,\"buttonText\":\"步行\","
                + "\"startpoint\":{\"lon\":116.1,\"lat\":39.9,\"floorId\":\"F1\",\"name\":\"门诊\"},"
                + "\"endpoint\":{\"targetId\":\"x\",\"floorId\":\"F2\",\"name\":\"药房\"},"
                + "\"lines\":[[\"116.1\",\"39.9\"],[\"116.2\",\"39.8\"]]},"
                + "{\"routetype\":1,\"routeLable\":\"公交\",\"startpoint\":{},\"endpoint\":{},"
                + "\"transit\":{\"cost\":2,\"duration\":600,\"segments\":[{\"bus\":{\"buslines\":[{\"name\":\"1路(东-西)\","
                + "\"departure_stop\":{\"name\":\"东站\",\"location\":\"116.1,39.9\"},\"arrival_stop\":{\"name\":\"西站\",\"location\":\"116.3,39.7\"},"
                + "\"polyline\":\"116.1,39.9;116.3,39.7\",\"line_color\":\"#FF0000\"}]}}]}}]]}");

        RouteGroup group = RouteParser.parseRoutes(data).groups.get(0);

        assertEquals(2, group.routes.size());
        RouteSegment2 walk = group.routes.get(0);
        assertTrue(walk instanceof NaviPathRouteSegment);
        assertEquals(1, walk.level);
        // Each lines pair becomes "lon,lat", with ';' between points.
        assertEquals("116.1,39.9;116.2,39.8", walk.pointsAsString());
        assertEquals("F1", walk.startInfo.floorId);
        assertEquals(116.1, walk.startInfo.point.getLongitude(), 1e-9);
        // The start point has no targetId, so its id is empty; the end point's targetId gives "x".
        assertEquals("", walk.startInfo.id);
        assertEquals("x", walk.endInfo.id);

        BusRouteData bus = (BusRouteData) group.routes.get(1);
        // The transit leg is the group's selected route, and its routeLable becomes the group
        // label.
        assertSame(bus, group.selectedRoute);
        assertEquals("公交", group.label);
        assertEquals(2, bus.level);
        BusLine line = bus.segment.getSegments().get(0).getBus();
        assertEquals("东站", line.getDeparture().getName());
        // "#FF0000" parses to the opaque ARGB int 0xFFFF0000.
        assertEquals(0xFFFF0000, line.getColor());
        assertEquals(2, line.getPoints().size());
        // A copy keeps an equal transit segment.
        assertEquals(bus.segment, ((BusRouteData) bus.copy()).segment);
    }

    @Test
    public void legWithoutStartOrEndPointGetsEmptyPoints() throws Exception {
        // The singular "route" key, a flat array of legs, also yields one group.
        RouteSegment2 walk = RouteParser.parseRoutes(new JSONObject("{\"route\":[{\"routetype\":2}]}")).groups.get(0).routes.get(0);

        assertEquals("", walk.startInfo.id);
        assertEquals(0, walk.endInfo.point.getLongitude(), 1e-9);
    }
}
