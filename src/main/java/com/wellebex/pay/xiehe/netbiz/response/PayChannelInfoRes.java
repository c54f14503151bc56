/*
 * Holds one payment channel as the list adapter reads it. The channel number, title, subtitle and
 * picture URL decide how the row looks, and the partner, signing, reference and expand fields are
 * carried along unchanged. Each field has a plain getter and setter with no checks, and isShow
 * starts as true.
 */
package com.wellebex.pay.xiehe.netbiz.response;

import com.wellebex.pay.response.ExpandData;

public class PayChannelInfoRes {
	/**
	 * A numeric channel code; the adapter recognises 16, 2, 3 and 8 and unboxes it, so null here
	 * makes that code throw.
	 */
	private Long channel;
	private String channelProduct;
	private String channelType;
	private String icon;
	private String signResultType;
	private String partnerId;
	/**
	 * Boxed, so it can be null, which is a separate state from false.
	 */
	private Boolean channelControl;
	/**
	 * Boxed and null until it is set.
	 */
	private Long refId;
	private String expandField;
	private ExpandData expandData;
	private String picUrl;
	private String title;
	private String subTitle;
	/**
	 * Starts as true, so a channel counts as shown unless setShow(false) is called.
	 */
	private boolean isShow=true;
	

	public Long getChannel() {
		return channel;
	}

	public Boolean getChannelControl() {
		return channelControl;
	}

	public String getChannelProduct() {
		return channelProduct;
	}

	public String getChannelType() {
		return channelType;
	}

	public ExpandData getExpandData() {
		return expandData;
	}

	public String getExpandField() {
		return expandField;
	}

	public String getIcon() {
		return icon;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Long getRefId() {
		return refId;
	}

	public String getSignResultType() {
		return signResultType;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The getter follows the isX form for this boolean field, and its setter is named setShow.
	 */
	public boolean isShow() {
		return isShow;
	}

	public void setChannel(Long channel) {
		this.channel = channel;
	}

	public void setChannelControl(Boolean channelControl) {
		this.channelControl = channelControl;
	}

	public void setChannelProduct(String channelProduct) {
		this.channelProduct = channelProduct;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setExpandData(ExpandData expandData) {
		this.expandData = expandData;
	}

	public void setExpandField(String expandField) {
		this.expandField = expandField;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setSignResultType(String signResultType) {
		this.signResultType = signResultType;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
