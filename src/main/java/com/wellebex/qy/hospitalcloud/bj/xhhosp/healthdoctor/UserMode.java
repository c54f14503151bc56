/*
 * Holds one patient row read from a JSON object, and turns a server response into a list of such
 * rows. The two static parsers differ only in the array they read: "hsItems" for the frequent list
 * and "pdItems" for the other. Each adds one UserMode per element in array order and returns an
 * empty list, never null, when that array is missing. Serializable lets instances travel in
 * Intents and Bundles.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 监护用户模型
 * </p>
 */
public class UserMode implements Serializable {
    String PatId;
    String Phone;
    String Url;
    String PatientName;
    String Sex;

    public static List<UserMode> parseHSUserListData(JSONObject result) {
        List<UserMode> list = new ArrayList<UserMode>();
        JSONArray userArr = JsonUtils.getJsonArray(result, "hsItems");
        if (userArr != null) {
            for (int i = 0; i < userArr.length(); i++) {
                // Every element must be a JSON object; any other value fails the cast and stops
                // the parse.
                JSONObject jsonObject = (JSONObject) userArr.opt(i);
                UserMode data = new UserMode(jsonObject);
                list.add(data);
            }
            return list;
        } else {
            return list;
        }
    }

    public static List<UserMode> parseZWBUserListData(JSONObject result) {
        List<UserMode> list = new ArrayList<UserMode>();
        JSONArray userArr = JsonUtils.getJsonArray(result, "pdItems");
        if (userArr != null) {
            for (int i = 0; i < userArr.length(); i++) {
                JSONObject jsonObject = (JSONObject) userArr.opt(i);
                UserMode data = new UserMode(jsonObject);
                list.add(data);
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * Reads five string fields by key. Url comes from zwbRptHisUrl, which PatientList hands to
     * MyCheckPeople, and PatId from patId, which PatientList sends as the detail request's id.
     */
    public UserMode (JSONObject datas) {
        PatId = JsonUtils.getStr(datas, "patId");
        Phone = JsonUtils.getStr(datas, "phone");
        Url = JsonUtils.getStr(datas, "zwbRptHisUrl");
        PatientName = JsonUtils.getStr(datas,"patientName");
        Sex = JsonUtils.getStr(datas,"sex");
    }

    public String getSex() {
        return Sex;
    }
    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPatId() {
        return PatId;
    }

    public void setPatId(String patId) {
        PatId = patId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }
}
