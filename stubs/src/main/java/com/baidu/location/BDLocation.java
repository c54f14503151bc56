package com.baidu.location;

// Stand-in for the Baidu location SDK (not served): a fix with its result type and position (no address).
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;

    /**
     * Here a fix's type, position and radius are fixed when it is built; the Baidu SDK's
     * BDLocation is built empty and filled in through setters.
     */
    public BDLocation(int locType) {
        this(locType, 0, 0, 0);
    }

    public BDLocation(int locType, double latitude, double longitude, float radius) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    // the stand-in's fixes carry no address
    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
