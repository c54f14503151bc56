/*
 * Shows the signed-in user's online inquiry records as a paged list and lets the user open, cancel
 * or delete a record. The PageLoader asks for pages through onPageUpdate, which calls loadRecords;
 * its callback then goes to showRecordList or showLoadError, which fill the loader, switch the
 * header and empty text, and end the list's refresh or load-more. A refresh is held back for 30
 * seconds after the last successful load, measured from lastRefreshTime. A tapped row is turned
 * into a status tuple by RegStatusUtils, and handleRecordJump then opens the pay, detail or chat
 * screen. A successful cancel or delete, a RESULT_OK return for request code 1009, and four
 * EventBus events all reload page 1. The listeners registered in initEvents are removed in
 * onDestroy.
 */
package com.wellebex.inquiry.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.event.StatusEvent;
import com.wellebex.bridge.utils.DateUtil;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.entity.OrderStatusEntity;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.inquiry.util.RegStatusUtils;
import com.wellebex.inquiry.viewholder.RecordListViewHolder;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRecordlistPageRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineReglistRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

import event.MessageEvent;
import event.NoticeEvent;
import app.message.RegCompleteEvent;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.javatuples.Septet;
import org.json.JSONException;

/**
 * Acts as the loader's page listener, the user-status listener and the row click listener, so
 * paging, login changes and taps all come back into this one instance.
 */
public class OnlineRecordActivity extends WellebexBaseActivity implements IUserStatusListener, PageLoader.PageListener, AdapterView.OnItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;
    
    @InjectView
    protected RefreshAndMoreListView onlineRecordLV;
    
    @InjectView
    private TextView recordListHeadTxt;
    /**
     * Found in the no-record view that setupListView inflates rather than injected, so
     * showRecordList and showLoadError, which switch its visibility, depend on setupListView
     * having run first.
     */
    private TextView emptyText;
    
    /**
     * Holds the loaded rows and the paging state; setupListView gives recordAdapter its list, and
     * isEmpty/isFinished are read after each load to update the view.
     */
    protected PageLoader<OnlineReglistRes> pagedDataModel;
    protected PagedListAdapter<OnlineReglistRes> recordAdapter;
    /**
     * 最后一次刷新时间
     */
    private String lastRefreshTime;
    
    /**
     * 是否正在刷新
     */
    private boolean refreshInProgress;
    
    private boolean recordDeleted = false;
    

    /**
     * 显示在线问诊提醒框
     */
    private void showRemindDialog() {
        // Fetches the online settings and shows a one-button dialog only when the map has a
        // non-empty oltRemindMsg; a failed request shows nothing. It is called after every
        // successful refresh, so the dialog can come back on each reload.
        OnlineInquiryRequest.queryOnlineSettings(OnlineRecordActivity.this, new IHttpRequestListener<Map<String, String>>() {
            @Override
            public void onSuccess(final Map<String, String> result, List<Map<String, String>> allResults, String extendInfo) {
                if (result != null && !StringUtils2.isEmpty(result.get("oltRemindMsg"))) {
                    new MaterialDialog.Builder(OnlineRecordActivity.this).theme(Theme.LIGHT).title(R.string.wellebex_common_title_tip) //设置提示框的标题
                    .content(result.get("oltRemindMsg")).positiveText(R.string.wellebex_common_iknow_hint)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .show();
                }
            }

            @Override
            public void onFail(String errorNo, String errorInfo) {
            }
        });
    }

    /**
     * 初始化列表、分页数据和空视图
     */
    private void setupListView() {

        onlineRecordLV.refreshWithDelay();
        
        // 设置分页数据
        pagedDataModel = new PageLoader<OnlineReglistRes>(10);
        // Page size 10 matches the fixed loadRecords(10, 1, true) reloads used elsewhere in this
        // class, and this listener sends every page request to onPageUpdate.
        pagedDataModel.setListener(this);
        
        // 设置列表适配器
        recordAdapter = new PagedListAdapter<OnlineReglistRes>();
        // Every view type gets a RecordListViewHolder, because createItemHolder ignores the type.
        recordAdapter.setHolderFactory(type -> createItemHolder(type));
        recordAdapter.setPagedList(pagedDataModel.getList());
        
        onlineRecordLV.setPagedListDataModel(pagedDataModel);
        onlineRecordLV.setAdapter(recordAdapter);
        onlineRecordLV.setOnItemClickListener(this);

        // Inflated with no parent and added as the list's empty view; its text starts hidden and
        // is shown only when a refresh leaves the list empty or fails.
        View noRecordView = getLayoutInflater().inflate(R.layout.wellebex_inquiry_view_no_record, null);

        emptyText = noRecordView.findViewById(R.id.viewRecordEmptyText);
        emptyText.setVisibility(TextView.GONE);

        onlineRecordLV.addEmptyView(noRecordView, null);
        
        onlineRecordLV.setOnItemClickListener(this);
    }
    
    /**
     * A null tuple opens the detail page. Otherwise the seventh tuple value (getValue6, index 6)
     * is the jump type: pay and detail open with a true flag, the chat room opens with false, and
     * any other type does nothing.
     */
    private void handleRecordJump(OnlineReglistRes res, Septet septet) {        
        if(septet == null){ //septet为null时直接打开详情，否则按septet中的跳转类型处理
            OnlineChatNavigator.openRegDetail(OnlineRecordActivity.this, res.getBizId(), res.getBizType(), true);
            return;
        }
        
        Integer jumpType = (Integer) septet.getValue6();
        if(jumpType == OrderStatusEntity.JumpTypeEnum.PAY.getType()){
            OnlineChatNavigator.openPayChoose(OnlineRecordActivity.this, res.getBizId(), res.getBizType(), true);
        }else if(jumpType == OrderStatusEntity.JumpTypeEnum.DETAIL.getType()){
            OnlineChatNavigator.openRegDetail(OnlineRecordActivity.this, res.getBizId(), res.getBizType(), true);
        }else if(jumpType == OrderStatusEntity.JumpTypeEnum.IM.getType()){
            OnlineChatNavigator.openChatRoom(OnlineRecordActivity.this, res.getBizId(), res.getBizType(), false);
        }

    }
    
    /**
     * 创建列表项持有者
     */
    private ViewHolder createItemHolder(int type) {
        ViewHolder viewHolder;
        viewHolder = new RecordListViewHolder(this);
        return viewHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_recordlist;
    }

    @Override
    protected void initEvents() {
        // Both registrations are undone in onDestroy. The status listener makes a login close this
        // screen, and the EventBus subscription delivers the onEventMainThread reloads.
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);
        
        // 设置title等信息
        setupToolbarBack(wellebexToolBar);

        // Has to run here, before any load result arrives, because showRecordList and
        // showLoadError use the loader, adapter and emptyText that setupListView creates.
        setupListView();
    }
    
    @Override
    public void onPageUpdate(int pageSize, int pageNum, boolean refresh) {
        // Only a refresh can be held back, and only after a successful load has set
        // lastRefreshTime while refreshInProgress is false; load-more pages always send a request.
        if (refresh && !StringUtils2.isEmpty(lastRefreshTime) && ! refreshInProgress) {
            // 判断两次刷新间的 时间差 是否小于30秒
            if (!DateUtil.isIntervalPassed(lastRefreshTime, 30 * 1000L)) {
                // Example: a pull-to-refresh 12 s after the last successful load fails the 30 000
                // ms check, so the toast shows, the loader is reset and the list's refresh ends
                // with no request sent. At 31 s, loadRecords runs instead.
                ToastHelper.showToast(R.string.wellebex_refresh_too_mush);
                pagedDataModel.resetLoad();
                onlineRecordLV.finishRefreshAndLoad(pagedDataModel.isEmpty(), pagedDataModel.isFinished());
            } else {
                loadRecords(pageSize, pageNum, refresh);
            }
        } else {
            // 不是刷新请求 或者尚无刷新记录
            loadRecords(pageSize, pageNum, refresh);
            // Cleared as soon as the request is sent, not when its reply comes back.
            refreshInProgress = false;
        }
    }

    @Override
    public void onLogin() {
        // Any login reported by the user manager closes this screen instead of reloading it.
        this.finish();
    }

    /**
     * 取消预约
     * @param bizId
     * @param bizType
     */
    public void cancelRegistration(final Long bizId, final String bizType){
        // A logged-out user goes to login with no dialog; otherwise the cancel request is sent
        // only from the dialog's positive button.
        if (!WellebexUserManager.isLoggedIn()) {
            startLoginActivity();
        }else {
            
            new MaterialDialog.Builder(OnlineRecordActivity.this)
            .theme(Theme.LIGHT)
            .title(R.string.wellebex_inquiry_reglist_cancel_title) //设置提示框的标题
            .content(R.string.wellebex_inquiry_reglist_cancel_tip)
            .negativeText(R.string.wellebex_inquiry_notice_cancel) //左侧按钮的文字
            .positiveText(R.string.wellebex_inquiry_notice_sure) //右侧按钮的文字
            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
            .callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    showProgress(OnlineRecordActivity.this);
                        // bizType is passed before bizId here, while the delete queries take only
                        // bizId.
                        OnlineInquiryRequest.cancelOnlineOrder(OnlineRecordActivity.this, bizType, bizId, new IHttpRequestListener<CancleRegRes>() {

                            @Override
                            public void onSuccess(CancleRegRes result, List<CancleRegRes> allResults, String extendInfo) {
                                ToastHelper.showToast(OnlineRecordActivity.this,OnlineRecordActivity.this.getString(R.string.wellebex_inquiry_reglist_cancelsuccess));
                                // Reloads page 1 with refresh true, so the list shows the
                                // cancelled order's new state; that path goes through
                                // showRecordList and can bring up the remind dialog again.
                                loadRecords(10,1,true);
                                dismissProgress();
                                // Non-empty response data is parsed as a ParamMap, which is why
                                // JSONException is caught. sceneId, pageAuthCode and transId are
                                // packed into a second map that becomes the jumpMiniProgram value
                                // of the refund page path.
                                if (result != null&&!TextUtils.isEmpty(result.getResponseData())){
                                    try {
                                        String responseData = result.getResponseData();
                                        ParamMap paramMap = new ParamMap(responseData);
                                        String appId = paramMap.getString("appId");
                                        String pageAuthCode = paramMap.getString("pageAuthCode");
                                        String sceneId = paramMap.getString("sceneId");
                                        String transId = paramMap.getString("transId");
                                        String wechatOriginId = paramMap.getString("wechatOriginId");
                                        ParamMap params = new ParamMap();
                                        params.put("sceneId",sceneId);
                                        params.put("pageAuthCode",pageAuthCode);
                                        params.put("transId",transId);
                                        // A non-empty wechatOriginId comes first: the WeChat SDK
                                        // launches the release build of that mini program at the
                                        // refund page, with params appended in its plain string
                                        // form and not URI-encoded.
                                        if (!TextUtils.isEmpty(wechatOriginId)){
                                            /*调用微信小程序*/
                                            IWXAPI api = WXAPIFactory.createWXAPI(OnlineRecordActivity.this, OnlineRecordActivity.this.getString(com.wellebex.pay.v4.R.string.wellebex_socialize_weixin_appid));
                                            String url = "pages/refundScene/index?jumpMiniProgram=" + params;
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            req.userName = paramMap.getString("wechatOriginId"); // 填小程序原始id
                                            req.path = url;                  //拉起小程序页面的可带参路径
                                            int programType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                                            req.miniprogramType = programType;
                                            api.sendReq(req);
                                        } else if (!StringUtils2.isEmpty(pageAuthCode)&&!TextUtils.isEmpty(appId)&&!TextUtils.isEmpty("0")){
                                            String url = "pages/refundScene/index?jumpMiniProgram=" + Uri.encode(String.valueOf(params));
                                            Intent intent=new Intent("android.intent.action.VIEW",Uri.parse("alipays://platformapi/startapp?appId=" + Uri.encode(appId) + "&page=" + Uri.encode(url)));
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorNo, String errorInfo) {
                                dismissProgress();
                                // Shows the server's errorInfo text as the toast.
                                ToastHelper.showToast(OnlineRecordActivity.this,errorInfo);
                            }

                        });
                    
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    
                }
                
            }).show();
        }
    }
    
    /**
     * 删除预约
     * @param bizId
     * @param bizType
     */
    public void deleteRegistration(final Long bizId,final String bizType){
        // Uses the same login check and confirm dialog as cancelRegistration, but the dialog has
        // no title.
        if (!WellebexUserManager.isLoggedIn()) {
            startLoginActivity();
        }else {
            new MaterialDialog.Builder(OnlineRecordActivity.this).theme(Theme.LIGHT)
            .content(R.string.wellebex_inquiry_reglist_isdeletedtip)
            .negativeText(R.string.wellebex_inquiry_notice_cancel) // 左侧按钮的文字
            .positiveText(R.string.wellebex_inquiry_notice_sure) // 右侧按钮的文字
            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative)).negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive)).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    showProgress(OnlineRecordActivity.this);
                    // OLT records are checked with queryRegistrationAvailable and all other types
                    // with queryConsultationAvailable. Both success paths ignore the Boolean
                    // result, report success, set recordDeleted and reload page 1.
                    if(bizType.equals(ChatMessageConsType.OLT.getName())){
                        OnlineInquiryRequest.queryRegistrationAvailable(OnlineRecordActivity.this, bizId, new IHttpRequestListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result, List<Boolean> allResults, String extendInfo) {
                                ToastHelper.showToast(OnlineRecordActivity.this, OnlineRecordActivity.this.getString(R.string.wellebex_inquiry_reglist_deletesuccess));

                                /**
                                 * 标记已删除
                                 */
                                recordDeleted = true;

                                loadRecords(10, 1, true);
                                dismissProgress();
                            }

                            @Override
                            public void onFail(String errorNo, String errorInfo) {
                                dismissProgress();
                                ToastHelper.showToast(OnlineRecordActivity.this, errorInfo);
                            }
                        });
                    }
                    else {
                        OnlineInquiryRequest.queryConsultationAvailable(OnlineRecordActivity.this, bizId, new IHttpRequestListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result, List<Boolean> allResults, String extendInfo) {
                                ToastHelper.showToast(OnlineRecordActivity.this, OnlineRecordActivity.this.getString(R.string.wellebex_inquiry_reglist_deletesuccess));
                                recordDeleted = true;
                                loadRecords(10, 1, true);
                                dismissProgress();
                            }

                            @Override
                            public void onFail(String errorNo, String errorInfo) {
                                dismissProgress();
                                ToastHelper.showToast(OnlineRecordActivity.this, errorInfo);
                            }
                        });
                    }
                }
                @Override
                public void onNegative(MaterialDialog dialog) {
                }
            }).show();
        }
    }
    
    /**
     * A failed refresh clears the adapter and shows the empty text; a failed load-more keeps the
     * loaded rows and hides that text. Either way the header tip is hidden, the loader's load is
     * reset and the list's refresh or load-more is ended.
     */
    protected void showLoadError(String errorNo, String errorInfo, boolean refresh) {
        recordListHeadTxt.setVisibility(TextView.GONE);
        emptyText.setVisibility(refresh ? TextView.VISIBLE : TextView.GONE);
        pagedDataModel.resetLoad();
        if(refresh) {
            recordAdapter.reset();
        }
        recordAdapter.notifyDataSetChanged();
        onlineRecordLV.finishRefreshAndLoad(pagedDataModel.isEmpty(), pagedDataModel.isFinished());
    }
    

    protected void showRecordList(OnlineRecordlistPageRes result, boolean refresh) {
        // A null result counts as an empty page with a total of 0.
        List<OnlineReglistRes> items = result == null ? null : result.getList();
        if (ListUtils.isEmpty(items)) {
            recordListHeadTxt.setVisibility(TextView.GONE);
        } else {
            recordListHeadTxt.setVisibility(TextView.VISIBLE);
        }
        
        // The header text comes from dynamic config and is rendered as HTML; an empty value leaves
        // the earlier text in place.
        String onlineTip=SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_REG_LIST_TIP);
        if(!TextUtils.isEmpty(onlineTip)){
            recordListHeadTxt.setText(Html.fromHtml(onlineTip));
        }
        
        // getTotal() is cast to int and the refresh flag is passed on; the isEmpty and isFinished
        // read after this control the empty text and the list footer.
        pagedDataModel.applyPage(items, result == null ? 0 : (int) result.getTotal(), refresh);

        emptyText.setVisibility(pagedDataModel.isEmpty() ? TextView.VISIBLE : TextView.GONE);
        
        recordAdapter.notifyDataSetChanged();
        onlineRecordLV.finishRefreshAndLoad(pagedDataModel.isEmpty(), pagedDataModel.isFinished());
        
        // Only refresh results bring up the remind dialog, so every reload of page 1, including
        // those after a cancel, delete or event, queries the settings again.
        if (refresh) {
            showRemindDialog();
        }
    }

    /**
     * 从网络获取在线问诊记录
     */
    public void loadRecords(int pageSize, int pageNum, final boolean refresh) {
        
        // Called with (10, 1, true) from several places. lastRefreshTime changes only on success,
        // so a failed request does not start the 30-second hold.
        OnlineInquiryRequest.queryRecordPage(OnlineRecordActivity.this, pageSize, pageNum, new IHttpRequestListener<OnlineRecordlistPageRes>() {

            @Override
            public void onSuccess(OnlineRecordlistPageRes result, List<OnlineRecordlistPageRes> allResults, String extendInfo) {
                lastRefreshTime = DateUtil.DATE_FORMAT.format(new Date());
                OnlineRecordActivity.this.showRecordList(result, refresh);
            }

            @Override
            public void onFail(String errorNo, String errorInfo) {
                showLoadError(errorNo, errorInfo, refresh);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 1009 reloads page 1; every other result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        //返回后刷新数据
        if (1009 == requestCode) {
            try {
                loadRecords(10, 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registrations in initEvents, so callbacks and events stop reaching the
        // activity once it is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus finds onEventMainThread methods by name and runs them on the main
     * thread; each MessageEvent reloads page 1.
     */
    public void onEventMainThread(MessageEvent event) {
        loadRecords(10,1,true);
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions whose item is null or not an OnlineReglistRes are ignored.
        if(parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof OnlineReglistRes) {
            OnlineReglistRes reglist = (OnlineReglistRes) parent.getItemAtPosition(position);

            // OLT records build the tuple from registration, payment, online and schedule state
            // plus patSign; other types use only payment status, the pay countdown and
            // consultation status.
            Septet septet = reglist.getBizType().equals(ChatMessageConsType.OLT.getName()) ? RegStatusUtils.resolveRegStateDetail(reglist.getRegStatus(),reglist.getPayStatus(),
                    reglist.getPayCountDown(), reglist.getOltStatus(), reglist.getSchState(), reglist.getPatSign()) : RegStatusUtils.resolveRegState(reglist.getPayStatus(), reglist.getPayCountDown(),reglist.getConsStatus());
            handleRecordJump(reglist,septet);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * StatusEvent, NoticeEvent and RegCompleteEvent each reload page 1 the same way MessageEvent
     * does.
     */
    public void onEventMainThread(StatusEvent event){
        loadRecords(10, 1, true);
    }

    public void onEventMainThread(NoticeEvent event){
        loadRecords(10, 1, true);
    }

    public void onEventMainThread(RegCompleteEvent event) {
        loadRecords(10, 1, true);
    }
}
