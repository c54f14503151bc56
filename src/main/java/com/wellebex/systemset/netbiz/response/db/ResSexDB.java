/*
 * Adds an integer localId to the inherited CaseHistoryEnum fields, and can copy the other values
 * from an existing entry.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 性别
 */
public class ResSexDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResSexDB() {
		super();
	}

	/**
	 * Takes text, row id, parent id, zip, type and English text from the source. localId is not
	 * touched and stays 0.
	 */
	public ResSexDB(CaseHistoryEnum sexEntity) {
		txt = sexEntity.getTxt();
		accessRowId = sexEntity.getAccessRowId() ;
		pId = sexEntity.getpId() ;   //父id
		zipCode = sexEntity.getZipCode() ;		
		type = sexEntity.getType() ;
		engTxt = sexEntity.getEngTxt() ;  
	}
}
