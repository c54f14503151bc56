/*
 * Hosts the voice search screen. initEvents sets up the back button, then places in the container
 * the fragment whose class name is stored in a string resource.
 */
package com.wellebex.search.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.search.R;

/**
 * 语音搜索界面
 *
 */
public class VoiceSearchMainActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar; // 标题栏

    /**
     * 显示指定的fragment
     *
     */
    private void showFragment(int containerId, int fragId) {
        // Any failure is logged and nothing is committed, such as an unknown class name, a class
        // without an accessible no-argument constructor, or a class that is not a Fragment.
        try {
            String fragmentName = getResources().getString(fragId);
            FragmentManager fragManager = getSupportFragmentManager();
            Class fragmentClass = Class.forName(fragmentName);
            Fragment fragment = fragManager.findFragmentById(containerId);
            // An empty container gives null, which isInstance rejects, so a new instance is made;
            // an existing fragment is reused only if it is of the named class.
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(containerId, fragment);
            }
            // Lets the commit go through even after the activity state has been saved, but the
            // change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_voicesearch_main;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showFragment(R.id.container, R.string.wellebex_bottombar_voice_fragment);
    }

}
