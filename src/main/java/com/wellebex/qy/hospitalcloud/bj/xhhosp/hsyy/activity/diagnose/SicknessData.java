/*
 * Serializable disease record read from a JSON object's "id", "name" and "status" keys; toJson
 * writes the same three keys back, so a record round-trips through JSON.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SicknessData implements Serializable {

	private static final long serialVersionUID = 5404666476337761608L;
	public String ID;					//疾病的id
	public String name;					//疾病的名字
	public int status;
	
	public SicknessData(JSONObject jObj) {
		ID = JsonUtils.getStr(jObj, "id");
		name = JsonUtils.getStr(jObj, "name");
		status = JsonUtils.getInt(jObj, "status");
	}
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			data.put("id", ID);
			data.put("name", name);
			data.put("status",status );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
