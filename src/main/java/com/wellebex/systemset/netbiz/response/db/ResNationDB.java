/*
 * Extends CaseHistoryEnum with an integer localId. An instance is built empty or by copying the
 * values of an existing CaseHistoryEnum.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 民族
 */
public class ResNationDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResNationDB() {
		super();
	}

	/**
	 * Takes text, row id, parent id, zip, type and English text from the source. A null argument
	 * throws NullPointerException, and localId remains 0.
	 */
	public ResNationDB(CaseHistoryEnum nationEntity) {
		txt = nationEntity.getTxt();
		accessRowId = nationEntity.getAccessRowId() ;
		pId = nationEntity.getpId() ;   //父id
		zipCode = nationEntity.getZipCode() ;		
		type = nationEntity.getType() ;
		engTxt = nationEntity.getEngTxt() ;  
	}
}
