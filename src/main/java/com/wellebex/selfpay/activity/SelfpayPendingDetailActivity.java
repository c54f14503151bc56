/*
 * Shows one unpaid fee for a patient and lets the user choose how to receive the drugs before
 * paying. On resume it requests the fee detail using ids from the launching intent, copies the
 * response into fields, groups the items into sections for the adapter, and enables the
 * drug-taking methods the response lists. The chosen method, held in takeDrugMethod, sets the
 * hint, the address block and the pay button text; delivery loads a default address, which the
 * address screens can replace through onActivityResult. The submit path can go through a medical
 * insurance card check and a settlement preview before it opens the pending-pay or success screen.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.bridge.view.ListViewForScrollView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.medical.insurance.utils.PaymentHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.router.RouterFacade;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.adapter.SelfpayPendingDetailAdapter;
import com.wellebex.selfpay.entity.SelfpayPendingDetailEntity;
import com.wellebex.selfpay.entity.event.SelfPayEvent;
import com.wellebex.selfpay.netbiz.response.InsuSettlementPreRes;
import com.wellebex.selfpay.netbiz.response.SelfpayPendingDetailChildItemRes;
import com.wellebex.selfpay.netbiz.response.SelfpayPendingDetailRes;
import com.wellebex.selfpay.netbiz.response.SelfpayTopayDetailRes;
import com.wellebex.selfpay.netbiz.response.UnpaidFeeRes;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.textview.PhoneFormatHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import app.config3.SysConfigCache;
import app.format.NumberFormatUtil;
import callback.MedicalInsuranceCallback;
import selfpay.net.SelfpayRequests;

/**
 * Opened through the router path below; the launching intent supplies patId, accUnpaidFeeId,
 * docName, deptName, examItemId, patientPhone and internetTreatFlag, read once in
 * loadIntentParams.
 */
@Route(path = "/selfpay/SelfpayPendingDetailActivity")
public class SelfpayPendingDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    private String patientName;

    private String patientPhone;

    /**
     * Set from the submitted order's response in submitPayment and later sent with the settlement
     * preview in settleInsurance, so it is only meaningful after a successful submit.
     */
    private String costId;

    private String cardNo;

    private String accUnpaidFeeId;

    private String insuTypeDR;

    private String insuTypeDesc;

    private String docName;

    private String deptName;

    private String creatDate;

    private String tcmFlag;

    private String accessPatId;

    private String examItemId;

    private List<String> presNos;

    /**
     * Starts true so the first onResume loads the detail; a successful SelfPayEvent sets it again
     * so the next resume reloads.
     */
    private boolean needRefresh = true;

    /**
     * Boxed so it can be passed directly to the requests; loadIntentParams puts -666 here when the
     * intent carries no patId.
     */
    private Long patId;

    private Boolean yiBao;

    private Double totalCost;

    /**
     * Response value where 1 enables the pay button and 0 disables it; any other value leaves the
     * button's enabled state as it was.
     */
    private Integer payableOnTerminal;

    /**
     * Filled from the response's total cost, the same value as totalCost, and sent as the amount
     * to the pending-pay screen.
     */
    private Double selfpayCost;

    private String orderNo;

    private String payType;

    private String payChannel;

    private String payMemo;

    private String ordItemIdStrs;

    private SelfpayPendingDetailAdapter detailAdapter;

    @InjectView
    private CustomNoticeView wellebexNoticeView;

    @InjectView
    private ScrollView selfpayScrollView;

    @InjectView
    private TextView selfpayTvTotalCost;

    @InjectView
    private RoundCornerButton selfpayBtnPay;

    @InjectView
    private ListViewForScrollView selfpayPendingDetailListView;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Availability flags for the three drug-taking methods ("3", "1", "2"), set from the
     * response's method string in updateTakeDrugMethods; they decide text colors and whether a tap
     * selects the method or only shows a tip.
     */
    private boolean medicareSelected = false;
    private boolean hospitalSelected = false;
    private boolean logisticsSelected = false;

    @InjectView
    private TextView medicareTV;
    @InjectView
    private TextView hosTV;
    @InjectView
    private TextView logisticsTV;
    @InjectView
    private TextView hintTV;
    @InjectView
    private RelativeLayout addressInfoView;
    @InjectView
    private LinearLayout addressView;
    @InjectView
    private TextView addressAddTV;
    @InjectView
    private TextView noAddressTV;
    @InjectView
    private TextView addressTV;
    @InjectView
    private TextView addressNameTV;
    @InjectView
    private TextView priceTitleTV;

    //1:到院自取，2：物流配送，3：医保送货上门
    private String takeDrugMethod;

    /**
     * Starts as an empty object so the pay button always has an address to pass; showAddress
     * replaces it only with an address marked as default.
     */
    private RecvAddrRes recvAddress = new RecvAddrRes();
    /**
     * Card type code from the response, checked against the configured medical insurance document
     * types before settlement is started.
     */
    private String cardNoType;
    private String cardNoTypeName;

    private int takeDrugCount;

    private JSONArray itemsJson;

    private double unusedAmount;

    private boolean internetTreatFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_pending_detail;
    }

    /**
     * Listeners are registered here and removed in onDestroy. The empty-state message is set
     * before any data exists, and the intent values must be read before the first load, which
     * starts in onResume.
     */
    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        EventBus.getDefault().register(this);
        WellebexUserManager.getInstance().addStatusListener(this);
        showStateWithResourceMessage(R.id.wellebexWholeView, R.string.wellebex_selfpay_detail_no_info, false);

        loadIntentParams();
        initListView();
        initActions();
    }

    /**
     * Any login reported by the user manager while this screen is open closes it.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Request code 1000 comes from the address management screen and 1010 from the new-address
     * screen; both return the picked address as "selectAddress". It is marked as default because
     * showAddress only stores and displays default addresses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 1010)) {
            RecvAddrRes lastSelectRecvAddrRes = data.getParcelableExtra("selectAddress");
            lastSelectRecvAddrRes.setDefault(true);
            showAddress(lastSelectRecvAddrRes);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * 接收自费信息变化的事件
     */
    public void onEventMainThread(SelfPayEvent event){
        if(event.isSuccess()){
            needRefresh = true;
        }
    }


    @Override
    public void onResume() {
        // The flag is cleared before the request, so later resumes with no new event do not fetch
        // again.
        if (needRefresh) {
            needRefresh = false;
            loadPendingDetail(true);
        }
        // Closes any progress dialog still shown from a payment step started on another screen.
        dismissProgress();
        super.onResume();
    }


    private void loadIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            patientPhone = intent.getStringExtra("patientPhone");
            patId = intent.getLongExtra("patId", -666L);
            accUnpaidFeeId = intent.getStringExtra("accUnpaidFeeId");
            docName = intent.getStringExtra("docName");
            deptName = intent.getStringExtra("deptName");
            examItemId = intent.getStringExtra("examItemId");
            internetTreatFlag = intent.getBooleanExtra("internetTreatFlag", false);
        }
    }

    private void initListView() {
        // Scrolls to the top before the adapter is attached, so the screen opens at the header and
        // not at the list.
        selfpayScrollView.smoothScrollTo(0, 0);
        detailAdapter = new SelfpayPendingDetailAdapter(this);
        selfpayPendingDetailListView.setAdapter(detailAdapter);
    }

    private void initActions() {
        // The notice text comes from the dynamic configuration cache, so it can change without an
        // app update.
        wellebexNoticeView.setContent(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_SELF_PAY_HINT));
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_histroy);
        wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Opens the payment history for the same patient; returning false leaves the menu
            // event unconsumed.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ParamMap param = new ParamMap();
                param.putLong("patId", patId);
                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_HISTROY_LIST_V1.val(), param);
                return false;
            }
        });

        selfpayBtnPay.setOnClickListener(new DebouncedClickListener() {
            // Debounced so a double tap does not start two payment screens. Every value passed
            // comes from fields set by the last successful detail load or by the method and
            // address choices; yiBao is put as a boolean.
            @Override
            public void onDebouncedClick(View v) {
                ParamMap params = new ParamMap();
                params.putDouble("selfpayCost", selfpayCost);
                params.put("orderNo", orderNo);
                params.put("patientIDCard", cardNo);
                params.put("payType", payType);
                params.put("payChannel", payChannel);
                params.put("takeDrugMethod", takeDrugMethod);
                params.put("accUnpaidFeeId", accUnpaidFeeId);
                params.put("curAddress", recvAddress);
                params.putBoolean("isYiBao", yiBao);
                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val(), params);
            }
        });

    }


    /**
     * A refresh replaces the page with the loading state; any other load only overlays a progress
     * dialog. Both end in pendingDetailCallback.
     */
    private void loadPendingDetail(boolean isRefresh) {
        if (isRefresh) {
            this.showLoadingState();
        } else {

            showProgress(this);
        }
        SelfpayRequests.queryTopayDetail(this, patId, accUnpaidFeeId, docName, deptName, examItemId, internetTreatFlag, pendingDetailCallback);
    }

    IHttpRequestListener<SelfpayTopayDetailRes> pendingDetailCallback = new IHttpRequestListener<SelfpayTopayDetailRes>() {

        @Override
        public void onSuccess(SelfpayTopayDetailRes selfpayPendingDetailRes, List<SelfpayTopayDetailRes> beans, String tag) {
            // A non-empty error message is only shown in a dialog; handling goes on, so items that
            // came with the message are still displayed.
            SelfpayPendingDetailActivity.this.showContent();
            if (!StringUtils2.isEmpty(selfpayPendingDetailRes.getErrorMsg())) {
                new MaterialDialog.Builder(SelfpayPendingDetailActivity.this)
                        .theme(Theme.LIGHT)
                        .content(selfpayPendingDetailRes.getErrorMsg())
                        .positiveText(R.string.wellebex_selfpay_detail_status_explain_dialog_btn)
                        .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {

                            }
                        })
                        .show();
            }
            // With no items the empty state is shown and the method returns, so the fields keep
            // the values of any earlier load and the pay button keeps its state.
            if (ListUtils.isEmpty(selfpayPendingDetailRes.getItems())) {
                selectStateView(SelfpayPendingDetailActivity.this.emptyIndex);
                return;
            }
            SelfpayPendingDetailActivity.this.yiBao = selfpayPendingDetailRes.getYiBao();
            SelfpayPendingDetailActivity.this.presNos = selfpayPendingDetailRes.getPresNos();
            SelfpayPendingDetailActivity.this.tcmFlag = selfpayPendingDetailRes.getTcmFlag();
            SelfpayPendingDetailActivity.this.patientName = selfpayPendingDetailRes.getPatName();
            SelfpayPendingDetailActivity.this.cardNo = selfpayPendingDetailRes.getCardNo();
            SelfpayPendingDetailActivity.this.cardNoType = selfpayPendingDetailRes.getCardNoType();
            SelfpayPendingDetailActivity.this.cardNoTypeName = selfpayPendingDetailRes.getCardNoTypeName();
            SelfpayPendingDetailActivity.this.accessPatId = selfpayPendingDetailRes.getAccessPatId();
            SelfpayPendingDetailActivity.this.creatDate = selfpayPendingDetailRes.getCreatDate();
            // Only 1 and 0 change the button; another value keeps its current enabled state.
            if (selfpayPendingDetailRes.getPayableOnTerminal() == 1) {
                selfpayBtnPay.setEnabled(true);
            } else if (selfpayPendingDetailRes.getPayableOnTerminal() == 0) {
                selfpayBtnPay.setEnabled(false);
            }
            // Copies the amounts and order fields before the total text below is formatted from
            // selfpayCost.
            fillFromResponse(selfpayPendingDetailRes);

            List<SelfpayPendingDetailChildItemRes> items = selfpayPendingDetailRes.getItems();
            // Reset to a new empty array on each successful load.
            itemsJson = new JSONArray();
            // group the items by their sort item; items without one go into the "" section
            HashSet<String> sortItems = new HashSet<>();
            // First pass collects the distinct section keys, with null sort items mapped to "".
            // Example: sort items "A", null, "B", "A" give the keys "", "A" and "B".
            for (SelfpayPendingDetailChildItemRes item : items) {
                sortItems.add(item.getSortItem() == null ? "" : item.getSortItem());
            }
            List<SelfpayPendingDetailEntity> entities = new ArrayList<>();
            // Second pass gathers, for each key, the items with that key in their original order.
            // The unnamed section is put first; the named ones follow in HashSet iteration order,
            // which is not the server order. In the example, "" holds the second item and "A"
            // holds the first and fourth.
            for (String key : sortItems) {
             List<SelfpayPendingDetailChildItemRes> res = new ArrayList<>();
                for (SelfpayPendingDetailChildItemRes item : items) {
                    if (key.equals(item.getSortItem() == null ? "" : item.getSortItem())) {
                        res.add(item);
                    }
                }
                SelfpayPendingDetailEntity entity = new SelfpayPendingDetailEntity();
                entity.setSectionName(key);
                entity.setItems(res);
                if ("".equals(key)) {
                    entities.add(0, entity);
                } else {
                    entities.add(entity);
                }
            }
            detailAdapter.setEntities(entities);

            // Formats selfpayCost with two decimals; a blank result leaves the total empty instead
            // of showing the label alone.
            String fees = NumberFormatUtil.formatNumber(2, selfpayCost);
            selfpayTvTotalCost.setText(StringUtils2.isBlank(fees) ? "" : (SelfpayPendingDetailActivity.this.getString(R.string.wellebex_selfpay_detail_money_label) + fees));
            // Sets up the method buttons after the fees, because choosing a method can change the
            // pay button state set above.
            updateTakeDrugMethods(selfpayPendingDetailRes.getTakeDrugMethods());
            ordItemIdStrs = selfpayPendingDetailRes.getOrdItemIdStrs();
            SelfpayPendingDetailActivity.this.selectStateView(SelfpayPendingDetailActivity.this.contentIndex);
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            SelfpayPendingDetailActivity.this.showContent();
            SelfpayPendingDetailActivity.this.selectStateView(SelfpayPendingDetailActivity.this.failIndex).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    loadPendingDetail(true);
                }
            });
        }
    };

    /**
     * Fills the order fields used by the pay and submit paths. totalCost and selfpayCost both take
     * the response's total cost, orderNo takes the unpaid fee id, and payType takes the insurance
     * type description.
     */
    private void fillFromResponse(SelfpayTopayDetailRes selfpayPendingDetailRes) {
        insuTypeDR = selfpayPendingDetailRes.getInsuTypeDR();
        totalCost = selfpayPendingDetailRes.getTotalCost();
        payableOnTerminal = selfpayPendingDetailRes.getPayableOnTerminal();
        insuTypeDesc = selfpayPendingDetailRes.getInsuTypeDesc();
        selfpayCost = selfpayPendingDetailRes.getTotalCost();
        orderNo = selfpayPendingDetailRes.getAccUnpaidFeeId();
        payType = selfpayPendingDetailRes.getInsuTypeDesc();

    }



    /**
     * 查询是否可以付款。
     */
    IHttpRequestListener<SelfpayPendingDetailRes> canPayCallback = new IHttpRequestListener<SelfpayPendingDetailRes>() {

        @Override
        public void onSuccess(SelfpayPendingDetailRes selfpayPendingDetailRes, List<SelfpayPendingDetailRes> beans, String tag) {
            dismissProgress();
            if (selfpayPendingDetailRes != null) {
                if ("Y".equalsIgnoreCase(selfpayPendingDetailRes.getCanPayCost())) {
                    startPendingPay(selfpayPendingDetailRes);
                } else {
                    ToastHelper.showToast(SelfpayPendingDetailActivity.this,selfpayPendingDetailRes.getCannotPayMeg());
                }
            }
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            dismissProgress();
        }
    };


    /**
     * Opens the pending-pay screen with an empty parameter map, so the response passed in is not
     * forwarded.
     */
    private void startPendingPay(SelfpayPendingDetailRes data) {
        ParamMap param = new ParamMap();
        startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val(), param);
    }

    /**
     * Starts the insurance payment flow with the card type, card number, patient name, patId as
     * text, phone and the configured base URL. Progress is opened in onVerified and closed only on
     * failure or by the settlement preview, so the dialog stays up between the two steps.
     */
    private void startMedicareSettlement() {
        // A passed face check shows progress. The settlement code is passed on for the preview; on
        // failure the raw code and result are shown in a toast.
        PaymentHelper.startPay(this, cardNoType, cardNo, patientName, String.valueOf(patId), patientPhone, SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL), new MedicalInsuranceCallback() {
            @Override
            public void onVerified() {
                showProgress(SelfpayPendingDetailActivity.this);
            }

            @Override
            public void onFail(String code, String result) {
                dismissProgress();
                ToastHelper.showToast("code:" + code + " result:" + result);
            }

            @Override
            public void onQrCode(String settleCode) {
                settleInsurance(settleCode);
            }
        });
    }

    /**
     * Previews the insurance settlement for the order in costId using the code from the payment
     * flow. The next screen gets the preview's total, insurance part and self-paid part, plus the
     * stored order fields.
     */
    private void settleInsurance(String settleCode) {
        SelfpayRequests.previewInsuSettlement(this, patId, settleCode, costId, new IHttpRequestListener<InsuSettlementPreRes>() {
            @Override
            public void onSuccess(InsuSettlementPreRes data, List<InsuSettlementPreRes> list, String content) {
                dismissProgress();
                ParamMap params = new ParamMap();
                params.put("costId", costId);
                params.putDouble("feeAll", data.getTotalFee());
                params.putDouble("medicalFee", data.getMedicalFee());
                params.putDouble("selfpayCost", data.getSelfFee());
                params.put("orderNo", orderNo);
                params.put("patientIDCard", cardNo);
                params.put("payType", payType);
                params.put("payChannel", payChannel);

                // A positive self-paid part still has to be paid and goes to the pending-pay
                // screen. A null, zero or negative part counts as fully settled and goes to the
                // success screen.
                if (data.getSelfFee() != null && data.getSelfFee() > 0) {
                    startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val(), params);
                } else {
                    startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), params);
                }
                // This screen closes after either outcome so the user cannot go back to an order
                // that is already settled.
                finish();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
            }
        });
    }


    /**
     * Stops with a toast until a drug-taking method is selected. It sends the order with the
     * fields from the last load and the chosen address; the order item ids are sent only for
     * method "3", and an empty string for the others.
     */
    private void submitPayment() {
        if (StringUtils2.isEmpty(takeDrugMethod)) {
            ToastHelper.showToast(R.string.hs_selfpay_please_select_fetch_medicine);
            return;
        }
        showProgress(this);
        SelfpayRequests.submitUnpaidFeeOrder(this, patId, patientName, accessPatId, cardNo, accUnpaidFeeId, docName, deptName, creatDate, insuTypeDR, totalCost, payableOnTerminal, insuTypeDesc, takeDrugMethod, takeDrugMethod.equals("3") ? ordItemIdStrs : "", recvAddress,
                examItemId, presNos, new IHttpRequestListener<UnpaidFeeRes>() {
                    @Override
                    public void onSuccess(UnpaidFeeRes data, List<UnpaidFeeRes> list, String content) {
                        // A null response does nothing here, and the progress dialog shown above
                        // is not closed on that path.
                        if (data != null) {
                            // Kept in a field because the later settlement preview needs it after
                            // the insurance flow returns.
                            costId = data.getCostId();
                            ParamMap params = new ParamMap();
                            params.put("costId", data.getCostId());
                            params.putDouble("selfpayCost", selfpayCost);
                            params.put("orderNo", orderNo);
                            params.put("patientIDCard", cardNo);
                            params.put("payType", payType);
                            params.put("payChannel", payChannel);
                            params.put("takeDrugMethod", takeDrugMethod);

                            params.put("zeroFlag", data.getZeroFeeFlag());
                            //保险送货上门，直接跳转成功
                            if (takeDrugMethod.equals("3")) {
                                dismissProgress();
                                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), params);
                                return;
                            }

                            if ("Y".equals(data.getZeroFeeFlag())) {
                                dismissProgress();
                                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), params);
                                return;
                            }

                            if ("Y".equals(data.getMedInsType())) {
                                // The card type must be non-empty and equal one of the codes in
                                // the configured value. Card types not found there get a reminder
                                // built from the card type name, and settlement is not started.
                                if (!SysConfigCache.hasConfigCode(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE, cardNoType)) {
                                    dismissProgress();
                                    DialogUtils.showSingleButtonText(SelfpayPendingDetailActivity.this, String.format(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_MEDICARE_DOCUMENT_TYPE_POP), cardNoTypeName), "我知道了");
                                    return;
                                } else {
                                    // The progress dialog stays open here and is closed by the
                                    // insurance flow or the settlement preview.
                                    startMedicareSettlement();
                                }
                            } else {
                                dismissProgress();
                                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val(), params);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        dismissProgress();
                    }
                });


    }

    /**
     * Fetches the user's default address for delivery. A null result still reaches showAddress,
     * which then offers to add an address; a failure only closes the progress dialog.
     */
    private void loadReceiveAddress() {
        showProgress(SelfpayPendingDetailActivity.this);
        SystemSetRequest.getDefaultRecvAddr(SelfpayPendingDetailActivity.this, new IHttpRequestListener<RecvAddrRes>() {
            @Override
            public void onSuccess(RecvAddrRes data, List<RecvAddrRes> arrayList, String tag) {
                SelfpayPendingDetailActivity.this.dismissProgress();
                showAddress(data);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                SelfpayPendingDetailActivity.this.dismissProgress();
            }
        });
    }


    /**
     * The method codes are found with contains, so "1,2" or "12" both make hospital pickup and
     * delivery available. In that case size is 2, so nothing is selected automatically. An empty
     * string greys all three buttons and leaves size at 0.
     */
    private void updateTakeDrugMethods(String takeDrugMethods) {
        int size = 0;
        if (StringUtils2.isEmpty(takeDrugMethods)) {
                    medicareTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(R.color.wellebex_color_button_disable));
                    hosTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(R.color.wellebex_color_button_disable));
                    logisticsTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(R.color.wellebex_color_button_disable));
        } else {
            if (takeDrugMethods.contains("3")) {
                medicareSelected = true;
                size++;
            }
            if (takeDrugMethods.contains("1")) {
                hospitalSelected = true;
                size++;
            }
            if (takeDrugMethods.contains("2")) {
                logisticsSelected = true;
                size++;
            }
            medicareTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(medicareSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            hosTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(hospitalSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            logisticsTV.setTextColor(SelfpayPendingDetailActivity.this.getResources().getColor(logisticsSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
        }
        // a single available method is selected right away
        if (size == 1) {
            if (medicareSelected) {
                selectTakeDrugMethod("3");
            } else if (hospitalSelected) {
                selectTakeDrugMethod("1");
            } else if (logisticsSelected) {
                selectTakeDrugMethod("2");
            }
        } else {
            // With zero or several methods the user must choose. The address block is hidden
            // either way; the delivery hint text is set only when delivery is not among the
            // available methods.
            if (logisticsSelected) {
                hintTV.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
            } else {
                hintTV.setText(R.string.hs_selfpay_fetch_medicine_type_logistics_hint);
                addressView.setVisibility(View.GONE);
            }
        }

        // Tapping an unavailable insurance method shows the configured tip, or nothing when the
        // tip is empty; an available one is selected.
        medicareTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!medicareSelected) {
                    String hint = SysConfigCache.getConfigValue(DynamicConfigEnum.INSURANCE_MEDICINE_MODE_TIPS);
                    if (StringUtils2.isEmpty(hint)) {
                        return;
                    }
                    DialogUtils.showTitledSingleButtonDialog(SelfpayPendingDetailActivity.this, "温馨提示", hint, "我知道了");
                } else {
                    selectTakeDrugMethod("3");
                }
            }
        });
        // An unavailable hospital pickup ignores the tap, with no tip dialog.
        hosTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!hospitalSelected) {
                    return;
                }
                selectTakeDrugMethod("1");
            }
        });
        // Works like the insurance button, using the delivery tip from the configuration.
        logisticsTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!logisticsSelected) {
                    String hint = SysConfigCache.getConfigValue(DynamicConfigEnum.LOGISTICS_MEDICINE_MODE_TIPS);
                    if (StringUtils2.isEmpty(hint)) {
                        return;
                    }
                    DialogUtils.showTitledSingleButtonDialog(SelfpayPendingDetailActivity.this, "温馨提示", hint, "我知道了");
                } else {
                    selectTakeDrugMethod("2");
                }
            }
        });
    }

    /**
     * A default address is stored in recvAddress and shown with a masked phone. A non-default
     * address shows the prompt to choose one, and null shows the prompt to add one; in those two
     * cases recvAddress keeps its earlier value.
     */
    private void showAddress(RecvAddrRes address) {
        if (address != null) {
            if (address.isDefault()) {
                recvAddress = address;
                addressAddTV.setVisibility(View.GONE);
                noAddressTV.setVisibility(View.GONE);
                addressInfoView.setVisibility(View.VISIBLE);

                addressTV.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getDetail());
                addressNameTV.setText(address.getName() + "   " + PhoneFormatHelper.maskPhone(address.getPhone(), true, true));
                addressInfoView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Opens the address list in selection mode; the result returns with code
                        // 1000 to onActivityResult.
                        RouterFacade.build("/user/UserRecvAddrManageActivity").withBoolean("isSelectAddress", Boolean.TRUE).navigateForResult(SelfpayPendingDetailActivity.this, 1000);
                    }
                });
            } else {
                addressAddTV.setVisibility(View.VISIBLE);
                noAddressTV.setVisibility(View.VISIBLE);
                addressAddTV.setText("选择收货地址");
                addressInfoView.setVisibility(View.GONE);
            }
        } else {
            addressAddTV.setVisibility(View.VISIBLE);
            noAddressTV.setVisibility(View.VISIBLE);
            addressAddTV.setText("新增收货地址");
            addressInfoView.setVisibility(View.GONE);
        }
        // The block is shown in every case, so the address or a prompt is always visible after
        // this call.
        addressView.setVisibility(View.VISIBLE);
        addressAddTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With some address on file the user picks from the list (code 1000). With none
                // the new-address screen opens (code 1010), and the address it saves is shown on
                // return.
                if (address != null) {
                    RouterFacade.build("/user/UserRecvAddrManageActivity").withBoolean("isSelectAddress", Boolean.TRUE).navigateForResult(SelfpayPendingDetailActivity.this, 1000);
                } else {
                    RouterFacade.build("/user/UserRecvAddrModifyActivity").withBoolean("fromJs", Boolean.TRUE).navigateForResult(SelfpayPendingDetailActivity.this, 1010);
                }
            }
        });
    }

    /**
     * The selected method gets white text on the selected background. The other buttons keep dark
     * text when available and the disabled color when not. A code other than "1", "2" or "3"
     * changes nothing.
     */
    private void selectTakeDrugMethod(String selectMethod) {
        if (selectMethod.equals("3")) {
            medicareTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_100_white));
            hosTV.setTextColor(getResources().getColor(hospitalSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            logisticsTV.setTextColor(getResources().getColor(logisticsSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));

            medicareTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_selected);
            hosTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);
            logisticsTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);

            takeDrugMethod = "3";

            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_UNPAID_INSURANCE_MEDICINE));
            hintTV.setVisibility(View.VISIBLE);

            // Insurance delivery always enables the button, whatever payableOnTerminal says, and
            // needs no address.
            selfpayBtnPay.setEnabled(true);
            selfpayBtnPay.setButtonText("提交订单");
            addressView.setVisibility(View.GONE);
        } else if (selectMethod.equals("1")) {
            medicareTV.setTextColor(getResources().getColor(medicareSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            hosTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_100_white));
            logisticsTV.setTextColor(getResources().getColor(logisticsSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));

            medicareTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);
            hosTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_selected);
            logisticsTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);

            takeDrugMethod = "1";
            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_UNPAID_HOSPITAL_MEDICINE));
            hintTV.setVisibility(View.VISIBLE);
            selfpayBtnPay.setButtonText("缴费");
            addressView.setVisibility(View.VISIBLE);

            // For hospital pickup the address block shows the configured pickup address instead of
            // a delivery address, under a fixed title.
            addressAddTV.setVisibility(View.GONE);
            noAddressTV.setVisibility(View.GONE);
            addressTV.setVisibility(View.VISIBLE);
            addressNameTV.setVisibility(View.VISIBLE);
            addressNameTV.setText("取药地址");

            addressTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_SELF_PAY_TAKE_DRUG_ADDR));
            // Pickup follows the payable flag from the last load: 1 enables the button and 0
            // disables it.
            if (payableOnTerminal == 1) {
                selfpayBtnPay.setEnabled(true);
            } else if (payableOnTerminal == 0) {
                selfpayBtnPay.setEnabled(false);
            }
        } else if (selectMethod.equals("2")) {
            medicareTV.setTextColor(getResources().getColor(medicareSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            hosTV.setTextColor(getResources().getColor(hospitalSelected ? R.color.wellebex_app_color_87_black : R.color.wellebex_color_button_disable));
            logisticsTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_100_white));

            medicareTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);
            hosTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_default);
            logisticsTV.setBackgroundResource(R.drawable.wellebex_shape_btn_fetch_medicine_selected);

            takeDrugMethod = "2";
            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_UNPAID_LOGISTICS_MEDICINE));
            hintTV.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
            selfpayBtnPay.setButtonText("缴费");
            // Delivery needs an address, so the default one is requested each time this method is
            // chosen, and the result replaces what the block shows.
            loadReceiveAddress();
        }
    }
}
