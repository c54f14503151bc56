/*
 * Shows system messages as a paged, pull-to-refresh list read from a local store through
 * BridgeSettings, and opens the screen each message points to. initEvents links a PageLoader, a
 * PagedListAdapter that shares the loader's list, and the list view. The loader calls onPageUpdate
 * for each refresh or load-more, and that method asks the store for the total and one page and
 * hands them back. Tapping a row marks it read, saves it, posts a MessageRefreshEvent, and passes
 * the parsed JSON content to openMessageTarget, which picks a destination from the "cd" field. The
 * activity is on EventBus from initEvents until onDestroy. Deleting one message or all of them
 * goes through a confirm dialog first.
 */
package com.wellebex.message.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.contants.PageConstants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.message.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import app.config3.SysConfigCache;
import app.message.view.WeixinMessageViewHolder;
import app.messageres.MessageResHandler;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements PageListener so the loader can call onPageUpdate, and IUserStatusListener so that a
 * login closes this screen.
 */
public class MessageSysListActivity extends WellebexBaseActivity implements PageLoader.PageListener, IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RefreshAndMoreListView messageListView;

    /**
     * Renders the same paged list object that pageLoader owns (see setPagedList below), so a
     * change made through pageLoader.getList() shows up here after notifyDataSetChanged.
     */
    private PagedListAdapter<MessageResDB> pagedListAdapter;
    private PageLoader<MessageResDB> pageLoader;
    /**
     * Belongs to the empty view that initEvents inflates and adds to the list; only onPageUpdate
     * changes its visibility after setup.
     */
    private TextView emptyHintView;

    /**
     * Marks every system message read and posts a TYPE_ALL refresh before finishing. Any
     * subscriber to that event, this activity included while it is registered, reloads its data.
     */
    @Override
    protected void showOverrideHint() {
        BridgeSettings.markSysMessagesRead();
        EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_ALL));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_message_system_list;
    }

    @Override
    protected void initEvents() {
        // The counter key is per user, so user id 42 gives "myMsgNewCount_42". Writing 0 clears
        // that user's new-message count as soon as the list opens.
        final String MY_MSG_NEW_COUNT = "myMsgNewCount_%s";
        String key = String.format(MY_MSG_NEW_COUNT, WellebexUserManager.getInstance().getUserId());
        PreferenceUtils.putInt(key, 0);
        setupToolbarBack(wellebexToolBar);
        setBackAwayMode(BackAwayContants.Confirm);
        // Must stay paired with the unregister in onDestroy; otherwise the bus keeps a reference
        // to a finished activity.
        EventBus.getDefault().register(this);
        wellebexToolBar.inflateMenu(R.menu.wellebex_message_setting);
        wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu id comes from the patient module's R class, not this module's.
                // Returning false leaves the click unconsumed.
                if (item.getItemId() == com.wellebex.patient.R.id.toolbarSettingBtn) {
                    showClearDialog();
                }
                return false;
            }
        });
        // Pages are fetched in chunks of PageConstants.listPageSize; that size is what
        // onPageUpdate receives as pageSize.
        pageLoader = new PageLoader<MessageResDB>(PageConstants.listPageSize);
        pageLoader.setListener(this);
        pagedListAdapter = new PagedListAdapter<MessageResDB>();
        pagedListAdapter.setHolderFactory(new ViewHolderFactory<MessageResDB>() {
            @Override
            public ViewHolder<MessageResDB> createHolder(int dataType) {
                return new WeixinMessageViewHolder(new MessageDeleteListener());
            }
        });
        // Adapter and loader share one list, which is why the delete handler can remove an item
        // straight from pageLoader.getList().
        pagedListAdapter.setPagedList(pageLoader.getList());
        messageListView.setPagedListDataModel(pageLoader);
        // Starts the loader empty, with a total of zero, before the list view is given the
        // adapter.
        pageLoader.applyPage(null, 0, true);
        // Inflated with no parent, and the hint stays hidden until a refresh completes in
        // onPageUpdate.
        View view = getLayoutInflater().inflate(R.layout.wellebex_common_empty_view, null);
        emptyHintView = view.findViewById(R.id.commonEmptyTextView);
        emptyHintView.setVisibility(View.GONE);
        emptyHintView.setText(getResources().getString(R.string.wellebex_message_system_nodata));
        messageListView.addEmptyView(view, null);
        messageListView.setAdapter(pagedListAdapter);
        // The first page is not loaded synchronously here; it comes through this delayed refresh.
        messageListView.refreshWithDelay();
        messageListView.setOnItemClickListener(itemClickListener);
    }

    private void showClearDialog() {
        new MaterialDialog.Builder(MessageSysListActivity.this)
                .theme(Theme.LIGHT).content(R.string.wellebex_message_clear_hint)
                .negativeText(R.string.wellebex_message_del_cancel)// 取消
                .positiveText(R.string.wellebex_message_del_sure)// 确定
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Clears the whole store and then reloads the list. The toast appears
                        // right away and does not wait for the reload.
                        BridgeSettings.deleteSysMessages();
                        messageListView.refreshWithDelay();
                        ToastHelper.showToast(R.string.wellebex_message_clear_success);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                }).show();
    }

    /**
     * The whole handler sits in try/catch, so content that fails to parse or route is logged and
     * does not crash the screen.
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {

        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                MessageResDB item = (MessageResDB) parent.getItemAtPosition(position);
                if (item != null) {
                    // 1 marks the row read. The change is saved to the store and the row redrawn
                    // before the refresh event goes out, so listeners see the updated state.
                    item.setIsRead(1);
                    BridgeSettings.updateMessage(item);
                    pagedListAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageRefreshEvent());
                    //打开消息
                    String msg = item.getContent();
                    // The message content is treated as a JSON string; a parse failure lands in
                    // the catch below.
                    ParamMap jsonObject = new ParamMap(msg);
                    openMessageTarget(jsonObject);
                }
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
    };

    /**
     * pageIndex is shifted down by one before querying the store, so loader page 1 with size 20
     * becomes store page 0 of 20 rows.
     */
    @Override
    public void onPageUpdate(int pageSize, int pageIndex, boolean isRefresh) {
        int countTotal = BridgeSettings.countSysMessages();
        List<MessageResDB> pageEntities = BridgeSettings.pageSysMessages(pageIndex - 1, pageSize);
        if (!ListUtils.isEmpty(pageEntities)) {
            pageLoader.applyPage(pageEntities, countTotal, isRefresh);
        } else {
            // An empty page stops further loading. On a refresh the adapter is also cleared, so
            // rows from before a "clear all" disappear.
            pageLoader.resetLoad();
            if (isRefresh) {
                pagedListAdapter.reset();
            }
        }
        pagedListAdapter.notifyDataSetChanged();
        // Emptiness and the finished flag both come from the loader after applyPage or resetLoad,
        // so they reflect the page just handled.
        messageListView.finishRefreshAndLoad(pageLoader.isEmpty(), pageLoader.isFinished());
        // Set visible after every refresh, including ones that return rows, and hidden after a
        // load-more.
        emptyHintView.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLogin() {
        // A login closes this screen; onLogout below does nothing.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops delivery to this activity during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus 2 finds this method by its name and runs it on the main thread. Only
     * TYPE_ALL events reload; other types, and null, are ignored.
     */
    public void onEventMainThread(MessageRefreshEvent event) {
        if (event != null && event.getRefreshType() == MessageRefreshTypeEnum.TYPE_ALL) {
            messageListView.refreshWithDelay();
        }
    }

    /**
     * One instance is given to each view holder. onMessageRes receives the row's message and asks
     * for confirmation before deleting it.
     */
    private class MessageDeleteListener implements MessageResHandler {

        @Override
        public void onMessageRes(final MessageResDB std) {
            new MaterialDialog.Builder(MessageSysListActivity.this)
                    .theme(Theme.LIGHT).content(R.string.wellebex_message_delete_hint)
                    .negativeText(R.string.wellebex_message_del_cancel)// 取消
                    .positiveText(R.string.wellebex_message_del_sure)// 确定
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The item is removed from the store and from the shared in-memory
                            // list rather than reloading, so pages already loaded stay in place.
                            // The loader's total is not changed here.
                            BridgeSettings.deleteMessage(std);
                            pageLoader.getList().getItems().remove(std);
                            pagedListAdapter.notifyDataSetChanged();
                            ToastHelper.showToast(R.string.wellebex_message_del_success);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                        }
                    }).show();
        }
    }

    /**
     * Dispatches on the "cd" value. Each branch that matches ends the method, and an unrecognised
     * cd does nothing. A "redirect" value of exactly 0 means no navigation. Any exception inside
     * the try is logged and the screen stays where it is.
     */
    private void openMessageTarget(ParamMap jsonObject) {
        // 重定向
        if (jsonObject.has("redirect")){
            Integer redirect = jsonObject.getInt("redirect");
            if(redirect!=null && redirect==0){
                //空操作
                return;
            }
        }
        try {
            ParamMap parameters = new ParamMap();
            String cd = jsonObject.getString("cd");
            if (StringUtils2.isEmpty(cd)) {
                return;
            }
            // All three registration codes open registration detail, with bizId passed as regId.
            if (cd.equals("reg") || cd.equals("informdiag") || cd.equals("stopdiag")) {
                // 挂号相关的消息
                parameters.put("regId", jsonObject.getString("bizId"));
                parameters.put("patientAccId", jsonObject.getString("accessPatId"));
                parameters.put("patientName", jsonObject.getString("patName"));
                parameters.put("patientPhone", jsonObject.getString("phoneNo"));
                parameters.put("isReglistenter", true);
                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), parameters);
                return;
            }
            // An empty url opens nothing. Otherwise the page opens in the article view under a
            // fixed title.
            if(cd.equals("HB")){
                // 候补挂号
                String url = jsonObject.getString("url");
                if(!TextUtils.isEmpty(url)){
                    ParamMap param = new ParamMap();
                    param.put("articlelUrl", url);
                    param.put("articleTitle", "候补挂号单详情");
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), param);
                }
                return;
            }
            if (cd.equals("report")) {
                // 报告相关的消息
                parameters.put("sheetId", jsonObject.getString("bizId"));
                startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_DETAIL.val(), parameters);
                return;
            }
            if (cd.equals("pay")) {
                // The screen opens only when bizKey is non-blank, but costId is taken from bizId.
                if (!StringUtils2.isBlank(jsonObject.getString("bizKey"))) {
                    // 缴费通知消息
                    parameters.put("costId", jsonObject.getString("bizId"));
                    parameters.put("patId", jsonObject.getString("patId"));
                    parameters.put("patientName", jsonObject.getString("patName"));
                    parameters.put("selftype", 1);
                    parameters.put("patientIDCard", jsonObject.getString("idCardNo"));
                    startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_HISTROY_DETAIL_V1.val(), parameters);
                }
                return;
            }
            if (cd.equals("heReg")) {
                try {
                    // 重定向url  通过动态配置查询
                    String url = SysConfigCache.getConfigValue(DynamicConfigEnum.MESSAGE_EXAMPROJECT_URL_HINT).toString().trim();
                    String idCardNo = jsonObject.getString("idCardNo");
                    String patName = jsonObject.getString("patName");
                    String phoneNo = jsonObject.getString("phoneNo");
                    String accessRegId = jsonObject.getString("accessRegId");
                    String teamOrSingle = jsonObject.getString("teamOrSingle");
                    String examNo = jsonObject.getString("examNo");
                    String hosId = WellebexServerManager.getHosIdString();
                    // url 拼接
                    hosId = StringUtils2.isEmpty(hosId) ? "" : hosId;
                    idCardNo = StringUtils2.isEmpty(idCardNo) ? "" : idCardNo;
                    patName = StringUtils2.isEmpty(patName) ? "" : patName;
                    phoneNo = StringUtils2.isEmpty(phoneNo) ? "" : phoneNo;
                    accessRegId = StringUtils2.isEmpty(accessRegId) ? "" : accessRegId;
                    teamOrSingle = StringUtils2.isEmpty(teamOrSingle) ? "" : teamOrSingle;
                    examNo = StringUtils2.isEmpty(examNo) ? "" : examNo;

                    url = url.replaceFirst("%s", hosId);
                    url = url.replaceFirst("%s", idCardNo);
                    url = url.replaceFirst("%s", patName);
                    url = url.replaceFirst("%s", phoneNo);
                    url = url.replaceFirst("%s", accessRegId);
                    url = url.replaceFirst("%s", teamOrSingle);
                    url = url.replaceFirst("%s", examNo);
                    parameters.put("articlelUrl", url);
                    parameters.put("articleTitle", getString(R.string.wellebex_message_exam_name));
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), parameters);
                } catch (Exception e) {
                    // 记录异常
                    AppManager.getInstance().getLogger().error(e);
                }
                return;
            }
            if (cd.equals("queue")) {
                // 排队就诊
                parameters.put("patId", Long.parseLong(jsonObject.getString("patId")));
                parameters.put("patientName", jsonObject.getString("patName"));
                parameters.put("patientAccId", jsonObject.getString("accessPatId"));
                parameters.put("patientPhone", jsonObject.getString("phoneNo"));
                parameters.put("patientIDCard", jsonObject.getString("idCardNo"));
                startActivityByActionWithParams(QueueActionConstants.ACTION_QUEUE_QUEUE_LIST.val(), parameters);
                return;
            }
            if (cd.equals("crtPatCard")) {
                // 就诊人详情
                parameters.put("patientAccId", jsonObject.getString("accessPatId"));
                // The patient id here comes from patId32 and is passed as a string, unlike the
                // long used by the queue branch.
                parameters.put("patId", jsonObject.getString("patId32"));
                parameters.put("patientIDCard", jsonObject.getString("idCardNo"));
                parameters.put("patientPhone", jsonObject.getString("phoneNo"));
                parameters.put("patientName", jsonObject.getString("patName"));
                parameters.put("psvFlag", jsonObject.getString("psvFlag"));
                parameters.put("patientCanDelete", true);
                startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_DETAIL.val(), parameters);
                return;
            }
            // Same target and fields as the reg branch, with an extra flag for registrations made
            // on another platform.
            if (cd.equals("opr")) {
                // 挂号相关的消息
                parameters.put("regId", jsonObject.getString("bizId"));
                parameters.put("patientAccId", jsonObject.getString("accessPatId"));
                parameters.put("patientName", jsonObject.getString("patName"));
                parameters.put("patientPhone", jsonObject.getString("phoneNo"));
                parameters.put("isOtherplatReglist", true);
                parameters.put("isReglistenter", true);
                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), parameters);
                return;
            }
            if (cd.equals("guideSheet")) {
                try {
                    // 查看回执单 通过动态配置查询
                    String url = SysConfigCache.getConfigValue(DynamicConfigEnum.MESSAGE_QUERYGUIDESHEET_URL_HINT).toString().trim();
                    String bizId = jsonObject.getString("bizId");
                    String hosId = WellebexServerManager.getHosIdString();
                    // url 拼接
                    hosId = StringUtils2.isEmpty(hosId) ? "" : hosId;
                    bizId = StringUtils2.isEmpty(bizId) ? "" : bizId;
                    url = url.replaceFirst("%s", hosId);
                    url = url.replaceFirst("%s", bizId);
                    parameters.put("articlelUrl", url);
                    parameters.put("articleTitle", getString(R.string.wellebex_message_guidesheet_name));
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), parameters);
                } catch (Exception e) {
                    // 记录异常
                    AppManager.getInstance().getLogger().error(e);
                }
                return;
            }
            // customer messages open nothing.
            if (cd.equals("customer")) {
                return;
            }
            // Matched case-insensitively, unlike most codes. It opens a chat room using the OLT
            // consultation and class types, with bizId as regId.
            if (cd.equalsIgnoreCase("olt")) {
                ParamMap param = new ParamMap();
                MessageClassType type = MessageClassType.OLT;
                param.put("consType", type.getConsType());
                param.put("classType", type.getClassType());
                param.put("regId", jsonObject.getString("bizId")); // 预约id
                startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), param);
                return;
            }
            // Also case-insensitive. The url comes from the applyDetatilUrl key and no title is
            // passed.
            if ("caseHistory".equalsIgnoreCase(cd)) {
                // 申请病历消息 跳转h5
                ParamMap msgParams = new ParamMap();
                msgParams.put("articlelUrl", jsonObject.getString("applyDetatilUrl"));
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), msgParams);
                return;
            }
            if (cd.equals("prepay")) {
                // 充值记录
                RouterFacade.build("/" + "recharge" + "/" + "RechargeRecordActivity")
                        .withString("rechargeType", "0".equals(jsonObject.getString("bizType"))?"meal":"hospitalization")
                        .withString("patientAccId", jsonObject.getString("accessPatId"))
                        .navigate();
                return;
            }
            if (cd.equals("selfPayHisNotice")) {
                // 医院端缴费提醒
                ParamMap paramMap = new ParamMap();
                // Parsed to a long with the same failure rule as the queue branch.
                paramMap.put("patId", Long.parseLong(jsonObject.getString("patId")));
                paramMap.put("accUnpaidFeeId", jsonObject.getString("accUnpaidFeeId"));
                paramMap.put("docName", jsonObject.getString("docName"));
                paramMap.put("deptName", jsonObject.getString("deptName"));
                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_DETAIL_V1.val(), paramMap);
                return;
            }
            // Opens the given url in the article view with no title. It is the last case, so it
            // needs no return.
            if (cd.equals("common")) {
                ParamMap param = new ParamMap();
                param.put("articlelUrl", jsonObject.getString("url"));
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), param);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

}
