/*
 * Mutable record of one planned route: start and end coordinates as separate longitude and
 * latitude doubles, display names, preformatted distance, toll and traffic texts, a summary, a
 * duration, a station name and an ordered list of RouteStep entries. Accessors only read or write
 * single fields. The exception is getStepsText, which flattens the step list into one string.
 */
package com.evvavio.navi;

import com.evvavio.utlis.RouteStep;

import java.util.ArrayList;
import java.util.List;

public class RouteInfo {
    public double startLongitude;
    public double startLatitude;
    public double endLongitude;
    public double endLatitude;
    public int type;
    public String startName;
    public String endName;
    public String distanceText;
    public String routeSummary;
    /**
     * Stored as a plain int; no unit is set or checked here.
     */
    public int duration;
    public String stationName;
    public String tollText;
    public String trafficText;
    /**
     * Starts as an empty list, which getStepsText relies on because it reads the size without a
     * null check.
     */
    public List<RouteStep> steps = new ArrayList<RouteStep>();
    public String tag;
    /**
     * Read and written directly, starting at 0.
     */
    public int flag = 0;

    public String getRouteSummary() {
        return this.routeSummary;
    }

    /**
     * Joins each step's toString with ";" and no trailing separator. Example: steps A, B, C give
     * "A;B;C"; a single step gives just its own text; no steps give an empty string.
     */
    public String getStepsText() {
        if (this.steps.size() == 0) {
            return "";
        }
        String stepString = this.steps.get(0).toString();
        for (int i = 1; i < this.steps.size(); i++) {
            RouteStep ra = this.steps.get(i);
            // The separator goes before each step after the first, which is why the loop starts at
            // index 1.
            stepString = new StringBuilder(String.valueOf(stepString)).append(";").toString();
            stepString = new StringBuilder(String.valueOf(stepString)).append(ra.toString()).toString();
        }
        return stepString;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTollText(String tollText) {
        this.tollText = tollText;
    }

    public String getTollText() {
        return this.tollText;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setTrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    public String getTrafficText() {
        return this.trafficText;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getStartLongitude() {
        return this.startLongitude;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public double getStartLatitude() {
        return this.startLatitude;
    }

    public void setRouteSummary(String routeSummary) {
        this.routeSummary = routeSummary;
    }

    public double getEndLongitude() {
        return this.endLongitude;
    }

    public double getEndLatitude() {
        return this.endLatitude;
    }

    public int getType() {
        return this.type;
    }

    public String getStartName() {
        return this.startName;
    }

    public String getEndName() {
        return this.endName;
    }

    public String getDistanceText() {
        return this.distanceText;
    }
}
