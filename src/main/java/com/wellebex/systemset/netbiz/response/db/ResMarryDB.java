/*
 * Adds an integer localId to the CaseHistoryEnum fields, and can copy its other values from an
 * existing entry.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 婚姻
 */
public class ResMarryDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResMarryDB() {
		super();
	}

	/**
	 * Copies text, row id, parent id, zip code, type and English text. localId stays at its
	 * default of 0.
	 */
	public ResMarryDB(CaseHistoryEnum marryEntity) {
		txt = marryEntity.getTxt();
		accessRowId = marryEntity.getAccessRowId() ;
		pId = marryEntity.getpId() ;   //父id
		zipCode = marryEntity.getZipCode() ;		
		type = marryEntity.getType() ;
		engTxt = marryEntity.getEngTxt() ;  
	}
}
