/*
 * Extends CaseHistoryEnum with an integer localId. It is built empty or from a CaseHistoryEnum
 * entry, and it also carries that entry's relation id.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 国家
 */
public class ResCountryDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResCountryDB() {
		super();
	}

	/**
	 * Besides text, row id, parent id, zip, type and English text, this also copies relationId.
	 * localId is not set here and stays 0.
	 */
	public ResCountryDB(CaseHistoryEnum countryEntity) {
		txt = countryEntity.getTxt();
		relationId = countryEntity.getRelationId();
		accessRowId = countryEntity.getAccessRowId() ;
		pId = countryEntity.getpId() ;   //父id
		zipCode = countryEntity.getZipCode() ;		
		type = countryEntity.getType() ;
		engTxt = countryEntity.getEngTxt() ;  
	}
}
