/*
 * Shows a list of the user's recently seen doctors and opens a doctor's detail screen when a row
 * is tapped. initEvents registers a user-status listener, sets up the back toolbar and the state
 * view, then wires the adapter and click listener and switches to the loading state. A login
 * closes the screen, and onDestroy removes the listener.
 */
package com.wellebex.inquiry.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.RecentDoctorAdapter;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * 最近就诊医生
 * 
 */

public class RecentlyDoctorListActivity extends WellebexBaseActivity implements IUserStatusListener, AdapterView.OnItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;
    
    @InjectView
    private ListView recentlyListView;

    private RecentDoctorAdapter doctorAdapter;

    private Long docId;

    
    private void initList() {
        doctorAdapter = new RecentDoctorAdapter();
        recentlyListView.setAdapter(doctorAdapter);
        recentlyListView.setOnItemClickListener(this);
        loadRecentDoctors();
    }
    
    
    /**
     * Only switches the screen into its loading state; this method sends no request and gives the
     * adapter no data.
     */
    private void loadRecentDoctors() {
        showLoadingState();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_recently_doclist;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
      
        setupToolbarBack(wellebexToolBar);
        // Sets up the state view over recentlyListView before initList calls showLoadingState.
        showStateWithDefaultHeight(R.id.recentlyListView, null, 0, true);
        initList();
    }
    
    @Override
    public void onLogout() {
    }

    @Override
    public void onLogin() {
        // Any login reported by the user manager closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Casts the tapped item to MyDortorRes; docId goes in as a string under "doc32Id", the
        // name under "docName" and hosId as a long, and the map is passed to the new-detail
        // action.
        MyDortorRes myDortor = (MyDortorRes) parent.getItemAtPosition(position);
        ParamMap map = new ParamMap();
        map.put("doc32Id", myDortor.getDocId() + "");
        map.put("docName", myDortor.getName());
        map.putLong("hosId", myDortor.getHosId());
        startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), map);
    }

}
