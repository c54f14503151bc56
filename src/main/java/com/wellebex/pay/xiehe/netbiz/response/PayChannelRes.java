/*
 * Describes a payment channel together with its list of partner sub-relations. Unlike
 * PayChannelInfoRes it has no channel number, picture URL or expand string, and it does carry
 * partnerRefSubVoList. All members are plain getters and setters with no checks, and isShow starts
 * as true.
 */
package com.wellebex.pay.xiehe.netbiz.response;

import com.wellebex.pay.response.ExpandData;
import com.wellebex.pay.response.PartnerRefSubRes;

import java.util.List;

/**
 * 支付渠道
 */
public class PayChannelRes {

	private String channelType;//': 渠道类型
	private String icon;//': 渠道图标
	private String signResultType;//': 签约结果类型
	private String partnerId;//': 合作商标识
	private String channelProduct;//': 渠道产品
	/**
	 * Boxed, so null means unset and is separate from false.
	 */
	private Boolean channelControl;
	private Long refId;//': 关联ID
	private ExpandData expandData;
	private String title;//': 标题
	private String subTitle;//': 副标题

	/**
	 * Stays null until setPartnerRefSubVoList is called, so readers must not assume an empty list.
	 */
	private List<PartnerRefSubRes> partnerRefSubVoList;//N': 合作商子类关联信息集合
	
	/**
	 * Starts as true, so the channel counts as shown unless it is turned off.
	 */
	private boolean isShow=true;
	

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

	public String getIcon() {
		return icon;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public List<PartnerRefSubRes> getPartnerRefSubVoList() {
		return partnerRefSubVoList;
	}

	public Long getRefId() {
		return refId;
	}

	/**
	 * Reads isShow; the matching setter is named setIsShow, not setShow.
	 */
	public boolean getShow() {
		return isShow;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPartnerRefSubVoList(List<PartnerRefSubRes> partnerRefSubVoList) {
		this.partnerRefSubVoList = partnerRefSubVoList;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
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
