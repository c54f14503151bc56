/*
 * Runs a multi-step registration flow in which each step is a fragment whose class name is read
 * from a string-array resource. initEvents loads that list and shows step 0. A step reports
 * completion through onResult, which shows the next fragment with the given Bundle as its
 * arguments and then advances currentStep. finish() is overridden to step backward instead, and
 * closes the screen only at the first or last step. Fragments are tagged with their step index as
 * a string, and that tag is how showStep finds the fragment to replace.
 */
package com.wellebex.user.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.udb.event.AuthFaceRZEvent;
import com.wellebex.user.R;

import de.greenrobot.event.EventBus;

import app.ui.address.ResultCallback;

/**
 * 注册界面
 */
public class UserRegisterActivity extends WellebexBaseActivity implements ResultCallback {

    // 当前步骤
    private int currentStep = 0;
    // 总的步骤数
    private int stepCount = 0;
    // 所有步骤类名
    private String[] stepFragmentClasses;
    /**
     * Fetched lazily on the first showStep call and reused after that.
     */
    private FragmentManager fragmentManager;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Reuses the fragment tagged with step if one exists, otherwise builds it by reflection.
     * Callers change currentStep only after this returns, so inside this method currentStep still
     * names the step being left.
     */
    private void showStep(int step, Bundle savedInstanceState) {
        String tag = String.valueOf(step);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        if (targetFragment == null) {
            try {
                // The entry must name a Fragment subclass with a public no-argument constructor; a
                // bad name or index is caught and logged, leaving targetFragment null.
                targetFragment = (Fragment) Class.forName(stepFragmentClasses[step]).newInstance();
                if (savedInstanceState != null) {
                    targetFragment.setArguments(savedInstanceState);
                }
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logError(e);
            }
        }
        // Nothing changes on screen here, but callers still go on to update currentStep.
        if (targetFragment == null) {
            return;
        }
        // In this class only the initial display from initEvents passes a step equal to
        // currentStep.
        if (step == currentStep) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.userRegFlContent, targetFragment, tag);
            }
            // Allows the commit even after state has been saved; the change can then be lost if
            // the activity is recreated.
            transaction.commitAllowingStateLoss();
        } else {
            Fragment oldFragment = fragmentManager.findFragmentByTag(String.valueOf(currentStep));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.wellebex_anim_fade_in, R.anim.wellebex_anim_fade_out);
            if (oldFragment != null) {
                // The old step is removed, not hidden, so coming back to it later builds a new
                // instance.
                transaction.remove(oldFragment);
            }
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.userRegFlContent, targetFragment, tag);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    // 展示步骤
    private void showStepIfValid(int step, Bundle params) {
        // Example with 3 steps: step 3 is ignored, so onResult on the last step shows nothing.
        if (step > stepCount - 1) {
            return;
        }
        showStep(step, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_register;
    }

    @Override
    protected void initEvents() {
        statusBarColor = Color.TRANSPARENT;
        setupToolbarBack(wellebexToolBar);
        EventBus.getDefault().register(this);
        try {
            // A missing array leaves stepFragmentClasses null, so stepCount is 0 and no step is
            // shown.
            stepFragmentClasses = getResources().getStringArray(R.array.wellebex_user_register_step_fragments);
        } catch (Exception ex) {
        }
        stepCount = stepFragmentClasses == null ? 0 : stepFragmentClasses.length;
        if (stepCount > 0) {
            showStepIfValid(currentStep, null);
        }
    }

    @Override
    public void onCancel4() {
        // Closes directly and skips the step-back logic in finish().
        super.finish();
    }

    /**
     * 返回上一步骤，已在第一步或最后一步时关闭界面
     */
    @Override
    public void finish() {
        // Example with stepCount 3: at step 2, nextStep is 3 and the screen closes; at step 1,
        // step 0 is shown and currentStep becomes 0; at step 0, the screen closes.
        int nextStep = currentStep + 1;
        if (nextStep == stepCount) {
            super.finish();
            return;
        }
        if (currentStep > 0) {
            try {
                int beforeStep = currentStep - 1;
                showStep(beforeStep, null);
                currentStep = beforeStep;
            } catch (Exception ex) {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResult(Bundle bundle) {
        // currentStep is advanced after showStepIfValid, so that showStep removes the step left.
        int nextStep = currentStep + 1;
        showStepIfValid(nextStep, bundle);
        // On the last step nextStep equals stepCount, so currentStep stays where it is.
        if (nextStep < stepCount) {
            currentStep = nextStep;
        }
    }

    /**
     * EventBus delivers AuthFaceRZEvent here on the main thread because of the onEventMainThread
     * method name; the handler body is empty.
     */
    public void onEventMainThread(AuthFaceRZEvent event) {
    }

}
