package com.baidu.location;

// Stand-in for the Baidu location SDK (not served): keeps the options the client is given.
public class LocationClientOption {
    public int timeOut;
    public boolean openGps;
    public String coorType;
    public int scanSpan;
    public boolean needAddress;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    // the stand-in's fixes carry no description or nearby places
    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }
}
