package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseFragment;

/**
 * 更多页面
 * 
 */
public class MoreFragment extends HsBaseFragment {
}
