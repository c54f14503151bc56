/*
 * A Serializable record of one fee entry. It holds several id strings (usId, patId, costId, hosId
 * and others), invoice and creation-date text, patient, department and doctor names, a double
 * total cost, and int pay status and payBy codes. Every field is private and is reached only
 * through plain getters and setters that do no checks.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;

public class SelfHistoryData implements Serializable{

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
     * fields makes previously serialized objects fail to load with InvalidClassException.
     */
    private String usId;
    private String idCardNo;
    private String invoiceNo;
    private String creatDate;
    /**
     * Held as a double, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. An unset value reads 0.0.
     */
    private double totalCost;
    private String patName;
    private String accUnpaidFeeId;
    private String deptName;
    private String docName;
    private String accessPatId;
    private String insuTypeDR;
    private String patId;
    /**
     * An int code that reads 0 when unset; payStatusStr is a separate text field that setPayStatus
     * does not touch.
     */
    private int payStatus;
    private String payStatusStr;
    private String costId;
    /**
     * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int payBy;
    private String accessRegId;
    private String hosId;

    public String getIdCardNo(){
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo){
        this.idCardNo = idCardNo;
    }

    public String getInvoiceNo(){
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo){
        this.invoiceNo = invoiceNo;
    }

    public String getCreatDate(){
        return creatDate;
    }

    public void setCreatDate(String creatDate){
        this.creatDate = creatDate;
    }

    public double getTotalCost(){
        return totalCost;
    }

    public void setTotalCost(double totalCost){
        this.totalCost = totalCost;
    }

    public String getPatName(){
        return patName;
    }

    public void setPatName(String patName){
        this.patName = patName;
    }

    public String getAccUnpaidFeeId(){
        return accUnpaidFeeId;
    }

    public void setAccUnpaidFeeId(String accUnpaidFeeId){
        this.accUnpaidFeeId = accUnpaidFeeId;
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

    public String getAccessPatId(){
        return accessPatId;
    }

    public void setAccessPatId(String AccessPatId){
        this.accessPatId = AccessPatId;
    }

    public String getInsuTypeDR(){
        return insuTypeDR;
    }

    public void setInsuTypeDR(String insuTypeDR){
        this.insuTypeDR = insuTypeDR;
    }

    public String getPatId(){
        return patId;
    }

    public void setPatId(String patId){
        this.patId = patId;
    }

    /**
     * payStatus is an int here but a String in SelfPaymentData, so moving a value between them
     * needs a conversion.
     */
    public int getPayStatus(){
        return payStatus;
    }

    public void setPayStatus(int payStatus){
        this.payStatus = payStatus;
    }

    public String getPayStatusStr(){
        return payStatusStr;
    }

    public void setPayStatusStr(String payStatusStr){
        this.payStatusStr = payStatusStr;
    }

    public String getCostId(){
        return costId;
    }
    public void setCostId(String CostId){
        this.costId = CostId;
    }

    public int getPayBy(){
        return payBy;
    }

    public void setPayBy(int payBy){
        this.payBy = payBy;
    }

    public String getAccessRegId(){
        return accessRegId;
    }

    public void setAccessRegId(String accessRegId){
        this.accessRegId = accessRegId;
    }

    public String getHosId(){
        return hosId;
    }

    public void setHosId(String hosId){
        this.hosId = hosId;
    }

    public String getUsId(){
        return usId;
    }

    public void setUsId(String usId){
        this.usId = usId;
    }

}
