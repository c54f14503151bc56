package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

/** Screens of the older shell that render through renderContentView on the HsBaseActivity frame. */
public abstract class BaseActivity extends HsBaseActivity {
}
