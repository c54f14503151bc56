/*
 * Adds an integer localId to the inherited CaseHistoryEnum fields. The second constructor copies
 * the other values from an existing entry.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 病患类型
 */
public class ResPatTypeDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResPatTypeDB() {
		super();
	}

	/**
	 * Copies six values through getters: text, row id, parent id, zip code, type and English text.
	 * localId is not assigned and stays 0.
	 */
	public ResPatTypeDB(CaseHistoryEnum patTypeEntity) {
		txt = patTypeEntity.getTxt();
		accessRowId = patTypeEntity.getAccessRowId() ;
		pId = patTypeEntity.getpId() ;   //父id
		zipCode = patTypeEntity.getZipCode() ;		
		type = patTypeEntity.getType() ;
		engTxt = patTypeEntity.getEngTxt() ;  
	}
}
