/*
 * Plain public-field record for a point of interest, holding its address, city, coordinates and
 * floor data.
 */
package com.evvavio.api;

public class PoiRecord {
    public String name;
    public String address;
    public String city;
    public String cityCode;
    public double latitude;
    public double longitude;
    public String floorId;
    public double altitude;
    public String floorName;
}
