/*
 * Holds one doctor schedule slot exchanged with the server, built from a JSON object and written
 * back to one with the same key names. The constructor reads 22 keys through JsonUtils and toJson
 * writes those same 22 keys, so a parsed object can be turned back into JSON without losing them.
 * parseToList turns the "items" array of a response into a list of these objects in array order.
 * The extra ids and dates (schId2, schId3, schAmDate, schPmDate) and the public shift, status and
 * type fields are never read from or written to JSON here; they hold what callers set, or their
 * Java defaults.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排班信息 <br>
 * 用途：客户端与服务器交互，显示医生排班信息
 */
public class ScheduleDataNew implements Serializable {

    /**
     * Fixed serialization id, so serialized instances keep loading as long as the field layout
     * stays compatible; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = -6787833523542744089L;

    /**
     * 第三方排班Id2
     */
    private String schId2;
    /**
     * 第三方排班Id3
     */
    private String schId3;
    /**
     * 排班上午日期
     */
    private String schAmDate;
    /**
     * 排班下午日期
     */
    private String schPmDate;

    /**
     * 班次
     */
    public int shift = 0;
    /**
     * 号位状态
     */
    public int status = 0;
    /**
     * 类型
     */
    public int type;
    /**
     * 排班id
     */
    private String schId;
    /**
     * 医院id
     */
    private String hosId;
    /**
     * 医院分院id
     */
    private int hosDistId;
    /**
     * 科室id
     */
    private int sectId;
    /**
     * 医生id
     */
    private String docId;
    /**
     * 导诊id
     */
    private String deptId;
    /**
     * 号源总数
     */
    private int resNo;
    /**
     * 号源余量
     */
    private int remainNo;
    /**
     * 排班日期
     */
    private String schDate;
    /**
     * 分日信息
     */
    private String weekType;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 时段
     */
    private String dayType;
    /**
     * 挂号费
     */
    private double cost;
    /**
     * 服务费
     */
    private double serviceFee;
    /**
     * 医生名字
     */
    private String docName;
    /**
     * 医生等级
     */
    private String mediLevel;
    /**
     * 导诊名字
     */
    private String deptName;
    /**
     * 科室名字
     */
    private String sectName;
    /**
     * 医院分区名字
     */
    private String hosDistName;
    /**
     * 排班类型
     */
    private String regTypeName;
    /**
     * 导诊地址
     */
    private String deptAddr;

    /**
     * 第三方排班ID
     */
    private String accessSchId;


    /**
     * Copies each key of x into the field of the same name, using the JsonUtils getter for the
     * field type: getInt for hosDistId, sectId, resNo and remainNo, getDouble for both fees, and
     * getStr for the rest. What a missing key or a null x yields depends on those getters. schId2,
     * schId3, schAmDate, schPmDate, shift, status and type are not touched.
     */
    public ScheduleDataNew(JSONObject x) {
        this.schId = JsonUtils.getStr(x, "schId");
        this.hosId = JsonUtils.getStr(x, "hosId");
        this.hosDistId = JsonUtils.getInt(x, "hosDistId");
        this.sectId = JsonUtils.getInt(x, "sectId");
        this.docId = JsonUtils.getStr(x, "docId");
        this.deptId = JsonUtils.getStr(x, "deptId");
        this.resNo = JsonUtils.getInt(x, "resNo");
        this.remainNo = JsonUtils.getInt(x, "remainNo");
        this.schDate = JsonUtils.getStr(x, "schDate");
        this.weekType = JsonUtils.getStr(x, "weekType");
        this.startTime = JsonUtils.getStr(x, "startTime");
        this.dayType = JsonUtils.getStr(x, "dayType");
        this.cost = JsonUtils.getDouble(x, "cost");
        this.serviceFee =  JsonUtils.getDouble(x, "serviceFee");
        this.docName = JsonUtils.getStr(x, "docName");
        this.mediLevel = JsonUtils.getStr(x, "mediLevel");
        this.deptName = JsonUtils.getStr(x, "deptName");
        this.sectName = JsonUtils.getStr(x, "sectName");
        this.hosDistName = JsonUtils.getStr(x, "hosDistName");
        this.regTypeName = JsonUtils.getStr(x, "regTypeName");
        this.deptAddr = JsonUtils.getStr(x, "deptAddr");
    	this.accessSchId = JsonUtils.getStr(x, "accessSchId");
    }

    /**
     * @return 第三方排班ID
     */
	public String getAccessSchId() {
		return accessSchId;
	}

    /**
     * 设置第三方排班ID
     * @param accessSchId 第三方排班ID
     */
	public void setAccessSchId(String accessSchId) {
		this.accessSchId = accessSchId;
	}

    /**
     * Set only through setSchId3; neither the constructor nor toJson touches this value, so it
     * does not survive a JSON round trip.
     */
    public String getSchId3() {
        return schId3;
    }

    public void setSchId3(String schId3) {
        this.schId3 = schId3;
    }

    public String getSchId2() {
        return schId2;
    }

    public void setSchId2(String schId2) {
        this.schId2 = schId2;
    }

    /**
     * schAmDate and schPmDate, like schId2 and schId3, live only in memory and are filled by
     * callers, never from JSON.
     */
    public String getSchAmDate() {
        return schAmDate;
    }

    public void setSchAmDate(String schAmDate) {
        this.schAmDate = schAmDate;
    }

    public String getSchPmDate() {
        return schPmDate;
    }

    public void setSchPmDate(String schPmDate) {
        this.schPmDate = schPmDate;
    }

    /**
     * @return 类型
     */
    public int getType() {
        // type is also a public field, so callers may read or write it directly without this
        // accessor.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a new object with the same 22 keys the constructor reads, so new
     * ScheduleDataNew(s.toJson()) restores those fields; schId2, schId3, schAmDate, schPmDate,
     * shift, status and type are not written. Whether a null String field produces a key depends
     * on JsonUtils.put.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        JsonUtils.put(json, "schId", this.schId);
        JsonUtils.put(json, "hosId", this.hosId);
        JsonUtils.put(json, "hosDistId", this.hosDistId);
        JsonUtils.put(json, "sectId", this.sectId);
        JsonUtils.put(json, "docId", this.docId);
        JsonUtils.put(json, "deptId", this.deptId);
        JsonUtils.put(json, "resNo", this.resNo);
        JsonUtils.put(json, "remainNo", this.remainNo);
        JsonUtils.put(json, "schDate", this.schDate);
        JsonUtils.put(json, "weekType", this.weekType);
        JsonUtils.put(json, "startTime", this.startTime);
        JsonUtils.put(json, "dayType", this.dayType);
        JsonUtils.put(json, "cost", this.cost);
        JsonUtils.put(json, "serviceFee", this.serviceFee);
        JsonUtils.put(json, "docName", this.docName);
        JsonUtils.put(json, "mediLevel", this.mediLevel);
        JsonUtils.put(json, "deptName", this.deptName);
        JsonUtils.put(json, "sectName", this.sectName);
        JsonUtils.put(json, "hosDistName", this.hosDistName);
        JsonUtils.put(json, "regTypeName", this.regTypeName);
        JsonUtils.put(json, "deptAddr", this.deptAddr);
        JsonUtils.put(json, "accessSchId", this.accessSchId);

        return json;
    }


    /**
     * Reads the "items" array from x and wraps each element in a new ScheduleDataNew, keeping
     * array order. When items is absent the result is an empty list rather than null, unlike
     * ScheduleData.parseScheduleData, so callers can iterate without a null check. Example: items
     * holding three objects yields a list of size 3.
     */
    public static List<ScheduleDataNew> parseToList(JSONObject x) {
        List<ScheduleDataNew> list = new ArrayList<ScheduleDataNew>();
        JSONArray beans = JsonUtils.getJsonArray(x, "items");
        if (beans != null) {
            for (int i = 0; i < beans.length(); i++) {
                // The cast throws ClassCastException for any element that is not a JSONObject,
                // such as a number or a string.
                JSONObject jsonObject = (JSONObject) beans.opt(i);
                ScheduleDataNew s = new ScheduleDataNew(jsonObject);
                list.add(s);
            }
            // Both branches return the same list instance, either filled or still empty.
            return list;
        } else {
            return list;
        }

    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public int getHosDistId() {
        return hosDistId;
    }

    public void setHosDistId(int hosDistId) {
        this.hosDistId = hosDistId;
    }

    public int getSectId() {
        return sectId;
    }

    public void setSectId(int sectId) {
        this.sectId = sectId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * resNo is the total slot count and remainNo the remaining count, both read from JSON keys of
     * the same name.
     */
    public int getResNo() {
        return resNo;
    }

    public void setResNo(int resNo) {
        this.resNo = resNo;
    }

    public int getRemainNo() {
        return remainNo;
    }

    public void setRemainNo(int remainNo) {
        this.remainNo = remainNo;
    }

    public String getSchDate() {
        return schDate;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public String getWeekType() {
        return weekType;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    /**
     * cost and serviceFee are doubles here, while ScheduleDetailNewData keeps cost as an int.
     */
    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    /**
     * Takes an int that Java widens to the double field, so a fractional service fee can come only
     * from the constructor's JSON, not from this setter.
     */
    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getMediLevel() {
        return mediLevel;
    }

    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public String getHosDistName() {
        return hosDistName;
    }

    public void setHosDistName(String hosDistName) {
        this.hosDistName = hosDistName;
    }

    public String getRegTypeName() {
        return regTypeName;
    }

    public void setRegTypeName(String regTypeName) {
        this.regTypeName = regTypeName;
    }

    public String getDeptAddr() {
        return deptAddr;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

}
