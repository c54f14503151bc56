/*
 * Turns route-planning JSON into the app's route model objects. parseRoutes reads either a list of
 * route groups or a single group. parseRoute dispatches each entry by its routetype to a typed
 * parser, and each typed parser fills the common fields through fillRouteCommon. Transit and coach
 * entries then descend through parseTransitInfo, parseSegments and parseSegment into walk steps
 * and bus lines. Coordinates arrive as "longitude,latitude" text, as ";"-joined lists of such
 * pairs, or as [longitude, latitude] arrays, and are converted to latitude-first points.
 */
package com.evvavio.overlay;

import android.graphics.Color;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.evvavio.utlis.DXLatLonPoint;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteParser {
    /**
     * Missing name gives an empty string; the location is read from a "lng,lat" text field.
     */
    public static Place parsePlace(JSONObject json) {
        Place place = new Place();
        place.name = json.optString("name", "");
        place.id = json.optString("", "");
        place.location = parseLatLngField(json, "location");
        return place;
    }

    /**
     * Uses the line_color field, or the theme colour's hex text when it is absent;
     * Color.parseColor throws on text it cannot read.
     */
    public static int parseLineColor(JSONObject json) {
        return Color.parseColor(json.optString("line_color", UiHelper.themeColorHex));
    }

    /**
     * Bit 1 marks the first entry and bit 2 the last. For 3 entries, index 0 gives 1, index 1
     * gives 0 and index 2 gives 2; a single entry gets 3.
     */
    private static int segmentFlags(int index, int segmentCount) {
        int flags = 0;
        if (index == 0) flags |= 1;
        if (index == segmentCount - 1) flags |= 0x2;
        return flags;
    }

    private static LatLonPoint toLatLonPoint(NaviLatLng naviLatLng) {
        return new LatLonPoint(naviLatLng.getLatitude(), naviLatLng.getLongitude());
    }

    /**
     * Wraps a navigation path; null in gives null out.
     */
    public static NaviRouteSegment toDriveRoute(AMapNaviPath naviPath2) {
        if (naviPath2 != null) {
            NaviRouteSegment dxrp = new NaviRouteSegment();
            dxrp.naviPath = naviPath2;
            return dxrp;
        } else {
            return null;
        }
    }

    /**
     * A "routes" array holds several groups, each itself an array of entries. Without it, a single
     * "route" array is tried instead.
     */
    public static RouteGroupList parseRoutes(JSONObject data) {
        JSONArray rawRoutes = data.optJSONArray("routes");
        RouteGroupList result = new RouteGroupList();
        if (rawRoutes != null) {
            for (int i = 0; i < rawRoutes.length(); i++) {
                JSONArray rawGroup = rawRoutes.optJSONArray(i);
                RouteGroup group = parseRoute(rawGroup);
                if (group != null) {
                    result.groups.add(group);
                }
            }
            return result;
        } else {
            JSONArray rawSingle = data.optJSONArray("route");
            // Neither key present returns null rather than an empty list.
            if (rawSingle == null) return null;
            RouteGroup group = parseRoute(rawSingle);
            if (group != null) {
                result.groups.add(group);
            }
            return result;
        }
    }

    /**
     * Text is "longitude,latitude", so the parts are swapped: "116.4,39.9" gives latitude 39.9 and
     * longitude 116.4. Anything that does not split into exactly two parts gives (0, 0), and a
     * non-numeric part throws.
     */
    public static DXLatLonPoint parseLatLng(String value) {
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return new DXLatLonPoint(0, 0);
        } else {
            double latitude = Double.parseDouble(parts[1]);
            double longitude = Double.parseDouble(parts[0]);
            return new DXLatLonPoint(latitude, longitude);
        }
    }

    private static List<LatLonPoint> toLatLonPoints(List<NaviLatLng> naviLatLngs) {
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i < naviLatLngs.size(); i++) {
            NaviLatLng naviLatLng = naviLatLngs.get(i);
            points.add(toLatLonPoint(naviLatLng));
        }
        return points;
    }

    /**
     * Each element is a [longitude, latitude] array; element 1 becomes latitude and element 0
     * longitude. A null array gives null.
     */
    public static List<DXLatLonPoint> parseCoordinates(JSONArray raw) {
        if (raw == null) return null;
        List<DXLatLonPoint> result = new ArrayList<>();
        for (int i = 0; i < raw.length(); i++) {
            JSONArray coord = raw.optJSONArray(i);
            DXLatLonPoint point = new DXLatLonPoint(
                    Double.parseDouble(coord.optString(1)),
                    Double.parseDouble(coord.optString(0))
            );
            result.add(point);
        }
        return result;
    }

    /**
     * Splits the field on ";" and parses each piece as a "lng,lat" pair, so a piece that is not a
     * pair adds a (0, 0) point.
     */
    public static List<DXLatLonPoint> parsePolylines(JSONObject data, String key) {
        List<DXLatLonPoint> points = new ArrayList<>();
        String value = data.optString(key);
        String[] parts = value.split(";");
        if (parts.length > 0) {
            for (int i = 0; i < parts.length; i++) {
                points.add(parseLatLng(parts[i]));
            }
            return points;
        }
        return points;
    }

    /**
     * Fills the fields every route type shares. A missing routetype gives -1, and a missing auto
     * flag counts as 1, so the route is selected.
     */
    public static void fillRouteCommon(JSONObject data, RouteSegment2 route) {
        route.routeId = data.optInt("routetype", -1);

        route.selected = data.optInt("auto", 1) == 1;

        route.instruction = data.optString("bdid", "");

        route.roadName = data.optString("view", "outdoor");

        route.label = data.optString("buttonText");

        route.startInfo = parseIndoorPoint(data.optJSONObject("startpoint"));

        route.endInfo = parseIndoorPoint(data.optJSONObject("endpoint"));

        List<DXLatLonPoint> points = parseCoordinates(data.optJSONArray("lines"));
        route.points = points;
    }

    /**
     * Adds one RouteStepInfo per array element, in order, to the segment's list; a null array adds
     * nothing and returns false.
     */
    public static boolean parseSegments(JSONArray raw, RouteSegment segment) {
        if (raw == null) return false;
        for (int i = 0; i < raw.length(); i++) {
            JSONObject data = raw.optJSONObject(i);
            RouteStepInfo step = new RouteStepInfo();
            parseSegment(data, step);
            segment.segments.add(step);
        }
        return true;
    }

    /**
     * Appends every bus line to buses, and bus is overwritten on each pass, so it ends up holding
     * the last line.
     */
    public static boolean parseBusLines(JSONArray rawLines, RouteStepInfo dest) {
        if (rawLines == null) return false;
        for (int i = 0; i < rawLines.length(); i++) {
            JSONObject data = rawLines.optJSONObject(i);

            BusLine line = new BusLine();
            line.name = data.optString("name", "");
            line.id = data.optString("", "");
            line.type = data.optString("type", "");
            // stopCount is taken from the duration field, and busSnippet later shows it plus one.
            line.stopCount = data.optInt("duration", 0);
            line.length = (float) data.optDouble("distance", 0);
            line.departure = parsePlace(data.optJSONObject("departure_stop"));
            line.arrival = parsePlace(data.optJSONObject("arrival_stop"));
            line.color = parseLineColor(data);
            line.points = parsePolylines(data, "polyline");

            dest.buses.add(line);
            dest.bus = line;
        }
        return true;
    }

    /**
     * Each JSON step becomes one RouteDetail appended to path.steps. The endName comes from
     * instruction, the startName from road, and the action texts go into tollText and trafficText.
     */
    public static boolean parseWalkSteps(JSONArray rawSteps, WalkPath2 path) {
        List<RouteDetail> steps = new ArrayList<>();

        if (rawSteps == null) return false;
        for (int i = 0; i < rawSteps.length(); i++) {
            JSONObject data = rawSteps.optJSONObject(i);

            RouteDetail step = new RouteDetail();
            step.endName = data.optString("instruction", "");
            step.startName = data.optString("road", "");
            step.duration = data.optInt("duration", 0);
            step.distance = (float) data.optDouble("distance", 0);
            step.tollText = data.optString("action", "");
            step.trafficText = data.optString("assistant_action", "");
            step.points = parsePolylines(data, "polyline");

            path.steps.add(step);
        }
        return true;
    }

    /**
     * A segment may carry a walking part, a bus part, both or neither; only the parts present are
     * parsed. Null data returns false and leaves the step untouched.
     */
    public static boolean parseSegment(JSONObject data, RouteStepInfo step) {
        if (data == null) return false;

        JSONObject walking = data.optJSONObject("walking");
        if (walking != null) {
            WalkPath2 walk = new WalkPath2();
            step.walk = walk;
            parseWalkPath(walking, walk);
        }
        JSONObject bus = data.optJSONObject("bus");
        if (bus != null) {
            parseBusLines(bus.optJSONArray("buslines"), step);
        }
        return true;
    }

    /**
     * The new RouteSegment is attached to the route before its segments are parsed, so the route
     * holds it even if parsing stops partway.
     */
    public static boolean parseTransitInfo(JSONObject info, BusRouteData busRoute) {
        if (info == null) return false;

        RouteSegment segment = new RouteSegment();

        busRoute.segment = segment;

        segment.cost = (float) info.optDouble("cost", 0);
        segment.distance = (float) info.optDouble("distance", 0);
        segment.walkingDistance = (float) info.optDouble("walking_distance", 0);
        segment.duration = info.optInt("duration", 0);
        parseSegments(info.optJSONArray("segments"), segment);
        return true;
    }

    /**
     * Reads origin and destination as "lng,lat" text, then the totals, then each step.
     */
    public static boolean parseWalkPath(JSONObject data, WalkPath2 path) {
        if (data == null) return false;

        path.origin = parseLatLngField(data, "origin");
        path.destination = parseLatLngField(data, "destination");
        path.duration = data.optInt("duration", 0);
        path.distance = (float) data.optDouble("distance", 0);

        parseWalkSteps(data.optJSONArray("steps"), path);
        return true;
    }

    /**
     * Entries with an unknown routetype are skipped, but they still count toward the first/last
     * flags because those use the raw array position and length.
     */
    public static RouteGroup parseRoute(JSONArray rawGroup) {
        RouteGroup group = new RouteGroup();
        for (int i = 0; i < rawGroup.length(); i++) {
            JSONObject data = rawGroup.optJSONObject(i);

            RouteSegment2 segment = null;
            switch (data.optInt("routetype", -1)) {
                case 0: {
                    segment = RouteParser.parseDriveRoute(data);
                    // selectedRoute ends up as the last entry of type 0, 1, 2, 4 or 5; bike (3)
                    // and taxi (6) entries never set it.
                    group.selectedRoute = segment;
                    break;
                }
                case 1: {
                    segment = RouteParser.parseTransitRoute(data);
                    group.selectedRoute = segment;
                    group.label = data.optString("routeLable", "");
                    break;
                }

                case 3: {
                    segment = RouteParser.parseBikeRoute(data);
                    break;
                }
                case 2: {
                    segment = RouteParser.parseWalkRoute(data);
                    group.selectedRoute = segment;
                    break;
                }
                case 4: {
                    segment = RouteParser.parseRideRoute(data);
                    group.selectedRoute = segment;
                    break;
                }
                case 5: {
                    segment = RouteParser.parseCoachRoute(data);
                    group.selectedRoute = segment;
                    group.label = data.optString("routeLable", "");
                    break;
                }
                case 6: {
                    segment = RouteParser.parseTaxiRoute(data);
                    break;
                }
            }
            if (segment != null) {
                // Flags come from segmentFlags, e.g. the last of 4 entries gets 2.
                segment.level = segmentFlags(i, rawGroup.length());
                group.routes.add(segment);
            }
        }
        return group;
    }


    public static RouteSegment2 parseDriveRoute(JSONObject data) {
        NaviRouteSegment route = new NaviRouteSegment();

        fillRouteCommon(data, route);
        return route;
    }


    /**
     * Wraps a navigation path as a walk route; null in gives null out.
     */
    public static NaviPathRouteSegment toWalkRoute(AMapNaviPath naviPath2) {
        if (naviPath2 != null) {
            NaviPathRouteSegment dxwp = new NaviPathRouteSegment();
            dxwp.naviPath = naviPath2;
            return dxwp;
        } else {
            return null;
        }
    }

    /**
     * Same parsing as parseLatLng, applied to the named field of data; a missing field gives (0,
     * 0).
     */
    public static DXLatLonPoint parseLatLngField(JSONObject data, String formName) {
        String value = data.optString(formName);
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return new DXLatLonPoint(0, 0);
        } else {
            double latitude = Double.parseDouble(parts[1]);
            double longitude = Double.parseDouble(parts[0]);
            return new DXLatLonPoint(latitude, longitude);
        }
    }

    /**
     * Common fields first, then the transit detail from the "transit" object; a missing transit
     * object leaves the route without a segment.
     */
    public static RouteSegment2 parseTransitRoute(JSONObject data) {
        BusRouteData busRoute = new BusRouteData();

        fillRouteCommon(data, busRoute);

        parseTransitInfo(data.optJSONObject("transit"), busRoute);
        return busRoute;
    }

    public static RouteSegment2 parseWalkRoute(JSONObject data) {
        NaviPathRouteSegment route = new NaviPathRouteSegment();

        fillRouteCommon(data, route);
        return route;
    }

    public static RouteSegment2 parseBikeRoute(JSONObject data) {
        PlainRouteSegment route = new PlainRouteSegment();

        fillRouteCommon(data, route);
        return route;
    }

    public static RouteSegment2 parseRideRoute(JSONObject data) {
        ExtendedNaviRouteSegment route = new ExtendedNaviRouteSegment();

        fillRouteCommon(data, route);
        return route;
    }

    /**
     * Parsed like a transit route, using the same "transit" object.
     */
    public static RouteSegment2 parseCoachRoute(JSONObject data) {
        DetailedRouteSegment route = new DetailedRouteSegment();
        fillRouteCommon(data, route);

        parseTransitInfo(data.optJSONObject("transit"), route);
        return route;
    }

    public static RouteSegment2 parseTaxiRoute(JSONObject data) {
        TaxiRoute route = new TaxiRoute();

        fillRouteCommon(data, route);
        return route;
    }

    /**
     * Missing fields fall back to defaults: location (0, 0), empty ids and name, and idtype 3.
     */
    public static IndoorPoint parseIndoorPoint(JSONObject data) {
        IndoorPoint info = new IndoorPoint();
        // A null object is replaced by an empty one, so a route without start or end data still
        // gets a point holding the defaults.
        if (data == null) data = new JSONObject();
        double lon = data.optDouble("lon", 0);
        double lat = data.optDouble("lat", 0);
        DXLatLonPoint location = new DXLatLonPoint(lat, lon);
        info.point = location;
        info.floorId = data.optString("floorId", "");
        info.id = data.optString("targetId", "");
        info.idType = data.optInt("idtype", 3);
        info.name = data.optString("name", "");
        return info;
    }
}
