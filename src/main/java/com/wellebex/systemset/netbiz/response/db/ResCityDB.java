/*
 * Adds an integer localId to the CaseHistoryEnum fields, and can take its other values from an
 * existing CaseHistoryEnum instance.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 市
 */
public class ResCityDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResCityDB() {
		super();
	}

	/**
	 * Takes six values through the source's getters: text, row id, parent id, zip, type and
	 * English text. localId is left at 0.
	 */
	public ResCityDB(CaseHistoryEnum cityEntity) {
		txt = cityEntity.getTxt();
		accessRowId = cityEntity.getAccessRowId() ;
		pId = cityEntity.getpId() ;   //父id
		zipCode = cityEntity.getZipCode() ;		
		type = cityEntity.getType() ;
		engTxt = cityEntity.getEngTxt() ;  
	}
}
