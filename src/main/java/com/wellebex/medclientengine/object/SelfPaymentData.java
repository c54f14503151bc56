/*
 * A Serializable summary of one payment entry, holding accUnpaidFeeId, patient, department and
 * doctor names, pay status, costId and creation date, all as private strings behind plain getters
 * and setters.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;

public class SelfPaymentData implements Serializable{

    private String accUnpaidFeeId;
    private String patName;
    private String deptName;
    private String docName;
    /**
     * A String here, while SelfHistoryData keeps payStatus as an int, so copying between them
     * needs Integer.parseInt or String.valueOf.
     */
    private String payStatus;
    private String costId;
    private String creatDate;

    public String getAccUnpaidFeeId(){
        return accUnpaidFeeId;
    }

    /**
     * These setters return void, unlike the chaining setters in SearchAutoData, so each call
     * stands alone.
     */
    public void setAccUnpaidFeeId(String accUnpaidFeeId){
        this.accUnpaidFeeId = accUnpaidFeeId;
    }

    public String getPatName(){
        return patName;
    }

    public void setPatName(String patName){
        this.patName = patName;
    }

    public String getDeptName(){
        return deptName;
    }

    public void setDeptName(String deptName){
        this.deptName = deptName;
    }

    public String getDocName(){
        return docName;
    }

    public void setDocName(String docName){
        this.docName = docName;
    }

    public String getPayStatus(){
        return payStatus;
    }

    public void setPayStatus(String payStatus){
        this.payStatus = payStatus;
    }

    public String getCostId(){
        return costId;
    }

    public void setCostId(String costId){
        this.costId = costId;
    }

    public String getCreatDate(){
        return creatDate;
    }

    public void setCreatDate(String creatDate){
        this.creatDate = creatDate;
    }
}
