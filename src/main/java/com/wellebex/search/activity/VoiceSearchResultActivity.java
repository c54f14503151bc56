/*
 * Shows the results of a voice search. The spoken text comes in as the "sectName" intent extra and
 * is sent in one register-search request. The response fills up to four sections: specialties,
 * departments, doctors and subjects. Each section gets its own adapter and click handler, and
 * tapping a row opens the matching registration screen with a ParamMap of ids and names. The
 * activity listens for user status while it is alive, closes itself on login, and unregisters the
 * listener in onDestroy.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.search.R;
import com.wellebex.search.adapter.DeptListAdapter;
import com.wellebex.search.adapter.DoctorListAdapter;
import com.wellebex.search.adapter.SectionSearchAdapter;
import com.wellebex.search.adapter.SubjectSearchAdapter;
import com.wellebex.search.netbiz.response.SearchDeptRes;
import com.wellebex.search.netbiz.response.SearchDoctorRes;
import com.wellebex.search.netbiz.response.SearchResultRes;
import com.wellebex.search.netbiz.response.SearchSectRes;
import com.wellebex.search.netbiz.response.SearchSubjectRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

import request.SearchRequestManager;

/**
 * 语音搜索结果
 */
public class VoiceSearchResultActivity extends WellebexBaseActivity implements IUserStatusListener{
    
    @InjectView
    private Toolbar wellebexToolBar;
    
    @InjectView
    private ScrollView searchScrollView;
    
    /**
     * Each result category has a LinearLayout wrapper, whose visibility is switched as a whole,
     * and a CustomListView inside it that receives the adapter.
     */
    @InjectView
    private LinearLayout sectListLayout;
    @InjectView
    private CustomListView sectListView;
    @InjectView
    private LinearLayout depListLayout;
    @InjectView
    private CustomListView depListView;
    @InjectView
    private LinearLayout docListLayout;
    @InjectView
    private CustomListView docListView;
    @InjectView
    private LinearLayout subListLayout;
    @InjectView
    private CustomListView subListView;
    
    //语音搜索的内容
    private String sectName;
    
    //科室适配器
    private DeptListAdapter deptAdapter;
    //医生适配器
    private DoctorListAdapter doctorAdapter;
    //科目适配器
    private SubjectSearchAdapter subjectAdapter;
    /**
     * The four adapters are rebuilt each time the matching show method finds a non-empty list, so
     * they only ever hold the latest response.
     */
    private SectionSearchAdapter sectAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_voicesearch_result;
    }
    
    /**
     * Order matters: sectName must be read from the intent before startSearch, because the request
     * and every adapter's keyword use it. The status listener added here is removed in onDestroy.
     */
    @Override
    protected void initEvents() {
        readSectName();
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        startSearch();
    }
    
    /**
     * 读取跳转参数
     */
    private void readSectName() {
        // If the intent is null or has no "sectName" extra, sectName keeps its default value of
        // null.
        Intent intent = getIntent();
        if (intent != null){
            sectName = intent.getStringExtra("sectName");
        }
    }
    
    /**
     * 开始搜索
     */
    private void startSearch() {
        requestSearchResult();
    }
    
    /**
     * 请求搜索结果
     */
    private void requestSearchResult() {
        // The progress indicator shown here is dismissed in both onSuccess and onFail, so it
        // cannot be left on screen after a reply.
        showProgress(this);
        SearchRequestManager.searchRegister(this, sectName, null, "1",
                new IHttpRequestListener<SearchResultRes>() {
                    @Override
                    public void onSuccess(SearchResultRes data,
                            List<SearchResultRes> children, String msg) {
                        dismissProgress();
                       // A null body is treated like a result where all four lists are empty: the
                       // scroll view is hidden and the empty state is selected.
                       if (data != null) {
                           if (ListUtils.isEmpty(data.getSectItems()) 
                            && ListUtils.isEmpty(data.getDeptItems()) 
                            && ListUtils.isEmpty(data.getDocItems()) 
                            && ListUtils.isEmpty(data.getSubItems())){  //所有列表都为空
                                searchScrollView.setVisibility(View.GONE);
                                selectStateView(emptyIndex);
                           }else {
                                // At least one list has items here. Each show method decides its
                                // own section's visibility, so empty categories are hidden while
                                // the others are shown.
                                searchScrollView.setVisibility(View.VISIBLE);
                                selectStateView(contentIndex);
                                //展示列表
                                showSectList(data.getSectItems());
                                showDeptList(data.getDeptItems());
                                showDoctorList(data.getDocItems());
                                showSubjectList(data.getSubItems());
                            }
                        }else {
                            searchScrollView.setVisibility(View.GONE);
                            selectStateView(emptyIndex);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // On failure only the progress indicator is dismissed, and the scroll view
                        // and state view are left as they were.
                        dismissProgress();
                    }
                });
    }

    /**
     * 显示专科列表
     */
    private void showSectList(List<SearchSectRes> sectRes){
        // A null or empty list hides the section.
        if (sectRes != null && sectRes.size() > 0) {
            sectListLayout.setVisibility(View.VISIBLE);
            // The keyword passed to the adapter controls highlighting. If the spoken text contains
            // a full-width comma it is treated as several terms and no highlight is applied (null
            // keyword). Otherwise the whole text is highlighted where it appears.
            sectAdapter = new SectionSearchAdapter(this,sectRes, sectName.contains("，") ? null : sectName);
            sectListView.setAdapter(sectAdapter);
            sectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    SearchSectRes sectRes = (SearchSectRes) parent.getItemAtPosition(position);
                    if (sectRes != null) {
                        String sectName = "";
                        // A name with a hyphen after its first character is reduced to its second
                        // segment. For example, "Main-Cardiology-East" splits into
                        // ["Main","Cardiology","East"] and "Cardiology" is passed on. A name that
                        // starts with a hyphen is kept whole. The adapter applies the same rule,
                        // so the name shown and the name sent match.
                        if (sectRes.getSectName().indexOf("-") > 0) {
                            String[] secName = sectRes.getSectName().split("-", -1);
                            sectName = secName[1];
                        } else {
                            sectName = sectRes.getSectName();
                        }
                        // The parameters go to the department grid screen: the specialty id, its
                        // hospital district and the trimmed name, with regType 0 and
                        // isIntervalInfo false.
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("sectId", sectRes.getSectId());
                        paramMap.put("hosDistId", sectRes.getHosDistId());
                        paramMap.put("regType", 0);
                        paramMap.put("sectName", sectName);
                        paramMap.put("isIntervalInfo", false);
                        startActivityByActionWithParams(
                                RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW.val(),paramMap);
                    }
                }
            });
        }else {
            sectListLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 展示科室列表
     * 
     * @param depRes
     */
    private void showDeptList(List<SearchDeptRes> depRes) {
        // The same pattern as showSectList, but the click builds a department ParamMap and opens
        // the subject grid action.
        if ((depRes != null) && (depRes.size() > 0)) {
            depListLayout.setVisibility(View.VISIBLE);
            deptAdapter = new DeptListAdapter(this, depRes, sectName.contains("，") ? null : sectName);
            depListView.setAdapter(deptAdapter);
            depListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    SearchDeptRes deptRes = (SearchDeptRes) parent.getItemAtPosition(position);
                    if (deptRes != null) {
                        String deptName = "";
                        // The hyphen rule matches DeptListAdapter, so the deptName passed on is
                        // the same text the row displays.
                        if (deptRes.getDeptName().indexOf("-") > 0) {
                            String[] depName = deptRes.getDeptName().split("-", -1);
                            deptName = depName[1];
                        } else {
                            deptName = deptRes.getDeptName();
                        }
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("hosDistId", deptRes.getHosDistId());
                        paramMap.put("deptId", deptRes.getDeptId());
                        paramMap.put("deptName", deptName);
                        paramMap.put("regType", 0);
                        paramMap.put("isIntervalInfo", false);
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.val(),paramMap);
                    }
                }
            });
        } else {
            depListLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 展示医生列表
     * 
     * @param docRes
     */
    private void showDoctorList(List<SearchDoctorRes> docRes) {
        // Doctor rows open the doctor schedule screen. todaySch and schType are sent as strings,
        // while regType is sent as an int.
        if ((docRes != null) && (docRes.size() > 0)) {
            docListLayout.setVisibility(View.VISIBLE);
            doctorAdapter = new DoctorListAdapter(this,docRes, sectName.contains("，") ? null : sectName);
            docListView.setAdapter(doctorAdapter);
            docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    SearchDoctorRes docRes = (SearchDoctorRes) parent.getItemAtPosition(position);
                    if (docRes != null) {
                        String docName = "";
                        // A doctor name such as "Dept-Name" yields "Name". A name with no hyphen,
                        // or with one only at index 0, is used as is.
                        if (docRes.getDocName().indexOf("-") > 0) {
                            String[] doName = docRes.getDocName().split("-", -1);
                            docName = doName[1];  
                        } else {
                           docName = docRes.getDocName();
                        }
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("docName", docName);
                        paramMap.put("docId", docRes.getDocId());
                        paramMap.put("deptId", docRes.getDeptId());
                        paramMap.put("todaySch", "0");
                        paramMap.put("schType", "0");
                        paramMap.put("regType", 0);
                        paramMap.put("isIntervalInfo", false);
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW.val(),paramMap);
                    }
                }
            });
        } else {
            docListLayout.setVisibility(View.GONE);
        }
    }
    
    /** 
     * 展示科目列表
     * 
     * @param subjRes
     */
    private void showSubjectList(List<SearchSubjectRes> subjRes) {
        // Subject rows open the schedule grid action. hosDistId is filled from the subject's
        // getHosId.
        if ((subjRes != null) && (subjRes.size() > 0)) {
            subListLayout.setVisibility(View.VISIBLE);
            subjectAdapter = new SubjectSearchAdapter(this,subjRes, sectName.contains("，") ? null : sectName);
            subListView.setAdapter(subjectAdapter);
            subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    SearchSubjectRes subjectRes = (SearchSubjectRes) parent
                            .getItemAtPosition(position);
                    if (subjectRes != null) {
                        String subjectName = "";
                        // The subject name is reduced with the same hyphen rule as the other three
                        // lists.
                        if (subjectRes.getSubjectName().indexOf("-") > 0) {
                            String[] subName = subjectRes.getSubjectName()
                                    .split("-", -1);
                            subjectName = subName[1];
                        } else {
                            subjectName = subjectRes.getSubjectName();
                        }
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("subjectId", subjectRes.getSubjectId());
                        paramMap.put("subjectName", subjectName);
                        paramMap.put("regType", 0);
                        paramMap.put("hosDistId", subjectRes.getHosId());
                        paramMap.put("isIntervalInfo", false);
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val(),paramMap);
                    }
                }
            });
        } else {
            subListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logout needs no reaction on this screen.
     */
    @Override
    public void onLogout() {
        
    }

    /**
     * After a login anywhere in the app, this results screen closes itself.
     */
    @Override
    public void onLogin() {
        VoiceSearchResultActivity.this.finish();
    }
    
    /**
     * Removing the listener before super.onDestroy balances the addStatusListener call in
     * initEvents, so the manager keeps no reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
