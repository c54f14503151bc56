/*
 * Holds four configuration values read from a JSONObject by key and writes them back under the
 * same keys, so the output of toJson can be passed to the constructor again. Being Serializable,
 * an instance can be stored or passed as a whole.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AppConfigData implements Serializable {
	private static final long serialVersionUID = 4695239585188186525L;
	public String hosId;
	public String protocol;
	public boolean encFlag;
	public String desKey;
	
	public AppConfigData(JSONObject jobj){
		hosId = JsonUtils.getStr(jobj, "hosId");
		protocol = JsonUtils.getStr(jobj, "protocol");
		encFlag = JsonUtils.getBoolean(jobj, "encFlag");
		desKey = JsonUtils.getStr(jobj, "desKey");
	}
	
	public JSONObject toJson(){
		JSONObject jobj = new JSONObject();
		JsonUtils.put(jobj, "hosId", hosId);
		JsonUtils.put(jobj, "protocol", protocol);
		JsonUtils.put(jobj, "encFlag", encFlag);
		JsonUtils.put(jobj, "desKey", desKey);
		return jobj;
	}
	
}
