/*
 * Extends CaseHistoryEnum with an integer localId, and can be filled from an existing
 * CaseHistoryEnum entry whose values it copies.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 职业类型
 */
public class ResProfessionDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResProfessionDB() {
		super();
	}

	/**
	 * Reads text, row id, parent id, zip code, type and English text from the source. A null
	 * source throws NullPointerException, and localId stays 0.
	 */
	public ResProfessionDB(CaseHistoryEnum professionEntity) {
		txt = professionEntity.getTxt();
		accessRowId = professionEntity.getAccessRowId() ;
		pId = professionEntity.getpId() ;   //父id
		zipCode = professionEntity.getZipCode() ;		
		type = professionEntity.getType() ;
		engTxt = professionEntity.getEngTxt() ;  
	}
}
