/*
 * Location message bean: a latitude and longitude pair plus an address string, set and read with
 * no range checks.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 位置消息的实体
 */
public class MultimediaChatLocationEntity extends BaseCustomMessageEntity {
    /**
     * Primitive doubles default to 0.0, so an unset location reads as 0, 0, the same as a real
     * point there.
     */
    private double latitude;
    private double longitude;
    private String address;

    public MultimediaChatLocationEntity() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
