/*
 * Shows a fixed placeholder layout and has nothing to set up, because initViews is empty and only
 * getLayoutId supplies content.
 */
package com.wellebex.main.fragment;

import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.main.R;

/**
 * “正在开发中...”
 */
public class DevelopingFragment extends WellebexBaseFragment {

    /**
     * 获取布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_developing_for_east;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {

    }
}
