/*
 * Stores one key/value pair tagged with a module string, plus an integer localId. parseMap turns a
 * whole map into a list of these pairs, all sharing the given module.
 */
package com.wellebex.systemset.netbiz.response.db;

import com.wellebex.core.db.annotation.Id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统枚举表
 */
public class SysEnumDB {

	@Id
	private int localId;
	private String key;
	private String value;
	private String module;
	
	public SysEnumDB() {
		super();
	}
	public SysEnumDB(String key,String value,String module) {
		this.key   = key;
		this.value = value;
		this.module= module;
	}

	/**
	 * Returns null, not an empty list, when dataMap is null or empty, so callers must check for
	 * null. Otherwise it builds one object per entry, in the map's iteration order. For example,
	 * {"1":"a","2":"b"} with module "m" gives two objects, each with module "m" and localId 0.
	 */
	public static List<SysEnumDB> parseMap (Map<String, String> dataMap,String module){
		List<SysEnumDB> data = null;

		if(dataMap !=null && !dataMap.isEmpty()){
			data = new ArrayList<SysEnumDB>();

			for (Map.Entry<String, String> handleMapEntry: dataMap.entrySet()) {
				data.add(new SysEnumDB(handleMapEntry.getKey(),handleMapEntry.getValue(),module));
			}
		}

		return data;
	}
	public String getKey() {
		return key;
	}
	public int getLocalId() {
		return localId;
	}
	public String getModule() {
		return module;
	}
	public String getValue() {
		return value;
	}
	public void setKey(String key) {
		this.key = key;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}
	public void setModule(String module) {
		this.module = module;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
