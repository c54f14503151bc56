package com.wellebex.medclientengine.object;

import android.graphics.PointF;

import com.medutilities.JsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/** A tappable region (body part or floor area): id, name and the polygon of image coordinates. */
public class BodyPartData {
    public String ID;
    public String name;
    public ArrayList<PointF> listPoints = new ArrayList<PointF>();

    public BodyPartData() {
    }

    /** From the JSON a region view reports on a tap (toJson). */
    public BodyPartData(JSONObject json) {
        ID = JsonUtils.getStr(json, "id");
        name = JsonUtils.getStr(json, "name");
    }

    /** Parses "x1,y1,x2,y2,..." (the coords of a region). */
    public static BodyPartData fromString(String coords) {
        BodyPartData data = new BodyPartData();
        String[] values = coords == null ? new String[0] : coords.split(",");
        for (int i = 0; i + 1 < values.length; i += 2) {
            data.listPoints.add(new PointF(Float.parseFloat(values[i].trim()), Float.parseFloat(values[i + 1].trim())));
        }
        return data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "id", ID);
        JsonUtils.put(json, "name", name);
        return json;
    }
}
