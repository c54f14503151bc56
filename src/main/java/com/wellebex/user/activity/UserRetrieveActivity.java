/*
 * Password-retrieval screen that runs as a sequence of steps hosted in fragments and receives step
 * results through IUserOperationListener.onDoNextStep with a Bundle. State lives in
 * fragmentManager, the tabFragmentClass string array and the fragmentSize and curStep counters.
 * setSelectedStep and setSelectedFragment each take an index together with a Bundle. Every method,
 * including finish and onActivityResult, is native.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.user.listener.IUserOperationListener;

/**
 * 用户找回密码
 */
public class UserRetrieveActivity extends WellebexBaseActivity implements
    IUserOperationListener
{
	static {
		fixHelper.fixfunc(new int[]{1433, 1434, 1435, 1436, 1437, 1438, 1439});
	}
	
    @InjectView
    private Toolbar wellebexToolBar;

    private FragmentManager fragmentManager;

    private String[] tabFragmentClass;

    /**
     * Both counters start at zero, so a fresh instance sits at step zero before any step is
     * selected.
     */
    private int fragmentSize = 0;

    private int curStep = 0;

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initEvents();

    /**
     * Takes a Bundle from the finished step, matching the Bundle parameter of the two selection
     * methods below.
     */
    @Override
    public native void onDoNextStep(Bundle bundle);

    private native void setSelectedFragment(int selectFragmentIndex, Bundle bundle);

    private native void setSelectedStep(int selectStep, Bundle bundle);

    @Override
    public native void finish();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
}
