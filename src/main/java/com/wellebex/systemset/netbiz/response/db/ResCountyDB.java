/*
 * Adds an integer localId to the CaseHistoryEnum fields. The second constructor fills the
 * remaining values from an existing entry.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 县
 */
public class ResCountyDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResCountyDB() {
		super();
	}

	/**
	 * Copies text, row id, parent id, zip code, type and English text from the source. A null
	 * source throws NullPointerException, and localId remains 0.
	 */
	public ResCountyDB(CaseHistoryEnum countyEntity) {
		txt = countyEntity.getTxt();
		accessRowId = countyEntity.getAccessRowId() ;
		pId = countyEntity.getpId() ;   //父id
		zipCode = countyEntity.getZipCode() ;		
		type = countyEntity.getType() ;
		engTxt = countyEntity.getEngTxt() ;  
	}
}
