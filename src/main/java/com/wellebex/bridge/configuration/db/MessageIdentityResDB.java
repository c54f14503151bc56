/*
 * Describes the person a message belongs to, with card number, department, name and ids, as plain
 * mutable fields. parseToObject builds one from a detail string through ParamMap and returns null
 * instead of throwing when a JSONException occurs, so its result must be null-checked before use.
 */
package com.wellebex.bridge.configuration.db;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.annotation.Id;

import org.json.JSONException;

public class MessageIdentityResDB
{
    /**
     * 就诊人ID
     */
    private Long cid;
    /**
     * 诊疗卡号
     */
    private String ciden;
    /**
     * 科室名称
     */
    private String clg;
    /**
     * 就诊人名称
     */
    private String cn;
    private String dcbId;
    /**
     * 就诊人索引（数据库Id）
     */
    @Id
    private int idenyityId;
    private String orderId;
    /**
     * 病人ID
     */
    private Long patid;
    /**
     * 就诊人标识
     */
    private String sessionId;

    /**
     * 将mainThemeDetail解析为MessageIdentityResDB对象，解析失败时返回null
     * @param mainThemeDetail
     * @param userSid
     */
    public static MessageIdentityResDB parseToObject(String mainThemeDetail, Long userSid)
    {
        try
        {
            MessageIdentityResDB mesResDB = new MessageIdentityResDB();
            ParamMap tempThemeDetail = new ParamMap(mainThemeDetail);
            mesResDB.setCiden(tempThemeDetail.getString("ciden"));
            mesResDB.setCid(tempThemeDetail.getLong("cid"));
            // The patient id comes from the userSid argument, not from the parsed string; dcbId,
            // idenyityId, orderId and sessionId stay at null or 0 and must be set afterwards.
            mesResDB.setPatid(userSid);
            mesResDB.setClg(tempThemeDetail.getString("clg"));
            mesResDB.setCn(tempThemeDetail.getString("cn"));
            return mesResDB;
        } catch (JSONException e) {
            // Only JSONException is caught here; it is logged through the application logger and
            // turned into a null result, while any other exception passes to the caller.
            AppManager.getInstance().getLogger().error(e);
            return null;
        }
    }


    /**
     * cid and patid are boxed Long values and may be null, so unboxing them to a primitive long
     * can throw.
     */
    public Long getCid() {
        return cid;
    }

    public String getCiden() {
        return ciden;
    }

    public String getClg() {
        return clg;
    }

    public String getCn() {
        return cn;
    }

    public String getDcbId() {
        return dcbId;
    }

    public int getIdenyityId() {
        return idenyityId;
    }


    public String getOrderId() {
        return orderId;
    }


    public Long getPatid() {
        return patid;
    }


    public String getSessionId() {
        return sessionId;
    }


    public void setCid(Long cid) {
        this.cid = cid;
    }


    public void setCiden(String ciden) {
        this.ciden = ciden;
    }


    public void setClg(String clg) {
        this.clg = clg;
    }


    public void setCn(String cn) {
        this.cn = cn;
    }


    public void setDcbId(String dcbId) {
        this.dcbId = dcbId;
    }


    public void setIdenyityId(int idenyityId) {
        this.idenyityId = idenyityId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public void setPatid(Long patid) {
        this.patid = patid;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
