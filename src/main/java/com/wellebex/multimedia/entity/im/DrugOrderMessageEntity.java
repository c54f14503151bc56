/*
 * Carries a prescription message for one visit. toJsonString serializes it into a ParamMap with
 * event and classType at the top level and a nested "data" map. The data map mixes this class's
 * fields with patId, which is inherited and never set in this class. patName is a field of this
 * class behind overridden accessors, so that copy is the one written out, not the base-class one.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 药品处方消息
 */
public class DrugOrderMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 6456383573298184128L;

    private String accessCode;
    private String hosName;
    private String patName;

    private String accessVisitId;

    private String diagResult;

    /**
     * batchNo is a Long and is written with putLong, as is pscriptId below.
     */
    private Long batchNo;

    private Long pscriptId;

    /**
     * toJsonString writes both the single pscriptId and this list, each under its own key.
     */
    private List<Long> pscriptIds;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAccessVisitId() {
        return accessVisitId;
    }

    public Long getBatchNo() {
        return batchNo;
    }

    public String getDiagResult() {
        return diagResult;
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

    public void setAccessVisitId(String accessVisitId) {
        this.accessVisitId = accessVisitId;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }

    public void setDiagResult(String diagResult) {
        this.diagResult = diagResult;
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
        data.put("diagResult", diagResult);
        data.put("hosName", hosName);
        data.put("patName", patName);
        data.put("patId", patId);
        data.put("accessVisitId", accessVisitId);
        data.put("accessCode", accessCode);
        data.putLong("batchNo", batchNo);
        data.putLong("pscriptId", pscriptId);
        // The cast to Object fixes which put overload the compiler binds for the list. Without it,
        // a put overload with a more specific parameter type could be chosen instead.
        data.put("pscriptIds", (Object) pscriptIds);
        json.put("data", data);
        return json.toString();
    }
}
