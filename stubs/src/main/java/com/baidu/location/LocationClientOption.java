package com.baidu.location;

// Stand-in for the Baidu location SDK (not served): keeps the options the client is given.
public class LocationClientOption {
    public int timeOut;
    public boolean openGps;
    public String coorType;
    public int scanSpan;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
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
}
