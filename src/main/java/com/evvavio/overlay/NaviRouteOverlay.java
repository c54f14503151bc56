/*
 * Draws a multi-mode transit plan (walking steps, bus lines, metro lines and connectors) on an
 * AMap map, and runs step-by-step guidance over the same plan. drawRoute walks the plan's segments
 * in order. For each one it first draws link lines to the next segment, then the segment's own
 * polylines and markers, while lastPoint tracks where the drawn path currently ends.
 * startNavigation calls buildSegments to turn the plan into a flat list of RouteSegmentStep
 * objects, each given this overlay as its ReadyCallback. onReady then advances through that list
 * until it announces arrival. pause, resume and reset act only on the step that is currently
 * running.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.map.interfaces.ReadyCallback;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.DXLatLonPoint;
import com.evvavio.utlis.NaviVoicePlayer;

import java.util.ArrayList;
import java.util.List;

public class NaviRouteOverlay extends DXRouteOverlay implements ReadyCallback {

    /**
     * End of the most recently drawn path piece. drawRoute seeds it with startPoint, and it is the
     * origin of the dashed line drawn for a segment that has no walk, bus, metro or connector.
     */
    private LatLng lastPoint;

    public NavigationListener listener = null;

    private RouteSegment plan;

    /**
     * Guidance steps built by buildSegments, in plan order: one per walk step, one per bus line
     * and one per metro ride.
     */
    private List<RouteSegmentStep> segments;

    /**
     * Index into segments of currentSegment; startNavigation reads it without resetting it, so
     * reset must run before navigation is started again.
     */
    private int segmentIndex = 0;
    /**
     * Step now being guided; null before start, after reset and once the last step has finished.
     */
    private RouteSegmentStep currentSegment = null;

    /**
     * Only converts and stores the inputs; segments stays empty until buildSegments or
     * startNavigation runs.
     */
    public NaviRouteOverlay(Context context, AMap map, RouteSegment plan, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.plan = plan;
        startPoint = CoordUtils.toLatLng(start);
        endPoint = CoordUtils.toLatLng(end);
        this.map = map;

        segments = new ArrayList<>();
    }


    private void drawBusLine(BusLine line) {
        List<DXLatLonPoint> allLatLong = line.getPoints();
        int color = line.getColor();
        drawPolyline(allLatLong, color);
    }

    /**
     * Builds the metro polyline through the start station, every via stop and the end station, in
     * that order.
     */
    private void drawMetroLine(RouteInfo routeInfo) {
        List<LatLng> points = new ArrayList<>();
        List<MetroStop> stations = new ArrayList<MetroStop>();
        stations.add(routeInfo.getStart());
        stations.addAll(routeInfo.getViaPoints());
        stations.add(routeInfo.getEnd());

        for (int i = 0; i < stations.size(); i++) {
            MetroStop station = stations.get(i);
            LatLng latLng = CoordUtils.toLatLng(station.getLocation());
            points.add(latLng);
        }
        drawMetroPolyline(points);
    }

    /**
     * Draws a straight two-point line in the drive colour from the connector's start to its end;
     * unlike the bus and walk drawers, it does not update lastPoint.
     */
    private void drawConnector(RouteSegment3 connectorSegment) {
        PolylineOptions connecPolylineOptions = new PolylineOptions()
                .width(getLineWidth())
                .color(getDriveColor())
                .add(CoordUtils.toLatLng(connectorSegment.getStartPoint()))
                .add(CoordUtils.toLatLng(connectorSegment.getEndPoint()));

        addPolyline(connecPolylineOptions);

    }

    private void drawDottedLine(List<LatLng> latLngs) {

        addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .color(getWalkColor())
                .width(getLineWidth())
                .setDottedLine(true));
    }


    /**
     * Empty point lists draw nothing and leave lastPoint unchanged; otherwise lastPoint becomes
     * the list's final point, so the next segment knows where the bus line ended.
     */
    private void drawPolyline(List<DXLatLonPoint> allLatLong, int color) {
        if (allLatLong.size() < 1) {
            return;
        }
        this.lastPoint = CoordUtils.toLatLng(allLatLong.get(allLatLong.size() - 1));
        PolylineOptions options = new PolylineOptions()
                .width(getLineWidth())
                .color(color)
                .addAll(CoordUtils.toLatLngList(allLatLong));

        addPolyline(options);
    }


    /**
     * Bridges a segment's own walk and bus parts: from the last point of the last walk step to the
     * first bus point, dashed only when they differ.
     */
    private void linkSegmentStart(RouteStepInfo segment) {

        LatLonPoint from = lastStepPoint(segment);
        LatLonPoint to = firstWalkPoint(segment);

        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }

    /**
     * Dashed transfer line between two consecutive metro rides, from the first ride's end station
     * to the second's start station.
     */
    private void linkMetros(RouteStepInfo metroStep1, RouteStepInfo metroStep2) {
        LatLonPoint from = metroStep1.getMetro().getEnd().getLocation();
        LatLonPoint to = metroStep2.getMetro().getStart().getLocation();

        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }

    private void drawBusMarker(BusLine line) {
        LatLng location = CoordUtils.toLatLng(line.getDeparture().getLocation());

        String title = line.getName();
        String snippet = busSnippet(line);
        addMarker(new MarkerOptions()
                .position(location)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(this.visible)
                .icon(createBusIcon()));
    }

    /**
     * Places two markers, at the start and end stations, both carrying the same summary snippet;
     * concatenating with "" turns a null station name into the text "null" instead of failing.
     */
    private void drawMetroMarkers(RouteInfo metro) {

        LatLng location = CoordUtils.toLatLng(metro.getStart().getLocation());
        String title = metro.getStart().getName() + "";
        String snippet = metro.getSummary();
        addMarker(new MarkerOptions()
                .position(location)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(this.visible)
                .icon(createBusIcon()));
        location = CoordUtils.toLatLng(metro.getEnd().getLocation());
        title = metro.getEnd().getName() + "";
        snippet = metro.getSummary();
        addMarker(new MarkerOptions()
                .position(location)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(this.visible)
                .icon(createBusIcon()));

    }

    /**
     * Marks the connector's start with the subway icon and its road name; the snippet is left
     * empty.
     */
    private void drawConnectorMarker(RouteSegment3 connector) {

        LatLng location = CoordUtils.toLatLng(connector.getStartPoint());
        String title = connector.getRoadName() + "";
        String snippet = "";
        addMarker(new MarkerOptions()
                .position(location)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(this.visible)
                .icon(createSubwayIcon()));
    }

    private void drawMetroPolyline(List<LatLng> latLngs) {
        addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .color(getDriveColor())
                .width(getLineWidth())
        );
    }

    /**
     * Takes the very first point of the first walk step, so the segment must have a walk with at
     * least one step that has at least one point.
     */
    private LatLonPoint firstBusPoint(RouteStepInfo busSegment) {
        return busSegment.getWalk().getSteps().get(0).getPoints().get(0);
    }

    /**
     * Produces "(departure-->arrival" followed by stopCount + 1, e.g. departure A, arrival B and
     * stopCount 4 give "(A-->B5".
     */
    private String busSnippet(BusLine bus) {

        return "" + "(" + bus.getDeparture().getName()
                + "-->"
                + bus.getArrival().getName()
                + "" + (bus.getStopCount() + 1) + "" +
                "";
    }

    /**
     * Adds up getDistance of every step and returns the float sum as text, e.g. 120 and 35.5 give
     * "155.5".
     */
    private String sumDuration(List<RouteDetail> steps) {
        float duration = 0;
        for (RouteDetail step : steps) {
            duration += step.getDistance();
        }
        return duration + "";
    }

    private void linkWalkToMetro(RouteStepInfo busSegment, RouteStepInfo metroStep) {
        LatLonPoint from = lastWalkPoint(busSegment);
        LatLonPoint to = metroStep.getMetro().getStart().getLocation();

        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }

    /**
     * Last point of the last walk step; throws if the walk has no steps or that step has no
     * points.
     */
    private LatLonPoint lastStepPoint(RouteStepInfo walkSegment) {
        List<RouteDetail> steps = walkSegment.getWalk().getSteps();
        List<DXLatLonPoint> points = steps.get(steps.size() - 1).getPoints();
        return points.get(points.size() - 1);
    }

    private void linkMetroToBus(RouteStepInfo metroStep, RouteStepInfo busStep) {
        LatLonPoint from = metroStep.getMetro().getEnd().getLocation();
        LatLonPoint to = firstBusPoint(busStep);
        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }

    /**
     * Returns the final point of the segment's bus line.
     */
    private LatLonPoint lastWalkPoint(RouteStepInfo busSegment) {
        List<DXLatLonPoint> points = busSegment.getBus().getPoints();
        return points.get(points.size() - 1);
    }

    /**
     * Draws a line in the first bus's colour only when the hand-off point moves by more than
     * 0.0001 degrees in latitude or longitude.
     */
    private void linkWalkGap(RouteStepInfo busStep1, RouteStepInfo busStep2) {
        LatLng from = CoordUtils.toLatLng(lastWalkPoint(busStep1));
        LatLng to = CoordUtils.toLatLng(firstWalkPoint(busStep2));

        double maxGap = 0.0001;

        double dLat = Math.abs(to.latitude - from.latitude);

        double dLng = Math.abs(to.longitude - from.longitude);

        // Either axis is enough: dLat 0.00005 with dLng 0.0002 still draws, because longitude
        // exceeds the limit.
        if (dLat > maxGap || dLng > maxGap) {
            int color = busStep1.getBus().getColor();
            drawColoredLine(from, to, color);
        }
    }

    /**
     * Returns the first point of the segment's bus line.
     */
    private LatLonPoint firstWalkPoint(RouteStepInfo busSegment) {
        return busSegment.getBus().getPoints().get(0);
    }

    /**
     * Same endpoints as linkWalkGap, but draws on any difference at all; drawRoute runs both
     * checks for a bus followed directly by a bus.
     */
    private void linkWalkSegment(RouteStepInfo busStep1, RouteStepInfo busStep2) {
        LatLng from = CoordUtils.toLatLng(lastWalkPoint(busStep1));
        LatLng to = CoordUtils.toLatLng(firstWalkPoint(busStep2));

        if (!from.equals(to)) {
            int color = busStep1.getBus().getColor();
            drawColoredLine(from, to, color);
        }
    }

    private void linkWalkToBus(RouteStepInfo walkSegment, RouteStepInfo busSegment) {
        LatLonPoint from = lastWalkPoint(walkSegment);
        LatLonPoint to = firstBusPoint(busSegment);

        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }


    /**
     * Every dotted walking link and gap line in the overlay goes through here, using the walk
     * colour and the shared line width.
     */
    private void drawDashedLine(LatLng from, LatLng to) {

        addPolyline(new PolylineOptions()
                .add(from, to)
                .width(getLineWidth())
                .color(getWalkColor())
                .setDottedLine(true)
        );
    }


    private void drawLabelMarker(LatLng position, String title, String snippet) {

        addMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(this.visible)
                .icon(createManIcon()));
    }

    private void drawDashedBetween(LatLonPoint from, LatLonPoint to) {
        drawDashedLine(CoordUtils.toLatLng(from), CoordUtils.toLatLng(to));
    }

    /**
     * Draws one segment's walking steps: a person marker at the very first point, then each step
     * as a dotted line. Where one step's end differs from the next step's start, a dashed bridge
     * is added.
     */
    private void drawTransitSteps(RouteStepInfo segment) {

        List<RouteDetail> steps = segment.getWalk().getSteps();
        for (int i = 0; i < steps.size(); i++) {
            RouteDetail nowStep = steps.get(i);
            if (i == 0) {

                LatLng firstPosition = CoordUtils.toLatLng(nowStep.getPoints().get(0));
                // The marker is titled with the first step's start name, and its snippet is the
                // summed distance of all steps.
                drawLabelMarker(firstPosition, nowStep.getStartName(), sumDuration(steps));
            }

            List<DXLatLonPoint> allPoints = nowStep.getPoints();
            List<LatLng> linePoints = CoordUtils.toLatLngList(allPoints);

            LatLng lastPoint = linePoints.get(linePoints.size() - 1);
            // Updated on every step, so after the loop lastPoint is the end of the last walking
            // step.
            this.lastPoint = lastPoint;

            drawDottedLine(linePoints);


            if (i < steps.size() - 1) {
                LatLng from = linePoints.get(linePoints.size() - 1);
                LatLng to = CoordUtils.toLatLng(steps.get(i + 1).getPoints().get(0));

                if (!from.equals(to)) {
                    drawDashedLine(from, to);
                }
            }
        }

    }

    /**
     * Dashed line from a metro ride's end station to the start of the following connector.
     */
    private void linkBusToConnector(RouteStepInfo metroStep, RouteStepInfo connectorStep) {
        LatLonPoint from = metroStep.getMetro().getEnd().getLocation();
        LatLonPoint to = connectorStep.getConnector().getStartPoint();

        if (!from.equals(to)) {
            drawDashedBetween(from, to);
        }
    }

    /**
     * Rebuilds the guidance list from scratch; each step gets its points, an instruction text and
     * a 20x20 icon. Metro steps get an empty instruction.
     */
    public void buildSegments() {
        segments.clear();

        List<RouteStepInfo> routes = plan.getSegments();
        for (int i = 0; i < routes.size(); i++) {
            RouteStepInfo segment = routes.get(i);

            WalkPath2 walk = segment.getWalk();
            if (walk != null) {
                for (int j = 0; j < walk.getSteps().size(); j++) {
                    RouteDetail nowStep = walk.getSteps().get(j);
                    List<DXLatLonPoint> allPoints = nowStep.getPoints();

                    ArrayList<LatLng> linePoints = CoordUtils.toLatLngList(allPoints);

                    String instruction = nowStep.getEndName();

                    RouteSegmentStep segStep1 = new RouteSegmentStep(linePoints, instruction,
                            BitmapCache.getInstance().getSizedBitmap("icon_walk.png", 20, 20), this, this.map);

                    segments.add(segStep1);
                }
            }
            BusLine bus = segment.getBus();
            if (bus != null) {
                ArrayList<LatLng> linePoints = CoordUtils.toLatLngList(bus.getPoints());

                String busName = bus.getName();

                // Keeps the bus name up to the first "("; a name without "(" makes indexOf return
                // -1, and substring then throws.
                String lineName = busName.substring(0, busName.indexOf("("));
                String instruction = lineName + bus.getDeparture().getName() + bus.getArrival().getName();

                RouteSegmentStep segStep = new RouteSegmentStep(linePoints, instruction,
                        BitmapCache.getInstance().getSizedBitmap("icon_bus.png", 20, 20), this, this.map);
                segments.add(segStep);
            }
            RouteInfo metro = segment.getMetro();
            if (metro != null) {
                List<LatLng> points = new ArrayList<>();
                List<MetroStop> stations = new ArrayList<MetroStop>();
                stations.add(metro.getStart());
                stations.addAll(metro.getViaPoints());
                stations.add(metro.getEnd());

                for (int j = 0; j < stations.size(); j++) {
                    MetroStop station = stations.get(j);
                    LatLng latLng = CoordUtils.toLatLng(station.getLocation());
                    points.add(latLng);
                }
                RouteSegmentStep segStep2 = new RouteSegmentStep(points, "", BitmapCache.getInstance().getSizedBitmap("icon_ditie.png", 20, 20), this, this.map);

                segments.add(segStep2);
            }

        }

    }

    /**
     * Two passes per segment. While a next segment exists, the link rules draw connecting lines to
     * it. Then the segment's own geometry is drawn. Any failure is printed and ends drawing early,
     * leaving what was already drawn and skipping the start and end markers.
     */
    public void drawRoute() {
        try {
            this.lastPoint = this.startPoint;
            List<RouteStepInfo> routes = this.plan.getSegments();
            for (int i = 0; i < routes.size(); i++) {

                RouteStepInfo segment = routes.get(i);


                // Link rules see only the current and next segment, so the last segment gets no
                // links here; its tie to endPoint is drawn further down.
                if (i < routes.size() - 1) {
                    RouteStepInfo nextSegment = routes.get(i + 1);

                    if (segment.getWalk() != null && segment.getWalk().getSteps().size() > 0
                            && segment.getBus() != null) {
                        linkSegmentStart(segment);
                    }

                    if (segment.getBus() != null && nextSegment.getWalk() != null && nextSegment.getWalk().getSteps().size() > 0) {
                        linkWalkToBus(segment, nextSegment);
                    }

                    // Bus directly followed by a bus with no walk: both this rule and the next one
                    // run for the same pair.
                    if (segment.getBus() != null && nextSegment.getWalk() == null && nextSegment.getBus() != null) {
                        linkWalkSegment(segment, nextSegment);
                    }
                    if (segment.getBus() != null && nextSegment.getWalk() == null && nextSegment.getBus() != null) {
                        linkWalkGap(segment, nextSegment);
                    }
                    if (segment.getBus() != null && nextSegment.getMetro() != null) {
                        linkWalkToMetro(segment, nextSegment);
                    }
                    if (nextSegment.getWalk() != null && nextSegment.getWalk().getSteps().size() > 0 && segment.getMetro() != null) {
                        linkMetroToBus(segment, nextSegment);
                    }
                    if (nextSegment.getMetro() != null && segment.getMetro() != null) {
                        linkMetros(segment, nextSegment);
                    }
                    if (segment.getMetro() != null && nextSegment.getConnector() != null) {
                        linkBusToConnector(segment, nextSegment);
                    }

                }

                // A segment with walking steps draws them. A segment with nothing at all draws a
                // dashed line from wherever the path last ended to the destination.
                if (segment.getWalk() != null && segment.getWalk().getSteps().size() > 0) {
                    drawTransitSteps(segment);
                } else if (segment.getBus() == null && segment.getMetro() == null && segment.getConnector() == null) {
                    drawDashedLine(this.lastPoint, this.endPoint);
                }

                // If the final segment is a bus, a dashed line joins the bus line's last point to
                // endPoint.
                if (segment.getBus() != null) {
                    BusLine bus = segment.getBus();
                    drawBusLine(bus);
                    drawBusMarker(bus);
                    if (i == routes.size() - 1) {
                        drawDashedLine(CoordUtils.toLatLng(lastWalkPoint(segment)), this.endPoint);
                    }
                }
                if (segment.getMetro() != null) {
                    drawMetroLine(segment.getMetro());
                    drawMetroMarkers(segment.getMetro());
                    // Metro rides do not pass through drawPolyline, so lastPoint is moved to the
                    // end station explicitly.
                    this.lastPoint = CoordUtils.toLatLng(segment.getMetro().getEnd().getLocation());
                    if (i == routes.size() - 1) {
                        drawDashedLine(CoordUtils.toLatLng(segment.getMetro().getEnd().getLocation()), this.endPoint);
                    }
                }
                if (segment.getConnector() != null) {
                    drawConnector(segment.getConnector());
                    drawConnectorMarker(segment.getConnector());
                }

            }


            // Start and end markers are added only after every segment has drawn without error.
            addStartEndMarkers();
        } catch (Throwable thr) {
            thr.printStackTrace();
            return;

        }
    }

    /**
     * Stops the running step but keeps the index, so resume restarts that same step.
     */
    public void pause() {
        if (this.currentSegment != null) {
            this.currentSegment.stop();
        }
    }

    public void resume() {
        if (this.currentSegment != null) {
            this.currentSegment.start();
        }
    }

    /**
     * Clears both the list and the index; startNavigation must run again before onReady does
     * anything.
     */
    public void reset() {
        if (this.currentSegment != null) {
            this.currentSegment.stop();
            this.currentSegment = null;
        }
        segments.clear();
        this.segmentIndex = 0;
    }

    /**
     * Each RouteSegmentStep is given this overlay as its callback, and every call moves guidance
     * on by one step. With 3 steps, start is at index 0, calls go to 1 and 2, and the third call
     * reaches 3, which speaks and reports the arrival text and then finishes.
     */
    @Override
    public void onReady() {
        // With no steps built, for example before startNavigation or after reset, the call is
        // ignored and the index stays put.
        if (this.segments.size() == 0) {
            return;
        }
        this.segmentIndex++;
        if (this.segmentIndex < this.segments.size()) {

            this.currentSegment = this.segments.get(this.segmentIndex);
            if (this.listener != null) {
                this.listener.onInstructionChanged(currentSegment.instruction);
            }
            this.currentSegment.start();
        } else {
            String instruction = "\u5230\u8fbe\u76ee\u7684\u5730\uff0c\u5bfc\u822a\u7ed3\u675f";
            NaviVoicePlayer.getInstance().startSpeaking(instruction);
            if (this.listener != null) {
                this.listener.onInstructionChanged(instruction);
                this.listener.onNavigationFinished();
            }
            this.currentSegment = null;
        }
    }

    /**
     * The width set later in the builder chain is the one that applies, so the line takes
     * getLineWidth.
     */
    public void drawColoredLine(LatLng from, LatLng to, int color) {
        addPolyline(new PolylineOptions()
                .add(from, to)
                .width(3)
                .color(color)
                .width(getLineWidth())
        );
    }

    /**
     * Stores the listener, rebuilds the steps and speaks a start phrase. It then starts the step
     * at the current segmentIndex, which is 0 only on a fresh overlay or after reset.
     */
    public void startNavigation(NavigationListener listener) {
        this.listener = listener;

        this.buildSegments();
        NaviVoicePlayer.getInstance().startSpeaking("开始为您导航");

        // An empty plan still speaks the start phrase but starts no step, so onReady never
        // follows.
        if (this.segments.size() > 0) {
            this.currentSegment = this.segments.get(this.segmentIndex);
            if (this.listener != null) {
                this.listener.onInstructionChanged(currentSegment.instruction);
            }
            this.currentSegment.start();
        }
    }
}
