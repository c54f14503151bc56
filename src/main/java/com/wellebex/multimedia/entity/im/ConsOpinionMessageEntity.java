/*
 * Carries a consultation opinion made of two ids, the opinion text and a list of diagnosis
 * entries, and serializes it to a message string. toJsonString nests these values, together with
 * the inherited showType, under data beneath event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 会诊意见消息实体
 *
 */
public class ConsOpinionMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -4133255216549524014L;
    private Long ctId; // ct_id
    private Long ctrId; // ctr_id
    private List<ConsOpinionDiagnosisRes> diagnosis; // diagnosis信息
    private String opinion; // 意见

    public Long getCtId() {
        return ctId;
    }
    public Long getCtrId() {
        return ctrId;
    }
    public List<ConsOpinionDiagnosisRes> getDiagnosis() {
        return diagnosis;
    }
    public String getOpinion() {
        return opinion;
    }
    public void setCtId(Long ctId) {
        this.ctId = ctId;
    }
    public void setCtrId(Long ctrId) {
        this.ctrId = ctrId;
    }
    public void setDiagnosis(List<ConsOpinionDiagnosisRes> diagnosis) {
        this.diagnosis = diagnosis;
    }
    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    @Override
	public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.putLong("ctId", ctId);
        jsonData.putLong("ctrId", ctrId);
        jsonData.put("opinion", opinion);
        // The cast makes the call bind to the put overload that takes an Object, so the whole list
        // is stored as one value. A null list is passed through unchanged.
        jsonData.put("diagnosis", (Object) diagnosis);
        jsonData.put("showType", showType);
        json.put("data", jsonData);

        return json.toString();
    }
}
