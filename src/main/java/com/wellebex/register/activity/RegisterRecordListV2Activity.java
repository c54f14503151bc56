/*
 * Hosts two record pages, this platform's and another platform's, in a swipeable pager, with two
 * text tabs above it acting as a segmented control. The selected tab is drawn in white text on the
 * primary rounded background, and the other in dark text on a transparent background. Swiping and
 * tapping both keep this highlight in step with the pager. Login and logout both close the screen,
 * and the status listener added in initEvents is removed in onDestroy.
 */
package com.wellebex.register.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.RegisterRecordFragmentAdapter;
import com.wellebex.register.fragment.OtherRegisterListFragment;
import com.wellebex.register.fragment.RegisterRecordListFragment;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:挂号记录界面 </p>
 * <p>Description:该界面包含两个Fragment，一个是本平台挂号记录，一个是其他平台挂号记录</p>
 */
public class RegisterRecordListV2Activity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    //本平台挂号记录
    @InjectView
    private TextView platRegRecordTV;
    //其他平台挂号记录
    @InjectView
    private TextView otherPlatRegRecordTV;
    //使用JazzyViewPager设置左右页滑动效果
    @InjectView
    private JazzyViewPager frameViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_register_record_list_v2;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        // The pager is set up before the tab clicks are bound, because the click handlers move the
        // pager.
        setupViewPager();
        bindTabClicks();
    }


    /**
     * 配置左右滑动的ViewPager
     */
    private void setupViewPager(){
        // List order sets the page index: 0 is this platform's list and 1 the other platform's,
        // and the tab handlers and onPageSelected rely on it.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RegisterRecordListFragment());
        fragmentList.add(new OtherRegisterListFragment());
        frameViewPager.setFadeEnabled(true);
        frameViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // Leaves a 30-pixel gap between pages while swiping.
        frameViewPager.setPageMargin(30);
        frameViewPager.setAdapter(new RegisterRecordFragmentAdapter(getSupportFragmentManager(),
                frameViewPager, fragmentList));
        // A limit equal to the page count keeps both fragments alive, so switching tabs rebuilds
        // neither list.
        frameViewPager.setOffscreenPageLimit(fragmentList.size());
        frameViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 1 highlights the first tab.
                if(position == 1){
                    platRegRecordTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                    platRegRecordTV.setBackgroundResource(R.color.wellebex_main_transparent_color);
                    otherPlatRegRecordTV.setTextColor(Color.WHITE);
                    otherPlatRegRecordTV.setBackgroundResource(R.drawable.hs_shape_corner_5_solid_primary);
                }else{
                    platRegRecordTV.setTextColor(Color.WHITE);
                    platRegRecordTV.setBackgroundResource(R.drawable.hs_shape_corner_5_solid_primary);
                    otherPlatRegRecordTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                    otherPlatRegRecordTV.setBackgroundResource(R.color.wellebex_main_transparent_color);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 绑定tab的点击事件
     */
    private void bindTabClicks(){
        // A tap sets the highlight directly as well as moving the pager, and onPageSelected
        // applies the same styles, so a style change has to be made in both places.
        platRegRecordTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                frameViewPager.setCurrentItem(0);
                platRegRecordTV.setTextColor(Color.WHITE);
                platRegRecordTV.setBackgroundResource(R.drawable.hs_shape_corner_5_solid_primary);
                otherPlatRegRecordTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                otherPlatRegRecordTV.setBackgroundResource(R.color.wellebex_main_transparent_color);
            }
        });

        otherPlatRegRecordTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                frameViewPager.setCurrentItem(1);
                platRegRecordTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                platRegRecordTV.setBackgroundResource(R.color.wellebex_main_transparent_color);
                otherPlatRegRecordTV.setTextColor(Color.WHITE);
                otherPlatRegRecordTV.setBackgroundResource(R.drawable.hs_shape_corner_5_solid_primary);
            }
        });
    }

    /**
     * A login while this screen is open closes it, just as a logout does.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
        // A logout while this screen is open closes it, so the records are no longer shown.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
