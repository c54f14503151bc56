/*
 * Turns article JSON into read-only objects. The constructor reads one article, and the two static
 * parsers walk the "items" array: one returns the articles reversed, the other in array order.
 * Fields are set only in the constructor and have getters but no setters.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaArticleListData implements Serializable {

	private static final long serialVersionUID = 9193206124712140311L;
	private String mID;
	private String mTitle;
	private String mImageUrl;
	private String mSummary;
	private String mCreatedTime;

	public MediaArticleListData(JSONObject jsonObject) {
		mID = JsonUtils.getStr(jsonObject, "id");
		mTitle = JsonUtils.getStr(jsonObject, "title");
		
		// The image URL sits in a nested "image" object; when that object is absent, mImageUrl
		// stays null.
		JSONObject jsonImage = JsonUtils.getJson(jsonObject, "image");
		if(jsonImage != null){
			mImageUrl = JsonUtils.getStr(jsonImage, "url");
		}
		
		mSummary = JsonUtils.getStr(jsonObject, "summary");
		// mCreatedTime is read from the "updated" key.
		mCreatedTime = JsonUtils.getStr(jsonObject, "updated");
	}
	
	public String getID() {
		return mID;
	}

	public String getTitle() {
		return mTitle;
	}
	
	public String getImageUrl() {
		return mImageUrl;
	}

	public String getSummary() {
		return mSummary;
	}

	public String getCreatedTime() {
		return mCreatedTime;
	}

	/**
	 * 解析新闻列表（倒序）
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static List<MediaArticleListData> parseMediaArticleListData(
			JSONObject jsonObject) {
		// A missing "items" array gives an empty list rather than null.
		List<MediaArticleListData> data = new ArrayList<MediaArticleListData>();
		JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "items");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each entry must be a JSON object; any other value makes this cast throw
				// ClassCastException.
				JSONObject j = (JSONObject) jsonArray.opt(i);
				MediaArticleListData data1 = new MediaArticleListData(j);
				// Inserting at index 0 reverses the array. Items [A, B, C] are added as A, then B
				// before A, then C before B, giving [C, B, A]. Each insert shifts the whole list,
				// so the cost grows with the square of the item count.
				data.add(0, data1);
			}
		}
		return data;
	}
	/**
	 * 解析新闻列表2（保持原顺序）
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static List<MediaArticleListData> parseMediaArticleListData2(
			JSONObject jsonObject) {
		List<MediaArticleListData> data = new ArrayList<MediaArticleListData>();
		JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "items");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject j = (JSONObject) jsonArray.opt(i);
				MediaArticleListData data1 = new MediaArticleListData(j);
				// Appending keeps the array order, so items [A, B, C] give [A, B, C].
				data.add(data1);
			}
		}
		return data;
	}

}
