/*
 * Adds an integer localId to the CaseHistoryEnum fields. It is built empty or from an existing
 * entry by copying its values.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 省
 */
public class ResProvinceDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResProvinceDB() {
		super();
	}

	/**
	 * Copies six values from the source: text, row id, parent id, zip, type and English text.
	 * localId must be set afterwards through setLocalId.
	 */
	public ResProvinceDB(CaseHistoryEnum provinceEntity) {
		txt = provinceEntity.getTxt();
		accessRowId = provinceEntity.getAccessRowId() ;
		pId = provinceEntity.getpId() ;   //父id
		zipCode = provinceEntity.getZipCode() ;		
		type = provinceEntity.getType() ;
		engTxt = provinceEntity.getEngTxt() ;  
	}
}
