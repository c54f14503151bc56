/*
 * Holds the string keys under which a token, default bdid, bdid, search key, type and Bluetooth
 * location data are stored or passed.
 */
package com.wellebex.daxi.constants;

public class DaxiParamKeys {

    public final static String TOKEN = "daxiToken";

    public final static String DEFAULT_BDID = "defaultBdid";

    public final static String BDID = "bdid";

    public final static String SEARCH_KEY = "searchKey";

    public final static String TYPE = "type";

    /**
     * 大西蓝牙定位数据
     */
    public final static String BLUETOOTH_LOCATION = "bluetoothLocation";

}
