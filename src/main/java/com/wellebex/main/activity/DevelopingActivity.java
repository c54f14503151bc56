/*
 * Hosts one placeholder fragment under a toolbar with a back button. The intent can set the title
 * ("developingModuleTitle") and a hospital type ("developingModuleWhichHos"). The hospital type
 * picks one of two string resources, each holding a fragment class name. showFragment then loads
 * that class by reflection and adds or shows it in the container. The fragment manager is fetched
 * lazily and kept in a field.
 */
package com.wellebex.main.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.main.R;
import com.wellebex.systemset.enums.WhiteCheckEnums;

/**
 * 功能简介：施工fragment的容器
 */
public class DevelopingActivity extends WellebexBaseActivity {

    /**
     * 导航条
     */
    @InjectView
    private Toolbar wellebexToolBar;


    /**
     * Cached on first use in showFragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Hospital type read from the intent; only VipEast changes which fragment is shown.
     */
    private String hosType;

    /**
     * The string resource must hold a fully qualified Fragment class name with a public no-arg
     * constructor. Any failure, such as an unknown class or a bad cast, is logged and the
     * container stays empty.
     */
    private void showFragment(@IdRes int containerId, @StringRes int fragmentNameId) {
        try {
            //1、得到有关Fragment的类名
            String fragmentClassName = getResources().getString(fragmentNameId);

            //2、得到fragmentManager
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }

            //3、得到从反射中获取的Fragment类对象
            Class fragmentClass = Class.forName(fragmentClassName);
            // A fragment of the same class already in the container is reused rather than stacked
            // with a new copy.
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }


            //4、fragment是否已经被添加了？如果未添加，则添加，添加过，则显示
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // A reused fragment is only shown; adding it again would fail because it is already
            // attached.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(containerId, fragment);
            }
            // Allows the commit after state is saved, at the cost of the change possibly being
            // lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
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
        //添加toolbar后退按钮
        setupToolbarBack(wellebexToolBar);
        Intent intent = getIntent();
        if (null != intent) {
            String title = intent.getStringExtra("developingModuleTitle");
            //区分医院类型
            hosType = intent.getStringExtra("developingModuleWhichHos");
            //动态替换toolbar标题文本
            if (!StringUtils2.isEmpty(title)) {
                setTitleText(title);
            }
        }
        // An empty type, or any value other than VipEast's, falls back to the default fragment.
        if (!TextUtils.isEmpty(hosType) && WhiteCheckEnums.WhiteCheckType.VipEast.getTypeVal().equals(hosType)) {
            showFragment(R.id.developContainer, R.string.wellebex_app_developing_fragment_for_east);
        } else {
            showFragment(R.id.developContainer, R.string.wellebex_app_developing_fragment);
        }

    }

}
