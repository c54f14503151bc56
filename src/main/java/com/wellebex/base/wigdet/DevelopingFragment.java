/*
 * Fragment that only inflates wellebex_fragment_developing; initViews is empty, so the layout gets
 * no view binding.
 */
package com.wellebex.base.wigdet;

import com.wellebex.base.R;
import com.wellebex.base.fragment.WellebexBaseFragment;

/**
 * desc : 开发中页面
 *
 */
public class DevelopingFragment extends WellebexBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_developing;
    }

    @Override
    protected void initViews() {

    }
}
