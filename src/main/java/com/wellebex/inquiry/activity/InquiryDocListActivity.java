/*
 * Hosts the doctor list. initEvents reads the consultation type, page type and pay type from the
 * Intent, plus the section id and name when pageType is 1. It picks a title from these values and
 * passes the same values to a single InquiryDocListFragment in the container.
 */
package com.wellebex.inquiry.activity;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.fragment.doclist.InquiryDocListFragment;
import com.wellebex.systemset.enums.ChatMessageConsType;

public class InquiryDocListActivity extends WellebexBaseActivity {
    private String consType;

    private int pageType; // 0 普通页面 1 科室列表

    private int payType; // 0 免费 1 付费

    private FragmentManager fragmentManager;

    private Long sectId= null;

    private String sectionName;

    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_activity_doclist;
    }
    @Override
    protected String getPageKey() {
        // Appending the elapsed realtime gives each instance its own page key.
        return getLocalClassName()+ SystemClock.elapsedRealtime();
    }
    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        consType = getIntent().getStringExtra("consType");
        pageType = getIntent().getIntExtra("pageType", 0);
        payType = getIntent().getIntExtra("payType", 0);
        if (pageType == 1) {
            // The -666 value is used when the Intent has no sectId and is passed to the fragment
            // unchanged.
            sectId = getIntent().getLongExtra("sectId", -666l);
            sectionName = getIntent().getStringExtra("sectionName");
        }
        String title="";
        // OLT consultations get the online title. Other types pick a free or paid title by
        // payType, and any other payType leaves the title empty.
        if(consType.equals(ChatMessageConsType.OLT.getName())){
            title=getResources().getString(R.string.wellebex_inquiry_olt_title);
        }else{
            if(payType==0){
                title=getResources().getString(R.string.wellebex_inquiry_internet_treatment_free);
            }else if(payType==1){
                title=getResources().getString(R.string.wellebex_inquiry_internet_treatment_pay);
            }
        }
        setTitleText(title);
        initFragment();
    }

    private void initFragment(){
        try {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            // If the container already holds a fragment, as after recreation, nothing is added, so
            // no second list appears.
            if (fragmentManager.findFragmentById(R.id.inquiryDoclistContainer) != null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            InquiryDocListFragment fragment=new InquiryDocListFragment();
            Bundle bundle=new Bundle();
            bundle.putString("consType",consType);
            bundle.putInt("pageType",pageType);
            bundle.putInt("payType",payType);
            if(pageType==1){
                bundle.putLong("sectId",sectId);
                bundle.putString("sectionName",sectionName);
            }
            fragment.setArguments(bundle);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.inquiryDoclistContainer, fragment);
            }
            // Allowing state loss avoids an exception when the commit comes after the state has
            // been saved. Any failure in this method is only logged.
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            AppManager.getInstance().getLogger().logException(e);
        }
    }
}
