package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: the WeChat callback screen, which no share ever reaches. */
public class WXCallbackActivity extends Activity {
}
