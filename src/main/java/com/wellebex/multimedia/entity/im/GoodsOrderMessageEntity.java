/*
 * Carries an order message with an access code, hospital and patient names, and a single id plus a
 * list of ids. toJsonString serializes them under a nested "data" map below event and classType.
 * The shape is the drug order message's without its visit id, diagnosis and batch number. patId in
 * the data map is inherited and never set in this class.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品订单消息
 */
public class GoodsOrderMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -7009263440726934271L;

    private String accessCode;
    private String hosName;
    /**
     * This patName belongs to this class and hides the base-class field; the overridden accessors
     * and toJsonString all use it.
     */
    private String patName;

    private Long pscriptId;

    private List<Long> pscriptIds;

    public String getAccessCode() {
        return accessCode;
    }

    public String getHosName() {
        return hosName;
    }

    @Override
    public String getPatName() {
        return patName;
    }

    public Long getPscriptId() {
        return pscriptId;
    }

    public List<Long> getPscriptIds() {
        return pscriptIds;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    @Override
    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPscriptId(Long pscriptId) {
        this.pscriptId = pscriptId;
    }

    public void setPscriptIds(List<Long> pscriptIds) {
        this.pscriptIds = pscriptIds;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        data.put("hosName", hosName);
        data.put("patName", patName);
        data.put("accessCode", accessCode);
        data.put("patId", patId);
        data.putLong("pscriptId", pscriptId);
        // The cast to Object fixes the put overload the compiler binds for the list.
        data.put("pscriptIds", (Object) pscriptIds);
        json.put("data", data);
        return json.toString();
    }
}
