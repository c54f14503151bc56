/*
 * Holds one patient's identity, contact and hospital card data, together with fields that tie the
 * patient to a user. A record is built in one of two ways. The JSONObject constructor fills it
 * from server JSON. The no-arg constructor leaves it empty for setters to fill, and a few of those
 * setters take the bind form's raw string values. toJson writes every field back out under the
 * same key it was read from. parseToList turns a response's "items" array into a list of records
 * by calling the JSON constructor once per entry.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 当前用户的就诊人信息
 *
 */
public class PatientDataNew implements Serializable {

    /**
     * Fixes the class's identity for Java serialization; changing it makes instances serialized
     * before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6000628599340556951L;
    private String patId; // 就诊人编号
    private String patientName; // 就诊人姓名
    /**
     * Holds 2 or 1 when set through setSex(String); the JSON constructor and setSex(int) store any
     * int as given, with no range check.
     */
    private int sex; // 性别
    private String cardNo; // 证件号码
    private String phoneNo; // 手机号
    private int hasMarry; // 是否已婚
    private String workDept; // 所在地（单位）
    private String email; // 电子邮件
    private String addr; // 通信地址
    private String postNo; // 邮政编码
    /**
     * Kept as a raw string; nothing in this class interprets it, nor isVerify, psvFlag, isDelete,
     * primaryPatFlag or defaultCardFlag.
     */
    private String defaultPatFlag; // 默认就诊人标识
    private String hosMedCard; // 就诊人在医院的就诊卡
    private String hosAmnCard; // 就诊人在医院的住院卡
    private String hosCaseNo; // 就诊人在医院的病历号
    private String isVerify; // 是否验证
    private String hosPatCardNo; // 就诊人在医院的第三方卡号
    private int hosPatCardType;// 就诊人在医院的第三方卡类型
    private String psvFlag; // 就诊人卡使用标识
    private String cardName; // 卡名称

    private int relation; // 关系
    private String idNumber; // 绑定表单的证件号码
    private String isMedicalInsurance; // 是否已买医保
    private String accessPatId; // 关联用户的就诊人ID patId
    private String isDelete; // 是否删除
    private String usId; // 关联用户ID usId
    private String primaryPatFlag;// 是否主就诊人
    private String defaultCardFlag; // 是否默认就诊卡

    public String getDefaultCardFlag() {
        return defaultCardFlag;
    }

    public void setDefaultCardFlag(String defaultCardFlag) {
        this.defaultCardFlag = defaultCardFlag;
    }

    public String getUsId() {
        return usId;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    public String getPrimaryPatFlag() {
        return primaryPatFlag;
    }

    public void setPrimaryPatFlag(String primaryPatFlag) {
        this.primaryPatFlag = primaryPatFlag;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getAccessPatId() {
        return accessPatId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getHosPatCardNo() {
        return hosPatCardNo;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public int getHosPatCardType() {
        return hosPatCardType;
    }

    public void setHosPatCardType(int hosPatCardType) {
        this.hosPatCardType = hosPatCardType;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Leaves every String null and every int 0 until the setters fill them in.
     */
    public PatientDataNew() {

    }

    /**
     * Reads each field from the key of the same name, which are the keys toJson writes. A field
     * added to the class therefore needs a line here and one in toJson to survive a round trip.
     * What a missing key or a null json yields is decided inside JsonUtils, not here.
     */
    public PatientDataNew(JSONObject json) {
        // -------------------------------- 个人信息 --------------------
        patId = JsonUtils.getStr(json, "patId"); // 就诊人ID
        patientName = JsonUtils.getStr(json, "patientName");
        // sex, hasMarry, hosPatCardType and relation are the four int fields and go through
        // getInt; every other field goes through getStr.
        sex = JsonUtils.getInt(json, "sex");
        cardNo = JsonUtils.getStr(json, "cardNo"); // 证件号码
        phoneNo = JsonUtils.getStr(json, "phoneNo"); // 手机号
        hasMarry = JsonUtils.getInt(json, "hasMarry"); // 婚姻
        workDept = JsonUtils.getStr(json, "workDept"); // 单位
        email = JsonUtils.getStr(json, "email"); // email
        addr = JsonUtils.getStr(json, "addr"); // 地址
        postNo = JsonUtils.getStr(json, "postNo"); // 邮政编码
        defaultPatFlag = JsonUtils.getStr(json, "defaultPatFlag"); // 默认就诊人标识
        hosMedCard = JsonUtils.getStr(json, "hosMedCard"); // 就诊人在医院的就诊卡
        hosAmnCard = JsonUtils.getStr(json, "hosAmnCard"); // 就诊人在医院的住院卡
        hosCaseNo = JsonUtils.getStr(json, "hosCaseNo"); // 就诊人在医院的病历号
        isVerify = JsonUtils.getStr(json, "isVerify");
        hosPatCardNo = JsonUtils.getStr(json, "hosPatCardNo"); // 就诊人在医院的第三方卡号
        hosPatCardType = JsonUtils.getInt(json, "hosPatCardType"); // 就诊人在医院的第三方卡类型
        psvFlag = JsonUtils.getStr(json, "psvFlag");
        cardName = JsonUtils.getStr(json, "cardName");
        relation = JsonUtils.getInt(json, "relation");
        accessPatId = JsonUtils.getStr(json, "accessPatId");
        isDelete = JsonUtils.getStr(json, "isDelete");
        usId = JsonUtils.getStr(json, "usId");
        primaryPatFlag = JsonUtils.getStr(json, "primaryPatFlag");
        defaultCardFlag = JsonUtils.getStr(json, "defaultCardFlag");
        idNumber = JsonUtils.getStr(json, "idNumber");
        isMedicalInsurance = JsonUtils.getStr(json, "isMedicalInsurance");

    }

    /**
     * Builds a fresh JSONObject on each call, so a caller can change the result without touching
     * this record; key order in it carries no meaning.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "patId", patId);
        JsonUtils.put(json, "patientName", patientName);
        JsonUtils.put(json, "sex", sex);
        JsonUtils.put(json, "cardNo", cardNo);
        JsonUtils.put(json, "phoneNo", phoneNo);
        JsonUtils.put(json, "hasMarry", hasMarry);
        JsonUtils.put(json, "workDept", workDept);
        JsonUtils.put(json, "email", email);
        JsonUtils.put(json, "addr", addr);
        JsonUtils.put(json, "postNo", postNo);
        JsonUtils.put(json, "defaultPatFlag", defaultPatFlag);
        JsonUtils.put(json, "hosMedCard", hosMedCard);
        JsonUtils.put(json, "hosAmnCard", hosAmnCard);
        JsonUtils.put(json, "hosCaseNo", hosCaseNo);
        JsonUtils.put(json, "isVerify", isVerify);
        JsonUtils.put(json, "hosPatCardNo", hosPatCardNo);
        JsonUtils.put(json, "hosPatCardType", hosPatCardType);
        JsonUtils.put(json, "psvFlag", psvFlag);
        JsonUtils.put(json, "cardName", cardName);
        JsonUtils.put(json, "relation", relation);
        JsonUtils.put(json, "accessPatId", accessPatId);
        JsonUtils.put(json, "isDelete", isDelete);
        JsonUtils.put(json, "usId", usId);
        JsonUtils.put(json, "primaryPatFlag", primaryPatFlag);
        JsonUtils.put(json, "defaultCardFlag", defaultCardFlag);
        JsonUtils.put(json, "idNumber", idNumber);
        JsonUtils.put(json, "isMedicalInsurance", isMedicalInsurance);
        return json;
    }

    /**
     * Returns a new list on every call and never null: when JsonUtils finds no "items" array the
     * list stays empty. For {"items":[{"patId":"a"},{"patId":"b"}]} it yields two records in array
     * order, patId a then b.
     */
    public static List<PatientDataNew> parseToList(JSONObject json) {
        List<PatientDataNew> list = new ArrayList<>();
        JSONArray jsonArray = JsonUtils.getJsonArray(json, "items");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // opt(i) is always in range here, but each entry must be a JSON object: any other
                // value makes the cast throw ClassCastException, and the whole parse fails with no
                // partial list.
                JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                PatientDataNew p = new PatientDataNew(jsonObject);
                list.add(p);
            }
            return list;
        } else {
            return list;
        }
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The bind form's sex: "true" for a woman (2), else a man (1). */
    public void setSex(String woman) {
        // Only the exact string "true" gives 2; "TRUE", "false" and null all give 1, because
        // equals is called on the literal, never on the argument.
        this.sex = "true".equals(woman) ? 2 : 1;
    }

    /** The bind form's ID number; there cardNo is the hospital card's number. */
    public void setIdNumber(String idNumber) {
        // Kept apart from cardNo and has no getter in this class; toJson writes it out under the
        // key idNumber.
        this.idNumber = idNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        // Writes the same phoneNo field as setPhoneNo, so whichever of the two runs last wins.
        this.phoneNo = phoneNumber;
    }

    /** The relation's code (1 spouse, 2 parent). */
    public void setRelationTypeCode(String code) {
        // Integer.parseInt throws NumberFormatException for null or a non-numeric string such as
        // "two", leaving relation unchanged; "2" gives 2.
        this.relation = Integer.parseInt(code);
    }

    public void setIsMedicalInsurance(String isMedicalInsurance) {
        // Like idNumber, this value has no getter here and reaches callers through toJson.
        this.isMedicalInsurance = isMedicalInsurance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getHasMarry() {
        return hasMarry;
    }

    public void setHasMarry(int hasMarry) {
        this.hasMarry = hasMarry;
    }

    public String getWorkDept() {
        return workDept;
    }

    public void setWorkDept(String workDept) {
        this.workDept = workDept;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public String getDefaultPatFlag() {
        return defaultPatFlag;
    }

    public void setDefaultPatFlag(String defaultPatFlag) {
        this.defaultPatFlag = defaultPatFlag;
    }

    public String getHosMedCard() {
        return hosMedCard;
    }

    public void setHosMedCard(String hosMedCard) {
        this.hosMedCard = hosMedCard;
    }

    public String getHosAmnCard() {
        return hosAmnCard;
    }

    public void setHosAmnCard(String hosAmnCard) {
        this.hosAmnCard = hosAmnCard;
    }

    public String getHosCaseNo() {
        return hosCaseNo;
    }

    public void setHosCaseNo(String hosCaseNo) {
        this.hosCaseNo = hosCaseNo;
    }

}
