/*
 * Holds one delivery address: the contact's name and phones, province, city, area and street codes
 * with their names, the detail line, the zipcode, two default flags, an id and a free address
 * string. It implements Parcelable, and refresh lets an existing instance take over another
 * instance's contents in place. writeToParcel and the Parcel constructor must list the same
 * seventeen values in the same order, starting with uaId and ending with address.
 */
package com.wellebex.systemset.netbiz.response.address;

import android.os.Parcel;
import android.os.Parcelable;

public class RecvAddrRes implements Parcelable {

    private String address;

    /**
     * defaulted and isDefault are two separate flags; both are copied by refresh and both are
     * parcelled, but nothing keeps them equal.
     */
    protected boolean defaulted;
    protected String detail;
    protected boolean isDefault;
    protected String name;
    protected String phone;
    protected String province;
    protected String provinceName;
    protected String city;
    protected String cityName;
    protected String area;
    protected String areaName;
    protected String street;
    protected String streetName;
    protected String telephone;
    protected String zipcode;
    /**
     * uaId is a boxed Long, so it may be null; it is parcelled with writeValue and readValue
     * rather than writeLong so that a null survives the round trip.
     */
    protected Long uaId;

    /**
     * Android looks up CREATOR by name to unparcel the class; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RecvAddrRes> CREATOR = new Creator<RecvAddrRes>() {
        @Override
        public RecvAddrRes createFromParcel(Parcel in) {
            return new RecvAddrRes(in);
        }

        @Override
        public RecvAddrRes[] newArray(int size) {
            return new RecvAddrRes[size];

        }
    };

    /**
     * refresh copies every field except uaId and address, so both are copied here first.
     */
    public RecvAddrRes(RecvAddrRes res) {
        this.uaId = res.uaId;
        this.address = res.address;
        refresh(res);
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTelephone() {
        return telephone;
    }

    public Long getUaId() {
        return uaId;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    /**
     * Copies every field except uaId and address from res, so this object keeps its own id and
     * address while taking the rest. Only String references are shared, which is harmless because
     * Strings are immutable. A null res throws NullPointerException at the first read.
     */
    public void refresh(RecvAddrRes res) {
        this.name = res.name;
        this.phone = res.phone;
        this.telephone = res.telephone;
        this.province = res.province;
        this.provinceName = res.provinceName;
        this.city = res.city;
        this.cityName = res.cityName;
        this.area = res.area;
        this.areaName = res.areaName;
        this.street = res.street;
        this.streetName = res.streetName;
        this.detail = res.detail;
        this.zipcode = res.zipcode;
        this.defaulted = res.defaulted;
        this.isDefault = res.isDefault;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * setDefault writes isDefault, not defaulted; defaulted changes only through setDefaulted or
     * refresh.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUaId(Long uaId) {
        this.uaId = uaId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must follow this sequence exactly, since a
        // Parcel holds no field names.
        dest.writeValue(uaId);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(telephone);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(area);
        dest.writeString(areaName);
        dest.writeString(street);
        dest.writeString(streetName);
        dest.writeString(detail);
        dest.writeString(zipcode);
        // Each boolean is written as one byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (defaulted ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        // address is written last, after the two flag bytes, and the constructor reads it last as
        // well.
        dest.writeString(address);
    }

    /**
     * Leaves both flags false and every reference field null.
     */
    public RecvAddrRes() {
    }

    protected RecvAddrRes(Parcel in) {
        // readValue returns the boxed Long that was written, or null when uaId was null.
        uaId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        phone = in.readString();
        telephone = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        area = in.readString();
        areaName = in.readString();
        street = in.readString();
        streetName = in.readString();
        detail = in.readString();
        zipcode = in.readString();
        defaulted = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        address = in.readString();
    }
}
