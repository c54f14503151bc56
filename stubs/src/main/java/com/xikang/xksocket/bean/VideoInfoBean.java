// Stand-in bean of the vendor library com.xikang.xksocket (see XKVideoServLib).
package com.xikang.xksocket.bean;

import com.google.gson.JsonObject;

public class VideoInfoBean {
    private String brand;
    private JsonObject rtcInitParam;

    public String getBrand() {
        return brand;
    }

    public JsonObject getRtcInitParam() {
        return rtcInitParam;
    }
}
