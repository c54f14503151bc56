package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 排班信息<br>
 * 用途：客户端与服务器交互，显示医生排班信息<br>
 * 注意：各时间号位信息存放在List<Index>
 */
public class ScheduleNewData implements Serializable {

	/**
	 * Same JSON keys and parsing rules as ScheduleData. Its Index is a separate nested type and
	 * cannot be used in place of ScheduleData.Index.
	 */
	private static final long serialVersionUID = -9021197825911646206L;

	/*
	 * 排班ID
	 */
	private String ID = null;

	/*
	 * 排班日期
	 */
	private String date = null;

	/*
	 * 排班周次
	 */
	private String day = null;

	/*
	 * 排班班次
	 */
	private int shift = 0;

	/*
	 * 排班状态
	 */
	private int status = 0;

	/*
	 * 挂号费 ,浮点数
	 */
	private float cost = 0;

	/*
	 * 可预约人数
	 */
	private int remain = 0;

	/*
	 * 号源总数
	 */
	private int total = 0;

	/*
	 * 可预约的各时间号位信息，每项包含index、time、taken
	 */
	private List<Index> indies;

	/**
	 * 把排班数据的json数据转化为排班列表，items中每项为包含两条排班的数组
	 * 
	 * @param x
	 *            包含排班数据的json数据
	 * @return 排班列表，没有items时返回null
	 */
	public static List<ScheduleNewData> parseScheduleData(JSONObject x) {
		// Null when items is absent, and an empty list when items is present but empty.
		List<ScheduleNewData> list = null;
		JSONArray items = JsonUtils.getJsonArray(x, "items");
		if (items != null) {
			list = new ArrayList<ScheduleNewData>();
			if (items != null) {
				for (int i = 0; i < items.length(); ++i) {
					// Each array entry contributes exactly two slots, with null for a missing or
					// non-object element; entries that are not arrays add nothing. [[a],[b,c]]
					// gives [A, null, B, C].
					JSONArray day = items.optJSONArray(i);
					if (day != null) {
						JSONObject date = day.optJSONObject(0);
						list.add(date == null ? null : new ScheduleNewData(date));
						date = day.optJSONObject(1);
						list.add(date == null ? null : new ScheduleNewData(date));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 解析json，获得具体的排班信息(包含时间信息)
	 * 
	 * @param x
	 *            具体的排班信息
	 * @return 没有items时返回null
	 */
	public static ScheduleNewData parseScheduleData2(JSONObject x) {
		// The header is parsed first, then discarded if items is missing, so a null result means
		// "no items".
		ScheduleNewData sd = new ScheduleNewData(x);
		JSONArray items = JsonUtils.getJsonArray(x, "items");
		if (items == null) {
			sd = null;
		} else {
			List<ScheduleNewData.Index> list = new ArrayList<ScheduleNewData.Index>();
			if (items != null) {
				for (int i = 0; i < items.length(); ++i) {
					// Null slot entries are skipped, so use getIndex rather than list position.
					JSONObject json = JsonUtils.getJson(items, i);
					if (json != null) {
						list.add(new ScheduleNewData.Index(json));
					}
				}
			}
			sd.setIndies(list);
		}
		return sd;
	}

	/**
	 * 
	 * @param x
	 *            排班的json数据
	 */
	public ScheduleNewData(JSONObject x) {
		ID = JsonUtils.getStr(x, "id");
		date = JsonUtils.getStr(x, "date");
		day = JsonUtils.getStr(x, "day");
		shift = JsonUtils.getInt(x, "shift");

		cost = JsonUtils.getFloat(x, "cost");
		remain = JsonUtils.getInt(x, "remain");
		status = JsonUtils.getInt(x, "status");// 排班状态
		// The res_no key feeds total, and toJson writes the same key back.
		total = JsonUtils.getInt(x, "res_no");
	}

	/**
	 * @category Get方法
	 * 
	 * @return 排班费用
	 */
	public float getCost() {
		return cost;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 周
	 */
	public String getDay() {
		return day;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 排班的日期
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 形如"总1余1"的号源描述，可预约人数为0时返回null
	 */
	public String getDesc() {
		// remain of 0 hides the text even when total is positive.
		if (remain == 0)
			return null;
		return "总" + getTotal() + "余" + getRemain();
	}

	/**
	 * @category Get方法
	 * @return remain 可预约的人数
	 */
	public int getRemain() {
		return remain;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 排班的ID
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @category Get方法
	 * @return 排班的班次
	 */
	public int getShift() {
		return shift;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 各时间领号情况
	 */
	public List<Index> getIndies() {
		return indies;
	}

	/**
	 * @category Set方法
	 * @param indies 各时间领号情况
	 */
	public void setIndies(List<Index> indies) {
		this.indies = indies;
	}

	/**
	 * @category GetJson
	 * 
	 * @return 该条排班信息的json格式
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		// On JSONException the stack trace is printed and the partly filled object is still
		// returned.
		try {
			json.put("id", ID);
			json.put("date", date);
			json.put("day", day);
			json.put("shift", shift);
			json.put("cost", cost);
			json.put("remain", remain);
			// 状态信息
			json.put("status", status);
			// 总号源
			json.put("res_no", total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 具体某个排班的各个时间信息<br>
	 * index为索引、time为具体时间、taken为时间是否已经被预约
	 */
	public static class Index implements Serializable {
		/**
		 * 时间对应的索引
		 */
		private int index;

		/**
		 * 时间
		 */
		public String time;

		/**
		 * 该时间是否已经被预约
		 */
		public boolean hasTaken;

		Index(JSONObject x) {
			if (x != null) {
				index = JsonUtils.getInt(x, "index");
				time = JsonUtils.getStr(x, "time");
				int t = JsonUtils.getInt(x, "taken");
				// Any taken value except 1 leaves the slot unbooked.
				hasTaken = t == 1 ? true : false;// 判断是否已经被预约
			}
		}

		/**
		 * @category Get方法
		 * 
		 * @return 返回具体的时间
		 */
		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		/**
		 * @category Get方法
		 * 
		 * @return 索引
		 */
		public int getIndex() {
			return index;
		}
	}

	/**
	 * @category Set方法
	 * 
	 * @param total 排班总的可挂号数
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @category Get方法
	 * 
	 * @return 返回排班总的可挂号数
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * 该排班状态
	 * 
	 * @category Get方法
	 * 
	 * @return 排班状态
	 */
	public int getState() {
		return status;
	}

}
