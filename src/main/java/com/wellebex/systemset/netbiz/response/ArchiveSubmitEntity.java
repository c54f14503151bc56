/*
 * Holds the personal details of one patient record as plain String properties: identity data such
 * as name, card number, sex, birthday, nation and marital status, three parallel address groups
 * for birthplace, current residence and household registration, workplace contact data, and a
 * contact relation. Each property is a protected field with a getter and setter that store and
 * return the value unchanged. No validation, conversion or default happens here, so any property
 * that was never set stays null.
 */
package com.wellebex.systemset.netbiz.response;

/**
 * Fields are protected rather than private, so subclasses can read and write them directly without
 * the setters. The accessors add no logic, so both routes leave the object in the same state.
 */
public class ArchiveSubmitEntity {

    /**
     * accessPatId
     */
    protected String accessPatId;

    /**
     * 出生地详细地址
     */
    protected String addressBirth;

    /**
     * 现住址详细地址
     */
    protected String addressCurrent;

    /**
     * 户籍详细地址
     */
    protected String addressHouse;

    /**
     * 出生地区域
     */
    protected String areaBirth;

    /**
     * 现住址区域
     */
    protected String areaCurrent;

    /**
     * 户籍区域
     */
    protected String areaHouse;

    /**
     * birthDay
     */
    protected String birthDay;

    /**
     * 身份证号码
     */
    protected String cardNo;

    /**
     * 出生地城市
     */
    protected String cityBirth;

    /**
     * 现住址城市
     */
    protected String cityCurrent;

    /**
     * 户籍城市
     */
    protected String cityHouse;

    /**
     * 单位
     */
    protected String Company;

    /**
     * 单位邮编
     */
    protected String companyZip;

    /**
     * 国籍
     */
    protected String country;

    /**
     * 出生地国家
     */
    protected String countryBirth;

    /**
     * 现住地国家
     */
    protected String countryCurrent;

    /**
     * 户籍所在地国家
     */
    protected String countryHouse;

    /**
     * 国外的地址
     */
    protected String foreignAddress;

    /**
     * 姓名
     */
    protected String foreignName;

    /**
     * 固定电话
     */
    protected String foreignPhone;

    /**
     * 籍贯
     */
    protected String homePlace;

    /**
     * 婚姻状态
     */
    protected String marital;

    /**
     * 民族
     */
    protected String nation;

    /**
     * 姓名
     */
    protected String patName;

    /**
     * 手机
     */
    protected String phoneNo;

    /**
     * 出生地省份
     */
    protected String provinceBirth;

    /**
     * 现住址省份
     */
    protected String provinceCurrent;

    /**
     * 户籍所在地省份
     */
    protected String provinceHouse;

    /**
     * 与本人关系
     */
    protected String relation;

    /**
     * 性别
     */
    protected String sex;

    /**
     * 单位电话
     */
    protected String telOffice;

    /**
     * 职业
     */
    protected String vocation;

    /**
     * 现住址邮政编码
     */
    protected String zipCurrent;

    /**
     * 户籍邮编
     */
    protected String zipHouse;

    /**
     * Returns the record identifier exactly as it was set; nothing here generates or checks it, so
     * it is null until setAccessPatId is called.
     */
    public String getAccessPatId() {
        return accessPatId;
    }

    /**
     * The birth, current and house groups each run country, province, city, area, detailed
     * address. The birth group has no postal code, while the current and house groups pair with
     * zipCurrent and zipHouse.
     */
    public String getAddressBirth() {
        return addressBirth;
    }

    public String getAddressCurrent() {
        return addressCurrent;
    }

    public String getAddressHouse() {
        return addressHouse;
    }

    public String getAreaBirth() {
        return areaBirth;
    }

    public String getAreaCurrent() {
        return areaCurrent;
    }

    public String getAreaHouse() {
        return areaHouse;
    }

    /**
     * The birthday is kept as a String, so its format is whatever the caller supplied; no parsing
     * or date check happens here.
     */
    public String getBirthDay() {
        return birthDay;
    }

    /**
     * The card number is stored as text, which keeps leading zeros and any non-digit characters
     * exactly as given, where a numeric type would drop or reject them.
     */
    public String getCardNo() {
        return cardNo;
    }

    public String getCityBirth() {
        return cityBirth;
    }

    public String getCityCurrent() {
        return cityCurrent;
    }

    public String getCityHouse() {
        return cityHouse;
    }

    /**
     * Reads the capitalised field Company while the accessor pair names the property company.
     * Anything that maps by getter and setter names sees it in lower case, while anything that
     * maps by field name sees Company.
     */
    public String getCompany() {
        return Company;
    }

    public String getCompanyZip() {
        return companyZip;
    }

    /**
     * country is a field of its own, separate from countryBirth, countryCurrent and countryHouse;
     * none of the four is derived from another, so each must be set on its own.
     */
    public String getCountry() {
        return country;
    }

    public String getCountryBirth() {
        return countryBirth;
    }

    public String getCountryCurrent() {
        return countryCurrent;
    }

    public String getCountryHouse() {
        return countryHouse;
    }

    public String getForeignAddress() {
        return foreignAddress;
    }

    /**
     * foreignName and patName are separate fields; setting one never changes the other, so a
     * caller must read the same one it filled.
     */
    public String getForeignName() {
        return foreignName;
    }

    public String getForeignPhone() {
        return foreignPhone;
    }

    public String getHomePlace() {
        return homePlace;
    }

    public String getMarital() {
        return marital;
    }

    public String getNation() {
        return nation;
    }

    public String getPatName() {
        return patName;
    }

    /**
     * phoneNo, telOffice and foreignPhone are three independent phone fields; no getter falls back
     * to another when its own value is null.
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    public String getProvinceBirth() {
        return provinceBirth;
    }

    public String getProvinceCurrent() {
        return provinceCurrent;
    }

    public String getProvinceHouse() {
        return provinceHouse;
    }

    public String getRelation() {
        return relation;
    }

    public String getSex() {
        return sex;
    }

    public String getTelOffice() {
        return telOffice;
    }

    public String getVocation() {
        return vocation;
    }

    public String getZipCurrent() {
        return zipCurrent;
    }

    public String getZipHouse() {
        return zipHouse;
    }

    /**
     * Each setter stores the argument as given, including null or an empty string. There is no
     * trimming, so leading or trailing spaces reach the getters unchanged.
     */
    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setAddressBirth(String addressBirth) {
        this.addressBirth = addressBirth;
    }

    public void setAddressCurrent(String addressCurrent) {
        this.addressCurrent = addressCurrent;
    }

    public void setAddressHouse(String addressHouse) {
        this.addressHouse = addressHouse;
    }

    public void setAreaBirth(String areaBirth) {
        this.areaBirth = areaBirth;
    }

    public void setAreaCurrent(String areaCurrent) {
        this.areaCurrent = areaCurrent;
    }

    public void setAreaHouse(String areaHouse) {
        this.areaHouse = areaHouse;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityBirth(String cityBirth) {
        this.cityBirth = cityBirth;
    }

    public void setCityCurrent(String cityCurrent) {
        this.cityCurrent = cityCurrent;
    }

    public void setCityHouse(String cityHouse) {
        this.cityHouse = cityHouse;
    }

    /**
     * No this prefix is needed here because the parameter company and the field Company differ in
     * case, and Java names are case-sensitive. If either were renamed to match the other, the line
     * would need this. to avoid assigning the parameter to itself.
     */
    public void setCompany(String company) {
        Company = company;
    }

    public void setCompanyZip(String companyZip) {
        this.companyZip = companyZip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryBirth(String countryBirth) {
        this.countryBirth = countryBirth;
    }

    public void setCountryCurrent(String countryCurrent) {
        this.countryCurrent = countryCurrent;
    }

    public void setCountryHouse(String countryHouse) {
        this.countryHouse = countryHouse;
    }

    public void setForeignAddress(String foreignAddress) {
        this.foreignAddress = foreignAddress;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public void setForeignPhone(String foreignPhone) {
        this.foreignPhone = foreignPhone;
    }

    public void setHomePlace(String homePlace) {
        this.homePlace = homePlace;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setProvinceBirth(String provinceBirth) {
        this.provinceBirth = provinceBirth;
    }

    public void setProvinceCurrent(String provinceCurrent) {
        this.provinceCurrent = provinceCurrent;
    }

    public void setProvinceHouse(String provinceHouse) {
        this.provinceHouse = provinceHouse;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTelOffice(String telOffice) {
        this.telOffice = telOffice;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    /**
     * zipCurrent, zipHouse and companyZip are independent Strings, so a postal code with a leading
     * zero keeps it; nothing checks their length or digits.
     */
    public void setZipCurrent(String zipCurrent) {
        this.zipCurrent = zipCurrent;
    }

    public void setZipHouse(String zipHouse) {
        this.zipHouse = zipHouse;
    }
}
