/*
 * Holds one instalment option (the number of stages, the amount per stage and the total service
 * fee) and is Parcelable so it can be passed between Android components. CREATOR rebuilds
 * instances through the Parcel constructor, which must read the fields in the same order
 * writeToParcel wrote them.
 */
package com.wellebex.pay.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPeriodizationListRes implements Parcelable{

    private Integer stage;  //期数
    private String each; //每期金额
    private String service;  //总服务费

    public String getEach() {
        return each;
    }

    public String getService() {
        return service;
    }

    public Integer getStage() {
        return stage;
    }

    public void setEach(String each) {
        this.each = each;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStage(Integer stage) {
        this.stage = stage;
    }

    public static final Creator<PayPeriodizationListRes> CREATOR = new Creator<PayPeriodizationListRes>() {
        @Override
        public PayPeriodizationListRes createFromParcel(Parcel source) {
            return new PayPeriodizationListRes(source);
        }


        @Override
        public PayPeriodizationListRes[] newArray(int size) {
            return new PayPeriodizationListRes[size];
        }
    };


    public PayPeriodizationListRes(){

    }

    protected PayPeriodizationListRes(Parcel in) {
        // readValue with the Integer class loader mirrors writeValue below and brings back a null
        // stage as null, which readInt cannot represent.
        this.stage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.each = in.readString();
        this.service = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (stage, each, service) must match the reads in the Parcel constructor,
        // or values land in the wrong fields.
        dest.writeValue(this.stage);
        dest.writeString(this.each);
        dest.writeString(this.service);
    }
}
