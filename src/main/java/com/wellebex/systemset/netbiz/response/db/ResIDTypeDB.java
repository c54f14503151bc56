/*
 * Extends CaseHistoryEnum with an integer localId, and can be filled from an existing
 * CaseHistoryEnum entry by copying its values.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 证件类型
 */
public class ResIDTypeDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResIDTypeDB() {
		super();
	}

	/**
	 * Reads six values through the source's getters: text, row id, parent id, zip, type and
	 * English text. localId must be set separately.
	 */
	public ResIDTypeDB(CaseHistoryEnum idTypeEntity) {
		txt = idTypeEntity.getTxt();
		accessRowId = idTypeEntity.getAccessRowId() ;
		pId = idTypeEntity.getpId() ;   //父id
		zipCode = idTypeEntity.getZipCode() ;		
		type = idTypeEntity.getType() ;
		engTxt = idTypeEntity.getEngTxt() ;  
	}
}
