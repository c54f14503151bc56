/*
 * Lists a doctor's consultation schedules. The activity reads docId, docName, doc32Id, consType
 * and a serialized patient entity from the launching intent, titles the toolbar with the doctor's
 * name and queries OnlineInquiryRequest.querySchedules by docId. A non-empty result fills the list
 * through DoctorSchlistAdapter, which also receives the patient data, doctor name, consultation
 * type and raw result string. An empty result swaps in an empty layout, and a failure hides the
 * list and makes the fail view retry. The toolbar menu opens the doctor detail screen, and, as on
 * the patient info screen, a login report finishes the activity.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.DoctorSchlistAdapter;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.entity.PatientInfoEntity;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

public class OnlineDoctorSchlistActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ListView docSchesListView;

    private DoctorSchlistAdapter doctorAdapter;
    private Long docId;
    private String docName;
    private String doc32Id;
    private String consType;
    /**
     * Starts as an empty entity, which stays only when getIntent() returns null; otherwise
     * loadIntentParams replaces it with the patData extra.
     */
    private PatientInfoEntity patData = new PatientInfoEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_doctorschlist;
    }

    @Override
    protected void initEvents() {
        showStateById(R.id.docSchesListView);
        // This must run before setTitleText, which needs docName.
        loadIntentParams();
        setupToolbarBack(wellebexToolBar);
        setTitleText(docName);
        WellebexUserManager.getInstance().addStatusListener(this);
        //加载右上角
        wellebexToolBar.inflateMenu(R.menu.wellebex_inquiry_docintroducebtn);
        // Menu clicks go to onMenuItemClick, which acts only on the doctor introduction item.
        wellebexToolBar.setOnMenuItemClickListener(this);
        loadSchlist();
    }

    private void loadIntentParams() {
        Intent cdIntent = getIntent();
        if (cdIntent != null) {
            // A missing docId extra becomes 0, and that value is sent to querySchedules unchanged.
            docId = cdIntent.getLongExtra("docId", 0);
            docName = cdIntent.getStringExtra("docName");
            doc32Id = cdIntent.getStringExtra("doc32Id");
            consType = cdIntent.getStringExtra("consType");
            patData = (PatientInfoEntity) cdIntent.getSerializableExtra("patData");
        }
    }

    private void loadSchlist() {
        showProgress(this);
        // The second argument is passed as null, so the doctor is identified only by docId;
        // schedules arrive as a list in responseEntityList, not as the single entity.
        OnlineInquiryRequest.querySchedules(this, null, docId, new IHttpRequestTimeListener<OnlineSchlistRes>() {
            @Override
            public void onRequestTime(OnlineSchlistRes responseEntity, List<OnlineSchlistRes> responseEntityList, String easyJsonResult, String serverTime, String result) {
                dismissProgress();
                if (!ListUtils.isEmpty(responseEntityList)) {
                    selectStateView(contentIndex);
                    docSchesListView.setVisibility(View.VISIBLE);
                    // Each successful load builds a new adapter instead of updating the previous
                    // one.
                    doctorAdapter = new DoctorSchlistAdapter(OnlineDoctorSchlistActivity.this, patData, responseEntityList, docName, consType, result);
                    docSchesListView.setAdapter(doctorAdapter);
                } else {
                    // The empty layout is inflated without a parent and handed to the base class
                    // as the empty view, and the list is hidden so only that view shows.
                    replaceEmptyView(getLayoutInflater().inflate(R.layout.wellebex_item_inquiry_empty, null));
                    docSchesListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String error_no, String error_info) {
                dismissProgress();
                docSchesListView.setVisibility(View.GONE);
                // A tap re-runs loadSchlist, which shows progress again and repeats the query.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadSchlist();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarDocInroBtn) {
            ParamMap paramMap = new ParamMap();
            // The detail screen gets the name after InquiryChatUtils.stripPrefix, plus doc32Id and
            // onlineDoctorFlag set to true; the method returns false for every item.
            paramMap.put("docName", InquiryChatUtils.stripPrefix(docName));
            paramMap.put("doc32Id", doc32Id);
            paramMap.put("onlineDoctorFlag", true);
            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
        }
        return false;
    }
    /**
     * Login closes this screen, and logout is ignored.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

}
