/*
 * Describes one payment channel option for display and payment: its titles, icon, channel type and
 * product, optional extra data, and the PartnerRefSubRes bindings under it. It is a plain bean.
 * isShow is the only field with a default, and no method checks that the fields agree with each
 * other.
 */
package com.wellebex.pay.response;

import java.util.List;

public class PayChannelRes {

  private Boolean channelControl;//是否支持选
  private String channelProduct;//用什么产品来付款
  private String channelType;//支付类型 微信 支付宝 银联
  private ExpandData expandData;// 扩展数据
  private String icon;//图标
  /**
   * A String here, while PartnerRefSubRes stores partnerId as a Long, so matching a channel to its
   * bindings needs a conversion.
   */
  private String partnerId;//服务商标id
  private Long refId;//渠道绑定id，wx和ali共用
  private String signResultType;
  private String subTitle;//副标题
  private String title;//主标题
  /**
   * Starts true, so a channel counts as shown unless setIsShow(false) is called. Its getter is
   * named getShow, not isShow.
   */
  private boolean isShow=true;
  /**
   * The setter stores the list reference itself, and the getter returns that same reference; it
   * stays null until set.
   */
  private List<PartnerRefSubRes> partnerRefSubVoList;//集成对象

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
     * Returns a primitive, so unlike the Boolean channelControl it can never be null.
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
