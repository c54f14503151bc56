/*
 * Adds an integer localId to the fields inherited from ArchiveSubmitEntity. An instance is built
 * either empty or from an existing ArchiveSubmitEntity, whose values are copied in through its
 * getters. Neither constructor assigns localId, so callers must set it themselves.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.core.db.annotation.Id;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;

public class ArchiveSubmitDB extends ArchiveSubmitEntity {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ArchiveSubmitDB() {
		super();
	}

	/**
	 * Copies the identity, contact, demographic, birth, current and household address, work and
	 * foreign-contact values one getter at a time. Only the current and household groups carry a
	 * zip code. A null argument throws NullPointerException at the first getter.
	 */
	public ArchiveSubmitDB(ArchiveSubmitEntity patEntity) {
		accessPatId = patEntity.getAccessPatId();
		
		patName = patEntity.getPatName();
		phoneNo = patEntity.getPhoneNo();
		cardNo = patEntity.getCardNo();

		sex = patEntity.getSex();
		birthDay = patEntity.getBirthDay();
		marital = patEntity.getMarital();

		nation = patEntity.getNation();
		country = patEntity.getCountry();
		homePlace = patEntity.getHomePlace();
		
		countryBirth = patEntity.getCountryBirth();
		provinceBirth = patEntity.getProvinceBirth();
		cityBirth = patEntity.getCityBirth();
		areaBirth = patEntity.getAreaBirth();
		addressBirth = patEntity.getAddressBirth();

		countryCurrent = patEntity.getCountryCurrent();
		provinceCurrent = patEntity.getProvinceCurrent();
		cityCurrent = patEntity.getCityCurrent();
		areaCurrent = patEntity.getAreaCurrent();
		addressCurrent = patEntity.getAddressCurrent();
		zipCurrent = patEntity.getZipCurrent();

		countryHouse = patEntity.getCountryHouse();
		provinceHouse = patEntity.getProvinceHouse();
		cityHouse = patEntity.getCityHouse();
		areaHouse = patEntity.getAreaHouse();
		addressHouse = patEntity.getAddressHouse();
		zipHouse = patEntity.getZipHouse();

		vocation = patEntity.getVocation();
		Company = patEntity.getCompany();
		telOffice = patEntity.getTelOffice();
		companyZip = patEntity.getCompanyZip();
		foreignName = patEntity.getForeignName();

		relation = patEntity.getRelation();
		foreignAddress = patEntity.getForeignAddress();
		foreignPhone = patEntity.getForeignPhone();
	}
}
