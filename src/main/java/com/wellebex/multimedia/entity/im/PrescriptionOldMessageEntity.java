/*
 * Old-style prescription image message on the shared custom-message base. It holds the image url,
 * its description and its size, and toJsonString writes them out as the message body.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 旧版处方图片消息：图片地址、说明与图片尺寸（尺寸为 0 时在图片加载后补上）
 */
public class PrescriptionOldMessageEntity extends BaseCustomMessageEntity implements Serializable {
	/**
	 * Fixed at 1, so a serialised form stays readable across builds as long as the fields are
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	private String desc;
	private int width;
	private int height;
	public String getDesc() {
		return desc;
	}
	public int getHeight() {
		return height;
	}
	public String getUrl() {
		return url;
	}
	public int getWidth() {
		return width;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("url", this.url);
		data.put("desc", this.desc);
		data.put("width", this.width);
		data.put("height", this.height);
		map.put("data", data);
		return map.toString();
	}
}
