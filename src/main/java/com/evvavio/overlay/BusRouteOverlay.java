package com.evvavio.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.map.interfaces.ReadyCallback;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.DXLatLonPoint;
import com.evvavio.utlis.NaviVoicePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A route overlay for public transit navigation that integrates walking, bus,
 * and subway segments.
 *
 * <p>
 * This class extends {@link DXRouteOverlay} to display a multi-mode public transit route on
 * an {@link AMap} instance. It visualizes walking paths, bus lines, subway/railway
 * lines, and taxi segments, including their start/end markers and connectors between modes.
 * </p>
 *
 * <p>
 * It also implements {@link ReadyCallback} to advance through the navigation
 * segments, and can be associated with a {@link NavigationListener} to receive
 * callbacks during navigation.
 * </p>
 *
 * <p>
 * Key features include:
 * <ul>
 *   <li>Rendering of walking segments (dotted polylines).</li>
 *   <li>Rendering of bus and subway lines (solid polylines).</li>
 *   <li>Placement of stop markers (e.g., "上车", "下车").</li>
 *   <li>Creation of {@link RouteSegmentStep} objects for audio and UI updates during navigation.</li>
 *   <li>Support for multi-modal transfers (walk ↔ bus ↔ subway ↔ taxi).</li>
 * </ul>
 * </p>
 *
 * <p>
 * The overlay builds a list of {@link RouteSegmentStep} instances representing
 * navigable segments, each associated with a voice instruction. These can be played
 * sequentially via {@link #startNavigation()} and {@link NaviVoicePlayer}.
 * </p>
 *
 * @see DXRouteOverlay
 * @see AMap
 * @see BusStep
 * @see RouteSegmentStep
 * @see ReadyCallback
 */
public class BusRouteOverlay extends DXRouteOverlay implements ReadyCallback {
    /**
     * Step list supplied by the caller; drawRoute and buildSegments both read it.
     */
    private BusPath busPath;
    /**
     * Filled by buildSegments and emptied only by stopNavigation.
     */
    private List<RouteSegmentStep> segments;
    /**
     * Index of the segment now playing; it can pass the last index once onReady runs after the
     * final segment.
     */
    private int currentIndex = 0;
    /**
     * May be null; every call is guarded.
     */
    public NavigationListener listener = null;
    Bitmap walkIcon = null;
    Bitmap busIcon2 = null;
    Bitmap subwayIcon2 = null;
    // the last point to show path
    private LatLng lastPoint;

    /**
     * Constructs a new <code>BusRouteOverlay</code> to display a public transit route.
     *
     * <p>
     * This constructor initializes the overlay with context, the AMap instance,
     * and the bus path defining the transit segments. It also sets the start
     * and end geographic points and initializes the internal segment list.
     * </p>
     *
     * @param context The context used to load resources (e.g., icons, strings).
     * @param amap The {@link AMap} instance where the transit route will be rendered.
     * @param busPath The {@link BusPath} object containing the transit steps,
     *                including walking, bus, subway/railway, and taxi segments.
     * @param start The starting geographic point as a {@link LatLonPoint}.
     * @param end The ending geographic point as a {@link LatLonPoint}.
     *
     * @see BusPath
     * @see AMap
     */
    public BusRouteOverlay(Context context, AMap amap, BusPath busPath,
                           LatLonPoint start, LatLonPoint end) {
        // Start and end are converted once here, and drawRoute measures its closing dotted lines
        // against endPoint.
        super(context);
        this.busPath = busPath;
        this.startPoint = CoordUtils.toLatLng(start);
        this.endPoint = CoordUtils.toLatLng(end);
        this.map = amap;
        // Stays empty until buildSegments runs, so startNavigation must build it first.
        this.segments = new ArrayList<RouteSegmentStep>();
    }

    /**
     * Draws a taxi segment of the transit route on the map.
     *
     * <p>
     * Adds a polyline from the taxi's origin to its destination,
     * using the configured line width and drive colour.
     * </p>
     *
     * @param taxi The {@link TaxiItem} describing the taxi segment to draw.
     */
    private void drawTaxiLine(TaxiItem taxi) {
        // Only origin and destination are used, so the taxi leg is a single straight segment.
        addPolyline(new PolylineOptions()
                .width(getLineWidth()).color(getDriveColor())
                .add(CoordUtils.toLatLng(taxi.getOrigin()), CoordUtils
                        .toLatLng(taxi.getDestination())));
    }

    /**
     * Draws a generic transit path on the map using the given points.
     *
     * <p>
     * Adds a polyline along the provided list of {@link DXLatLonPoint} objects,
     * representing a segment of the transit route. If the list is empty,
     * no polyline is drawn.
     * </p>
     *
     * @param list A list of {@link DXLatLonPoint} objects defining the path
     *  to draw.
     */
    private void drawPath(List<DXLatLonPoint> list) {
        // An empty list draws nothing, so a bus line with no polyline leaves no line.
        int size = list.size();
        if (size < 1) {
            return;
        }
        lastPoint = CoordUtils.toLatLng(list.get(size - 1));
        addPolyline(new PolylineOptions()
                .width(getLineWidth()).color(getDriveColor())
                .addAll(CoordUtils.toLatLngList(list)));
    }

    /**
     * Draws a dotted (dashed) line between two geographic points on the map.
     *
     * <p>
     * This is typically used to visually connect disconnected parts of the
     * walking or transit route when direct connections are not possible.
     * </p>
     *
     * @param p1 The first endpoint as an {@link LatLng}.
     * @param p2 The second endpoint as an {@link LatLng}.
     */
    private void drawDottedLine(LatLng p1, LatLng p2) {
        addPolyline(new PolylineOptions().add(p1, p2).width(getLineWidth())
                .color(getWalkColor()).setDottedLine(true));
    }

    /**
     * Connects a walking segment to a bus segment by drawing a
     * dotted line between the end point of the walk and the start point
     * of the bus segment.
     *
     * <p>
     * This ensures visual continuity between walking and public transit legs
     * of the route.
     * </p>
     *
     * @param step The transit step containing both the walking path (getWalk())
     *             and the bus segment.
     */
    private void connectWalkToBus(BusStep step) {
        // Both lookups index into lists, so an empty walk or bus polyline throws; drawRoute
        // catches it.
        LatLonPoint walkEnd = getWalkEndPoint(step);
        LatLonPoint busStart = getBusStartPoint(step);
        // The connector is drawn only when the points differ, so touching legs get no extra line.
        if (!walkEnd.equals(busStart)) {
            drawConnection(walkEnd, busStart);
        }
    }

    /**
     * Connects two consecutive subway/railway segments by drawing a dotted line
     * between the arrival point of the first segment and the departure point
     * of the second segment.
     *
     * <p>
     * Useful to visually represent multi-leg subway or rail transfers.
     * </p>
     *
     * @param p1 The first transit step (ending with a railway segment).
     * @param p2 The second transit step (starting with a railway segment).
     */
    private void connectRailwayToRailway(BusStep p1, BusStep p2) {
        // Connects the arrival stop of one ride to the departure stop of the next ride.
        LatLonPoint arrivalPoint = p1.getRailway().getArrivalstop().getLocation();
        LatLonPoint departurePoint = p2.getRailway().getDeparturestop().getLocation();
        if (!arrivalPoint.equals(departurePoint)) {
            drawConnection(arrivalPoint, departurePoint);
        }
    }

    /**
     * Adds a bus station marker to the map for a specific bus line item.
     *
     * <p>
     * The marker is positioned at the departure bus station of the given
     * {@link RouteBusLineItem}, with the bus line name as the title and
     * a snippet containing station details (number of stops, names, etc.).
     * </p>
     *
     * @param busLineItem The {@link RouteBusLineItem} representing a single
     *                    bus line segment in the route.
     *
     * @see #buildBusLineSnippet(RouteBusLineItem)
     * @see #createBusIcon()
     */
    private void addBusStationMarker(RouteBusLineItem busLineItem) {
        // The marker sits at the departure station only; the arrival station gets no marker here.
        LatLng point = CoordUtils.toLatLng(busLineItem.getDepartureBusStation().getLatLonPoint());
        String title = busLineItem.getBusLineName();
        String snippet = buildBusLineSnippet(busLineItem);
        addMarker(new MarkerOptions().position(point).title(title).snippet(snippet)
                .anchor(0.5f, 0.5f).visible(visible).icon(createBusIcon()));
    }

    /**
     * Adds departure and arrival station markers for a single subway/railway segment.
     *
     * <p>
     * This method creates two markers:
     * <ul>
     *   <li><b>Boarding marker</b> – placed at the departure station,
     *       titled with the station name plus "上车" (“board”).</li>
     *   <li><b>Alighting marker</b> – placed at the arrival station,
     *       titled with the station name plus "下车" (“alight”).</li>
     * </ul>
     *
     * Both markers use the name of the railway line as their snippet.
     * </p>
     *
     * @param railway The {@link RouteRailwayItem} representing the subway
     *                or rail ride segment.
     *
     * @see #createBusIcon()
     */
    private void addRailwayStationMarkers(RouteRailwayItem railway) {
        LatLng position = CoordUtils.toLatLng(railway.getDeparturestop().getLocation());
        String title = railway.getDeparturestop().getName() + "上车";
        String snippet = railway.getName();
        // Boarding marker at the departure stop; the name gets the boarding suffix.
        addMarker(new MarkerOptions().position(position).title(title).snippet(snippet)
                .anchor(0.5f, 0.5f).visible(visible).icon(createBusIcon()));
        LatLng arrivalPosition = CoordUtils.toLatLng(railway.getArrivalstop().getLocation());
        String arrivalTitle = railway.getArrivalstop().getName() + "下车";
        String arrivalSnippet = railway.getName();
        // Alighting marker at the arrival stop; both markers share the line name as snippet.
        addMarker(new MarkerOptions().
                position(arrivalPosition).title(arrivalTitle).snippet(arrivalSnippet)
                .anchor(0.5f, 0.5f).visible(visible).icon(createBusIcon()));
    }

    /**
     * Adds a marker representing a taxi segment start point to the map.
     *
     * <p>
     * The marker is positioned at the taxi's origin point and labeled with
     * the name provided by {@link TaxiItem#getmSname()}
     * followed by the word "打车" (“take a taxi”), and includes a snippet
     * indicating the final destination.
     * </p>
     *
     * @param taxi The {@link TaxiItem} describing the taxi segment.
     *
     * @see #createSubwayIcon()
     */
    private void addTaxiMarker(TaxiItem taxi) {
        // The snippet is fixed text and does not name the actual destination.
        LatLng point = CoordUtils.toLatLng(taxi.getOrigin());
        String name = taxi.getmSname() + "打车";
        String snippet = "到终点";
        addMarker(new MarkerOptions().position(point).title(name).snippet(snippet)
                .anchor(0.5f, 0.5f).visible(visible).icon(createSubwayIcon()));
    }

    /**
     * Draws a polyline representing a walking segment on the map.
     *
     * <p>
     * This method adds a dotted polyline for walking portions of the transit
     * route, using the configured walk colour and line weight.
     * </p>
     *
     * @param walkList A list of {@link LatLng} points defining the walking path.
     */
    private void drawWalkPolyline(List<LatLng> walkList) {
        // Dotted and in the walk colour, so walking reads differently from solid transit lines.
        addPolyline(new PolylineOptions()
                .addAll(walkList).color(getWalkColor()).width(getLineWidth())
                .setDottedLine(true));
    }

    /**
     * Retrieves the starting point of the walking segment within a given transit step.
     *
     * <p>
     * This method accesses the {@link WalkPath} of the provided {@link BusStep},
     * obtains the list of {@link WalkStep} instructions, and returns the
     * first point in the first walk step's polyline.
     * </p>
     *
     * @param busStep The {@link BusStep} containing the walking path.
     * @return A {@link LatLonPoint} representing the starting point of the walk.
     */
    private LatLonPoint getWalkStartPoint(BusStep busStep) {
        // Throws when the walk has no steps or its first polyline is empty, so callers check the
        // step count first.
        return busStep.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    /**
     * Builds a descriptive snippet for a bus line item, including departure
     * and arrival stations and the number of stops.
     *
     * <p>
     * The snippet is formatted as:
     * <code>
     * (DepartureStation-->ArrivalStation) 经过{numberOfStops+1}站
     * </code>
     * where <i>numberOfStops</i> is the number of intermediate stops.
     * </p>
     *
     * <pre>{@code
     * // Example output:
     * "(Union Square-->Times Square) 经过5站"
     * }</pre>
     *
     * @param item The {@link RouteBusLineItem} containing route line details.
     * @return A formatted string describing the bus segment route and its stop count.
     */
    private String buildBusLineSnippet(RouteBusLineItem item) {
        // One is added to the pass count, e.g. getPassStationNum() of 4 gives "经过5站".
        int stationsPassed = item.getPassStationNum() + 1;
        return "(" + item.getDepartureBusStation().getBusStationName()
                + "-->"
                + item.getArrivalBusStation().getBusStationName()
                + ") " + "经过" + stationsPassed + "站";
    }

    /**
     * Connects a bus ride segment to a subway/railway segment by drawing a dotted line
     * from the end point of the bus ride to the departure point of the subway/railway.
     *
     * <p>
     * This visually represents the transfer between surface (bus) and underground
     * (subway/railway) transit modes.
     * </p>
     *
     * @param p1 The {@link BusStep} containing the bus ride.
     * @param p2 The {@link BusStep} containing the subway/railway ride.
     */
    private void connectBusToRailway(BusStep p1, BusStep p2) {
        // Bus polylines and railway stop locations come from separate data, so the two can differ
        // and need a dotted join.
        LatLonPoint busEnd = getBusEndPoint(p1);
        LatLonPoint railStart = p2.getRailway().getDeparturestop().getLocation();
        if (!busEnd.equals(railStart)) {
            drawConnection(busEnd, railStart);
        }
    }

    /**
     * Draws a polyline representing a subway/railway segment on the map.
     *
     * <p>
     * This method adds a solid polyline for the given list of {@link LatLng}
     * points, styled with the configured drive colour and line width.
     * </p>
     *
     * @param railList A list of {@link LatLng} points forming the subway/railway route.
     */
    private void drawRailwayPolyline(List<LatLng> railList) {
        addPolyline(new PolylineOptions()
                .addAll(railList).color(getDriveColor())
                .width(getLineWidth()));
    }

    /**
     * Retrieves the final point of the last walking segment in a given transit step.
     *
     * <p>
     * This method examines the {@link WalkPath} of the provided {@link BusStep},
     * obtains its list of {@link WalkStep} objects, and returns the last point
     * in the polyline of the final walk step.
     * </p>
     *
     *
     * @param busStep The {@link BusStep} containing the walking path.
     * @return A {@link LatLonPoint} representing the end point of the last walk step.
     *
     * @throws IndexOutOfBoundsException If the walk step list or polyline is empty.
     */
    private LatLonPoint getWalkEndPoint(BusStep busStep) {
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        // Takes the last point of the last step; it throws if either list is empty.
        LatLonPoint walkEndPoint = walkSteps.get(walkSteps.size() - 1)
                .getPolyline().get(walkSteps.get(walkSteps.size() - 1).getPolyline().size() - 1);
        return walkEndPoint;
    }

    /**
     * Builds a descriptive snippet for a walking segment based on the sum of all
     * walk step distances.
     *
     * <p>
     * The snippet is formatted as: {@code 步行<totalDistance>米}, where
     * <i>totalDistance</i> is the combined distance of all walk steps.
     * </p>
     *
     * <pre>{@code
     * // Example output:
     * "步行320.0米"
     * }</pre>
     *
     * @param walkStepList The list of {@link WalkStep} objects defining the walking path.
     * @return A formatted string describing the total walking distance.
     */
    private String buildWalkSnippet(List<WalkStep> walkStepList) {
        // The sum is a float, so it prints with a decimal, e.g. 120 + 200 gives "步行320.0米"; an
        // empty list gives "步行0.0米".
        float walkDistance = 0;
        for (WalkStep step : walkStepList) {
            walkDistance += step.getDistance();
        }
        return "步行" + walkDistance + "米";

    }

    /**
     * Connects a subway/railway segment to a subsequent walking segment.
     *
     * <p>
     * This method draws a dotted connection between the arrival point of the
     * given railway segment and the starting point of the next walking step.
     * </p>
     *
     * @param p1 The {@link BusStep} containing the railway segment.
     * @param p2 The {@link BusStep} containing the subsequent walking segment.
     */
    private void connectRailwayToWalk(BusStep p1, BusStep p2) {
        // The walk start is read from the next step, which drawRoute checks has at least one walk
        // step.
        LatLonPoint point1 = p1.getRailway().getArrivalstop().getLocation();
        LatLonPoint point2 = getWalkStartPoint(p2);
        if (!point1.equals(point2)) {
            drawConnection(point1, point2);
        }
    }

    /**
     * Retrieves the geographic coordinates of the exit point for a given transit step.
     *
     * @param busStep The {@link BusStep} containing the exit information.
     * @return The {@link LatLonPoint} of the exit point, or {@code null} if no exit is defined.
     */
    private LatLonPoint getExitPoint(BusStep busStep) {
        Doorway exit = busStep.getExit();
        return (exit == null) ? null : exit.getLatLonPoint();
    }

    /**
     * Connects two consecutive bus segments only if they are far apart.
     *
     * <p>The threshold for "far apart" is hardcoded here (latitude or longitude difference greater
     * than 0.0001).</p>
     *
     * @param p1 The first bus step.
     * @param p2 The second bus step.
     */
    private void connectBusToBusIfFar(BusStep p1, BusStep p2) {
        // 0.0001 degrees is about 11 m of latitude, so joins shorter than that are left out.
        LatLng latLng1 = CoordUtils.toLatLng(getBusEndPoint(p1));
        LatLng latLng2 = CoordUtils.toLatLng(getBusStartPoint(p2));
        double latDiff = Math.abs(latLng2.latitude - latLng1.latitude);
        double lngDiff = Math.abs(latLng2.longitude - latLng1.longitude);

        if (latDiff > 0.0001 || lngDiff > 0.0001) {
            drawStraightLine(latLng1, latLng2);
        }
    }

    /**
     * Retrieves the endpoint coordinates of a given bus step route.
     *
     * @param busStep The {@link BusStep} containing the bus route information.
     * @return The {@link LatLonPoint} representing the end point of the bus route's polyline.
     * @throws IndexOutOfBoundsException If the polyline list is empty.
     */
    private LatLonPoint getBusEndPoint(BusStep busStep) {
        List<LatLonPoint> list = busStep.getBusLine().getPolyline();
        // The last polyline point is taken as the alighting point; an empty polyline throws.
        return busStep.getBusLine().getPolyline().get(list.size() - 1);
    }

    /**
     * Connects the end of one bus segment to the start of another bus segment.
     *
     * @param p1 The first bus step.
     * @param p2 The second bus step following the first.
     */
    private void connectBusToBus(BusStep p1, BusStep p2) {
        // Drawn as a solid straight line in the drive colour, not dotted like walk joins.
        LatLng point1 = CoordUtils.toLatLng(getBusEndPoint(p1));
        LatLng point2 = CoordUtils.toLatLng(getBusStartPoint(p2));
        if (!point1.equals(point2)) {
            drawStraightLine(point1, point2);
        }
    }

    /**
     * Retrieves the geographic coordinates of the entrance point for a given transit step.
     *
     * @param busStep The {@link BusStep} containing the entrance information.
     * @return The {@link LatLonPoint} of the entrance point, or {@code null} if no entrance is defined.
     */
    private LatLonPoint getEntrancePoint(BusStep busStep) {
        Doorway entrance = busStep.getEntrance();
        return (entrance == null) ? null : entrance.getLatLonPoint();

    }

    /**
     * Connects the end of a bus segment to the start of a walking segment.
     *
     * @param p1 The {@link BusStep} containing the bus segment.
     * @param p2 The {@link BusStep} containing the walking segment.
     */
    private void connectBusToWalk(BusStep p1, BusStep p2) {
        LatLonPoint busEndPoint = getBusEndPoint(p1);
        LatLonPoint walkStartPoint = getWalkStartPoint(p2);
        if (!busEndPoint.equals(walkStartPoint)) {
            drawConnection(busEndPoint, walkStartPoint);
        }
    }

    /**
     * Retrieves the starting point of a given bus route segment.
     *
     * @param busStep The {@link BusStep} containing the bus line information.
     * @return The {@link LatLonPoint} representing the start point of the bus route's polyline.
     * @throws IndexOutOfBoundsException If the polyline list is empty.
     */
    private LatLonPoint getBusStartPoint(BusStep busStep) {
        // Throws IndexOutOfBoundsException when the bus polyline is empty.
        return busStep.getBusLine().getPolyline().get(0);
    }

    /**
     * Adds a custom walking instruction marker to the map at a specific location.
     *
     * <p>The marker is styled using {@link #createManIcon()} and includes additional
     * instructional text.</p>
     *
     * @param latLng  The geographic coordinates where the marker should be placed.
     * @param title   The title of the marker.
     * @param snippet The additional description or instruction text.
     */
    private void addWalkMarker(LatLng latLng, String title, String snippet) {
        addMarker(new MarkerOptions().position(latLng).title(title)
                .snippet(snippet).anchor(0.5f, 0.5f).visible(visible)
                .icon(createManIcon()));
    }

    /**
     * Draws a dotted connector line between two geographic points.
     *
     * @param p1 The first geographic point.
     * @param p2 The second geographic point.
     */
    private void drawConnection(LatLonPoint p1, LatLonPoint p2) {
        // Converts both points through CoordUtils so connectors line up with the other converted
        // geometry.
        drawDottedLine(CoordUtils.toLatLng(p1), CoordUtils.toLatLng(p2));
    }

    /**
     * Draws a walking step from the provided {@link BusStep} on the map.
     *
     * <p>This method processes each {@link WalkStep} within the walk path,
     * converting its coordinates to {@link LatLng} and rendering the
     * walking path as a polyline. If it is the first walking step,
     * a marker is also added at its start point.</p>
     *
     * @param busStep The bus or walk step containing walking path information.
     */
    private void drawWalkStep(BusStep busStep) {
        // Each walk step is drawn separately, and a dotted line bridges any gap between one step's
        // end and the next step's start.
        List<WalkStep> walkStageList = busStep.getWalk().getSteps();
        for (int i = 0; i < walkStageList.size(); i++) {
            WalkStep walkStep = walkStageList.get(i);
            // Only the first step gets a marker, whose snippet sums the distance of the whole
            // walk.
            if (i == 0) {
                // An empty first polyline throws here; drawRoute catches it.
                LatLng latlng = CoordUtils.toLatLng(walkStep.getPolyline().get(0));
                String title = walkStep.getRoad();
                String snippet = buildWalkSnippet(walkStageList);
                addWalkMarker(latlng, title, snippet);
            }
            List<LatLonPoint> walkPath = walkStep.getPolyline();
            List<DXLatLonPoint> walkList = new ArrayList<DXLatLonPoint>();
            for (int j = 0; j < walkPath.size(); j++) {
                LatLonPoint point = walkPath.get(j);
                walkList.add(new DXLatLonPoint(point.getLatitude(), point.getLongitude()));
            }
            List<LatLng> LatLngList = CoordUtils.toLatLngList(walkList);
            // Updated on every step, so after the loop it holds the end of the last walk step;
            // drawRoute may start a dotted line from it.
            lastPoint = LatLngList.get(LatLngList.size() - 1);
            drawWalkPolyline(LatLngList);
            if (i < walkStageList.size() - 1) {
                LatLng p1 = LatLngList.get(LatLngList.size() - 1);
                LatLng p2 = CoordUtils.toLatLng(walkStageList.get(i + 1)
                        .getPolyline().get(0));
                // Equal points need no bridge.
                if (!p1.equals(p2)) {
                    drawDottedLine(p1, p2);
                }
            }
        }
    }

    /**
     * Connects a railway segment to a taxi segment in the route.
     *
     * @param p1 The {@link BusStep} representing the railway step.
     * @param p2 The {@link BusStep} representing the taxi step.
     */
    private void connectRailwayToTaxi(BusStep p1, BusStep p2) {
        LatLonPoint point1 = p1.getRailway().getArrivalstop().getLocation();
        LatLonPoint point2 = p2.getTaxi().getOrigin();
        if (!point1.equals(point2)) {
            drawConnection(point1, point2);
        }
    }

    /**
     * Draws a bus route segment on the map.
     *
     * <p>This method extracts the polyline points from a {@link RouteBusLineItem},
     * converts them to {@link DXLatLonPoint}, and then draws them
     * using {@link #drawPath(List)}.</p>
     *
     * @param busLineItem The bus route segment to be rendered.
     */
    private void drawBusLine(RouteBusLineItem busLineItem) {
        List<LatLonPoint> pathPointList = busLineItem.getPolyline();
        // Points go through DXLatLonPoint so drawPath can convert them with
        // CoordUtils.toLatLngList like the other paths.
        List<DXLatLonPoint> list = new ArrayList<DXLatLonPoint>();
        for (int i = 0; i < pathPointList.size(); i++) {
            LatLonPoint path = pathPointList.get(i);
            list.add(new DXLatLonPoint(path.getLatitude(), path
                    .getLongitude()));
        }
        drawPath(list);
    }

    /**
     * Draws a railway route segment on the map.
     *
     * <p>This method extracts the departure stop, intermediate stops,
     * and arrival stop from a {@link RouteRailwayItem}, converts their
     * locations to {@link LatLng}, and then draws a polyline
     * using {@link #drawRailwayPolyline(List)}.</p>
     *
     * @param railway The railway route segment to be rendered.
     */
    private void drawRailwayLine(RouteRailwayItem railway) {
        // The line joins stop locations in departure, via, arrival order, so it runs straight from
        // stop to stop.
        List<LatLng> polylines = new ArrayList<LatLng>();
        List<RailwayStationItem> railwayStationItemList = new ArrayList<RailwayStationItem>();
        railwayStationItemList.add(railway.getDeparturestop());
        railwayStationItemList.addAll(railway.getViastops());
        railwayStationItemList.add(railway.getArrivalstop());
        for (int i = 0; i < railwayStationItemList.size(); i++) {
            polylines.add(CoordUtils.toLatLng(railwayStationItemList.get(i)
                    .getLocation()));
        }
        drawRailwayPolyline(polylines);
    }

    /**
     * Draws the bus route on the map.
     *
     * <p>This method iterates through the bus route segments, draws transfer connections,
     * adds polylines, markers for walking, buses, and railway segments, and finally calls
     * {@link #addStartAndEndMarker()}. Any error is caught and printed.</p>
     */
    public void drawRoute() {
        // Any exception stops the loop and skips addStartAndEndMarker; the lines and markers
        // already added stay on the map.
        try {
            lastPoint = startPoint;
            List<BusStep> segments = busPath.getSteps();
            for (int i = 0; i < segments.size(); i++) {
                BusStep busSegment = segments.get(i);
                // The connector checks run only when a next step exists, and each one depends on
                // the modes of both steps.
                if (i < segments.size() - 1) {
                    BusStep next = segments.get(i + 1);
                    if (busSegment.getWalk() != null && busSegment.getWalk().getSteps().size() > 0
                            && busSegment.getBusLine() != null) {
                        connectWalkToBus(busSegment);
                    }
                    // The walk step count is checked because connectBusToWalk reads the first walk
                    // point.
                    if (busSegment.getBusLine() != null && next.getWalk() != null &&
                            next.getWalk().getSteps().size() > 0) {
                        connectBusToWalk(busSegment, next);
                    }
                    if (busSegment.getBusLine() != null && next.getWalk() == null &&
                            next.getBusLine() != null) {
                        connectBusToBus(busSegment, next);
                    }
                    if (busSegment.getBusLine() != null && next.getWalk() == null &&
                            next.getBusLine() != null) {
                        connectBusToBusIfFar(busSegment, next);
                    }
                    if (busSegment.getBusLine() != null && next.getRailway() != null) {
                        connectBusToRailway(busSegment, next);

                    }
                    // The step count guard protects the first-point lookup in getWalkStartPoint.
                    if (next.getWalk() != null && next.getWalk().getSteps().size() > 0
                            && busSegment.getRailway() != null) {
                        connectRailwayToWalk(busSegment, next);

                    }
                    if (next.getRailway() != null && busSegment.getRailway() != null) {
                        connectRailwayToRailway(busSegment, next);

                    }
                    if (busSegment.getRailway() != null && next.getTaxi() != null) {
                        connectRailwayToTaxi(busSegment, next);
                    }
                }
                // A step with walk steps draws its walk here; bus, railway and taxi legs are drawn
                // further below whether or not it had a walk.
                if (busSegment.getWalk() != null && busSegment.getWalk().getSteps().size() > 0) {
                    drawWalkStep(busSegment);
                } else if (busSegment.getBusLine() != null || busSegment.getRailway() != null ||
                        busSegment.getTaxi() != null) {

                } else {
                    // A step with no drawable leg gets a dotted line from the last drawn point to
                    // the destination.
                    drawDottedLine(lastPoint, endPoint);
                }
                if (busSegment.getBusLine() != null) {
                    RouteBusLineItem busLine = busSegment.getBusLine();
                    drawBusLine(busLine);
                    addBusStationMarker(busLine);
                    // When the route ends on a bus, a dotted line closes the gap from the
                    // alighting point to endPoint.
                    if (i == segments.size() - 1) {
                        drawDottedLine(CoordUtils.toLatLng(getBusEndPoint(busSegment)), endPoint);
                    }
                }
                if (busSegment.getRailway() != null) {
                    drawRailwayLine(busSegment.getRailway());
                    addRailwayStationMarkers(busSegment.getRailway());
                    lastPoint = CoordUtils.toLatLng(busSegment.getRailway().getArrivalstop()
                            .getLocation());
                    // Same closing line when the route ends on a railway ride, measured from its
                    // arrival stop.
                    if (i == segments.size() - 1) {
                        drawDottedLine(CoordUtils.toLatLng(busSegment.getRailway().getArrivalstop()
                                .getLocation()), endPoint);
                    }
                }
                // A taxi leg needs no closing line because it is drawn up to its own destination.
                if (busSegment.getTaxi() != null) {
                    drawTaxiLine(busSegment.getTaxi());
                    addTaxiMarker(busSegment.getTaxi());

                }

            }
            // Start and end markers are added after every line and marker of the steps.
            addStartEndMarkers();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds route segments for navigation.
     *
     * <p>This method extracts walking segments, bus segments, and railway segments
     * from the route steps, creates {@link RouteSegmentStep} instances, and adds them to the list.
     * It is also responsible for setting up the icons for different segment types.</p>
     */
    public void buildSegments() {
        // The icons are fetched by name at 20 by 20 from BitmapCache before any segment is built.
        walkIcon = BitmapCache.getInstance().getSizedBitmap("icon_walk", 20, 20);
        busIcon2 = BitmapCache.getInstance().getSizedBitmap("icon_bus", 20, 20);
        subwayIcon2 = BitmapCache.getInstance().getSizedBitmap("icon_ditie", 20, 20);
        List<BusStep> steps = busPath.getSteps();
        // Segments are appended, not replaced, so stopNavigation must clear them before another
        // build.
        for (int index = 0; index < steps.size(); index++) {
            BusStep busStep = steps.get(index);
            WalkPath walk = busStep.getWalk();
            if (walk != null) {
                // Every walk step becomes its own segment, in step order; a step's walk segments
                // come before its bus and railway segments.
                for (int i = 0; i < walk.getSteps().size(); i++) {
                    WalkStep walkStep = walk.getSteps().get(i);
                    List<LatLonPoint> polyline = walkStep.getPolyline();
                    List<DXLatLonPoint> points = new ArrayList<DXLatLonPoint>();
                    for (int j = 0; j < polyline.size(); j++) {
                        LatLonPoint path = polyline.get(j);
                        points.add(new DXLatLonPoint(path.getLatitude(), path.getLongitude()));
                    }
                    List<LatLng> latLngList = CoordUtils.toLatLngList(points);

                    String instruction = walkStep.getInstruction();
                    // This overlay is passed as the step's ReadyCallback, which is how onReady
                    // reaches it.
                    RouteSegmentStep walkSegmentStep = new RouteSegmentStep(latLngList, instruction, walkIcon, this, map);
                    segments.add(walkSegmentStep);
                }
            }

            RouteBusLineItem busLine = busStep.getBusLine();

            if (busLine != null) {
                List<LatLonPoint> poly = busLine.getPolyline();
                List<DXLatLonPoint> points = new ArrayList<DXLatLonPoint>();
                for (int j = 0; j < poly.size(); j++) {
                    LatLonPoint path = poly.get(j);
                    points.add(new DXLatLonPoint(path.getLatitude(), path.getLongitude()));
                }
                List<LatLng> latLngList = CoordUtils.toLatLngList(points);

                // The spoken bus instruction names the line, the boarding station and the
                // alighting station.
                String instruction = "乘坐" + busLine.getBusLineName() + "，从" + busLine.getDepartureBusStation().getBusStationName() + "站上车，到" + busLine.getArrivalBusStation().getBusStationName() + "站下车";
                RouteSegmentStep busSegmentStep = new RouteSegmentStep(latLngList, instruction, busIcon2, this, map);
                segments.add(busSegmentStep);
            }
            RouteRailwayItem railway = busStep.getRailway();
            if (railway != null) {
                // Railway geometry is stop to stop, the same as drawRailwayLine.
                List<LatLng> polylines = new ArrayList<LatLng>();
                List<RailwayStationItem> railwayStationItemList = new ArrayList<RailwayStationItem>();
                railwayStationItemList.add(railway.getDeparturestop());
                railwayStationItemList.addAll(railway.getViastops());
                railwayStationItemList.add(railway.getArrivalstop());
                for (int i = 0; i < railwayStationItemList.size(); i++) {
                    polylines.add(CoordUtils.toLatLng(railwayStationItemList.get(i).getLocation()));
                }

                String instruction = "";

                RouteSegmentStep railwaySegmentStep = new RouteSegmentStep(polylines, instruction, subwayIcon2, this, map);
                segments.add(railwaySegmentStep);
            }
        }
    }

    /**
     * Starts the navigation process by displaying the first segment instruction
     * and playing the corresponding audio guidance.
     *
     * <p>This method builds the segments and triggers the first
     * route segment. If no segments exist, only the start announcement is spoken.</p>
     */
    public void startNavigation() {
        // Builds segments on every start, so calling start twice without stopNavigation appends a
        // second set.
        buildSegments();
        // The start announcement is spoken even when there are no segments.
        NaviVoicePlayer.getInstance().startSpeaking("开始为您导航");
        if (segments.size() > 0) {
            // currentIndex is 0 only on a new overlay or after stopNavigation.
            RouteSegmentStep segment = segments.get(currentIndex);
            if (listener != null) {
                listener.onInstructionChanged(segment.instruction);
            }
            segment.start();
        }
    }

    /**
     * Stops the navigation process and clears the route segments.
     *
     * <p>This method stops the current segment, removes all route segments,
     * and resets the index.</p>
     */
    public void stopNavigation() {
        // Once the last segment has finished, currentIndex equals the size, so only an index in
        // range is stopped.
        if (segments.size() > 0 && segments.size() > currentIndex) {
            RouteSegmentStep segment = segments.get(currentIndex);
            segment.stop();
        }

        // Clearing and resetting the index together lets the next startNavigation begin from the
        // first segment.
        segments.clear();
        currentIndex = 0;
    }

    /**
     * Called when the current route segment is done.
     *
     * <p>This method increments the segment index, plays the next route segment,
     * and updates the navigation instruction. If there are no more segments,
     * it announces the arrival and finishes navigation.</p>
     */
    @Override
    public void onReady() {
        // The index moves on before the bounds check, so running out of segments ends navigation.
        currentIndex++;
        if (currentIndex < segments.size()) {
            RouteSegmentStep segment = segments.get(currentIndex);
            if (listener != null) {
                listener.onInstructionChanged(segment.instruction);
            }
            segment.start();
        } else {
            if (listener != null) {
                // The listener gets the arrival text first, then the speech starts, then
                // onNavigationFinished runs.
                listener.onInstructionChanged("到达目的地，导航结束");
            }
            NaviVoicePlayer.getInstance().startSpeaking("到达目的地，导航结束");
            if (listener != null) {
                listener.onNavigationFinished();
            }
        }
    }

    /**
     * Draws a straight line between two geographic points.
     *
     * <p>This method creates a polyline connecting the given points
     * and applies the predefined drive color and line width.</p>
     *
     * @param from The starting point (latitude, longitude).
     * @param to   The ending point (latitude, longitude).
     */
    public void drawStraightLine(LatLng from, LatLng to) {
        // The line is solid and uses the drive colour.
        addPolyline(new PolylineOptions().add(from, to)
                .width(3).color(getDriveColor()).width(getLineWidth()));
    }

}
