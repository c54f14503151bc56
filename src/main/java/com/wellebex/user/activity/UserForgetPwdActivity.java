/*
 * Runs a multi-step password recovery flow whose steps are fragments named in a string array
 * resource and created by reflection. A step reports completion through onResult, which advances
 * currentStep and adds the next fragment on top of the previous one. finish is overridden so that
 * going back removes the current fragment and returns to the previous step, and only closes the
 * activity at step 0. onCancel4 and an OK result for request code 1001 close the activity directly
 * through super.finish, skipping the step-back logic.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.user.R;

import app.ui.address.ResultCallback;

/**
 * 找回登录密码
 */
public class UserForgetPwdActivity extends WellebexBaseActivity implements ResultCallback {

    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Index of the visible step; its string form is also the fragment tag used to find that step's
     * fragment.
     */
    private int                    currentStep = 0;
    /**
     * Fully qualified fragment class names; each needs a public no-argument constructor for
     * Class.newInstance.
     */
    private String[]               fragmentClasses;
    private int                    stepCount   = 0;
    private FragmentManager        fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_retrieve;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);

        try {
            fragmentClasses = getResources().getStringArray(R.array.wellebex_user_forgetpsw_step_fragments);
        } catch (Exception e){

        }

        // With no array or an empty one, no fragment is ever shown.
        stepCount = fragmentClasses == null ? 0 : fragmentClasses.length;
        if (stepCount > 0) {
            goToStep(currentStep, null);
        }
    }

    @Override
    public void onCancel4() {
        super.finish();
    }

    @Override
    public void finish() {
        // Stepping back from step 1 calls showStep(0), which removes fragment "1" and shows
        // fragment "0" left underneath from the forward move.
        if (currentStep > 0) {
            int targetStep = currentStep - 1;
            try {
                showStep(targetStep, null);
                // Updated only after showStep, because showStep reads the old currentStep to find
                // the fragment to remove.
                currentStep = targetStep;
            } catch (Exception e) {
                super.finish();
            }
        }else{
            super.finish();
        }
    }

    private void goToStep(int step, Bundle params) {
        // Guards the array index: with three steps, step 3 or above is ignored.
        if (step > stepCount - 1) {
            return;
        } else {
            showStep(step, params);
        }
    }

    private void showStep(int targetStep, Bundle params) {
        String tag = String.valueOf(targetStep);

        // Fetched lazily so the first showStep call, from initEvents, sets it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);

        if (targetFragment == null) {
            try {
                // Only created when no fragment with this tag exists, so a fragment still attached
                // is reused with its old arguments.
                targetFragment =  (Fragment) Class.forName(fragmentClasses[targetStep]).newInstance();
                if (params != null) {
                    targetFragment.setArguments(params);
                }

            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }

        if (targetFragment == null) {
            return;
        }

        // Forward moves from onResult land here, since currentStep is incremented first, so the
        // earlier fragment is not removed.
        if (targetStep == currentStep) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (targetFragment.isAdded()) {
                ft.show(targetFragment);
            } else {
                ft.add(R.id.userForgetPswFlContent, targetFragment, tag);
            }
            ft.commitAllowingStateLoss();
        } else {
            // Reached when stepping back: the step being left is removed with a fade.
            Fragment currentFragment = fragmentManager.findFragmentByTag(String.valueOf(currentStep));

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.wellebex_anim_fade_in, R.anim.wellebex_anim_fade_out);

            if (currentFragment != null) {
                ft.remove(currentFragment);
            }

            if (targetFragment.isAdded()) {
                ft.show(targetFragment);
            } else {
                ft.add(R.id.userForgetPswFlContent, targetFragment, tag);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                super.finish();
            }
        }
    }

    @Override
    public void onResult(Bundle bundle) {
        // Each result advances one step and passes the bundle as the next fragment's arguments.
        // A result from the last step shows nothing and leaves currentStep as it is.
        if (currentStep + 1 < stepCount) {
            currentStep++;
            goToStep(currentStep, bundle);
        }
    }
}
