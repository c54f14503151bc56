/*
 * Holds the current user's own profile: real name, identity card, nickname, sex, contact details,
 * address, employer and marital status. An instance comes either from a server JSON object or as a
 * field-by-field copy of another instance. toJson writes the fields back under the keys the JSON
 * constructor reads.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户个人信息
 *
 */
public class PersonalData implements Serializable {

    /**
     * Serialization identity; changing it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = -3898493671992123524L;
    /**
     * 身份证
     */
    private String identity_card;
    /**
     * 姓名
     */
    private String realname;
    /**
     * 用户ID
     */
    private String ID;

    private String nickname;
    /**
     * 性别 0-女 1-男
     */
    private int sex;
    /**
     * 手机
     */
    private String phone;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 地址
     */
    private String address;
    /**
     * 所在单位
     */
    private String company;

    /**
     * 已婚
     */
    private int married;

    /**
     * Copies every field through the source's getters; plData must not be null or this throws
     * NullPointerException. The strings are immutable, so later setters on either object do not
     * affect the other.
     */
    public PersonalData(PersonalData plData) {
        this.ID = plData.getID();
        this.identity_card = plData.getIdentity();
        this.realname = plData.getRealname();
        this.nickname = plData.getNickname();
        this.sex = plData.getSex();
        this.phone = plData.getPhone();
        this.email = plData.getEmail();
        this.address = plData.getAddress();
        this.company = plData.getCompany();
        this.married = plData.getMarried();
    }

    public PersonalData(JSONObject json) {
        // The JSON key "id" is lowercase while the field is ID; toJson writes it back as "id".
        this.ID = JsonUtils.getStr(json, "id");
        this.identity_card = JsonUtils.getStr(json, "identity_card");
        this.realname = JsonUtils.getStr(json, "realname");
        this.nickname = JsonUtils.getStr(json, "nickname");
        this.sex = JsonUtils.getInt(json, "sex");
        this.phone = JsonUtils.getStr(json, "phone");
        this.email = JsonUtils.getStr(json, "email");
        this.address = JsonUtils.getStr(json, "address");
        this.company = JsonUtils.getStr(json, "company");
        this.married = JsonUtils.getInt(json, "married");
    }

    /**
     * A null field leaves its key out, because org.json's put removes a key whose value is null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.ID);
            json.put("identity_card", this.identity_card);
            json.put("realname", this.realname);
            json.put("nickname", this.nickname);
            json.put("sex", this.sex);
            json.put("phone", this.phone);
            json.put("email", this.email);
            json.put("address", this.address);
            json.put("company", this.company);
            json.put("married", this.married);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setIdentity(String identity) {
        this.identity_card = identity;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdentity() {
        return this.identity_card;
    }

    public String getRealname() {
        return this.realname;
    }

    public String getID() {
        return this.ID;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String name) {
        this.nickname = name;
    }

    public String getSexString() {
        // Only 0 maps to 女; any other value, not just 1, gives 男, so sex 2 also shows as 男.
        return (this.sex == 0) ? "女" : "男";
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getMarried() {
        return married;
    }

    public void setMarried(int married) {
        this.married = married;
    }
}
