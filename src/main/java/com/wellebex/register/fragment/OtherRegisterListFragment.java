/*
 * Shows the signed-in user's registration records in a pull-to-refresh paged list, and sends each
 * row's actions to the detail, notice, schedule, payment, face-verification and article screens.
 * PageLoader calls onPageUpdate, which either fetches a page through loadPage and applyPageResult
 * or replays the cached pageData. The needRefresh and forceLoad flags and the lastUpdateTime stamp
 * decide which of the two happens. Refreshes are started by onResume, by event bus events, by OK
 * results for request codes 1002, 17 and 1003, and by a successful cancellation. initViews must
 * run first, because it builds listModel and listAdapter, which the list callbacks use.
 */
package com.wellebex.register.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback2.ConfirmCallback;
import app.config3.SysConfigCache;
import app.register.listener.RegisterListListener;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.permission.PermissionHelper2;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FeeTypeDialog;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.faceverify.utils.FaceVerifyLogger;
import com.wellebex.medical.insurance.utils.PaymentHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.enums.RegisterStatusEnums;
import com.wellebex.register.viewholder.RegisterRecordViewHolder;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.CanWindUpRes;
import com.wellebex.systemset.netbiz.response.register.RefrashPageEvent;
import com.wellebex.systemset.netbiz.response.register.RegisterCancelRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListPageRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.netbiz.response.register.RegisterTabEvent;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import de.greenrobot.event.EventBus;

import callback.MedicalInsuranceCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 挂号列表fragment.
 */
public class OtherRegisterListFragment extends WellebexBaseFragment implements PageLoader.PageListener, RegisterListListener {
    /**
     * Paged model whose list is shared with listAdapter through getList(). It is created in
     * initListViews and is null until then, so no paging callback may run earlier.
     */
    private PageLoader<RegisterListRes> listModel;
    private PagedListAdapter<RegisterListRes> listAdapter;
    /**
     * True until the first applyPageResult call. That call shows the load hint instead of an
     * update time and does not stamp lastUpdateTime, so the next refresh still goes to the
     * network.
     */
    private boolean firstLoad = true;
    /**
     * While true, onPageUpdate fetches from the network and applyPageResult replaces the cache
     * instead of appending to it. onPageUpdate clears it before sending the request.
     */
    private boolean forceLoad = false;
    /**
     * Set after a successful cancellation and after an OK result from the detail screen, so that
     * the following refresh skips the 30-second cache. It works like forceLoad and is cleared the
     * same way.
     */
    private boolean needRefresh = false;
    /**
     * Wall-clock milliseconds of the last page applied after the first one. Zero means nothing has
     * been stamped, and onPageUpdate then always fetches.
     */
    private long lastUpdateTime = 0l;

    /**
     * Cache of the last page result. It starts as an empty page object, grows when further pages
     * are appended, and is replayed by onPageUpdate for refreshes inside the 30-second window.
     */
    private RegisterListPageRes pageData = new RegisterListPageRes();

    /**
     * Makes a matching RegisterTabEvent refresh the list at most once for this fragment instance.
     */
    private boolean tabRefreshed = false;
    /**
     * Tab index, -1 unless assigned. A tab event refreshes only when its position equals this
     * value, and openPayCenter forwards it as regTabPosition.
     */
    private int tabPosition = -1;

    /**
     * Countdown result written by computeCountdown and read by PayCenterTask.onPostExecute. It
     * keeps its previous value when the times are empty or cannot be parsed.
     */
    private int minute;
    private int second;

    /**
     * Copied from the record that openRegisterNotice last opened.
     */
    private String regId;
    private String regType;
    /**
     * Dialog that offers the choice between insurance and self-pay, created by handlePayClick for
     * each insurance-eligible payment.
     */
    private FeeTypeDialog infoDialog;
    /**
     * Passed unchanged as the channel argument of the cancel request.
     */
    private String channelCode;

    /**
     * Replaced in initListViews by the TextView inside the inflated header view, which holds the
     * load hint or the last update time.
     */
    @InjectView
    private TextView loadReglisttipTV;
    /**
     * Replaced in initListViews by the TextView in the footer view. It stays hidden until a page
     * has been applied.
     */
    @InjectView
    private TextView noMoreReglistTV;
    /**
     * Inner list view that receives the header and footer views.
     */
    @InjectView
    private LoadMoreListView otherListView;

    /**
     * Pull-to-refresh wrapper that hosts the adapter and drives paging through listModel.
     * refreshWithDelay on it is the single entry point for reloading the list.
     */
    @InjectView
    private RefreshAndMoreListView refreshOtherListView;


    // 确认对话框选中的挂号记录
    private RegisterListRes selectedRes = new RegisterListRes();


    /**
     * Row click handler. Positions that yield a null item or a non-record item are ignored.
     * Records flagged as unavailable only show their message. Any other record opens the detail
     * screen with request code 1002, and an OK result from it forces a network refresh.
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object obj = parent.getItemAtPosition(position);
            if (obj == null || (!(obj instanceof RegisterListRes))) {
                return;
            }

            // This is the same object as obj; it is read again and cast now that its type has been
            // checked.
            RegisterListRes item = (RegisterListRes) parent.getItemAtPosition(position);
            //禁止条目点击
            if (item.getAvailableFlag() != null && item.getAvailableFlag().equals("-1")) {
                // An availableFlag of "-1" blocks the row, and the record's own not-available text
                // is shown as a toast.
                ToastHelper.showToast(item.getNotAvailableMsg());
                return;
            }
            ParamMap params = new ParamMap();
            int patStatus = -1;
            if (item.getPatStatus() != null) {
                patStatus = item.getPatStatus();
            }

            params.put("regId", item.getRegId());
            params.put("patientAccId", item.getAccessPatId());
            params.put("patientName", item.getPatName());
            params.put("typeVal", 1);
            params.put("isReglistenter", true);
            params.putInteger("sourceType", item.getSourceType());
            params.put("bizType", 2);


            //参数：联合门诊的科室信息

            if (item.getJointClinic() != null) {
                params.put("subDocInfoList", item.getJointClinic().getSubDocInfoList());
            }
            params.put("patientPhone", item.getPhoneNo());
            params.put("patientIDCard", item.getCardNo());
            // This is the position reported by the list for the tapped row, not the fragment's
            // tabPosition.
            params.put("regTabPosition", position);
            //是否是其他平台预约
            params.put("channelSource", item.getChannelSource());
            params.put("isOtherplatReglist", true);
            // Request code 1002 is matched in onActivityResult, where it sets needRefresh before
            // reloading.
            activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), 1002, params);
        }
    };

    /**
     * 弹出对话框提示用户确认---取消预约挂号或者支付.
     *
     * @param action 取消预约挂号或者支付
     * @param view   view
     */
    private void showDeleteConfirm(String action, View view, int position) {
        // A signed-out user is sent to login instead of seeing a dialog. Otherwise the dialog has
        // an empty title and content and the "isDelete" type, so the deletion tip takes the place
        // of the title. The record argument is null, and only the dialog text depends on this
        // call.
        if (WellebexUserManager.isLoggedIn()) {
            showConfirmDialog("", "", getString(R.string.wellebex_register_notice_cancel),
                    getString(R.string.wellebex_register_notice_sure), "isDelete", action, null);
        } else {
            activity.startLoginActivity();
        }
    }


    /**
     * Merges a fetched page into the pageData cache, then pushes it into listModel. The cache is
     * replaced when it is null or empty, when a flag is set, or when appendMode (a refresh) is
     * true; otherwise the page's items are appended and its total is kept. Example: with 20 cached
     * records and a further page of 20 with appendMode false and no flags, the cache holds 40
     * records and the new total.
     */
    private void applyPageResult(RegisterListPageRes page, boolean appendMode) {
        if ((pageData == null)
                || ListUtils.isEmpty(pageData.getList())
                || needRefresh
                || forceLoad
                || appendMode) {
            pageData = page;
        } else {
            //应用上一条缓存处理查询结果列表
            pageData.getList().addAll(page.getList());
            pageData.setTotal(page.getTotal());
        }

        // Only the first call shows the load hint. Later calls show and stamp the current time,
        // which later starts the 30-second replay window in onPageUpdate.
        if (firstLoad) {
            firstLoad = false;
            loadReglisttipTV.setText(getString(R.string.wellebex_register_loadtip_recordlist_hint));
        } else {
            //更新时间
            loadReglisttipTV.setText(getString(R.string.hundusn_register_lastupdate_time,
                    DataMaskUtil.formatDateTime(System.currentTimeMillis())));
            lastUpdateTime = System.currentTimeMillis();
        }

        // loadPage calls this only with a non-empty page. In the null branch nothing is added and
        // the current list size stands as the total.
        if (page != null) {
            listModel.applyPage(page.getList(), page.getTotal(), appendMode);
        } else {
            listModel.applyPage(null, listModel.getList().size(), appendMode);

        }

        // Stops the refresh and load-more indicators and tells the view whether more pages remain.
        refreshOtherListView.finishRefreshAndLoad(false, listModel.isFinished());
        listAdapter.notifyDataSetChanged();

        // The footer starts hidden (see initListViews) and becomes visible from the first applied
        // page on. Its text depends on whether the model is empty or finished.
        noMoreReglistTV.setVisibility(View.VISIBLE);
        if (listModel.isEmpty() || listModel.isFinished()) {
            noMoreReglistTV.setText(getString(R.string.wellebex_register_more_recordlist_hint));
        } else {
            noMoreReglistTV.setText(getString(R.string.wellebex_register_no_more_recordlist_hint));
        }

    }

    /**
     * 取消预约挂号.
     *
     * @param regRes 挂号记录实体
     */
    private void cancelRegister(final RegisterListRes regRes) {
        /**
         * 渠道为"114_platform"的禁止患者取消
         */
        if (regRes.getChannelSource() != null && regRes.getChannelSource().equals("114_platform")) {
            // Records whose channel source is "114_platform" are never sent to the server. The
            // dialog only informs the user, so its callback does nothing.
            DialogUtils.showSingleButtonMessage(activity, "114号源请至原预约途径取消", new ConfirmCallback() {
                @Override
                public void onConfirm(boolean param) {

                }
            });
            return;
        }
        // Progress is shown before the request, and both callbacks dismiss it.
        activity.showProgress(activity);
        RegisterRequest.cancelRegister(activity,
                regRes.getAccessPatId(), regRes.getPatStatus(), regRes.getRegId(), null,
                null,
                channelCode, null, new IHttpRequestListener<RegisterCancelRes>() {
                    @Override
                    public void onSuccess(RegisterCancelRes resultObj, List<RegisterCancelRes> resultList,
                                          String methodName) {
                        OtherRegisterListFragment.this.activity.dismissProgress();
                        // needRefresh makes the delayed refresh fetch the list again instead of
                        // replaying the cache that still holds the cancelled record.
                        needRefresh = true;
                        refreshOtherListView.refreshWithDelay();
                        //取消成功，提示信息
                        DialogUtils.showSingleButtonMessage(OtherRegisterListFragment.this.activity, "操作成功", new ConfirmCallback() {
                            @Override
                            public void onConfirm(boolean param) {

                            }
                        });

                    }

                    @Override
                    public void onFail(String errorNo, String errorMsg) {
                        // A failed cancellation only hides the progress; no message is shown.
                        OtherRegisterListFragment.this.activity.dismissProgress();
                    }
                });
    }


    /**
     * 检查是否可以结算.
     *
     * @param regRes .
     */
    @SuppressWarnings("serial")
    private void windUpCheck(final RegisterListRes regRes) {
        // Progress stays up through the settlement check and the payment start. It is dismissed
        // only when the check is negative or fails, or when payment reports a failure.
        activity.showProgress(activity);
        // Asks the server whether this record can be settled under the "oreg" business type. A
        // positive answer starts the medical insurance payment with the patient's card data and
        // the base URL read from configuration.
        RegisterRequest.checkCanWindUpByBiz(activity, regRes.getPatId(), regRes.getRegId(), "oreg",
                new IHttpRequestListener<CanWindUpRes>() {

                    @Override
                    public void onSuccess(CanWindUpRes resultObj, List<CanWindUpRes> resultList, String methodName) {

                        // A null hasCheck counts as false, and then only the progress is
                        // dismissed.
                        if (resultObj.getHasCheck() != null && resultObj.getHasCheck()) {
                            // The patient id is turned into a string here, so a record without a
                            // patient id cannot reach the payment flow.
                            PaymentHelper.startPay(activity, regRes.getCardNoType(), regRes.getCardNo(), regRes.getPatName(),
                                    regRes.getPatId().toString(), regRes.getPhoneNo(),
                                    SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL),
                                    new MedicalInsuranceCallback() {
                                        @Override
                                        public void onVerified() {
                                            // When verification succeeds, the progress indicator
                                            // is shown again while payment continues.
                                            activity.showProgress(activity);

                                        }

                                        @Override
                                        public void onFail(String code, String msg) {
                                            activity.dismissProgress();

                                            // The raw code and message from the payment library
                                            // are shown together in one toast.
                                            ToastHelper.showToast("code:" + code + " result:" + msg);
                                        }

                                        @Override
                                        public void onQrCode(String regId) {
                                        }
                                    });
                        } else {
                            activity.dismissProgress();
                        }

                    }

                    @Override
                    public void onFail(String errorNo, String errorMsg) {
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * 加载页面.
     */
    private void loadPage(int page, final boolean append) {
        // A signed-out user is sent to login, and no page request or refresh completion takes
        // place.
        if (WellebexUserManager.isLoggedIn()) {
            RegisterRequest.getRegisterPagesByNum(activity, page, new IHttpRequestListener<RegisterListPageRes>() {
                @Override
                public void onSuccess(RegisterListPageRes resultObj, List<RegisterListPageRes> resultList,
                                      String methodName) {
                    // On an empty result the loader is reset and the empty-state view is shown.
                    // pageData and lastUpdateTime are left as they are, so a later replay within
                    // 30 seconds can still show the old cache.
                    if (resultObj == null || ListUtils.isEmpty(resultObj.getList())) {
                        listModel.resetLoad();
                        refreshOtherListView.finishRefreshAndLoad(
                                false, listModel.isFinished());
                        selectStateView(emptyIndex);
                    } else {
                        selectStateView(contentIndex);
                        applyPageResult(resultObj, append);
                    }

                }

                @Override
                public void onFail(String errorNo, String errorMsg) {
                    // Shows the failure view and makes it retry on tap through a delayed refresh.
                    // Resetting the loader lets the next refresh ask for the same page again.
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            refreshOtherListView.refreshWithDelay();
                        }
                    });

                    listModel.resetLoad();
                    refreshOtherListView.finishRefreshAndLoad(false, listModel.isFinished());
                }
            });
        } else {
            activity.startLoginActivity();
        }
    }

    /**
     * 打开相应的科室号源详情.
     *
     * @param regRes .
     */
    private void openDoctorSchedule(RegisterListRes regRes) {
        // Builds the parameters for the doctor schedule screen with schType "0" and the record's
        // department, doctor and day type. The doctor name goes through TextFormatUtils.format
        // first.
        ParamMap params = new ParamMap();
        params.put("docName", TextFormatUtils.format(regRes.getDocName()));
        params.put("schType", "0");
        params.put("deptId", regRes.getDeptId());
        params.put("deptName", regRes.getDeptName());
        params.put("docId", regRes.getDocId());
        params.put("dayType", regRes.getDayType());
        if (regRes.getRegType() != null) {
            // regType must be a numeric string when present, because Integer.valueOf throws
            // NumberFormatException otherwise.
            params.putInteger("regType", Integer.valueOf(regRes.getRegType()));
        }
        params.put("subjectName", regRes.getSubjectName());
        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val(), params);
    }

    /**
     * 打开支付中心.
     *
     * @param regRes .
     */
    private void openPayCenter(RegisterListRes regRes, Double feeAll, Double medicalFee) {
        // Checks the order status by regId before opening the pay center. feeAll and medicalFee
        // are passed on unchanged, and both shown callers pass 0. Request code 1003 makes an OK
        // result reload the list.
        RegisterRequest.getRegisterByOrderId(activity, regRes.getRegId(), new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object resultObj, List<Object> resultList, String methodName) {
                // The pay center opens only when the status result equals the string "1". Other
                // results do nothing, leaving the user on the list; a failure shows its message.
                if ("1".equals(resultObj)) {
                    ParamMap params = new ParamMap();
                    params.putDouble("cost", regRes.getCost());
                    params.putDouble("feeAll", feeAll);
                    params.putDouble("medicalFee", medicalFee);
                    params.put("regId", regRes.getRegId());
                    params.put("regType", regRes.getRegType());
                    params.put("isOtherplatReglist", true);
                    // Unlike the row click, this sends the fragment's tabPosition rather than a
                    // row position.
                    params.put("regTabPosition", tabPosition);
                    params.put("orderCode", regRes.getOrderCode());
                    params.putLong("patId", regRes.getPatId());
                    params.put("patientAccId", regRes.getAccessPatId());
                    params.put("patientName", regRes.getPatName());
                    params.put("patientPhone", regRes.getPhoneNo());
                    params.put("patientIDCard", regRes.getCardNo());
                    activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), 1003, params);

                }
            }

            @Override
            public void onFail(String errorNo, String errorMsg) {
                ToastHelper.showToast(errorMsg);
            }
        });
    }

    /**
     * 打开科室排版界面.
     *
     * @param regRes .
     */
    private void openSubjectSchedule(RegisterListRes regRes) {
        // Opens the department schedule with only the regType, department id and subject name.
        // regType is parsed as an integer the same way as in openDoctorSchedule.
        ParamMap params = new ParamMap();
        if (regRes.getRegType() != null) {
            params.putInteger("regType", Integer.valueOf(regRes.getRegType()));
        }
        params.put("deptId", regRes.getDeptId());
        params.put("subjectName", regRes.getSubjectName());
        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECTSCHED_GRIDVIEW.val(), params);
    }

    /**
     * 创建条目对应的ViewHolder.
     *
     * @param viewType view类型
     * @return 条目对应的ViewHolder
     */
    private ViewHolder createItemHolder(int viewType) {
        // viewType is ignored, so every row gets the same holder. The holder gets this fragment as
        // its listener, and its button callbacks come back to the onRegister and onSchedule
        // methods below.
        return new RegisterRecordViewHolder(true, this);
    }

    /**
     * Works out the payment countdown off the main thread, then opens the pay center with the
     * remaining minutes and seconds. AsyncTask runs onPostExecute on the main thread after
     * doInBackground has finished, so the minute and second fields are set before they are read.
     */
    class PayCenterTask extends AsyncTask<Integer, String, String> {

        private RegisterListRes regRes;
        private Double feeAll;
        private Double medicalFee;

        public PayCenterTask(RegisterListRes regRes, Double feeAll, Double medicalFee) {
            this.regRes = regRes;
            this.feeAll = feeAll;
            this.medicalFee = medicalFee;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Writes the fragment's minute and second fields through computeCountdown. The empty
            // result string is not used.
            computeCountdown(regRes.getCreateTime(), regRes.getNowTime());
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses a progress indicator that the caller is expected to have shown before it
            // executed the task.
            activity.dismissProgress();
            ParamMap param = new ParamMap();
            param.putDouble("cost", regRes.getCost());
            param.putDouble("feeAll", feeAll);
            param.putDouble("medicalFee", medicalFee);
            param.put("regId", regRes.getRegId());
            param.put("minute", minute);
            param.put("second", second);
            param.put("regType", regRes.getRegType());
            // Uses the same request code, 1003, as openPayCenter, so an OK result reloads the list
            // the same way.
            activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), 1003, param);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_fragment_other_register_listview;
    }

    /**
     * 打开相关文章.
     */
    @Override
    @SuppressWarnings("serial")
    public void onScheduleSelected(final String url, String holder, final String consultType) {
        // Forwards the holder's schedule callback to openArticle, which either uses the URL
        // directly or looks it up first.
        openArticle(url, holder, consultType);
    }

    /**
     * 打开挂号详情.
     *
     * @param regRes    实体类
     * @param isReg     是否需要预约挂号权限（选择挂号类型时会用到）
     * @param regTabPos 挂号列表所在tab位置
     */
    @Override
    public void onRegisterItemClicked(RegisterListRes regRes, boolean isReg, int regTabPos) {
        // Opens the notice screen with request code 17. An OK result from it reloads the list
        // without forcing a network fetch.
        openRegisterNotice(regRes, isReg, regTabPos);
    }

    /**
     * 逐页更新.
     *
     * @param pos        .
     * @param page       .
     * @param appendMode .
     */
    @Override
    public void onPageUpdate(int pos, int page, boolean appendMode) {
        // appendMode is the loader's reload flag: true for a refresh, false for a further page.
        // A further page is always fetched. A refresh is fetched again when nothing has been
        // stamped yet (lastUpdateTime of 0), when more than 30 * 1000 = 30000 ms have passed, or
        // when a flag asks for it; otherwise the cached pageData is replayed without a request.
        // Both flags are cleared before the request is sent, so each flag forces one fetch only.
        if (!appendMode || lastUpdateTime == 0 || (System.currentTimeMillis() - lastUpdateTime) > 30 * 1000 || needRefresh || forceLoad) {
            //需要强制更新时，需要从网络重刷
            forceLoad = false;
            needRefresh = false;
            // The loader's flag is passed on as append, and applyPageResult then treats a true
            // value as replace-the-cache.
            loadPage(page, appendMode);
        } else {
            // This branch (a refresh only) mirrors the tail of applyPageResult but uses the cached
            // page. It also shows a toast, because no network request was made.
            selectStateView(contentIndex);
            if (pageData != null) {
                // Replays the cache without a request. With a null cache, nothing is added and the
                // current list size stands as the total.
                listModel.applyPage(pageData.getList(), pageData.getTotal(), appendMode);
            } else {
                listModel.applyPage(null, listModel.getList().size(), appendMode);
            }
            refreshOtherListView.finishRefreshAndLoad(
                    false, listModel.isFinished());
            listAdapter.notifyDataSetChanged();

            noMoreReglistTV.setVisibility(View.VISIBLE);
            if (listModel.isEmpty() || listModel.isFinished()) {
                noMoreReglistTV.setText(getString(R.string.wellebex_register_more_recordlist_hint));
            } else {
                noMoreReglistTV.setText(getString(R.string.wellebex_register_no_more_recordlist_hint));
            }
            if (appendMode) {
                ToastHelper.showToast(activity, getString(R.string.wellebex_register_reglist_list_refreshtip));
            }
        }
    }

    @Override
    protected void initViews() {
        //注册事件总线 (a page detached by its pager and attached again is still registered)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets the message shown by the failure and empty state views of the list.
        showFailStringRes(R.id.refreshOtherListView,
                R.string.wellebex_register_reglist_list_isempty, false);
        // Creates listModel and listAdapter and starts the first delayed refresh. Every paging
        // callback depends on this having run.
        initListViews();
    }

    /**
     * 支付
     */
    @Override
    public void onRegisterSlotSelected(RegisterListRes item, int position) {
        // Forwards the holder's pay button, with the row position, to handlePayClick.
        handlePayClick(item, position);
    }

    @Override
    public void onRegisterDetailClicked(RegisterListRes item) {

        // Forwards the holder's detail callback to openDoctorSchedule.
        openDoctorSchedule(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        try {
            // 1002 comes from the detail screen and forces a network fetch. 17 (notice) and 1003
            // (pay center) only refresh, which replays the cache if the last fetch was less than
            // 30 seconds ago.
            if (1002 == requestCode) {
                needRefresh = true;
                refreshOtherListView.refreshWithDelay();
            } else if (17 == requestCode) {
                refreshOtherListView.refreshWithDelay();
            } else if (1003 == requestCode) {
                refreshOtherListView.refreshWithDelay();
            }
        } catch (Exception e) {
            // Any exception while reloading is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        //销毁事件总线
        EventBus.getDefault().unregister(OtherRegisterListFragment.this);
        super.onDestroy();
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(RegisterTabEvent event) {
        // Only the first event whose position equals tabPosition refreshes; later ones are ignored
        // because tabRefreshed stays true.
        if (event.getPosition() == tabPosition && !tabRefreshed) {
            tabRefreshed = true;
            refreshOtherListView.refreshWithDelay();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefrashPageEvent event) {
        // Every page-refresh event reloads, subject to the same cache rule as any other refresh.
        refreshOtherListView.refreshWithDelay();
    }

    /**
     * 回到当前页面时刷新列表.
     */
    @Override
    public void onResume() {
        // Each return to the fragment refreshes. Example: coming back 10 seconds after the last
        // fetch, with no flag set, replays the cache and shows the refresh toast instead of
        // calling the server.
        refreshOtherListView.refreshWithDelay();
        super.onResume();
    }

    /**
     * 打开科室排班界面.
     */
    @Override
    public void onRegisterRefresh(RegisterListRes item) {
        // Forwards the holder's callback to openSubjectSchedule, the department schedule screen.
        openSubjectSchedule(item);
    }

    /**
     * 删除显示在挂号记录上的对应条目.
     */
    @Override
    public void onRegisterViewClicked(String cancelType, View view, int position) {
        //通过外部类权限定名指向外部类的引用
        OtherRegisterListFragment.this.showDeleteConfirm(cancelType, view, position);
    }


    /**
     * @param title      标题
     * @param content    显示内容
     * @param NName      否定按钮文字
     * @param NYes       同意按钮文字
     * @param type       类型
     * @param action     动作
     * @param regListRes 挂号实体
     */
    private void showConfirmDialog(String title, String content, String NName, String NYes,
                                   String type, final String action, final RegisterListRes regListRes) {
        // Builds a full-width custom dialog from the bridge layout. Some views are looked up
        // through this module's R and others through the bridge's R. The window width and height
        // are set before show.
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = factory.inflate(com.wellebex.bridge.R.layout.wellebex_bridge_common_suredialog, null);
        final Dialog dialog = new Dialog(activity, com.wellebex.bridge.R.style.infoCustomDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        TextView titleTV = dialogView.findViewById(R.id.titleTV);
        TextView deleteTV = dialogView.findViewById(R.id.deleteTV);
        TextView contentTV = dialogView.findViewById(com.wellebex.bridge.R.id.contentTV);
        TextView notAgreeTV = dialogView.findViewById(com.wellebex.bridge.R.id.notAgreeTV);
        TextView agreeTV = dialogView.findViewById(com.wellebex.bridge.R.id.agreeTV);
        View btnLineView = dialogView.findViewById(R.id.btnLineView);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置PopupWindow Dialog风格时的宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置PopupWindow Dialog风格时的高度
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        //标题内容
        if (!StringUtils2.isEmpty(title)) {
            titleTV.setText(title);
        } else {
            if (!"isDelete".equals(type)) {
                titleTV.setText("提示");
            } else {
                titleTV.setVisibility(View.GONE);
                deleteTV.setVisibility(View.VISIBLE);
                deleteTV.setText(getString(R.string.wellebex_register_reglist_isdeletedtip));
            }
        }
        //内容信息
        if (!StringUtils2.isEmpty(content)) {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        } else {
            contentTV.setVisibility(View.GONE);
        }
        //否定按钮
        if (!StringUtils2.isEmpty(NName)) {
            notAgreeTV.setVisibility(View.VISIBLE);
            notAgreeTV.setText(NName);
            notAgreeTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    dialog.dismiss();
                }
            });

        } else {
            notAgreeTV.setVisibility(View.GONE);
            btnLineView.setVisibility(View.GONE);
        }
        //同意按钮
        if (!StringUtils2.isEmpty(NYes)) {
            agreeTV.setVisibility(View.VISIBLE);
            agreeTV.setText(NYes);

            agreeTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    dialog.dismiss();
                    // The agree button stores the record passed in, which is null when called from
                    // showDeleteConfirm. It then starts the camera permission request that leads
                    // to face verification.
                    selectedRes = regListRes;
                    requestCameraPermission();
                }
            });
        } else {
            agreeTV.setVisibility(View.GONE);
            btnLineView.setVisibility(View.GONE);
        }

    }


    protected void initListViews() {
        // The injected text views are replaced by the ones inside the inflated header and footer,
        // so all later text updates go to the list's header and footer rows.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.wellebex_headerview_registerlist_tip, null);
        loadReglisttipTV = headerView.findViewById(R.id.loadReglisttipTV);
        otherListView.addHeaderView(headerView);

        View footView = LayoutInflater.from(activity).inflate(R.layout.wellebex_footerview_registerlist_tip, null);
        noMoreReglistTV = footView.findViewById(R.id.noMoreReglistTV);
        otherListView.addFooterView(footView);

        noMoreReglistTV.setVisibility(View.GONE);

        // Connects model, listener, adapter and refresh view. The adapter and the model share one
        // list object, so notifyDataSetChanged after applyPage is enough to redraw.
        listModel = new PageLoader<>(20);
        listModel.setListener(this);
        listAdapter = new PagedListAdapter<>();
        listAdapter.setHolderFactory(viewType -> createItemHolder(viewType));
        listAdapter.setPagedList(listModel.getList());

        refreshOtherListView.setPagedListDataModel(this.listModel);
        refreshOtherListView.addEmptyView(new TextView(activity), new ViewGroup.MarginLayoutParams(0, 0));
        // Starts the model empty, with a total of 0, before the adapter is attached.
        listModel.applyPage(null, 0, true);

        refreshOtherListView.setAdapter(listAdapter);
        refreshOtherListView.setOnItemClickListener(itemClickListener);
        // The first delayed refresh reaches onPageUpdate with lastUpdateTime still 0, so it always
        // fetches.
        refreshOtherListView.refreshWithDelay();

    }


    /**
     * 处理付费操作（选择自费还是社保）.
     *
     * @param regRes 挂号记录实体
     */
    private void handlePayClick(final RegisterListRes regRes, int position) {
        // The insurance path applies only when canInsurance is "Y" and the order status is not
        // NoPay; every other record goes straight to the pay center with zero fees. On the
        // insurance path, a card type missing from the configured list gets an explanation instead
        // of the fee choice.
        if ("Y".equals(regRes.getCanInsurance()) && RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() != regRes.getOrderStatus().intValue()) {
            // The card type must be non-empty and equal one of the codes in the configured value.
            if (SysConfigCache.hasConfigCode(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE, regRes.getCardNoType())) {
                //弹出窗显示，是否选择医保支付
                infoDialog = new FeeTypeDialog(activity, payType -> payByType(regRes, payType));
                infoDialog.show();
            } else {
                activity.dismissProgress();
                String typeName = regRes.getCardNoTypeName();
                // The configured reminder is used as a format string, and the card type name fills
                // its placeholder.
                String tip = String.format(SysConfigCache.getConfigValue
                        (DynamicConfigEnum.REMINDER_MEDICARE_DOCUMENT_TYPE_POP), typeName);
                DialogUtils.showSingleButtonText(activity, tip, "我知道了");
            }

        } else {
            openPayCenter(regRes, 0d, 0d);
        }

    }

    /**
     * 支付方式
     *
     * @param regRes 挂号实体
     * @param value  类型
     */
    private void payByType(RegisterListRes regRes, int value) {
        // Only value 1 takes the insurance settlement check. Any other value opens the pay center
        // with zero fees.
        if (value == 1) {
            //医保支付
            windUpCheck(regRes);
        } else {
            //自费支付
            openPayCenter(regRes, 0d, 0d);
        }
    }


    /**
     * 申请权限
     */
    private void requestCameraPermission() {
        // Requests the camera with request code 0. If any permission is denied, a toast is shown
        // and nothing further happens. Otherwise two timestamped log entries are saved and face
        // verification is started with the combined log.
        PermissionHelper2.createRequest(activity).addPermission(Manifest.permission.CAMERA).startRequest(new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onComplete(@NonNull HashMap<String, Integer> result, int requestCode) {
                if (result.containsValue(PackageManager.PERMISSION_DENIED)) {
                    ToastHelper.showToast(com.wellebex.udb.R.string.wellebex_udb_permissions_toast);
                    return;
                }
                // The first entry starts from an empty log.
                String logStr = FaceVerifyLogger.saveLog(activity, "",
                        System.currentTimeMillis() + "点击同意");

                // The second entry is appended to logStr, so both timestamps are passed to
                // startYcFace.
                String logStr2 = FaceVerifyLogger.saveLog(activity, logStr,
                        System.currentTimeMillis() + "云从人脸识别流程开始");
                WellebexSecurityManager.getInstance().startYcFace(activity, null, logStr2);
            }
        },0);

    }


    /**
     * 计算倒计时.
     *
     * @param createTime .
     * @param nowTime    .
     * @throws ParseException .
     */
    @SuppressWarnings("unused")
    private void computeCountdown(String createTime, String nowTime) throws ParseException {
        // Derives the minutes and seconds left in a five-minute window from the clock parts of two
        // timestamps. Example: created at 10:01:30, now 10:03:10. Seconds 30 > 10 borrow, so sec =
        // 70 - 30 = 40 and the now-minute becomes 2. min = 2 - 1 = 1. The hours match, so minute =
        // 4 - 1 = 3 and second = 59 - 40 = 19.
        if (!StringUtils2.isEmpty(createTime)) {
            String[] temp = createTime.split(":");
            if (!StringUtils2.isEmpty(nowTime)) {
                String[] sysString = nowTime.split(" ");
                // nowTime must hold a space followed by H:M:S, because only its second part is
                // read.
                String[] temp2 = sysString[1].split(":");
                int remainSecond = 0;
                try {
                    // Only the last two characters of createTime's first ':' part are read as the
                    // hour, so any date text before them is dropped.
                    int hour = Integer.parseInt(temp[0].substring(temp[0].length() - 2, temp[0].length()));
                    int minute = Integer.parseInt(temp[1]);
                    int second = Integer.parseInt(temp[2]);
                    int hour2 = Integer.parseInt(temp2[0]);
                    int minute2 = Integer.parseInt(temp2[1]);
                    int second2 = Integer.parseInt(temp2[2]);

                    //借位
                    int sec;
                    // Borrowing a minute wraps a now-minute of 0 to 59 instead of decrementing it,
                    // and in that case no hour is borrowed.
                    if (second > second2) {
                        second2 += 60;
                        sec = second2 - second;

                        if (minute2 > 0) {
                            minute2 -= 1;
                        } else {
                            minute2 += 59;
                        }
                    } else {
                        sec = second2 - second;
                    }
                    int min;
                    // Borrowing an hour. Example: created at 10:59:00, now 11:01:00 gives min = 61
                    // - 59 = 2 and an hour of 10, so minute = 2 and second = 59. A now-hour of
                    // "00" becomes 23.
                    if (minute > minute2) {
                        minute2 += 60;
                        min = minute2 - minute;
                        if ("00".equals(temp2[0])) {
                            hour2 = hour2 + 23;
                        } else {
                            hour2 -= 1;
                        }
                    } else {
                        min = minute2 - minute;
                    }
                    // Comparing the hours as decimal strings gives the same result as comparing
                    // the ints. Different hours reset the countdown to 0:00.
                    if ((hour + "").equals((hour2 + ""))) {
                        // 相差不超过4分钟时才显示倒计时
                        if (min <= 4 && min >= 0) {
                            int temp5 = 4 - min;
                            if (temp5 < 0) {
                                temp5 = 0;
                            }
                            this.minute = temp5;
                            if (-1 != temp5) {
                                // An elapsed second value of 59 or less leaves 59 - sec seconds;
                                // otherwise remainSecond stays 0.
                                int leftSecond = 59 - sec;
                                if (leftSecond >= 0) {
                                    remainSecond = leftSecond;
                                }
                            }
                            this.second = remainSecond;
                        } else {
                            this.minute = 0;
                            this.second = 0;
                        }
                    } else {
                        this.minute = 0;
                        this.second = 0;
                    }

                } catch (NumberFormatException e) {
                    // 时间格式不正确时不计算倒计时
                }
            }
        }
    }


    /**
     * 查看预约挂号的提醒注意事项以及条款.
     *
     * @param regRes 挂号的实体
     * @param isReg  挂号
     */
    private void openRegisterNotice(RegisterListRes regRes, final boolean isReg, int regTabPos) {
        // Remembers the record's id and type in fields before building the intent for the notice
        // screen.
        regId = regRes.getRegId();
        regType = regRes.getRegType();
        Intent intent = new Intent(RegisterActionConstants.ACTION_REGISTER_NOTICE.val());
        intent.putExtra("regId", this.regId);
        intent.putExtra("patId", regRes.getPatId());
        intent.putExtra("patientName", regRes.getPatName());
        intent.putExtra("patientPhone", regRes.getPhoneNo());
        intent.putExtra("patientIDCard", regRes.getCardNo());
        intent.putExtra("patientAccId", regRes.getAccessPatId());
        intent.putExtra("patStatus", regRes.getPatStatus());
        // regType is passed only when present, and it must be a numeric string.
        if (regType != null) {
            intent.putExtra("regType", Integer.valueOf(regType));
        }
        intent.putExtra("regId", regRes.getRegId());


        // isReg decides which single flag is sent: isBackNo when true, isCancle when false.
        if (isReg) {
            intent.putExtra("isBackNo", true);
        } else {
            intent.putExtra("isCancle", true);
        }
        //是否是医保订单
        intent.putExtra("isMedicalInsurance", "Y".equals(regRes.getMedInsType()));
        intent.putExtra("canInsurance", "Y".equals(regRes.getCanInsurance()));
        intent.putExtra("isOtherplatReglist", false);
        // isOtherplatReglist ends up false only when the channel source equals the app's own
        // registration channel value; every other source, including null, gets true.
        if (RegisterStatusEnums.RegisterChannelValue.AppReg.getRegChannelTypeVal().equals(regRes.getChannelSource())) {
            intent.putExtra("isOtherplatReglist", false);
        } else {
            intent.putExtra("isOtherplatReglist", true);
        }
        // Started from the fragment with request code 17, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, 17);
    }

    /**
     * 打开文章.
     */
    @SuppressWarnings("serial")
    private void openArticle(final String articleUrl, final String holder, final String consultType) {
        // Without a URL, the article address is looked up by consult type and holder. The article
        // opens only if a non-empty address comes back, and a failed lookup does nothing.
        if (StringUtils2.isEmpty(articleUrl)) {
            RegisterRequest.queryRegisterByType(activity, consultType, holder, new IHttpRequestListener<String>() {
                @Override
                public void onSuccess(String resultObj, List<String> resultList, String methodName) {
                    if (!StringUtils2.isEmpty(resultObj)) {
                        ParamMap params = new ParamMap();
                        params.put("articlelUrl", resultObj);
                        params.put("articleTitle", R.string.wellebex_register_collect);
                        activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), params);
                    }
                }

                @Override
                public void onFail(String errorNo, String errorMsg) {
                }
            });
        } else {
            // A URL that is already known opens the article module directly, with the same
            // parameters the lookup path uses.
            ParamMap params = new ParamMap();
            params.put("articlelUrl", articleUrl);
            params.put("articleTitle", R.string.wellebex_register_collect);
            activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), params);
        }
    }

}
