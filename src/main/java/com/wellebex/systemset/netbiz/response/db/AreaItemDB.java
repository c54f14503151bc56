/*
 * Holds one area record: its id, area id, parent id, level, zip code, type, a default name and an
 * optional English name. getDisplayName chooses which of the two names to show.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.core.db.annotation.Id;

/**
 * 区域表
 */
public class AreaItemDB {
	/**
	 * Boxed Long, so it stays null until setId is called. Neither field-taking constructor assigns
	 * it.
	 */
	@Id
	private Long id;
	private String areaId;
	private String name;
	private String parId;
	private String level;
	private String zipCode;
	
	protected String type;
	
	private String engName;

	public AreaItemDB() {
	}

	/**
	 * 英文模式下优先返回英文名，否则返回中文名
	 */
	public String getDisplayName(boolean isEnglish) {
		// engName is used only when English is requested and engName is neither null nor empty.
		// For example, isEnglish true with engName "" returns name, which may itself be null.
		if(isEnglish && engName != null && !engName.isEmpty()){
			//英文版
			return engName;
		}else{
			return this.name;
		}
	}

	public String getAreaId() {
		return areaId;
	}

	public String getEngName() {
			return engName;
	}

	public Long getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}



	public String getName() {
		return  name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getParId() {
		return parId;
	}

	public String getType() {
		return type;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setEngName(String engName) {
			this.engName = engName;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setParId(String parId) {
		this.parId = parId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Leaves engName null, so getDisplayName falls back to name until setEngName is called.
	 */
	public AreaItemDB(String areaId, String name, String parId, String level,String zipCode,String type) {
		this.areaId = areaId;
		this.name = name;
		this.parId = parId;
		this.level=level;
		this.zipCode=zipCode;
		this.type=type;
	}

	/**
	 * Same as the six-argument form, but also stores engName, which is the third argument.
	 */
	public AreaItemDB(String areaId, String name, String engName,String parId, String level,String zipCode,String type ){
		this.areaId = areaId;
		this.name = name;
		this.engName = engName;
		this.parId = parId;
		this.level=level;
		this.zipCode=zipCode;
		this.type=type;
	}

}
