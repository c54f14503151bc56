/*
 * Extends CaseHistoryEnum with an integer localId, and can take its remaining values from an
 * existing CaseHistoryEnum entry.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.db.annotation.Id;

/**
 * 关系
 */
public class ResRelationDB extends CaseHistoryEnum {
	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	
	public ResRelationDB() {
		super();
	}

	/**
	 * Copies text, row id, parent id, zip code, type and English text through getters. localId
	 * keeps its default of 0.
	 */
	public ResRelationDB(CaseHistoryEnum relationEntity) {
		txt = relationEntity.getTxt();
		accessRowId = relationEntity.getAccessRowId() ;
		pId = relationEntity.getpId() ;   //父id
		zipCode = relationEntity.getZipCode() ;		
		type = relationEntity.getType() ;
		engTxt = relationEntity.getEngTxt() ;  
	}
}
