/*
 * Shows one past self-pay record. It reads the cost id and take-drug method from the launching
 * intent and requests the record's detail. On success it inflates a header with department,
 * amounts, payment fields, pick-up or delivery data and status, then lists the record's line items
 * below it. The take-drug method decides whether the request sends 1 or 2 as its search number, so
 * readIntentExtras must run before loadDetail. Loading, empty and failure states come from the
 * base activity's state views, and a login event closes the screen.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayHisDetailItemRes;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyDetailRes;
import com.wellebex.selfpay.viewholder.SelfPayHistroyDetailViewHolder;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.textview.PhoneFormatHelper;

import java.util.List;

import app.config3.SysConfigCache;
import app.format.NumberFormatUtil;
import selfpay.net.SelfpayRequests;

/**
 * <功能描述> 个人缴费历史记录详细列表
 */
public class SelfpayHistroyDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView selfpayDetailListView;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Created in fillDetailHeader, so it stays null until a response has a non-null result.
     */
    private SimpleListAdapter<SelfpayHisDetailItemRes> adapter;
    /**
     * 当前项目ID
     **/
    private String costId;
    /**患者身份证**/
    private String patientIDCard;
    private String tradeNo;
    /**
     * Read from the intent; a value of "3" makes loadDetail request with search number 2 instead
     * of 1.
     */
    private String takeDrugMethod;

    /**
     * Builds the whole header from one response, attaches it to the list, and only then creates
     * and sets the item adapter.
     */
    private void fillDetailHeader(final SelfpayPayHistroyDetailRes res) {
        View view = LayoutInflater.from(this).inflate(R.layout.wellebex_include_selfpay_histroy_detail_header, null);
        final LinearLayout fetchMedicineView = view.findViewById(R.id.fetchMedicineView);
        LinearLayout logisticsView = view.findViewById(R.id.logisticsView);
        TextView takeMedicalTypeTV = view.findViewById(R.id.takeMedicalTypeTV);
        TextView hintTV = view.findViewById(R.id.hintTV);
        RelativeLayout guideOrderLayout = view.findViewById(R.id.itemGuideOrderLayout);
        LinearLayout payByLayout = view.findViewById(R.id.itemPayByLayout);
        RelativeLayout medicalView = view.findViewById(R.id.medicalView);
        TextView medicalFeeTV = view.findViewById(R.id.medicalFeeTV);

        // The click opens the article screen only when the guide sheet URL is non-empty; otherwise
        // the tap does nothing.
        guideOrderLayout.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (!StringUtils2.isEmpty(res.getGuideSheetUrl())) {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("articlelUrl", res.getGuideSheetUrl());
                            paramMap.put("articleTitle", getString(R.string.wellebex_selfpay_guide_name));
                            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                        }
                    }
                }
        );
        //取药方式显示
        if (StringUtils2.isEmpty(res.getTakeDrugMethod())) {
            // An empty or null take-drug method hides the whole fetch-medicine section, and no
            // reminder text is loaded.
            fetchMedicineView.setVisibility(View.GONE);
        } else if (res.getTakeDrugMethod().equals("3")) {
            // Method "3" takes the first label, and its reminder text is read from the dynamic
            // config cache.
            fetchMedicineView.setVisibility(View.VISIBLE);
            takeMedicalTypeTV.setText(R.string.hs_selfpay_fetch_medicine_type_medicare);
            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_SELFPAY_DETAIL_INSURANCE_MEDICINE));
        } else if (res.getTakeDrugMethod().equals("1")) {
            fetchMedicineView.setVisibility(View.VISIBLE);
            takeMedicalTypeTV.setText(R.string.hs_selfpay_fetch_medicine_type_hos);
            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_SELFPAY_DETAIL_HOSPITAL_MEDICINE));
        } else {
            // Any other non-empty value, "2" included, takes the third label and its own reminder
            // config.
            fetchMedicineView.setVisibility(View.VISIBLE);
            takeMedicalTypeTV.setText(R.string.hs_selfpay_fetch_medicine_type_logistics);
            hintTV.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_SELFPAY_DETAIL_LOGISTICS_MEDICINE));
        }
        // The guide row is hidden only for method "3"; it stays visible for an empty method and
        // for every other value.
        guideOrderLayout.setVisibility(
                (!StringUtils2.isEmpty(res.getTakeDrugMethod()) && res.getTakeDrugMethod().equals("3"))?RelativeLayout.GONE:RelativeLayout.VISIBLE);
        // The delivery section is shown only for method "2", and the block below fills it only in
        // that same case.
        logisticsView.setVisibility((!StringUtils2.isEmpty(res.getTakeDrugMethod()) && res.getTakeDrugMethod().equals("2")) ? View.VISIBLE : View.GONE);
        if (!StringUtils2.isEmpty(res.getTakeDrugMethod()) && res.getTakeDrugMethod().equals("2")) {
            View logisticsTV=view.findViewById(R.id.logisticsTV);
            logisticsTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ParamMap paramMap = new ParamMap();
                    // The route URL from the response is passed as the article URL, with a fixed
                    // title string.
                    paramMap.put("articlelUrl", res.getRouteurl());
                    paramMap.put("articleTitle", "物流信息");
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), paramMap);
                }
            });
            TextView trackingNumberTV = view.findViewById(R.id.trackingNumberTV);
            TextView mailCompanyTV = view.findViewById(R.id.mailCompanyTV);
            TextView pickUpCodeTV = view.findViewById(R.id.pickUpCodeTV);
            TextView addressNameTV = view.findViewById(R.id.addressNameTV);
            TextView addressTV = view.findViewById(R.id.addressTV);
            mailCompanyTV.setText(res.getMailCompany());
            // The tracking label is always shown; an empty mail number leaves just the prefix.
            trackingNumberTV.setText("快递单号：" + (TextUtils.isEmpty(res.getMailNo()) ? "" : res.getMailNo()));
            // The pick-up code row appears only when the response carries a non-empty code.
            if (!TextUtils.isEmpty(res.getCode())) {
                pickUpCodeTV.setText("取件码：" + (TextUtils.isEmpty(res.getCode()) ? "" : res.getCode()));
                pickUpCodeTV.setVisibility(View.VISIBLE);
            } else {
                pickUpCodeTV.setVisibility(View.GONE);
            }
            // Province, city, area and street address are joined with no separator between them.
            addressTV.setText(res.getProvinceName() + res.getCityName() + res.getAreaName() + res.getAddress());
            // The receiver name and the phone number are separated by three spaces; the phone is
            // masked by PhoneFormatHelper with both flags set to true.
            addressNameTV.setText(res.getReceivePeo() + "   " + PhoneFormatHelper.maskPhone(res.getReceivePhone(), true, true));
        }
        //科室
        setItemText(view, 0, R.id.itemTvFeeName, res.getDeptName());
        //费用(自付金额)
        String tvCostValue=getString(R.string.wellebex_selfpay_histroy_money_label) + NumberFormatUtil.formatNumber(2, res.getSelfFee());
        // The self-paid fee is formatted with a precision argument of 2 and placed after the money
        // label.
        setItemText(view, 0, R.id.itemTvCost,tvCostValue);
        //总额,医保
        medicalFeeTV.setText("总额：¥"+NumberFormatUtil.formatNumber(2, res.getTotalCost()) + "  医保：-¥" + NumberFormatUtil.formatNumber(2, res.getMedicalFee()));
        //交易流水号
        setItemText(view, R.id.itemPayOrderLayout, R.id.itemTvOrder, res.getInvoiceNo() != null ? String.valueOf(res.getInvoiceNo()) : null);
        //支付方式
        String payByStr = "  ";
        // Codes 2, 3 and 16 get fixed labels. Any other non-null code keeps the two-space default,
        // which is not empty, so its row still shows.
        if (res.getPayBy() != null) {
            if (res.getPayBy() == 2) {
                payByStr = "支付宝";
            } else if (res.getPayBy() == 3) {
                payByStr = "微信支付";
            } else if (res.getPayBy() == 16) {
                payByStr = "支付宝WAP";
            }
        }
        // The payment-method row is hidden only when the response has no pay-by code.
        if (res.getPayBy() == null) {
            payByLayout.setVisibility(View.GONE);
        } else {
            payByLayout.setVisibility(View.VISIBLE);
            setItemText(view, R.id.itemPayByLayout, R.id.itemTvPayBy, payByStr);
        }
        //支付时间
        if (StringUtils2.isEmpty(res.getPayTime())) {
            // An empty pay time is sent as a single space so that setItemText, which hides the row
            // only on empty text, keeps the row visible.
            setItemText(view, R.id.itemPayTimeLayout, R.id.itemTvPayTime, " ");
        } else {
            setItemText(view, R.id.itemPayTimeLayout, R.id.itemTvPayTime, res.getPayTime());
        }
        //支付状态
        int tvStatusResId = R.id.itemTvPayStatus;
        // The status row is hidden when the status text is empty; the same view is then looked up
        // again to attach the info icon.
        setItemText(view, R.id.itemPayStatusLayout, tvStatusResId, res.getPayStatusStr());
        TextView tvStatus = view.findViewById(tvStatusResId);
        // With no status text or a null status code, nothing is added. The null check also keeps
        // the following == 1 comparison from unboxing null.
        if (TextUtils.isEmpty(res.getPayStatusStr()) || res.getPayStatus() == null) {
            //不显示状态说明
        } else if (res.getPayStatus() == 1) {
            //已受理
            final String mAcceptedHint = SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_ACCEPTED_HINT);
            // The info icon and its dialog are added only for status 1 and only when the
            // accepted-hint config is non-empty.
            if (!StringUtils2.isEmpty(mAcceptedHint)) {
                // Any exception while loading or attaching the drawable is caught, so the header
                // is still built, just without the icon.
                try {
                    //说明小i图标加载
                    Drawable drawable = null;
                    // API 21 and later use the getDrawable overload that takes a theme (null
                    // here); older releases use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getResources().getDrawable(R.drawable.wellebex_userreg_info, null);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.wellebex_userreg_info);
                    }
                    if (drawable != null) {
                        // The bounds shrink the icon by a factor of 1.3, for example a 39 px
                        // minimum width becomes 30 px. setCompoundDrawables draws nothing without
                        // bounds.
                        drawable.setBounds(0, 0,
                                (int) (drawable.getMinimumWidth() / 1.3),
                                (int) (drawable.getMinimumHeight() / 1.3));
                        tvStatus.setCompoundDrawables(null, null, drawable, null);
                        // The 10 dp gap is converted to pixels for the current screen density.
                        tvStatus.setCompoundDrawablePadding(AppDeviceUtils.dpToPx(10f));
                        //小i状态说明
                        tvStatus.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                // The hint config text is parsed as HTML, so markup in the config
                                // value is rendered in the dialog body.
                                new MaterialDialog.Builder(SelfpayHistroyDetailActivity.this)
                                        .theme(Theme.LIGHT)
                                        .title(R.string.wellebex_selfpay_detail_status_explain_dialog_title)
                                        .content(Html.fromHtml(mAcceptedHint))//状态说明
                                        .positiveText(R.string.wellebex_selfpay_detail_status_explain_dialog_btn)
                                        .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                        .show();
                            }
                        });
                    }
                } catch (Exception e) {
                    //防止资源抛异常
                }
            }
        }

        // The header is added before setAdapter, which ListView requires on older Android
        // releases.
        selfpayDetailListView.addHeaderView(view);
        //初始化adapter
        adapter = new SimpleListAdapter<SelfpayHisDetailItemRes>();
        // Every row, whatever its view type, is bound by SelfPayHistroyDetailViewHolder, which is
        // created with this activity.
        adapter.setHolderFactory(new ViewHolderFactory<SelfpayHisDetailItemRes>() {
            @Override
            public ViewHolder<SelfpayHisDetailItemRes> createHolder(int type) {
                return new SelfPayHistroyDetailViewHolder(SelfpayHistroyDetailActivity.this);
            }
        });
        selfpayDetailListView.setAdapter(adapter);
        //填充数据
        if (!ListUtils.isEmpty(res.getItems())) {
            // Items are replaced only when the list is non-empty; with no items, only the header
            // is shown.
            adapter.replaceItems(res.getItems());
        }

    }

    //读取意图
    private void readIntentExtras() {
        // Without an intent every field stays null, and loadDetail still runs with the default
        // search number.
        Intent intent = getIntent();
        if (intent != null) {
            costId = intent.getStringExtra("costId");
            patientIDCard = intent.getStringExtra("patientIDCard");
            tradeNo = intent.getStringExtra("tradeNo");
            takeDrugMethod=intent.getStringExtra("takeDrugMethod");
        }
    }

    //加载数据
    private void loadDetail() {
        showLoadingState();
        // The search number defaults to 1 and becomes 2 only when the take-drug method is exactly
        // "3".
        int searchNum = 1;
        //结构化异常判断
        if (!StringUtils2.isEmpty(takeDrugMethod)&&"3".equals(takeDrugMethod)){
            //现在只有医保结构化患者需要特有数据
            searchNum = 2;
        }
        SelfpayRequests.queryPayHistoryDetail(this, costId, searchNum,new IHttpRequestListener<SelfpayPayHistroyDetailRes>() {
            @Override
            public void onSuccess(SelfpayPayHistroyDetailRes result, List<SelfpayPayHistroyDetailRes> results, String message) {
                // The base content is shown first, then a single state view is selected: content
                // with a filled header, or the empty view for a null result.
                showContent();
                if (result != null) {
                    selectStateView(contentIndex);
                    fillDetailHeader(result);
                } else {
                    selectStateView(emptyIndex);
                }


            }

            @Override
            public void onFail(String code, String message) {
                showContent();
                // Tapping the failure view reruns loadDetail, which shows the loading state and
                // sends the same request again.
                selectStateView(failIndex).setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadDetail();
                            }
                        }
                );
            }
        });
    }


    /**
     * 给一般布局的控件显示一般文字
     *
     * @param itemLayout  所在布局
     * @param layoutResId 文字为空时隐藏的布局id，不大于0时不处理
     * @param tvResId     文本控件id
     * @param value       显示的文字
     */
    private void setItemText(View itemLayout, int layoutResId, int tvResId, String value) {
        // Nothing happens when the layout is null or the text id is not positive.
        if (itemLayout != null && tvResId > 0) {
            // Any exception, such as an id absent from this layout, is swallowed, so a row may
            // stay unset.
            try {
                TextView tv = itemLayout.findViewById(tvResId);
                tv.setText(value);
                // The row is hidden for null or empty text; a single space counts as non-empty and
                // keeps it shown.
                if (layoutResId > 0) {
                    itemLayout.findViewById(layoutResId).setVisibility(
                            android.text.TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_histroy_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registering here is paired with the removal in onDestroy, so the user manager does not
        // keep a reference to a destroyed activity.
        WellebexUserManager.getInstance().addStatusListener(this);
        // The default state is shown before the extras are read, so loading is what the user sees
        // first.
        showDefaultState();//第一次显示，显示loading
        //读取参数
        readIntentExtras();
        //加载数据
        loadDetail();
    }

    /**
     * Logout events are ignored; the screen stays open.
     */
    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
