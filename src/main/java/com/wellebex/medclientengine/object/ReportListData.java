/*
 * Holds one entry of a report list and converts it to and from JSON. The constructor reads the
 * input's keys and takes the department name out of a nested "department" object. toJson writes a
 * flat shape with its own keys, dep and checkTitle among them. parseReportListData applies the
 * constructor to each entry of an "items" array.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportListData implements Serializable {

    private static final long serialVersionUID = -8083425328622893573L;

    /**
     * 报告ID
     */
    private String id;
    /**
     * 检查项目
     */
    private String checkTitle;
    /**
     * 检查日期
     */
    private String checkTime;
    /**
     * 检查科室名称
     */
    private String dep;
    /**
     * 链接地址
     */
    private String url;

    private String type;
    /**
     * 名称
     */
    private String name;
    /**
     * 领取时间
     */
    private String receiveTime;

    public ReportListData() {
    }

    public ReportListData(JSONObject json) {
        // checkTitle and type are both read from the "type" key, so right after parsing they hold
        // the same string.
        this.checkTitle = JsonUtils.getStr(json, "type");
        this.checkTime = JsonUtils.getStr(json, "checkTime");
        this.id = JsonUtils.getStr(json, "id");
        // Only the nested object's name is kept; without a "department" object dep stays null.
        JSONObject depJson = JsonUtils.getJson(json, "department");
        if (depJson != null) {
            this.dep = JsonUtils.getStr(depJson, "name");
        }
        this.url = JsonUtils.getStr(json, "url");
        this.type = JsonUtils.getStr(json, "type");
        this.name = JsonUtils.getStr(json, "name");
        this.receiveTime = JsonUtils.getStr(json, "receiveTime");
    }

    /**
     * The output is not in the shape the constructor reads. dep goes out as a flat "dep" string
     * and checkTitle under its own key. Passing the output back to the constructor therefore
     * leaves dep null and sets checkTitle from "type".
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "id", this.id);
        JsonUtils.put(json, "checkTitle", this.checkTitle);
        JsonUtils.put(json, "checkTime", this.checkTime);
        JsonUtils.put(json, "dep", this.dep);
        JsonUtils.put(json, "url", this.url);
        JsonUtils.put(json, "type", this.type);
        JsonUtils.put(json, "name", this.name);
        JsonUtils.put(json, "receiveTime", this.receiveTime);
        return json;
    }

    public static List<ReportListData> parseReportListData(JSONObject json) {
        JSONArray jsonArray = JsonUtils.getJsonArray(json, "items");
        List<ReportListData> data = new ArrayList<>();
        // An absent or empty array yields an empty list rather than null; any entry that is not a
        // JSON object makes the cast throw ClassCastException.
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                ReportListData rlData = new ReportListData(jsonObject);
                data.add(rlData);
            }
        }
        return data;

    }

    public String getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(String checkTitle) {
        this.checkTitle = checkTitle;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

}
