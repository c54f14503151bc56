/*
 * Hosts the delivery-address list in a fragment whose class name is read from a string resource.
 * initEvents first injects isSelectAddress from the intent extras through the router, then reads
 * dpId, then loads the fragment into the frame layout. Both values are handed to the fragment as
 * arguments, and a login event closes the screen.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.router.HsAutowired;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.user.R;

/**
 * 地址管理页
 **/
@Route(path = "/user/UserRecvAddrManageActivity")
public class UserRecvAddrManageActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * May stay null when the extra is absent; loadFragment then passes false.
     */
    @HsAutowired
    private Boolean isSelectAddress;

    /**
     * Set to -666L when the intent has no dpId. UserRecvAddrModifyActivity uses the same value to
     * mean that no id is sent.
     */
    private long dpId;

    private FragmentManager fragmentManager;

    /**
     * Returns true whenever an intent exists, even when dpId fell back to the default.
     */
    private boolean readDpIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            dpId = intent.getLongExtra("dpId", -666L);
            return true;
        }
        return false;
    }

    /**
     * 通过fragment的类名加载fragment
     */
    private void loadFragment(int layoutID, int id) {
        Fragment fragment = null;
        try {
            // The fragment class is loaded by reflection. A missing class, a class that is not a
            // Fragment, or one without a usable no-arg constructor throws, and the exception is
            // logged, leaving the container empty.
            String className = getResources().getString(id);
            if (fragmentManager == null)
                fragmentManager = getSupportFragmentManager();
            Class fragmentClass = Class.forName(className);
            // A fragment of the same class already in the container, such as one restored after
            // recreation, is reused instead of creating a second one.
            fragment = fragmentManager.findFragmentById(layoutID);
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            // The arguments are rebuilt on every call from the current dpId and isSelectAddress.
            Bundle bundle = new Bundle();
            bundle.putLong("dpId", dpId);
            bundle.putBoolean("isSelectAddress", isSelectAddress == null ? false : isSelectAddress);
            fragment.setArguments(bundle);
            FragmentTransaction ts = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                ts.show(fragment);
            } else {
                ts.add(layoutID, fragment);
            }
            // This commits even after the state has been saved, at the cost of losing the
            // transaction on a later restore.
            ts.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_recv_addr_a1;
    }

    @Override
    protected void initEvents() {
        // Must run before loadFragment, which reads isSelectAddress.
        RouterFacade.injectWithBundle(this, getIntent().getExtras());
        setupToolbarBack(wellebexToolBar);
        readDpIdFromIntent();
        loadFragment(R.id.layout_framelayout, R.string.wellebex_user_recv_addr_fragment);
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

}
