/*
 * Builds a view of one patient's place in a queue from a JSON record whose values sit in nested
 * objects. The reminder comes from "notifyRecord", the department name from "department", the
 * number now being served from "currentRecord", and the patient's own status, number and name from
 * "patientRecord". parseReportListData turns an "items" array into a list of these objects in
 * array order. toJson returns an empty object, so none of these values are written back. A missing
 * notifyRecord, department, currentRecord or patientRecord leaves the fields read directly from it
 * at null or zero.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCellListData implements Serializable {
	
	private static final long serialVersionUID = 3007192544487573045L;
	
	/**
	 * Taken from the record's top-level "id" key.
	 */
	private int queueId;
	/*提醒人数*/
	private int rmindNumber;
	/*是否设置提醒*/
	private int isClock;
	/*科室名字*/
	private String dep;
	/*当前号码*/
	private int curNnumber;
	/*队列状态*/
	private int cellState;
	/*挂号号码*/
	private int number;
	
	private String curName;
	
	/*构造方法*/

	public MyCellListData()
	{
	}
	
	public MyCellListData(JSONObject json)
	{

		queueId = JsonUtils.getInt(json, "id");

		JSONObject notifyRecordJson = JsonUtils.getJson(json, "notifyRecord");
		// isClock is derived, not read. It is 1 when a "notifyRecord" object exists, with
		// rmindNumber taken from that object's "num". Otherwise it is 0 and rmindNumber stays 0.
		if (notifyRecordJson!= null){
			rmindNumber=JsonUtils.getInt(notifyRecordJson,"num");
			isClock=1;
		}else{
			isClock=0;
		}
		
		JSONObject departmentJson = JsonUtils.getJson(json, "department");
		if (departmentJson!=null) dep=JsonUtils.getStr(departmentJson,"name");
		
		// curNnumber is the number now being served, from "currentRecord.num"; number below is the
		// patient's own number, from "patientRecord.num".
		JSONObject currentJson = JsonUtils.getJson(json, "currentRecord");
		if (currentJson!=null) curNnumber=JsonUtils.getInt(currentJson,"num");
		
		JSONObject patientRecordJson = JsonUtils.getJson(json,"patientRecord");
		if (patientRecordJson != null) {
			
			cellState = JsonUtils.getInt(patientRecordJson, "status");
			number=JsonUtils.getInt(patientRecordJson, "num");
		}
		
		JSONObject patientJson = JsonUtils.getJson(patientRecordJson, "patient");
		if (patientJson != null) curName=JsonUtils.getStr(patientJson, "name");
	}
	
	/**
	 * 转换成JSON对象
	 * 
	 * @return 空的JSONObject
	 */
	public JSONObject toJson()
	{
		JSONObject jsonData = new JSONObject();

		return jsonData;
	}
	/**
	 * 解析报告列表
	 * @param jsonData
	 * @return
	 */
	public static List<MyCellListData> parseReportListData(JSONObject jsonData) {
		// Returns an empty list, never null, when "items" is missing or empty. Otherwise it
		// returns one object per entry in array order, and each entry must be a JSON object for
		// the cast to succeed.
		JSONArray items = JsonUtils.getJsonArray(jsonData, "items");

		List<MyCellListData> medicalRecords = new ArrayList<MyCellListData>();

		if (items == null || items.length() == 0)
			return medicalRecords;

		for (int i = 0; i < items.length(); ++i) {
			JSONObject jsonObj = (JSONObject) items.opt(i);
			MyCellListData rlData = new MyCellListData(jsonObj);
			medicalRecords.add(rlData);
		}
		return medicalRecords;
	}
	/**
	 * 获取科室名称
	 * @return dep
	 */
	
	public String getDep() {
		return dep;
	}


	/**
	 * 设置科室名称
	 * @param dep
	 */
	
	public void setDep(String dep) {
		this.dep = dep;
	}
	
  /**
   * 获取当前就诊人
   * @return curName
   */

	public String getCurName() {
		return curName;
	}

	public void setCurName(String curName) {
		this.curName = curName;
	}
	
	/**
	 * 获取当前就诊号码
	 * @return curNnumber
	 */

	public int getCurNnumber() {
		return curNnumber;
	}

	public void setCurNnumber(int curNnumber) {
		this.curNnumber = curNnumber;
	}
	
	/**
	 * 提醒人数
	 * @return rmindNumber
	 */
	public int getRmindNumber() {
		return rmindNumber;
	}

	public void setRmindNumber(int rmindNumber) {
		this.rmindNumber = rmindNumber;
	}
	
	/**
	 * Holds 1 when a notifyRecord was present in the parsed record and 0 otherwise; the setter
	 * accepts any int.
	 */
	public int getIsClock() {
		return isClock;
	}

	public void setIsClock(int isClock) {
		this.isClock = isClock;
	}
	/**
	 * 得到默认的SerialVersionUID
	 * @return serialVersionUID
	 */

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * 排队状态
	 * @return cellState
	 */

	public int getCellState() {
		return cellState;
	}

	public void setCellState(int cellState) {
		this.cellState = cellState;
	}

	/**
	 * 挂号号码
	 * @return number
	 */
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	/**
	 * 队列ID
	 * @return queueId
	 */
	
	public int getQueueId() {
		return queueId;
	}

	public void setQueueId(int queueId) {
		this.queueId = queueId;
	}
}
