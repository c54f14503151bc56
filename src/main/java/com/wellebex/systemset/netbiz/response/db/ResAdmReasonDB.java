/*
 * Extends CaseHistoryEnum with an integer localId. An instance can be built empty or from any
 * CaseHistoryEnum entry whose values it copies.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 入院原因
 */
public class ResAdmReasonDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResAdmReasonDB() {
		super();
	}

	/**
	 * Copies text, row id, parent id, zip code, type and English text. localId stays 0, and a null
	 * source throws NullPointerException.
	 */
	public ResAdmReasonDB(CaseHistoryEnum admReasonEntity) {
		txt = admReasonEntity.getTxt();
		accessRowId = admReasonEntity.getAccessRowId() ;
		pId = admReasonEntity.getpId() ;   //父id
		zipCode = admReasonEntity.getZipCode() ;		
		type = admReasonEntity.getType() ;
		engTxt = admReasonEntity.getEngTxt() ;  
	}
}
