/*
 * Reads an optional title and a "developingModuleWhichHos" value from the launching intent, sets
 * the toolbar title, and puts a fragment into the developContainer view. The fragment's class name
 * comes from a string resource chosen by whichHos: the VipEast type value picks the east resource,
 * and any other value or a missing one picks the default resource. showFragment builds the
 * fragment by reflection and reuses the one already in the container when its class matches.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.register.R;
import com.wellebex.systemset.enums.WhiteCheckEnums;

public class RegisterDevelopingActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Filled lazily by the first showFragment call, so it is only valid after that call.
     */
    private FragmentManager fragmentManager = null;

    /**
     * Set from the intent in initEvents; stays null when the extra or the intent is missing.
     */
    private String whichHos;

    /**
     * Shows the fragment whose class name is stored in the given string resource.
     */
    private void showFragment(int id, int name) {
        try {
            String fragementName = getResources().getString(name);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }

            // The resource must hold a fully qualified Fragment class name with a public
            // no-argument constructor; any lookup, cast or instantiation failure falls to the
            // catch, gets logged, and nothing is added.
            @SuppressWarnings("unchecked")
            Class<Fragment> fragmentClass = (Class<Fragment>) Class.forName(fragementName);
            Fragment mFragment = fragmentManager.findFragmentById(id);
            // isInstance is false for null, so an empty container always gets a new instance, and
            // a fragment of a different class is left in place while the new one is added.
            if (!fragmentClass.isInstance(mFragment)) {
                mFragment = fragmentClass.newInstance();
            }
            FragmentTransaction mTransaction = fragmentManager.beginTransaction();
            // An already added fragment is only shown, so calling this again does not add a second
            // copy.
            if (mFragment.isAdded()) {
                mTransaction.show(mFragment);
            } else {
                mTransaction.add(id, mFragment);
            }
            // Allows the commit even after the activity state was saved, at the cost that this
            // change may be lost on restore.
            mTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_developing;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("developingModuleTitle");
            this.whichHos = intent.getStringExtra("developingModuleWhichHos");
            if (!StringUtils2.isEmpty(title)) {
                setTitleText(title);
            }
        }
        // Only an exact match with the VipEast value gets the east fragment; empty, null and other
        // values all take the default resource.
        if(!TextUtils.isEmpty(whichHos)){
            if(WhiteCheckEnums.WhiteCheckType.VipEast.getTypeVal().equals(whichHos)) {
                showFragment(com.wellebex.main.R.id.developContainer,
                        com.wellebex.main.R.string.wellebex_app_developing_fragment_for_east);
            }else{
                showFragment(com.wellebex.main.R.id.developContainer,
                        com.wellebex.main.R.string.wellebex_app_developing_fragment);
            }
        }else{
            showFragment(com.wellebex.main.R.id.developContainer,
                    com.wellebex.main.R.string.wellebex_app_developing_fragment);
        }
    }

}
