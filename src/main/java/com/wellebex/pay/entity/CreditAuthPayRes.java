/*
 * Plain holder for a credit authorization result after payment: a list of cost ids, several ids
 * and a status, each with a getter and setter and no other logic. All numbers are boxed, so a
 * missing value stays null and unboxing it throws.
 */
package com.wellebex.pay.entity;

import java.util.List;

/**
 * 支付后授权
 */

public class CreditAuthPayRes {

    /**
     * costIds : [0]
     * hosId : 0
     * patId : 0
     * pcId : 0
     * pprId : 0
     * status : 0
     */

    private List<Long> costIds;
    /**
     * These ids are Integer while pprId is Long, and PayTaskInfo keeps hosId, patId and pcId as
     * Long, so copying between them needs a conversion.
     */
    private Integer hosId;
    private Integer patId;
    private Integer pcId;
    private Long pprId;
    private Integer status;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Long> getCostIds() {
        return costIds;
    }

    public Integer getHosId() {
        return hosId;
    }

    public Integer getPatId() {
        return patId;
    }

    public Integer getPcId() {
        return pcId;
    }

    public Long getPprId() {
        return pprId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCostIds(List<Long> costIds) {
        this.costIds = costIds;
    }

    public void setHosId(Integer hosId) {
        this.hosId = hosId;
    }

    public void setPatId(Integer patId) {
        this.patId = patId;
    }

    public void setPcId(Integer pcId) {
        this.pcId = pcId;
    }

    public void setPprId(Long pprId) {
        this.pprId = pprId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
