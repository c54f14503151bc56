/*
 * Plain data holder for an archive change submission. It covers patient identity, birth address,
 * current address, household-registration address, nationality, marriage, work and foreign contact
 * details, all as String fields. Every field has a getter and a setter that read or replace it as
 * is, with no validation or formatting. Fields are protected, so subclasses and classes in this
 * package can reach them directly.
 */
package com.wellebex.archive.entity;

/**
 * 
 * <br><b>功能：</b>档案：提交档案修改
 */
public class ArchiveSubmitEntity {

	//病人ID
	protected String accessPatId;
	
	//病人姓名
	protected String patName;
	
	//性别
	protected String sex;
	
	//身份证号/军官证号
	protected String cardNo;
	
	//生日
	protected String birthDay;
	
	//出生地址 省份
	protected String provinceBirth;
	
	//出生地址 城市
	protected String cityBirth;
	
	//出生地址 地区
	protected String areaBirth;
	
	//出生地址 街道
	protected String addressBirth;
	
	//出生地址 国家
	protected String countryBirth;
	
	
	//住址 省份 
	protected String provinceCurrent;

	//住址 城市
	protected String cityCurrent;

	//住址 地区
	protected String areaCurrent;

	//住址 街道
	protected String addressCurrent;
	
	//住址 国籍
	protected String countryCurrent;
	
	//住址 邮编
	protected String zipCurrent;

	//户籍 省份 
	protected String provinceHouse;
	
	//户籍 城市
	protected String cityHouse;
	
	//户籍 地区
	protected String areaHouse;

	//户籍 街道
	protected String addressHouse;
	
	//户籍 国籍
	protected String countryHouse;
	
	//户籍 邮编
	protected String zipHouse;
	
	//国籍
	protected String country;
	
	//民族
	protected String nation;
	
	//家乡
	protected String homePlace;
	
	//婚姻状况
	protected String marital;
	
	//职业
	protected String vocation;

	//工作单位
	protected String Company;

	//工作单位邮编
	protected String companyZip;

	//电话
	protected String phoneNo;

	//单位电话
	protected String telOffice;
	
	//与患者关系
	protected String relation;
	

	//国外姓名
	protected String foreignName;
	
	//国外详细地址
	protected String foreignAddress;
	
	//国外电话
	protected String foreignPhone;
	
	

	/**
	 * Every accessor in this class returns or replaces the String field directly. A field never
	 * set reads back as null.
	 */
	public String getAccessPatId() {
	
		return accessPatId;
	}

	
	public void setAccessPatId(String accessPatId) {
	
		this.accessPatId = accessPatId;
	}

	
	public String getPatName() {
	
		return patName;
	}

	
	public void setPatName(String patName) {
	
		this.patName = patName;
	}

	
	public String getSex() {
	
		return sex;
	}

	
	public void setSex(String sex) {
	
		this.sex = sex;
	}

	
	public String getCardNo() {
	
		return cardNo;
	}

	
	public void setCardNo(String cardNo) {
	
		this.cardNo = cardNo;
	}

	
	public String getBirthDay() {
	
		return birthDay;
	}

	
	/**
	 * Stores any string as given. No date format is checked here.
	 */
	public void setBirthDay(String birthDay) {
	
		this.birthDay = birthDay;
	}

	
	public String getProvinceBirth() {
	
		return provinceBirth;
	}

	
	/**
	 * The birth address is split into province, city, area, street and country fields, each set on
	 * its own with no cross-checks.
	 */
	public void setProvinceBirth(String provinceBirth) {
	
		this.provinceBirth = provinceBirth;
	}

	
	public String getCityBirth() {
	
		return cityBirth;
	}

	
	public void setCityBirth(String cityBirth) {
	
		this.cityBirth = cityBirth;
	}

	
	public String getAreaBirth() {
	
		return areaBirth;
	}

	
	public void setAreaBirth(String areaBirth) {
	
		this.areaBirth = areaBirth;
	}

	
	public String getAddressBirth() {
	
		return addressBirth;
	}

	
	public void setAddressBirth(String addressBirth) {
	
		this.addressBirth = addressBirth;
	}

	
	public String getCountryBirth() {
	
		return countryBirth;
	}

	
	public void setCountryBirth(String countryBirth) {
	
		this.countryBirth = countryBirth;
	}

	
	public String getProvinceCurrent() {
	
		return provinceCurrent;
	}

	
	/**
	 * The current address has the same parts as the birth address plus a zip field.
	 */
	public void setProvinceCurrent(String provinceCurrent) {
	
		this.provinceCurrent = provinceCurrent;
	}

	
	public String getCityCurrent() {
	
		return cityCurrent;
	}

	
	public void setCityCurrent(String cityCurrent) {
	
		this.cityCurrent = cityCurrent;
	}

	
	public String getAreaCurrent() {
	
		return areaCurrent;
	}

	
	public void setAreaCurrent(String areaCurrent) {
	
		this.areaCurrent = areaCurrent;
	}

	
	public String getAddressCurrent() {
	
		return addressCurrent;
	}

	
	public void setAddressCurrent(String addressCurrent) {
	
		this.addressCurrent = addressCurrent;
	}

	
	public String getCountryCurrent() {
	
		return countryCurrent;
	}

	
	public void setCountryCurrent(String countryCurrent) {
	
		this.countryCurrent = countryCurrent;
	}

	
	public String getZipCurrent() {
	
		return zipCurrent;
	}

	
	public void setZipCurrent(String zipCurrent) {
	
		this.zipCurrent = zipCurrent;
	}

	
	public String getProvinceHouse() {
	
		return provinceHouse;
	}

	
	/**
	 * The household-registration address mirrors the current address fields, zip included.
	 */
	public void setProvinceHouse(String provinceHouse) {
	
		this.provinceHouse = provinceHouse;
	}

	
	public String getCityHouse() {
	
		return cityHouse;
	}

	
	public void setCityHouse(String cityHouse) {
	
		this.cityHouse = cityHouse;
	}

	
	public String getAreaHouse() {
	
		return areaHouse;
	}

	
	public void setAreaHouse(String areaHouse) {
	
		this.areaHouse = areaHouse;
	}

	
	public String getAddressHouse() {
	
		return addressHouse;
	}

	
	public void setAddressHouse(String addressHouse) {
	
		this.addressHouse = addressHouse;
	}

	
	public String getCountryHouse() {
	
		return countryHouse;
	}

	
	public void setCountryHouse(String countryHouse) {
	
		this.countryHouse = countryHouse;
	}

	
	public String getZipHouse() {
	
		return zipHouse;
	}

	
	public void setZipHouse(String zipHouse) {
	
		this.zipHouse = zipHouse;
	}

	
	/**
	 * Separate from the three address country fields above. Nothing here keeps them in step.
	 */
	public String getCountry() {
	
		return country;
	}

	
	public void setCountry(String country) {
	
		this.country = country;
	}

	
	public String getNation() {
	
		return nation;
	}

	
	public void setNation(String nation) {
	
		this.nation = nation;
	}

	
	public String getHomePlace() {
	
		return homePlace;
	}

	
	public void setHomePlace(String homePlace) {
	
		this.homePlace = homePlace;
	}

	
	public String getMarital() {
	
		return marital;
	}

	
	public void setMarital(String marital) {
	
		this.marital = marital;
	}

	
	public String getVocation() {
	
		return vocation;
	}

	
	public void setVocation(String vocation) {
	
		this.vocation = vocation;
	}

	
	/**
	 * The backing field is named Company with a capital C, while the accessor pair is getCompany
	 * and setCompany. Code that reads fields by name sees Company.
	 */
	public String getCompany() {
	
		return Company;
	}

	
	public void setCompany(String company) {
	
		// Works without this because the lower-case parameter name differs from the capitalised
		// field name.
		Company = company;
	}

	
	public String getCompanyZip() {
	
		return companyZip;
	}

	
	public void setCompanyZip(String companyZip) {
	
		this.companyZip = companyZip;
	}

	
	/**
	 * Phone numbers are kept as plain strings, so leading zeros and separators pass through
	 * untouched.
	 */
	public String getPhoneNo() {
	
		return phoneNo;
	}

	
	public void setPhoneNo(String phoneNo) {
	
		this.phoneNo = phoneNo;
	}

	
	public String getTelOffice() {
	
		return telOffice;
	}

	
	public void setTelOffice(String telOffice) {
	
		this.telOffice = telOffice;
	}

	
	public String getRelation() {
	
		return relation;
	}

	
	/**
	 * Free text for the relationship to the patient. Any string is accepted.
	 */
	public void setRelation(String relation) {
	
		this.relation = relation;
	}

	
	/**
	 * The foreign name, address and phone fields are independent of the domestic ones and may all
	 * stay null.
	 */
	public String getForeignName() {
	
		return foreignName;
	}

	
	public void setForeignName(String foreignName) {
	
		this.foreignName = foreignName;
	}

	
	public String getForeignAddress() {
	
		return foreignAddress;
	}

	
	public void setForeignAddress(String foreignAddress) {
	
		this.foreignAddress = foreignAddress;
	}

	
	public String getForeignPhone() {
	
		return foreignPhone;
	}

	
	/**
	 * Last setter. The class has no constructor of its own, so a new instance starts with every
	 * field null.
	 */
	public void setForeignPhone(String foreignPhone) {
	
		this.foreignPhone = foreignPhone;
	}
	
}
