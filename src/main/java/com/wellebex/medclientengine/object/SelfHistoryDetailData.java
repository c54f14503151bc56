/*
 * A Serializable detail view of one fee record. It has the same private id, name, date, cost and
 * status fields as SelfHistoryData, without payStatusStr, plus a list of line items. Each item is
 * a SelfHistoryDetailDataItem, a static nested class with public fields and matching accessors.
 * All access goes through plain accessors with no checks, and the item list is held by reference.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;
import java.util.List;

public class SelfHistoryDetailData implements Serializable{

    /**
     * Neither this class nor its item class declares serialVersionUID, so the JVM derives one from
     * each class's shape, and adding or removing a field breaks the loading of older serialized
     * data.
     */
    private String usId;
    private String idCardNo;
    private String invoiceNo;
    private String creatDate;
    /**
     * An unset total reads 0.0, and nothing here checks it against the item prices.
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
     * payStatus and payBy are ints, so each reads 0 when unset, the same as an explicit 0.
     */
    private int payStatus;
    private String costId;
    private int payBy;
    private String accessRegId;
    private String hosId;

    /**
     * The fee line items of this record.
     */
    private List<SelfHistoryDetailDataItem> items;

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

    public int getPayStatus(){
        return payStatus;
    }

    public void setPayStatus(int payStatus){
        this.payStatus = payStatus;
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object. It is null until setItems runs.
     */
    public List<SelfHistoryDetailDataItem> getItems(){
        return items;
    }

    /**
     * Keeps the caller's list reference. For Java serialization to succeed, the list and every
     * item in it must be serializable, which an ArrayList of SelfHistoryDetailDataItem satisfies.
     */
    public void setItems(List<SelfHistoryDetailDataItem> items){
        this.items = items;
    }

    /**
     * A static nested class, so an item is created on its own with new
     * SelfHistoryDetailDataItem(), needs no enclosing record and writes no outer reference when
     * serialized.
     */
    public static class SelfHistoryDetailDataItem implements Serializable{
        public String sortItem;
        public String itemName;
        public String itemSpec;
        /**
         * Held as text while both prices are doubles, so arithmetic with it first needs parsing,
         * for example Double.parseDouble("2").
         */
        public String itemNum;
        /**
         * Nothing here derives itemPrice from itemUintPrice or from itemNum; each is set on its
         * own.
         */
        public double itemPrice;
        public double itemUintPrice;

        public String getSortItem(){
            return sortItem;
        }

        public void setSortItem(String sortItem){
            this.sortItem = sortItem;
        }

        public String getItemName(){
            return itemName;
        }

        public void setItemName(String itemName){
            this.itemName = itemName;
        }

        public String getItemSpec(){
            return itemSpec;
        }

        public void setItemSpec(String itemSpec){
            this.itemSpec = itemSpec;
        }

        public String getItemNum(){
            return itemNum;
        }

        public void setItemNum(String itemNum){
            this.itemNum = itemNum;
        }

        public double getItemPrice(){
            return itemPrice;
        }

        public void setItemPrice(double itemPrice){
            this.itemPrice = itemPrice;
        }

        public double getItemUintPrice(){
            return itemUintPrice;
        }

        public void setItemUintPrice(double itemUintPrice){
            this.itemUintPrice = itemUintPrice;
        }

        /**
         * A public no-argument constructor, so items can be created without arguments and then
         * filled field by field.
         */
        public SelfHistoryDetailDataItem(){}
    }

}
