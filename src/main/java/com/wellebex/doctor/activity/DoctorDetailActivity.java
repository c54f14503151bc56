/*
 * Shows one doctor's profile: it reads the doctor and hospital identifiers from the launching
 * intent, picks tab titles and fragment class names from resources, then requests the doctor's
 * details and fills the header, the follow control and a tabbed pager. There are two request
 * paths. When isSpecialSect is "1" it calls getSpecialDoctors and shows the special booking
 * layout; otherwise it calls getDoctorsByType and shows the two registration buttons. Response
 * values such as goodAt, resume and the schedule lists are stored in fields and read later by
 * DetailPagerAdapter.getItem, so setupTabs runs only after a successful response. The follow
 * toggle works from storeupFlag, which updateAttendView keeps in step with the follow view, and
 * the activity closes itself when a login is reported.
 */
package com.wellebex.doctor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import callback.ActionCallback;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FiveSecCanClickDialog;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.doctor.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.request.DoctorRequest;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.DoctorSchRes;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;
import com.wellebex.systemset.netbiz.response.doctor.SpecilDoctorRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.config3.SysConfigCache;
import de.greenrobot.event.EventBus;
import doc.event.DataRefreshEvent;
import doc.event.DocExtrTabInitEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a user status listener for its whole life, so a login while this screen is open
 * closes it through onLogin.
 */
public class DoctorDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private PagerSlidingTabStrip docExtraTabIndicator;
    @InjectView
    private RoundedImageView docBaseLogoView;
    @InjectView
    private JazzyViewPager docExtraContainer;
    @InjectView
    private ImageView docAttendIv;
    @InjectView
    private TextView docAttendTv;
    @InjectView
    private TextView docBaseNameView;
    @InjectView
    private TextView docBaseExtraView;
    @InjectView
    private RelativeLayout wellebex_doctor_wholeview;
    private SimpleListAdapter<SystemSetVoiceHotLineRes> hotLineAdapter;
    /**
     * Parallel to fragments: the title at index i labels the page built from the fragment class
     * name at index i, and loadTabTitles reports false when the lengths differ.
     */
    private String[] titles;
    private String[] fragments;
    /**
     * Identifier taken from the intent; it is sent to both detail requests and, parsed as a long,
     * to the online favorite request.
     */
    private String docId;

    /**
     * Set only on the special path, and later sent as deptName when opening the special
     * reservation screen.
     */
    private String sectName;
    private String goodAt;
    private String resume;
    /**
     * Filled only on the special path; page 1 receives it when the doctor is not an online doctor.
     */
    private String schMessage;
    /**
     * Filled only on the regular path from the response's schedule list; page 1 receives it for
     * non-online doctors.
     */
    private ArrayList<DoctorSchRes> schList;
    /**
     * The value "1" selects the special path in loadDoctorInfo, loadTabTitles and the notice
     * screen; any other value, including null, selects the regular path.
     */
    private String isSpecialSect;
    private String headPhotoUrl;
    private String docName;


    @InjectView
    private RoundCornerButton regBtnToday;
    @InjectView
    private RoundCornerButton regBtnRegister;
    /**
     * "Y" means followed; null, "N" or any other value means not followed. Only updateAttendView
     * and the online favorite success handler write it.
     */
    private String storeupFlag;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RelativeLayout doc_brief_layout_three;
    @InjectView
    private LinearLayout docDetailLL;
    /**
     * Passed unchanged from the intent to getDoctorsByType.
     */
    private String type;

    @InjectView
    private TextView specilNoticeTv;
    private String specialTelNo;
    @InjectView
    private RoundCornerButton needRegBtn;
    @InjectView
    private LinearLayout needRegLayout;
    @InjectView
    private RoundCornerButton onlineRegRB;

    /**
     * Doctor id from the response, as opposed to docId from the intent; registration and
     * storeUpDoctor use this one, so it stays null until a load succeeds.
     */
    private String doctorId;
    private String deptId;
    /**
     * Defaults to 0L when the intent lacks the extra.
     */
    private Long hosId;
    /**
     * Defaults to -1L when the intent lacks the extra; it is sent to getSpecialDoctors and to the
     * notice screen.
     */
    private Long hosDistId;
    private String deptName;
    /**
     * Set only from a special-path response; on the regular path it remains null when goRegister
     * reads it.
     */
    private Long sectId1;
    private ArrayList<OnlineSchlistRes> onlineSchList;

    /**
     * Tab selected by setupTabs and sent again in the delayed tab event that follows creation of
     * the last page.
     */
    private int currentTabIndex = 0;
    /**
     * Stays 0 if the color resource lookup in setupTabs fails; as an ARGB int, 0 is fully
     * transparent.
     */
    private int attendTxtColor = 0;
    /**
     * Switches the follow request to OnlineInquiryRequest and changes what page 1 receives and
     * which tab arrays load.
     */
    private boolean onlineDoctorFlag = false;


    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_doctor_detail;
    }

    @Override
    protected void initEvents() {

        setupToolbarBack(wellebexToolBar);
        Intent data = new Intent();//data是你要返回的结果
        // The caller always gets RESULT_OK with an empty Intent. It is set here because a result
        // set in onDestroy comes after the finish that delivers it.
        setResult(RESULT_OK, data);
        showStateById(R.id.docDetailLL);
        // Paired with removeStatusListener in onDestroy; while registered, a login calls onLogin
        // and closes the screen.
        WellebexUserManager.getInstance().addStatusListener(this);

        // Order matters: loadTabTitles and bindListeners both branch on values that
        // readIntentExtras sets, and bindListeners starts the network load.
        readIntentExtras();
        loadTabTitles();
        bindListeners();
    }


    /**
     * Requests the doctor's detail by id and repaints the follow view from the returned
     * usStoreupFlag; it does not flip storeupFlag itself. The progress dialog is dismissed in both
     * callbacks.
     */
    private void storeUpDoctor(String docId) {
        showProgress(this);
        DoctorRequest.getDoctorDetail(this, docId, new IHttpRequestListener<MyDortorRes>() {
            @Override
            public void onSuccess(MyDortorRes myDortorRes, List<MyDortorRes> list, String content) {
                dismissProgress();
                if (myDortorRes != null) {
                    updateAttendView(myDortorRes.getUsStoreupFlag());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
            }
        });
    }


    /**
     * Returns false only when getIntent gives null, and then every field keeps its prior value.
     * Otherwise missing string extras become null, hosId becomes 0, hosDistId becomes -1 and
     * onlineDoctorFlag becomes false.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            hosId = intent.getLongExtra("hosId", 0L);
            docId = intent.getStringExtra("docId");
            docName = intent.getStringExtra("docName");
            type = intent.getStringExtra("type");
            isSpecialSect = intent.getStringExtra("isSpecialSect");
            hosDistId = intent.getLongExtra("hosDistId", -1L);
            deptId = intent.getStringExtra("deptId");
            deptName = intent.getStringExtra("deptName");
            onlineDoctorFlag = intent.getBooleanExtra("onlineDoctorFlag", false);
            return true;
        }
        return false;
    }


    /**
     * Picks one of two requests from isSpecialSect. Each request has three outcomes: filled
     * content, an empty view for a null response object, or an error view on failure.
     */
    private void loadDoctorInfo() {
        showLoadingState();
        if ("1".equals(isSpecialSect)) { //是否是特需门诊
            DoctorRequest.getSpecialDoctors(DoctorDetailActivity.this, docId, hosDistId, new IHttpRequestListener<SpecilDoctorRes>() {
                @Override
                public void onSuccess(SpecilDoctorRes doctorDetailRes, List<SpecilDoctorRes> list, String content) {
                    showContent();
                    if (doctorDetailRes != null) {
                        // The response's department id replaces the one taken from the intent;
                        // openSpecialReserve later sends this value.
                        deptId = doctorDetailRes.getDeptIdStr();
                        sectId1 = doctorDetailRes.getSectId();
                        sectName = doctorDetailRes.getSectName();
                        // Special layout: the brief layout is hidden and the special booking
                        // button is shown instead of the registration buttons.
                        docDetailLL.setVisibility(View.VISIBLE);
                        doc_brief_layout_three.setVisibility(View.GONE);
                        needRegLayout.setVisibility(View.VISIBLE);
                        needRegBtn.setButtonText(getString(R.string.wellebex_doc_docdetail_myneedreg));
                        selectStateView(contentIndex); //切换到显示加载成功的状态页
                        specialTelNo = doctorDetailRes.getSpecialTelNo();
                        doctorId = doctorDetailRes.getDocId();
                        goodAt = doctorDetailRes.getGoodAt();
                        resume = doctorDetailRes.getResume();
                        schMessage = doctorDetailRes.getSchMessage();
                        headPhotoUrl = doctorDetailRes.getHeadPhoto();
                        // Each part that StringUtils2.isEmpty rejects becomes "", so a sect name
                        // "Surgery" with no title shows "Surgery" followed by two spaces.
                        docBaseNameView.setText(StringUtils2.isEmpty(doctorDetailRes.getName()) ? "" : doctorDetailRes.getName());
                        docBaseExtraView.setText((StringUtils2.isEmpty(doctorDetailRes.getSectName()) ? "" : doctorDetailRes.getSectName())
                                + "  " + (StringUtils2.isEmpty(doctorDetailRes.getTitleShown()) ? "" : doctorDetailRes.getTitleShown()));

                        // Also stores the flag in storeupFlag, so the follow click handler starts
                        // from the server's state.
                        updateAttendView(doctorDetailRes.getUsStoreupFlag());
                        loadHeadPhoto(headPhotoUrl);
                        // Must come after the fields above are set, because the pager's getItem
                        // copies goodAt, resume and schMessage into page arguments.
                        setupTabs();

                    } else {
                        // A successful call with no body shows the "empty" view, which differs
                        // from the error view that onFail shows.
                        docDetailLL.setVisibility(View.GONE);
                        View wellebex_doctor_emptyview_clinic = LayoutInflater.from(DoctorDetailActivity.this).inflate(R.layout.wellebex_fragment_clinic_emptyview, null);
                        ImageView imageView = ((ImageView) wellebex_doctor_emptyview_clinic.findViewById(R.id.clinicEmptyIV));
                        TextView clinicTV = wellebex_doctor_emptyview_clinic.findViewById(R.id.clinicEmptyTV);
                        imageView.setImageResource(R.drawable.wellebex_emptyview_wholeempty_img);
                        clinicTV.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
                        replaceEmptyView(wellebex_doctor_emptyview_clinic);

                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    // On failure the detail layout is hidden and an error view with a system error
                    // message replaces the empty view.
                    showContent();
                    docDetailLL.setVisibility(View.GONE);
                    View wellebex_doctor_emptyview = LayoutInflater.from(DoctorDetailActivity.this).inflate(R.layout.wellebex_fragment_docdetail_emptyview, null);
                    ImageView doctorEmptyIV = wellebex_doctor_emptyview.findViewById(R.id.doctorEmptyIV);
                    TextView doctorErrorTV = wellebex_doctor_emptyview.findViewById(R.id.doctorErrorTV);
                    TextView doctorEmptyTV = wellebex_doctor_emptyview.findViewById(R.id.doctorEmptyTV);
                    doctorEmptyIV.setImageResource(R.drawable.wellebex_emptyview_wholeerror_img);
                    doctorEmptyTV.setText(getString(R.string.wellebex_doc_clinicinfo_iserror));
                    doctorErrorTV.setText(getString(R.string.wellebex_doc_clinicinfo_systemerror));
                    replaceEmptyView(wellebex_doctor_emptyview);

                }
            });
        } else {//不是特需门诊
            // The regular path shows both registration buttons before the request is sent, and
            // hides the online button.
            regBtnToday.setVisibility(View.VISIBLE);
            regBtnRegister.setVisibility(View.VISIBLE);
            onlineRegRB.setVisibility(View.GONE);
            DoctorRequest.getDoctorsByType(this, docId, type, new IHttpRequestListener<MyDortorRes>() {
                @Override
                public void onSuccess(MyDortorRes myDortorRes, List<MyDortorRes> list, String content) {
                    showContent();
                    if (myDortorRes != null) {
                        docDetailLL.setVisibility(View.VISIBLE);
                        doc_brief_layout_three.setVisibility(View.VISIBLE);
                        needRegLayout.setVisibility(View.GONE);
                        selectStateView(contentIndex); //切换到显示加载成功的状态页
                        // The cast needs getDsList to return an actual ArrayList, which
                        // putParcelableArrayList in getItem also requires; any other List type
                        // throws ClassCastException here.
                        schList = (ArrayList<DoctorSchRes>) myDortorRes.getDsList();
                        goodAt = myDortorRes.getGoodAt();
                        resume = myDortorRes.getResume();
                        headPhotoUrl = myDortorRes.getHeadPhoto();
                        doctorId = myDortorRes.getDocId();
                        docBaseNameView.setText(StringUtils2.isEmpty(myDortorRes.getName()) ? "" : myDortorRes.getName());
                        docBaseExtraView.setText((StringUtils2.isEmpty(myDortorRes.getSectName()) ? "" : myDortorRes.getSectName())
                                + "  " + (StringUtils2.isEmpty(myDortorRes.getTitleShown()) ? "" : myDortorRes.getTitleShown()));

                        updateAttendView(myDortorRes.getUsStoreupFlag());
                        loadHeadPhoto(headPhotoUrl);
                        setupTabs();
                    } else {
                        docDetailLL.setVisibility(View.GONE);
                        View wellebex_doctor_emptyview_clinic = LayoutInflater.from(DoctorDetailActivity.this).inflate(R.layout.wellebex_fragment_clinic_emptyview, null);
                        ImageView imageView = ((ImageView) wellebex_doctor_emptyview_clinic.findViewById(R.id.clinicEmptyIV));
                        TextView clinicTV = wellebex_doctor_emptyview_clinic.findViewById(R.id.clinicEmptyTV);
                        imageView.setImageResource(R.drawable.wellebex_emptyview_wholeempty_img);
                        clinicTV.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
                        replaceEmptyView(wellebex_doctor_emptyview_clinic);

                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    showContent();
                    docDetailLL.setVisibility(View.GONE);
                    View wellebex_doctor_emptyview = LayoutInflater.from(DoctorDetailActivity.this).inflate(R.layout.wellebex_fragment_docdetail_emptyview, null);
                    ImageView doctorEmptyIV = wellebex_doctor_emptyview.findViewById(R.id.doctorEmptyIV);
                    TextView doctorErrorTV = wellebex_doctor_emptyview.findViewById(R.id.doctorErrorTV);
                    TextView doctorEmptyTV = wellebex_doctor_emptyview.findViewById(R.id.doctorEmptyTV);
                    doctorEmptyIV.setImageResource(R.drawable.wellebex_emptyview_wholeerror_img);
                    doctorEmptyTV.setText(getString(R.string.wellebex_doc_clinicinfo_iserror));
                    doctorErrorTV.setText(getString(R.string.wellebex_doc_clinicinfo_systemerror));
                    replaceEmptyView(wellebex_doctor_emptyview);

                }
            });
        }


    }

    /**
     * Builds a page by reflection from a class name in the fragments array. The class must be a
     * Fragment with a public no-argument constructor; on any failure the error is logged and null
     * is returned, and getItem then calls setArguments on that result.
     */
    private Fragment createFragment(String fragmentClassName) {
        Fragment fragment = null;
        Class<?> cls = null;
        try {
            cls = Class.forName(fragmentClassName);
            fragment = (Fragment) cls.newInstance();
        } catch (Exception ex) {
            AppManager.getInstance().getLogger().error(ex);
        }
        return fragment;
    }

    /**
     * regBtnToday sends 1 and regBtnRegister sends 0; sectId may still be null here, so it goes
     * through putLong, which takes a null.
     */
    private void goRegister(int regType) {
        ParamMap registerAction1 = new ParamMap();
        registerAction1.put("regType", regType);
        registerAction1.putLong("sectId", sectId1);
        registerAction1.put("docId", doctorId);
        registerAction1.put("docName", docName);
        registerAction1.put("isDocDetailToReg", true);
        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(), registerAction1);
    }

    /**
     * Reports the page-view event, starts the doctor load, then attaches the click handlers; the
     * handlers read fields that the load fills in later.
     */
    private void bindListeners() {

        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-DOCTOR"));

        //加载数据
        loadDoctorInfo();
        //头像点击事件
        docBaseLogoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the large image screen only when a photo URL has arrived; before the load
                // succeeds, taps do nothing.
                if (!StringUtils2.isEmpty(headPhotoUrl)) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("headImage", headPhotoUrl);
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_SHOWBIGIMAGE.val(), paramMap);
                }
            }
        });
        //关注点击事件
        docAttendTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // Every follow action requires login; otherwise the login screen opens, and a
                // successful login then finishes this activity through onLogin.
                if (WellebexUserManager.isLoggedIn()) {
                    if (onlineDoctorFlag) {
                        showProgress(DoctorDetailActivity.this);
                        // docId must be numeric when present, or Long.parseLong throws
                        // NumberFormatException. The operation code is 1 when the doctor is not
                        // followed (null or "N") and 2 otherwise. For example, with storeupFlag
                        // "Y" it sends 2, and on success the flag becomes "N".
                        OnlineInquiryRequest.setDoctorFavorite(DoctorDetailActivity.this, hosId, StringUtils2.isEmpty(docId) ? null : Long.valueOf(Long.parseLong(docId)),
                                storeupFlag == null || "N".equals(storeupFlag) ? 1 : 2, new IHttpRequestListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean, List<Boolean> list, String content) {
                                        dismissProgress();
                                        // The response carries only a Boolean, so the local flag
                                        // is flipped with the same null/"N" test used to pick the
                                        // operation code, which keeps the two in agreement.
                                        if (storeupFlag == null || "N".equals(storeupFlag)) {
                                            storeupFlag = "Y";
                                        } else {
                                            storeupFlag = "N";
                                        }
                                        // Posted before the view update, so subscribers on the bus
                                        // can reload their data after the follow state changes.
                                        EventBus.getDefault().post(new DataRefreshEvent());
                                        updateAttendView(storeupFlag);
                                    }

                                    @Override
                                    public void onFail(String errorCode, String errorMsg) {
                                        dismissProgress();
                                    }
                                });
                    } else {
                        // Uses the response's doctorId rather than the intent's docId, so it sends
                        // null if the detail load has not yet succeeded.
                        storeUpDoctor(doctorId);
                    }
                } else {
                    startLoginActivity();
                }
            }
        });

        regBtnToday.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Both registration buttons share this login gate and differ only in the regType
                // they pass.
                if (WellebexUserManager.isLoggedIn()) {
                    goRegister(1);
                } else {
                    startLoginActivity();
                }
            }
        });

        regBtnRegister.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (WellebexUserManager.isLoggedIn()) {
                    goRegister(0);
                } else {
                    startLoginActivity();
                }
            }
        });

        // 查看门诊通知
        specilNoticeTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //跳转特需门诊通知页面
                ParamMap paramMap = new ParamMap();
                // The notice screen is opened in special mode with hosDistId; putLong is used so a
                // boxed Long can be passed.
                paramMap.put("isSpecialSect", "1");
                paramMap.put("isShowMyreg", "1");
                paramMap.putLong("hosDistId", hosDistId);
                DoctorDetailActivity.this.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(),
                        paramMap);
            }
        });
        // 特需预约
        needRegBtn.setOnClickListener(new DebouncedClickListener() {

            private void openSpecialReserve() {
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-HOTLINE"));
                // Sends the intent's docId together with the department id, the doctor's name and the
                // department name of the response.
                RouterFacade.build("/special/SpecialReserveActivity").withString("deptId", deptId).withString("docName",
                        docBaseNameView.getText().toString()).withString("deptName", sectName).withString("docId", docId).navigate();
            }

            @Override
            public void onDebouncedClick(View v) {
                // 挂号前提示弹窗
                showRegTipDialog(true, () -> openSpecialReserve());
            }

        });
    }

    /**
     * Special sections take priority over the online flag when the arrays are chosen. Returns true
     * only when both arrays exist, are non-empty and have equal length; for example, 3 titles with
     * 2 fragments gives false.
     */
    private boolean loadTabTitles() {
        try {
            if ("1".equals(isSpecialSect)) {
                titles = getResources().getStringArray(R.array.wellebex_doc_extratab_titlesspecil);
                fragments = getResources().getStringArray(R.array.wellebex_doc_extratab_fragmentsspecil);
            } else if (onlineDoctorFlag) {
                titles = getResources().getStringArray(R.array.wellebex_doc_extratab_onlinetitles);
                fragments = getResources().getStringArray(R.array.wellebex_doc_extratab_onlinefragments);
            } else {
                titles = getResources().getStringArray(R.array.wellebex_doc_extratab_titles);
                fragments = getResources().getStringArray(R.array.wellebex_doc_extratab_fragments);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        if (titles == null || fragments == null || titles.length == 0 || fragments.length == 0 || titles.length != fragments.length) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs titles from loadTabTitles. Setting the offscreen limit to titles.length keeps every
     * page alive, so getItem runs for every position, including the last, which triggers the
     * delayed tab event.
     */
    private void setupTabs() {
        try {
            attendTxtColor = getResources().getColor(R.color.wellebex_doctor_attendtxt_bg_color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The tab indicator and the selected text use the same attend color, or 0 if the lookup
        // failed.
        docExtraTabIndicator.setIndicatorColor(attendTxtColor);
        docExtraTabIndicator.setSelectedTextColor(attendTxtColor);

        docExtraContainer.setCurrentItem(0);
        docExtraContainer.setFadeEnabled(false);
        docExtraContainer.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        docExtraContainer.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        docExtraContainer.setOffscreenPageLimit(titles.length);

        // Bound after setAdapter so the strip can read the page count and titles from the adapter.
        docExtraTabIndicator.setViewPager(docExtraContainer);
        docExtraTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab change broadcasts the new position so the page fragments can react when
                // they become visible.
                EventBus.getDefault().post(new DocExtrTabInitEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        docExtraTabIndicator.setCurrentItem(currentTabIndex);
    }

    // 弹窗确认后执行回调
    private static void invokeIf(ActionCallback action, boolean isCheck) {
        if (isCheck == true) {
            action.onConfirm();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the user manager stops holding a reference to this destroyed
        // activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        finish();
        super.onDestroy();
    }

    /**
     * Only the exact value "Y" shows the followed text and icon; null or any other value shows the
     * follow state. It also stores the value in storeupFlag for the click handler.
     */
    private void updateAttendView(String usStroreupFlag) {

        storeupFlag = usStroreupFlag;
        if ("Y".equals(usStroreupFlag)) {
            docAttendTv.setText(getResources().getString(R.string.wellebex_doc_docdetailunstore_doc));
            docAttendIv.setImageResource(R.drawable.wellebex_icon_doctor_attended);
        } else {
            docAttendTv.setText(getResources().getString(R.string.wellebex_doc_docdetail_store_doc));
            docAttendIv.setImageResource(R.drawable.wellebex_icon_doctor_unattend);
        }


    }

    /**
     * Loads the bitmap through ImageLoader and rounds it with DataMaskUtil.toRoundBitmap. The
     * default avatar is shown when the URL is empty, the bitmap is null or rounding returns null;
     * a failed or cancelled load leaves the current image unchanged.
     */
    private void loadHeadPhoto(String photoUrl) {
        if (!StringUtils2.isEmpty(photoUrl)) {

            ImageLoader.getInstance().loadImage(photoUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap loadImage) {

                    if (loadImage != null) {
                        final Bitmap img = DataMaskUtil.toRoundBitmap(loadImage);
                        if (img != null) {
                            docBaseLogoView.setImageBitmap(img);
                        } else {
                            docBaseLogoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                        }
                    } else {
                        docBaseLogoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            docBaseLogoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
        }

    }

    /**
     * Fragment adapter that also keeps JazzyViewPager's position-to-object map: instantiateItem
     * records each object, and destroyItem removes the view that the map gives for that position,
     * not going through super.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(docExtraContainer.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            // Page count follows titles; fragments is indexed by the same positions, so the two
            // must match in length.
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            docExtraContainer.setObjectForPosition(obj, position);
            return obj;
        }

        /**
         * JazzyViewPager may wrap a page in an OutlineContainer, in which case the fragment's view
         * is that container's first child and not the container itself.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            if (view instanceof OutlineContainer) {
                return o != null && ((OutlineContainer) view).getChildAt(0) == ((Fragment) o).getView();
            } else {
                return o != null && ((Fragment) o).getView() == view;
            }
        }

        /**
         * Page 0 receives goodAt and resume. Page 1 receives the online schedule list for online
         * doctors, or schMessage and schList otherwise. Other pages get an empty bundle.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = createFragment(fragments[position]);
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("goodAt", goodAt);
                bundle.putString("resume", resume);
            } else if (position == 1) {
                if (onlineDoctorFlag) {
                    bundle.putBoolean("onlineDoctorFlag", true);
                    bundle.putParcelableArrayList("onlineschList", onlineSchList);
                } else {
                    bundle.putString("schMessage", schMessage);
                    bundle.putParcelableArrayList("schList", schList);
                }
            }
            fragment.setArguments(bundle);
            // After the last page is built, the current tab is announced 50 ms later on this
            // thread's looper, so the event comes after this call and the pager's pending fragment
            // work.
            if (position == getCount() - 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new DocExtrTabInitEvent(currentTabIndex));
                    }
                }, 50L);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; for example, with 3 titles, position 4 reads
            // titles[1].
            return titles[position % titles.length];
        }

    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Shows a confirmation dialog only when the VIP_CLINIC_REG_BEFORE_TIP config value is
     * non-empty. With isTraditional true, each label is chosen by LanguageUtils.pickByLanguage
     * between the default and the _en string; with false, the default string is always used.
     */
    private void showRegTipDialog(boolean isTraditional, ActionCallback callback) {
        String wellebex_common_title_tip;
        String wellebex_common_continue_time;
        String wellebex_common_continue_hint;
        String wellebex_common_cancel_hint;

        String dialogContent = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_REG_BEFORE_TIP);
        if (!TextUtils.isEmpty(dialogContent)) {

            wellebex_common_title_tip = getResources().getString(isTraditional ? LanguageUtils.pickByLanguage(R.string.wellebex_common_title_tip, R.string.wellebex_common_title_tip_en) : R.string.wellebex_common_title_tip);
            wellebex_common_continue_time = getResources().getString(isTraditional ? LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_time, R.string.wellebex_common_continue_time_en) : R.string.wellebex_common_continue_time);
            wellebex_common_continue_hint = getResources().getString(isTraditional ? LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_hint, R.string.wellebex_common_continue_hint_en) : R.string.wellebex_common_continue_hint);
            wellebex_common_cancel_hint = getResources().getString(isTraditional ? LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en) : R.string.wellebex_common_cancel_hint);

            FiveSecCanClickDialog tipDialog = new FiveSecCanClickDialog(this,
                    wellebex_common_title_tip, dialogContent, wellebex_common_continue_time, wellebex_common_continue_hint,
                    wellebex_common_cancel_hint,
                    new app.callback2.ConfirmCallback() { @Override public void onResult(boolean isCheck) {
                        // Passes the dialog's result to invokeIf, so the callback runs only when
                        // the user confirms.
                        invokeIf(callback, isCheck);
                    }}
                    , 3000L, true);
            tipDialog.show();
        } else {
            // With no tip text configured, the action runs at once without a dialog.
            callback.onConfirm();
        }
    }
}
