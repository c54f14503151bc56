/*
 * Holds one appointment booking as the server returns it and rebuilds it as JSON. The JSON
 * constructor flattens five nested objects (expect, patient, doctor, department and hospital) into
 * flat fields. toJson nests the same fields back under the same keys. parseToRegisterList applies
 * the constructor to each entry of an "items" array. Only seven fields have setters, so the rest
 * are fixed once constructed.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterData implements Serializable {
    /**
     * Serialization identity; changing it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 286483215292451498L;

    /**
     * status and shift start at 0 and index at -1; the JSON constructor always overwrites status,
     * but shift and index only when an "expect" object is present.
     */
    private int status = 0; // 预约状态
    private int shift = 0; // 号源类别

    private int index = -1; // 排队号

    private String card; // 就诊人证件号码
    private String date; // 就诊日期
    private String day; // 星期

    private String ID;// 预约单号
    private String password;// 排队密码
    private String xdTime; // 预约时间
    private String time; // 就诊时段
    private String name; // 就诊人姓名
    private String phone; // 就诊人手机
    private int sex; // 就诊人性别
    private String drID; // 医生ID
    private String drName; // 医生姓名
    private String drTitle; // 医生职称
    private String depID; // 科室ID
    private String depName; // 科室名称
    private String hospId; // 医院ID
    private String hospName; // 医院名称

    public RegisterData() {

    }

    /**
     * A nested object that is absent leaves its fields at their defaults: null strings, sex 0, and
     * shift 0 and index -1 for "expect". Keys such as id and name recur across groups, so the
     * group being read decides which field they fill.
     */
    public RegisterData(JSONObject json) {
        this.ID = JsonUtils.getStr(json, "id");
        this.password = JsonUtils.getStr(json, "password");
        this.status = JsonUtils.getInt(json, "status");
        // The top-level "created" key fills xdTime, and toJson writes it back as "created".
        this.xdTime = JsonUtils.getStr(json, "created");
        JSONObject tmp = JsonUtils.getJson(json, "expect");
        if (tmp != null) {
            this.date = JsonUtils.getStr(tmp, "date");
            this.day = JsonUtils.getStr(tmp, "day");
            this.shift = JsonUtils.getInt(tmp, "shift");
            this.index = JsonUtils.getInt(tmp, "index");
            this.time = JsonUtils.getStr(tmp, "time");
        }
        // tmp is reused for each group, and every lookup reads from the top-level json, not from
        // the previous group.
        tmp = JsonUtils.getJson(json, "patient");
        if (tmp != null) {
            this.name = JsonUtils.getStr(tmp, "name");
            this.phone = JsonUtils.getStr(tmp, "phone");
            this.card = JsonUtils.getStr(tmp, "card");
            this.sex = JsonUtils.getInt(tmp, "sex");
        }
        tmp = JsonUtils.getJson(json, "doctor");
        if (tmp != null) {
            this.drID = JsonUtils.getStr(tmp, "id");
            this.drName = JsonUtils.getStr(tmp, "name");
            this.drTitle = JsonUtils.getStr(tmp, "title");
        }
        tmp = JsonUtils.getJson(json, "department");
        if (tmp != null) {
            this.depID = JsonUtils.getStr(tmp, "id");
            this.depName = JsonUtils.getStr(tmp, "name");
        }
        tmp = JsonUtils.getJson(json, "hospital");
        if (tmp != null) {
            this.hospId = JsonUtils.getStr(tmp, "id");
            this.hospName = JsonUtils.getStr(tmp, "name");
        }
    }

    /**
     * @return 就诊人证件号码
     */
    public String getCard() {
        return card;
    }

    /**
     * @return 就诊日期
     */
    public String getDate() {
        return date;
    }

    /**
     * @return 星期
     */
    public String getDay() {
        return day;
    }

    public void setID(String iD) {
        ID = iD;
    }

    /**
     * @return 挂号科室ID
     */
    public String getDepID() {
        return depID;
    }

    /**
     * @return 挂号科室名称
     */
    public String getDepName() {
        return depName;
    }

    /**
     * @return 挂号医生ID
     */
    public String getDrID() {
        return drID;
    }

    /**
     * @return 挂号医生姓名
     */
    public String getDrName() {
        return drName;
    }

    /**
     * @return 挂号医生职称
     */
    public String getDrTitle() {
        return drTitle;
    }

    /**
     * @return 挂号医院名称
     */
    public String getHospName() {
        return hospName;
    }

    /**
     * @return 预约流水号
     */
    public String getID() {
        return ID;
    }

    /**
     * @return 预约排队序号
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return 就诊人姓名
     */
    public String getName() {
        return name;
    }

    /**
     * @return 就诊密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return 就诊人手机
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return 就诊人性别
     */
    public String getSex() {
        // Returns text, not the stored int: 0 gives 女 and any other value gives 男; toJson writes
        // the raw int instead.
        return (sex == 0) ? "女" : "男";
    }

    /**
     * @return 号源类别
     */
    public int getShift() {
        return shift;
    }

    /**
     * @return 预约状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return 就诊时段
     */
    public String getTime() {
        return time;
    }

    public void setDrTitle(String drTitle) {
        this.drTitle = drTitle;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Writes all five nested objects even when the constructor found some missing. A record parsed
     * without "doctor" comes back with "doctor": {}, because org.json drops keys whose value is
     * null. The expect group always carries shift and index, since they are ints.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", ID);
            json.put("password", password);
            json.put("status", status);
            json.put("created", xdTime);
            JSONObject tmp = new JSONObject();
            tmp.put("date", date);
            tmp.put("day", day);
            tmp.put("time", time);
            tmp.put("shift", shift);
            tmp.put("index", index);

            json.put("expect", tmp);
            JSONObject tmp1 = new JSONObject();
            tmp1.put("name", name);
            tmp1.put("phone", phone);
            tmp1.put("card", card);
            tmp1.put("sex", sex);

            json.put("patient", tmp1);
            JSONObject tmp2 = new JSONObject();
            tmp2.put("id", drID);
            tmp2.put("name", drName);
            tmp2.put("title", drTitle);

            json.put("doctor", tmp2);
            JSONObject tmp3 = new JSONObject();
            tmp3.put("id", depID);
            tmp3.put("name", depName);

            json.put("department", tmp3);
            JSONObject tmp4 = new JSONObject();
            tmp4.put("id", hospId);
            tmp4.put("name", hospName);
            json.put("hospital", tmp4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getXdTime() {
        return xdTime;
    }

    public void setXdTime(String xdTime) {
        this.xdTime = xdTime;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    /**
     * Returns an empty list, never null, when "items" is absent. Each entry must be a JSON object;
     * otherwise the cast throws ClassCastException and no list is returned.
     */
    public static List<RegisterData> parseToRegisterList(JSONObject json) {
        List<RegisterData> reglist = new ArrayList<RegisterData>();
        JSONArray jsonArray = JsonUtils.getJsonArray(json, "items");
        if (jsonArray == null) {
            return reglist;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            RegisterData data = new RegisterData(jsonObject);
            reglist.add(data);
        }
        return reglist;
    }
}
