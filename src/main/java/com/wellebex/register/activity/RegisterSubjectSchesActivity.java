/*
 * Shows one subject's doctor schedules in three sections: morning, afternoon and evening, fed by
 * the response's day-type 1, 2 and 4 lists. initEvents reads the launch extras, sets up the
 * toolbar and its home button, registers for user status changes and then calls loadSchedules.
 * loadSchedules requests schedules by deptId and subjectId. On success it shows each non-empty
 * section with a header built from its first entry and binds a DoctorSchesAdapter2; empty sections
 * are hidden. If every section is empty, the empty state is shown. A failure shows a fail view
 * that retries on tap, and a login event closes the screen.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.DoctorSchesAdapter2;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.netbiz.response.register.SubjectSchesRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 描述：专科医生排班列表界面
 */

public class RegisterSubjectSchesActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {
    @InjectView
    private ScrollView docScrollView;

    @InjectView
    private RelativeLayout amSubschedLayout;

    @InjectView
    private RelativeLayout pmSubschedLayout;

    @InjectView
    private RelativeLayout evenSubschedLayout;

    @InjectView
    private TextView amSubschedTxt;

    @InjectView
    private TextView pmSubschedTxt;

    @InjectView
    private TextView evenSubschedTxt;

    @InjectView
    private CustomListView amSubschedList;

    @InjectView
    private CustomListView pmSubschedList;

    @InjectView
    private CustomListView evenSubschedList;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Launch extras copied by readIntentArgs. subjectId and deptId select the schedules requested,
     * regType and inteMedicalType are passed to every section adapter, and subjectName becomes the
     * title.
     */
    private String subjectId;
    private String deptId;
    private String inteMedicalType;
    private String subjectName;
    private int regType;

    /**
     * One adapter per section, created only when that section's list is non-empty, and replaced on
     * each successful load.
     */
    private DoctorSchesAdapter2 amAdapter;
    private DoctorSchesAdapter2 pmAdapter;
    private DoctorSchesAdapter2 evenAdapter;
    private String accessDeptDocIds;
    private String accessDeptId;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_subjectsches;
    }

    @Override
    protected void initEvents() {
        showStateById(R.id.docScrollView);
        setupToolbarBack(wellebexToolBar);
        // Registration lets onLogin close this screen; onDestroy removes the listener to balance
        // it.
        WellebexUserManager.getInstance().addStatusListener(this);

        // readIntentArgs returns true whenever an intent exists, even if its extras are missing,
        // so loading can run with null ids.
        if (readIntentArgs()) {
            setTitleText(subjectName);
            wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
            ActionMenuItemView homeMenu = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
            // The home hint is picked by language only in international mode ("1"); in every other
            // mode the default string is used.
            boolean isInternational =  "1".equals(inteMedicalType);
            int resStrID = isInternational? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint,R.string.wellebex_toolbar_homebtn_hint_en):R.string.wellebex_toolbar_homebtn_hint;
            homeMenu.setText(getString(resStrID));
            wellebexToolBar.setOnMenuItemClickListener(this);
            loadSchedules();
        }
    }

    @Override
    public void onLogin() {
        // Any login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * When the regType extra is absent, it falls back to the field's current value, which is 0 on
     * first read. Returns false only when there is no intent at all.
     */
    private boolean readIntentArgs() {
        Intent args = getIntent();
        if (args != null) {
            subjectId = args.getStringExtra("subjectId");
            deptId = args.getStringExtra("deptId");
            regType = args.getIntExtra("regType", regType);
            inteMedicalType = args.getStringExtra("inteMedicalType");
            subjectName = args.getStringExtra("subjectName");
            accessDeptDocIds = args.getStringExtra("accessDeptDocIds");
            accessDeptId = args.getStringExtra("accessDeptId");
            return true;
        }

        return false;
    }

    /**
     * Appends a weekday label and a day-part label to schedDate, each preceded by two spaces.
     * Example: date D, weekType "3" and timeType "2" in English mode give "D  Wed  Afternoon". A
     * weekType outside "1"–"7", or a timeType other than "1", "2" or "4", adds nothing.
     */
    private String formatScheduleTitle(String schedDate, String weekType, String timeType) {

        // English labels are used only when the stored lanSwitch value equals 18 and
        // inteMedicalType is "1"; every other combination yields Chinese labels.
        Integer lang = PreferenceUtils.getInteger("lanSwitch");
        Boolean isEnglish = false;
        if(18 == lang && "1".equals(inteMedicalType)) {
            isEnglish = true;
        }
        switch(weekType){
            case "1":
                schedDate += isEnglish?"  Mon":"  星期一";
                break;
            case "2":
                schedDate += isEnglish?"  Tues":"  星期二";
                break;
            case "3":
                schedDate += isEnglish?"  Wed":"  星期三";
                break;
            case "4":
                schedDate += isEnglish?"  Thur":"  星期四";
                break;
            case "5":
                schedDate += isEnglish?"  Fri":"  星期五";
                break;
            case "6":
                schedDate += isEnglish?"  Sat":"  星期六";
                break;
            case "7":
                schedDate += isEnglish?"  Sun":"  星期日";
                break;
        }

        // Only day types 1, 2 and 4 get a label, matching the three lists the response carries.
        switch(timeType) {
            case "1":
                schedDate += isEnglish?"  Morning":"  上午";
                break;
            case "2":
                schedDate += isEnglish?"  Afternoon":"  下午";
                break;
            case "4":
                schedDate += isEnglish?"  Evening":"  晚上";
                break;
        }
        return schedDate;
    }

    /**
     * 加载排班信息
     */
    private void loadSchedules() {
        // Both callbacks dismiss this progress indicator.
        showProgress(RegisterSubjectSchesActivity.this);
        RegisterRequest.getSubjectSchedules(RegisterSubjectSchesActivity.this, deptId, subjectId, new IHttpRequestListener<SubjectSchesRes>() {
            @Override
            public void onSuccess(SubjectSchesRes subjectSchesRes, List<SubjectSchesRes> list, String content) {
                dismissProgress();

                // A null response is handled like one with no schedules and shows the empty state.
                if (subjectSchesRes != null) {
                    // A day-type list missing from the response counts as empty.
                    int amCount = subjectSchesRes.getDaytype1Schs() != null ? subjectSchesRes.getDaytype1Schs().size() : 0;
                    int pmCount = subjectSchesRes.getDaytype2Schs() != null ? subjectSchesRes.getDaytype2Schs().size() : 0;
                    int eventCount = subjectSchesRes.getDaytype4Schs() != null ? subjectSchesRes.getDaytype4Schs().size() : 0;
                    // One entry in any section is enough to show the content state; otherwise the
                    // whole scroll view is hidden.
                    if(amCount>0||pmCount>0||eventCount>0){
                        docScrollView.setVisibility(View.VISIBLE);
                        selectStateView(contentIndex);
                    }else{
                        docScrollView.setVisibility(View.GONE);
                        selectStateView(emptyIndex);
                    }
                    if(amCount>0) {
                        amSubschedLayout.setVisibility(View.VISIBLE);
                        amSubschedList.setVisibility(View.VISIBLE);
                        // The header uses only the first entry's date, weekday and day type, so
                        // later entries with other values do not change it.
                        String weekType = ((DoctorSchesRes)subjectSchesRes.getDaytype1Schs().get(0)).getWeekType();
                        String schedDate = ((DoctorSchesRes)subjectSchesRes.getDaytype1Schs().get(0)).getSchDate();
                        String timeType = ((DoctorSchesRes)subjectSchesRes.getDaytype1Schs().get(0)).getDayType();
                        schedDate = formatScheduleTitle(schedDate, weekType, timeType);
                        amSubschedTxt.setText(schedDate);
                    }else{
                        amSubschedLayout.setVisibility(View.GONE);
                        amSubschedList.setVisibility(View.GONE);
                    }

                    if(pmCount>0) {
                        pmSubschedLayout.setVisibility(View.VISIBLE);
                        pmSubschedList.setVisibility(View.VISIBLE);
                        String weekType = ((DoctorSchesRes)subjectSchesRes.getDaytype2Schs().get(0)).getWeekType();
                        String schedDate = ((DoctorSchesRes)subjectSchesRes.getDaytype2Schs().get(0)).getSchDate();
                        String timeType = ((DoctorSchesRes)subjectSchesRes.getDaytype2Schs().get(0)).getDayType();
                        schedDate = formatScheduleTitle(schedDate, weekType, timeType);
                        pmSubschedTxt.setText(schedDate);
                    }else{
                        pmSubschedLayout.setVisibility(View.GONE);
                        pmSubschedList.setVisibility(View.GONE);
                    }

                    if(eventCount>0) {
                        evenSubschedLayout.setVisibility(View.VISIBLE);
                        evenSubschedList.setVisibility(View.VISIBLE);
                        String weekType = ((DoctorSchesRes)subjectSchesRes.getDaytype4Schs().get(0)).getWeekType();
                        String schedDate = ((DoctorSchesRes)subjectSchesRes.getDaytype4Schs().get(0)).getSchDate();
                        String timeType = ((DoctorSchesRes)subjectSchesRes.getDaytype4Schs().get(0)).getDayType();
                        schedDate = formatScheduleTitle(schedDate, weekType, timeType);
                        evenSubschedTxt.setText(schedDate);
                    }else{
                        evenSubschedLayout.setVisibility(View.GONE);
                        evenSubschedList.setVisibility(View.GONE);
                    }

                    // Adapters are set only for non-empty lists. A section that is empty on this
                    // load keeps any adapter an earlier load gave it, although its list view is
                    // hidden.
                    if (!ListUtils.isEmpty(subjectSchesRes.getDaytype1Schs())) {
                        amAdapter = new DoctorSchesAdapter2(RegisterSubjectSchesActivity.this, subjectSchesRes.getDaytype1Schs(), regType, inteMedicalType);
                        amSubschedList.setAdapter(amAdapter);
                    }

                    if (!ListUtils.isEmpty(subjectSchesRes.getDaytype2Schs())) {
                        pmAdapter = new DoctorSchesAdapter2(RegisterSubjectSchesActivity.this, subjectSchesRes.getDaytype2Schs(), regType, inteMedicalType);
                        pmSubschedList.setAdapter(pmAdapter);
                    }

                    if (!ListUtils.isEmpty(subjectSchesRes.getDaytype4Schs())) {
                        evenAdapter = new DoctorSchesAdapter2(RegisterSubjectSchesActivity.this, subjectSchesRes.getDaytype4Schs(), regType, inteMedicalType);
                        evenSubschedList.setAdapter(evenAdapter);
                    }

                } else {
                    docScrollView.setVisibility(View.GONE);
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
                docScrollView.setVisibility(View.GONE);
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        loadSchedules();
                    }
                });

            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home button is handled. Returning false reports the click as not consumed by
        // this listener.
        int resID = menuItem.getItemId();
        if (resID == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }
}
