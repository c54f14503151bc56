package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class WeiXinShareContent extends BaseShareContent {
}
