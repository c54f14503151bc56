/*
 * Holds the signed-in user's profile read from one JSON object, with a JSON round trip for writing
 * it out or copying it. The constructor fills every field once. toJson writes the same eight keys,
 * and the copy constructor goes through both.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** The signed-in user's profile as the legacy user API gives it (usId, hosId, mobilePhone, sex, isMarriage, ...). */
public class PersonalNewData {
    private String usId;
    private String hosId;
    private String mobilePhone;
    private int sex;
    private int isMarriage;
    private String nickname;
    private String company;
    private String address;

    public PersonalNewData(JSONObject json) {
        usId = JsonUtils.getStr(json, "usId");
        hosId = JsonUtils.getStr(json, "hosId");
        mobilePhone = JsonUtils.getStr(json, "mobilePhone");
        // sex and isMarriage fall back to -1 when the object is null or the key is missing or not
        // numeric. toJson writes -1 back and the constructor reads it as -1 again, so an unknown
        // value stays -1 across a copy.
        sex = json == null ? -1 : json.optInt("sex", -1);
        isMarriage = json == null ? -1 : json.optInt("isMarriage", -1);
        nickname = JsonUtils.getStr(json, "nickname");
        company = JsonUtils.getStr(json, "company");
        address = JsonUtils.getStr(json, "address");
    }

    /**
     * A null source throws NullPointerException from its toJson call.
     */
    public PersonalNewData(PersonalNewData data) {
        this(data.toJson());
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "usId", usId);
        JsonUtils.put(json, "hosId", hosId);
        JsonUtils.put(json, "mobilePhone", mobilePhone);
        JsonUtils.put(json, "sex", sex);
        JsonUtils.put(json, "isMarriage", isMarriage);
        JsonUtils.put(json, "nickname", nickname);
        JsonUtils.put(json, "company", company);
        JsonUtils.put(json, "address", address);
        return json;
    }

    /**
     * usId, hosId and isMarriage have no setters, so they change only by building a new object.
     */
    public String getUsId() { return usId; }
    public String getHosId() { return hosId; }
    public String getMobilePhone() { return mobilePhone; }
    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getIsMarriage() { return isMarriage; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
