/*
 * Carries the outcome of a consultation check in four nullable wrapper fields with plain
 * accessors. The meaning of a payStatus code depends on the case described in its field comment,
 * and nothing here ties the fields together or validates them.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class ConsCheckRes {
    //是否校验通过
    private Boolean pass;
    //payStartus = 2 校验不通过时:1-已开始停诊；2-非接诊时间；3-5分钟以后可以进行服务； payStartus = 1:1-付款失败；2-支付金额有变更；0-免费，无需支付；无实现业务
    private Integer payStatus;
    //报错消息
    private String msg;
    //咨询ID
    private Long consId;

    public Long getConsId() {
        return consId;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the wrapper Boolean, so an unset result is null rather than false, and unboxing it
     * directly would throw.
     */
    public Boolean getPass() {
        return pass;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setConsId(Long consId) {
        this.consId = consId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPass(Boolean pass) {
        this.pass = pass;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }
}
