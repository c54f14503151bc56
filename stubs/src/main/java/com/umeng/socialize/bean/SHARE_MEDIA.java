package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here; the platforms the code names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN, SMS, EMAIL, ALIPAY
}
