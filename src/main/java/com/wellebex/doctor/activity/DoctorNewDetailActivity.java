/*
 * Shows a doctor's profile screen and routes the user into follow, registration and online
 * consultation flows. Intent extras are read first, then a detail request fills the header, score,
 * specialty and resume, and a digit string in the response decides which service entries appear.
 * Fields such as docCode, sectId and doctorInfo are set by these callbacks and read later by click
 * handlers, so most actions carry real data only after the profile has loaded. Consultation
 * entries query a service detail and then open either a chat dialog or a department picker, and
 * the activity listens to login status for its whole lifetime.
 */
package com.wellebex.doctor.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.ListUtils;
import com.wellebex.doctor.R;
import com.wellebex.doctor.dialog.DocServiceDialog;
import com.wellebex.doctor.dialog.InternetServiceDialog;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.DoctorRequest;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;
import com.wellebex.systemset.netbiz.response.inquiry.DocDeptInfo;
import com.wellebex.systemset.netbiz.response.inquiry.DocServiceDetailRes;
import com.wellebex.systemset.utils.DevelopingModuleChecker;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import doc.event.DataRefreshEvent;

import listener.DeptSelectListener;

import callback.DevelopingCallback;

import java.util.List;

/**
 * 医生详情（新）
 */
@Route(path = "/doctor/DoctorNewDetailActivity")
public class DoctorNewDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    //头布局
    @InjectView
    private Toolbar wellebexToolBar;
    //详情布局
    @InjectView
    private RelativeLayout docDetailRL;
    //出诊详情的头像
    @InjectView
    private RoundedImageView docBaseLogoView;
    //出诊详情的姓名
    @InjectView
    private TextView docBaseNameView;
    //出诊详情的科室职称
    @InjectView
    private TextView docBaseExtraView;
    //关注
    @InjectView
    private TextView docAttendTv;
    @InjectView
    private TextView specilNoticeTv;
    @InjectView
    private ImageView docAttendIv;
    @InjectView
    private RelativeLayout scoreLayout;
    @InjectView
    private TextView doctorGoodAtTv;
    @InjectView
    private TextView docResumeContentTv;
    @InjectView
    private RelativeLayout todayRegRL;
    @InjectView
    private RelativeLayout registerRL;
    @InjectView
    private RelativeLayout regMergeRL;
    @InjectView
    private RelativeLayout onlineInquryRL;
    @InjectView
    private RelativeLayout expectConsRL;
    @InjectView
    private RelativeLayout professionConsRL;
    @InjectView
    private TextView scoreTV;
    /**
     * Avatar URL from the loaded profile; while it is empty, tapping the avatar does nothing.
     */
    private String headPhoto;
    private String consType;
    private String doc32Id;
    /**
     * Copy of doc32Id taken at the moment the detail request is sent.
     */
    private String doc32IdForLoad;
    private String type;
    /**
     * Starts from the intent (-666 when absent) and is replaced by the doctor id in a service
     * detail response whenever that response carries one; startConsult forwards it.
     */
    private Long docId;
    private String goodAt;
    private String docName;
    private Long schId;
    private String departmentName;
    private String consDate;
    private String consFee;
    private Long hosId;
    private Long sectId;
    private String sectName;
    /**
     * When the intent supplies a bizType, the consult service for that type is queried
     * automatically once the profile has loaded.
     */
    private String bizType;
    /**
     * Server doctor code taken from the detail response; it stays null until that request
     * succeeds, and every follow, registration and consult request sends it.
     */
    private String docCode;
    private String docTitleShow;
    private String specialNotice;
    /**
     * Last loaded profile; startConsult reads its ihState, so it needs a successful load first.
     */
    private MyDortorRes doctorInfo;
    private DocServiceDialog onlineChatDialog;

    private InternetServiceDialog deptSelectDialog;
    private SimpleListAdapter<SystemSetVoiceHotLineRes> voiceHotLineAdapter;
    /**
     * Sends the doctor-detail request for the given code under a progress indicator; on a non-null
     * response it posts a DataRefreshEvent on the default EventBus so subscribers reload, then
     * redraws the follow text and icon from the returned flag. A null response or a failure only
     * hides the progress.
     */
    private void attendDoctor(String docCode) {
        showProgress(this);
        DoctorRequest.getDoctorDetail(this, docCode, new IHttpRequestListener<MyDortorRes>() {

                    @Override
                    public void onSuccess(MyDortorRes resp, List<MyDortorRes> orginResp, String msg) {
                        dismissProgress();
                        if (resp != null) {
                            EventBus.getDefault()
                                    .post(new DataRefreshEvent());
                            updateAttendState(resp.getUsStoreupFlag());
                        }
                    }

                    @Override
                    public void onFail(String errcode, String errmsg) {
                        dismissProgress();
                    }
                });
    }

    /**
     * Copies the launch extras into fields: missing docId and schId become -666, missing hosId and
     * sectId become 0, and missing strings stay null. Returns false only when there is no intent.
     */
    private boolean readIntentArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        consType = intent.getStringExtra("consType");
        docId = intent.getLongExtra("docId", -666);
        doc32Id = intent.getStringExtra("doc32Id");
        schId = intent.getLongExtra("schId", -666);
        departmentName = intent.getStringExtra("departmentName");
        docName = intent.getStringExtra("docName");
        consDate = intent.getStringExtra("consDate");
        consFee = intent.getStringExtra("consFee");
        hosId = intent.getLongExtra("hosId", 0);
        sectId = intent.getLongExtra("sectId", 0);
        sectName = intent.getStringExtra("sectName");
        type = intent.getStringExtra("type");
        bizType = intent.getStringExtra("bizType");
        docTitleShow = intent.getStringExtra("docTitleShow");
        return true;
    }

    /**
     * 选择科室Dialog
     */
    private void showDeptSelectDialog(final String consType, final DocServiceDetailRes detail) {
        // No progress is shown here because queryConsultService leaves its indicator up for
        // non-OLT types and both callbacks below dismiss it. On success the full department list
        // (orginResp) and the current sectId are handed to the dialog.
        OnlineInquiryRequest.queryDocDeptInfo(this, docCode, new IHttpRequestListener<DocDeptInfo>() {

            @Override
            public void onSuccess(DocDeptInfo resp, List<DocDeptInfo> orginResp, String msg) {
                dismissProgress();

                    deptSelectDialog = new InternetServiceDialog(DoctorNewDetailActivity.this, doctorInfo, consType, detail, orginResp, sectId, new DeptSelectListener() {
                        @Override
                        public void select(long sect) {
                            // Picking a department overwrites sectId, which later registration and
                            // consult requests send.
                            sectId = sect;
                        }
                    });
                    deptSelectDialog.show();
            }

            @Override
            public void onFail(String errcode, String errmsg) {
                dismissProgress();
            }
        });
    }
    /**
     * Loads the profile by doc32Id and type, sending "0" when type is blank. A non-null response
     * fills the screen; a null response hides the detail layout and shows the clinic empty view; a
     * failure shows the error view with a system error line.
     */
    private void loadDoctorDetail() {
        showLoadingState();
        type = StringUtils2.isBlank(type) ? "0" : type ;
        doc32IdForLoad = doc32Id;
        DoctorRequest.getDoctorsByType(DoctorNewDetailActivity.this, doc32Id, type,
            new IHttpRequestListener<MyDortorRes>() {

            @Override
            public void onSuccess(MyDortorRes resp, List<MyDortorRes> orginResp, String msg) {
                showContent();
                if (resp != null) {
                    doctorInfo = resp;
                    selectStateView(contentIndex);
                    docDetailRL.setVisibility(View.VISIBLE);
                    goodAt = resp.getGoodAt();
                    headPhoto = resp.getHeadPhoto();
                    docName = resp.getName();
                    // Must be set before queryConsultService is called below, since that request
                    // sends docCode.
                    docCode = resp.getDocId();
                    // A missing average score hides the score row here, but the service flags
                    // further down can make it visible again.
                    if (resp.getAvgScore() != null){
                        scoreTV.setText(resp.getAvgScore().toString());
                    } else {
                        scoreLayout.setVisibility(View.GONE);
                    }
                    docBaseNameView.setText(StringUtils2.isEmpty(resp.getName()) ? "":resp.getName());
                    docBaseExtraView.setText((StringUtils2.isEmpty(resp.getSectName()) ? "":resp.getSectName()) + "  " + (!StringUtils2.isEmpty(resp.getMediLevel()) ? resp.getMediLevel() : ""));
                    doctorGoodAtTv.setText(StringUtils2.isEmpty(resp.getGoodAt()) ? "暂无信息":resp.getGoodAt());
                    docResumeContentTv.setText(Html.fromHtml(!StringUtils2.isEmpty(resp.getResume()) ? resp.getResume() : "暂无信息"));
                    updateAttendState(resp.getUsStoreupFlag());
                    DisplayImageOptions options = ImageOptionsUtil.createDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
                    ImageHelper.displayImage(headPhoto, docBaseLogoView, options);
                    // ihState is read as a set of digit flags, each digit revealing one entry: 1
                    // online inquiry, 2 expected consultation, 3 appointment, 4 today's
                    // registration, 5 expert consultation, 6 merged registration. For "14", online
                    // inquiry and today's registration show and the score row is made visible; an
                    // empty or null value hides every entry and the score row.
                    if (StringUtils2.isEmpty(resp.getIhState())) {
                        onlineInquryRL.setVisibility(View.GONE);
                        expectConsRL.setVisibility(View.GONE);
                        scoreLayout.setVisibility(View.GONE);
                        todayRegRL.setVisibility(View.GONE);
                        registerRL.setVisibility(View.GONE);
                        regMergeRL.setVisibility(View.GONE);
                        professionConsRL.setVisibility(View.GONE);
                    }else {
                        todayRegRL.setVisibility(resp.getIhState().contains("4") ? View.VISIBLE : View.GONE);
                        registerRL.setVisibility(resp.getIhState().contains("3") ? View.VISIBLE : View.GONE);
                        regMergeRL.setVisibility(resp.getIhState().contains("6") ? View.VISIBLE : View.GONE);
                        onlineInquryRL.setVisibility(resp.getIhState().contains("1") ? View.VISIBLE : View.GONE);
                        expectConsRL.setVisibility(resp.getIhState().contains("2") ? View.VISIBLE : View.GONE);
                        professionConsRL.setVisibility(resp.getIhState().contains("5") ? View.VISIBLE : View.GONE);
                        // This runs after the avgScore check, so with flag 1 or 2 the score row
                        // shows even when avgScore was null.
                        if (resp.getIhState().contains("1") || resp.getIhState().contains("2")){
                            scoreLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both a bizType from the intent and a docCode from the response are needed
                    // before the service query can run.
                    if(!StringUtils2.isBlank(bizType) && !StringUtils2.isBlank(docCode)){
                        queryConsultService(bizType);
                    }

                } else {
                    docDetailRL.setVisibility(View.GONE);
                    View emptyView = LayoutInflater.from(DoctorNewDetailActivity.this).inflate(R.layout.wellebex_fragment_clinic_emptyview,null);
                    ImageView imageView = emptyView.findViewById(R.id.clinicEmptyIV);
                    TextView textView = emptyView.findViewById(R.id.clinicEmptyTV);
                    imageView.setImageResource(R.drawable.wellebex_emptyview_wholeempty_img);
                    textView.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
                    replaceEmptyView(emptyView);
                }
            }

            @Override
            public void onFail(String errcode, String errmsg) {
                // Leaves the loading state before the error view replaces the empty view.
                showContent();
                View emptyView = LayoutInflater.from(DoctorNewDetailActivity.this).inflate(R.layout.wellebex_fragment_docdetail_emptyview,null);
                ImageView imageView = emptyView.findViewById(R.id.doctorEmptyIV);
                TextView errorText = emptyView.findViewById(R.id.doctorErrorTV);
                TextView textView = emptyView.findViewById(R.id.doctorEmptyTV);
                imageView.setImageResource(R.drawable.wellebex_emptyview_wholeerror_img);
                textView.setText(getString(R.string.wellebex_doc_clinicinfo_iserror));
                errorText.setText(getString(R.string.wellebex_doc_clinicinfo_systemerror));
                replaceEmptyView(emptyView);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_doctor_detail_new;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.docDetailRL);
        // Registered before the first load; onDestroy removes it again.
        WellebexUserManager.getInstance().addStatusListener(this);
        // 初始化页面参数
        readIntentArgs();
        initViewEvents();
    }
    //查询提供的咨询服务
    private void queryConsultService(final String consType) {
        showProgress(this);
        OnlineInquiryRequest.queryDocServiceDetail(this, docCode, consType, new IHttpRequestTimeListener<DocServiceDetailRes>() {
            @Override
            public void onRequestTime(DocServiceDetailRes resp, List<DocServiceDetailRes> orginResp, String returnTime, String returnTimeLong, String serverTime) {
                if(resp != null && resp.getDocId() != null){
                    docId = resp.getDocId();
                }
                // consType here is the final parameter, which shadows the field of the same name.
                if (consType.equals(ChatMessageConsType.OLT.getName())){
                    dismissProgress();
                    onlineChatDialog = new DocServiceDialog(DoctorNewDetailActivity.this, consType, resp);
                    onlineChatDialog.show();
                } else {
                    showDeptSelectDialog(consType, resp);

                }
            }

            @Override
            public void onFail(String errcode, String errmsg) {
                dismissProgress();
            }
        });

    }

    /**
     * 按挂号类型跳转到挂号须知页面
     */
    private void openRegister(int type) {
        // regType comes from the tapped entry: 1 for today's registration, 0 for appointment, 10
        // for merged registration.
        ParamMap bundle = new ParamMap();
        bundle.put("regType", type);
        // sectId is the intent value unless a department was picked in the selection dialog.
        bundle.putLong("sectId", sectId);
        bundle.put("docId", docCode);
        bundle.put("docName", docName);
        bundle.put("isDocDetailToReg", true);
        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(), bundle);
    }

    private void initViewEvents() {
        // Reports the page view before the first profile load starts.
        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-DOCTOR"));
        loadDoctorDetail();
        docBaseLogoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The large image opens only once the profile has supplied an avatar URL.
                if (!StringUtils2.isEmpty(headPhoto)){
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("headImage", headPhoto);
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_SHOWBIGIMAGE.val(), paramMap);
                }
            }
        });
        //关注医生
        docAttendIv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Following requires login; a logged-out user is sent to the login page instead,
                // and the three registration entries below follow the same rule.
                if (WellebexUserManager.isLoggedIn()) {
                    attendDoctor(docCode);
                } else {
                    startLoginActivity();
                }
            }
        });
        //今日挂号
        todayRegRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (WellebexUserManager.isLoggedIn()) {
                    openRegister(1);
                } else {
                    startLoginActivity();
                }
            }
        });
        //预约挂号
        registerRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (WellebexUserManager.isLoggedIn()) {
                    openRegister(0);
                } else {
                    startLoginActivity();
                }
            }
        });
        //合并挂号
        regMergeRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (WellebexUserManager.isLoggedIn()) {
                    openRegister(10);
                } else {
                    startLoginActivity();
                }
            }
        });
        //线上诊疗
        onlineInquryRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The consultation entries do not check login here; startConsult checks it after
                // the whitelist step.
                queryConsultService(ChatMessageConsType.OLT.getName());
            }
        });
        //预约会诊
        expectConsRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                queryConsultService(ChatMessageConsType.INTERNET_TREATMENT.getName());
            }
        });
        //找专家会诊
        professionConsRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Expected consultation and expert consultation both query the same
                // INTERNET_TREATMENT type.
                queryConsultService(ChatMessageConsType.INTERNET_TREATMENT.getName());
            }
        });

    }

    /**
     * Only exactly "Y" counts as followed; null or any other value shows the follow prompt, and
     * calling equals on the literal keeps a null flag from throwing.
     */
    private void updateAttendState(String usStoreupFlag) {
        //"Y" 表示已关注
        if ("Y".equals(usStoreupFlag)) {
            docAttendTv.setText(getResources().getString(R.string.wellebex_doc_docdetailunstore_doc));
            docAttendIv.setImageResource(R.drawable.wellebex_doctor_attended_icon);
        } else {
            docAttendTv.setText(getResources().getString(R.string.wellebex_doc_docdetail_store_doc));
            docAttendIv.setImageResource(R.drawable.wellebex_doctor_unattend_icon);
        }
    }

    /**
     * Not called within this class. Runs the whitelist check with the OnlineChat type and label
     * for the OLT name and the ExpertConsulting type for any other; after it passes and the user
     * is logged in, it builds the registration-notice parameters from the fields and the given
     * detail.
     */
    public void startConsult(final DocServiceDetailRes detail, final String consType) {
        //白名单校验
        DevelopingModuleChecker.checkDeveloping(this, consType.equals(ChatMessageConsType.OLT.getName()) ? WhiteCheckEnums.WhiteCheckType.OnlineChat.getTypeVal() : WhiteCheckEnums.WhiteCheckType.ExpertConsulting.getTypeVal(), consType.equals(ChatMessageConsType.OLT.getName()) ? "线上诊疗" : "线上咨询", new DevelopingCallback() {
            @Override
            public void onPass() {
                if (WellebexUserManager.isLoggedIn()) {
                    // 跳转到下一个页面
                    ParamMap paramMap = new ParamMap();
                    paramMap.putLong("docId", docId);
                    paramMap.put("doc32Id", docCode);
                    paramMap.putLong("schId", schId);
                    paramMap.put("docName", docName);
                    paramMap.put("depId", sectName);
                    paramMap.putLong("hosId", hosId);
                    paramMap.putLong("sectId", sectId);
                    paramMap.put("schDate", detail.getBizTime());
                    // payType is 0 when ihState contains 2, otherwise 1 when it contains 5,
                    // otherwise 0: "25" gives 0, "5" gives 1, "14" gives 0.
                    paramMap.put("payType", doctorInfo.getIhState().contains("2")? 0:doctorInfo.getIhState().contains("5")?1:0);
                    String price = null;
                    // Only the first biz item's price is used; with no items the fee string is
                    // "0.00", which parses to 0.0.
                    if (!ListUtils.isEmpty(detail.getBizItems())){
                        price = detail.getBizItems().get(0).getBizItemPrice();
                    }
                    paramMap.put("consFee", Double.parseDouble(price == null ? "0.00":price));
                    paramMap.put("consType", consType);
                    paramMap.put("bizType", "doc");
                    startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val(),paramMap);
                } else {
                    startLoginActivity();
                }
            }
        });
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void finish() {
        // Every close, including the back button, returns RESULT_OK with an empty Intent to the
        // caller.
        Intent data = new Intent();
        setResult(RESULT_OK,data);
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initEvents so the user manager stops notifying this
        // destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
