/*
 * Shows registration records in a paged pull-to-refresh list and launches the screens that act on
 * them. The page loader calls onPageUpdate. That method either sends one of four list requests,
 * chosen by the argument flags, or replays the pages kept in listPage when the last load was
 * within 30 seconds. applyPageResult merges each response into listPage and the loader. Row
 * callbacks from the view holders open the notice, cancel, delete and schedule flows. Payment runs
 * through checkInsuranceThenPay, the fee-type dialog, the insurance check and goToPayCenter.
 * Screens opened with request codes 1002, 17 and 1003 trigger a refresh when they return
 * RESULT_OK.
 */
package com.wellebex.register.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import app.register.listener.RegisterListListener;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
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
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.enums.RegisterStatusEnums;
import com.wellebex.register.util.RegisterTimeConverter;
import com.wellebex.register.viewholder.RegisterRecordViewHolder2;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.MIPreRegisterRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListPageRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.netbiz.response.register.RegisterTabEvent;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RegisterListFragment extends WellebexBaseFragment implements PageLoader.PageListener, RegisterListListener {
    private String patientName;
    private String patientPhone;
    private String patientIDCard;
    private String patientAccId;
    /**
     * True until the first successful applyPageResult. That first call shows the load tip instead
     * of a timestamp and leaves lastRefreshTime at 0.
     */
    private boolean firstLoad = true;
    /**
     * Set after a successful delete so the next onPageUpdate sends a request even inside the
     * 30-second window. onPageUpdate clears it as soon as it takes the request branch.
     */
    private boolean deleted = false;
    /**
     * Set when the detail screen (request 1002) returns RESULT_OK, and it forces a request in the
     * same way as deleted. onPageUpdate clears it together with deleted before the request goes
     * out.
     */
    private boolean needsReload = false;

    /**
     * Tab index read from the arguments, -1 when absent. Only a RegisterTabEvent carrying this
     * exact position refreshes the list.
     */
    private int  regTabPosition = -1;
    @InjectView
    private LoadMoreListView listView;
    /**
     * Holds the rows shown. Its list object is handed to listAdapter, so rows applied here appear
     * once the adapter is notified.
     */
    private PageLoader<RegisterListRes> pagedDataModel;
    @InjectView
    private TextView loadReglisttipTV;
    @InjectView
    private TextView noMoreReglistTV;
    private boolean regOplat;
    private FeeTypeDialog medicareDialog;
    @InjectView
    private RefreshAndMoreListView refreshListView;
    private PagedListAdapter<RegisterListRes> listAdapter;
    private boolean isRegList;
    private boolean isOtherplatReglist;// 是否是其他平台预约
    private boolean isPayedReglist;
    private Long patId;
    /**
     * Time of the last stamped load in milliseconds. While it is 0, onPageUpdate always sends a
     * request.
     */
    private long lastRefreshTime = 0;
    /**
     * Accumulated response pages that the cache branch of onPageUpdate replays. It starts as an
     * empty page object, so the first applyPageResult replaces it.
     */
    private RegisterListPageRes listPage = new RegisterListPageRes();

    private String startRegListTime;
    private String endRegListTime;

    private String pendingText;
    /**
     * Filled by showCancelOrNoticeIntent from the row acted on. Later dialog and notice steps read
     * it rather than a parameter.
     */
    private String regId;
    /**
     * The row's regType string. When it is present it is parsed with Integer.valueOf before being
     * put into an intent, so it must be numeric.
     */
    private String regType;
    /**
     * Once set, every later tab event is ignored for the life of this fragment instance. The
     * tab-driven refresh therefore happens at most once.
     */
    private boolean hasHandledTabEvent = false;
    /**
     * Countdown minutes and seconds written by computeCountdown on the background thread of
     * PayCountdownTask. onPostExecute reads them after doInBackground has finished.
     */
    private int minute;
    private int second;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_register_listview;
    }

    @Override
    protected void initViews() {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // fragment. A page detached by its pager and attached again gets a new view but is still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showFailStringRes(R.id.refreshListView, R.string.wellebex_register_reglist_list_isempty, false);
        // The arguments must be read before initListView. createAdapterItem reads
        // isOtherplatReglist, and the first load picks its request from the list-type flags.
        readArguments();
        initListView();
    }

    protected void initListView() {
        // Header and footer are inflated with no parent and added before the adapter is set. Their
        // rows hold no data item, so item clicks on them find null.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.wellebex_headerview_registerlist_tip, null);
        loadReglisttipTV = headerView.findViewById(R.id.loadReglisttipTV);
        listView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(activity).inflate(R.layout.wellebex_footerview_registerlist_tip, null);
        noMoreReglistTV = footerView.findViewById(R.id.noMoreReglistTV);
        listView.addFooterView(footerView);
        // The footer text stays hidden until a page has been applied.
        noMoreReglistTV.setVisibility(View.GONE);
        pagedDataModel = new PageLoader<RegisterListRes>(20);
        pagedDataModel.setListener(this);
        listAdapter = new PagedListAdapter<RegisterListRes>();
        listAdapter.setHolderFactory(position -> createAdapterItem(position));
        // The adapter shares the loader's list instead of keeping a copy. Every applyPage must
        // therefore be followed by notifyDataSetChanged.
        listAdapter.setPagedList(pagedDataModel.getList());
        refreshListView.setPagedListDataModel(pagedDataModel);
        refreshListView.addEmptyView(new TextView(activity), new ViewGroup.MarginLayoutParams(0, 0));
        // Puts the loader into an empty, refreshed state before the adapter is attached and before
        // the first delayed refresh asks for data.
        pagedDataModel.applyPage(null, 0, true);
        refreshListView.setAdapter(listAdapter);
        refreshListView.setOnItemClickListener(itemClickListener);
        refreshListView.refreshWithDelay();
    }

    /**
     * Missing keys fall back to defaults: false, -1, or null for strings. Patient fields are read
     * only for the other-platform list, and patId becomes -666 when its key is absent.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            regOplat = bundle.getBoolean("regOplat", false);
            regTabPosition = bundle.getInt("regTabPosition", -1);
            isRegList = bundle.getBoolean("isreglist", false);
            isOtherplatReglist = bundle.getBoolean("isOtherplatReglist", false);
            isPayedReglist = bundle.getBoolean("isPayedReglist", false);
            startRegListTime = bundle.getString("startRegListTime");
            endRegListTime = bundle.getString("endRegListTime");
            if (isOtherplatReglist) {
                patId = bundle.getLong("patId", -666L);
                patientAccId = bundle.getString("patientAccId");
                patientName = bundle.getString("patientName");
                patientPhone = bundle.getString("patientPhone");
                patientIDCard = bundle.getString("patientIDCard");
            }
        }
    }

    /**
     * Debounced click on a row. An unavailable row only shows its message. A row awaiting
     * confirmation opens a confirm dialog. A queuing row opens the detail screen with queue data.
     * Every other row opens the detail screen with patient data. Both detail launches use request
     * 1002, so a RESULT_OK return forces a reload.
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // The instanceof test skips header and footer rows, whose item is null.
            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof RegisterListRes) {
                RegisterListRes regRes = (RegisterListRes) parent.getItemAtPosition(position);
                // An availableFlag of "-1" blocks the row. Any other value, including null, lets
                // the click through.
                if (regRes.getAvailableFlag() != null && regRes.getAvailableFlag().equals("-1")) {
                    ToastHelper.showToast(regRes.getNotAvailableMsg());
                    return;
                }
                ParamMap pm = new ParamMap();
                // A null status becomes Integer.MIN_VALUE, which equals neither checked status, so
                // such rows take the last branch.
                int patStatus = regRes.getPatStatus() == null? Integer.MIN_VALUE : regRes.getPatStatus();
                if (patStatus == RegisterStatusEnums.RegStatus.RegingNeedSure.getPatStatus()) {
                    // reasonTitle is empty here, so the dialog hides the cancel button and its
                    // divider. The empty title falls back to the default title text.
                    showConfirmDialog(SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_LIST_REGINGNEEDSURE_HINT), "", "",
                            getString(R.string.wellebex_register_notice_sure), "regSuring", regRes.getRegId(), regRes);
                } else if (patStatus == RegisterStatusEnums.RegStatus.Queuing.getPatStatus()) {
                    // The queuing branch sends queue identifiers and a patientDetail snapshot
                    // built by putPatientDetail. The last branch sends flat patient fields and
                    // list flags instead.
                    pm.put("regId", regRes.getRegId());
                    pm.put("patientIDCard", regRes.getCardNo());
                    pm.put("queueId", regRes.getQueueId());
                    pm.put("isQueue", "Y");
                    pm.putLong("patId", regRes.getPatId());
                    pm.put("schId", regRes.getSchId());
                    pm.putInteger("sourceType", regRes.getSourceType());
                    pm.put("regOplat", regOplat);
                    if (regRes.getJointClinic() != null) {
                        pm.put("subDocInfoList", regRes.getJointClinic().getSubDocInfoList());
                    }
                    putPatientDetail(pm, regRes);
                    activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), 1002, pm);
                } else {
                    pm.put("regId", regRes.getRegId());
                    pm.put("patientAccId", regRes.getAccessPatId());
                    pm.put("patientName", regRes.getPatName());
                    pm.put("typeVal", 1);
                    pm.put("isReglistenter", true);
                    pm.putInteger("sourceType", regRes.getSourceType());
                    pm.put("regOplat", regOplat);
                    if (regRes.getJointClinic() != null) {
                        pm.put("subDocInfoList", regRes.getJointClinic().getSubDocInfoList());
                    }
                    pm.put("isOtherplatReglist", isOtherplatReglist);
                    pm.put("isPayedReglist", isPayedReglist);
                    pm.put("patientPhone", regRes.getPhoneNo());
                    pm.put("patientIDCard", regRes.getCardNo());
                    pm.put("regTabPosition", position);
                    activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), 1002, pm);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Paired with the conditional register in initViews. Without it the bus would keep this
        // fragment reachable after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * EventBus calls this on the main thread for each RegisterTabEvent posted while the fragment
     * is registered.
     */
    public void onEventMainThread(RegisterTabEvent event) {
        if (!hasHandledTabEvent && event.getPosition() == regTabPosition) {
            hasHandledTabEvent = true;
            refreshListView.refreshWithDelay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Picks the request by list type: other-platform paid, other-platform unpaid, time-window or
     * plain. Example: if the last stamp was 20000 ms ago, a refresh replays the cached listPage;
     * after 31000 ms, a request is sent. A further page, needsReload or deleted skip the window.
     */
    @Override
    public void onPageUpdate(int pageIndex, int pageCount, boolean isRefresh) {
        // Within 30 seconds of the last load a refresh shows the cached pages again instead of requesting them
        if (!isRefresh || 0 == lastRefreshTime || System.currentTimeMillis() - lastRefreshTime > 30 * 1000 || needsReload || deleted) {
            // Clearing both flags before the request means a later refresh within 30 seconds uses
            // the cache again, unless a flag is set anew.
            deleted = false;
            needsReload = false;
            // The other-platform flag is tested first, so it takes priority over isRegList. The
            // plain list is the fallback when neither flag is set.
            if (isOtherplatReglist) {
                if (isPayedReglist) {
                    loadOtherPlatPayedList(pageCount, isRefresh);
                } else {
                    loadOtherPlatUnpayedList(pageCount, isRefresh);
                }
            } else if (isRegList) {
                loadRegListByTime(pageCount, isRefresh);
            } else {
                loadRegList(pageCount, isRefresh);
            }
        } else {
            // The cache branch sends no request. It reapplies the whole accumulated listPage with
            // its stored total, then updates the footer just as applyPageResult does.
            selectStateView(WellebexBaseFragment.contentIndex);
            if (listPage != null) {
                pagedDataModel.applyPage(listPage.getList(), listPage.getTotal(), isRefresh);
            } else {
                pagedDataModel.applyPage(null, pagedDataModel.getList().size(), isRefresh);
            }
            refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
            listAdapter.notifyDataSetChanged();
            noMoreReglistTV.setVisibility(View.VISIBLE);
            if (pagedDataModel.isEmpty() || pagedDataModel.isFinished()) {
                noMoreReglistTV.setText(getString(R.string.wellebex_register_more_recordlist_hint));
            } else {
                noMoreReglistTV.setText(getString(R.string.wellebex_register_no_more_recordlist_hint));
            }
            // Only a pull refresh served from the cache shows this toast. Loading a further page
            // through the cache does not.
            if (isRefresh) {
                ToastHelper.showToast(activity, getString(R.string.wellebex_register_reglist_list_refreshtip));
            }
        }
    }

    /**
     * Loads the default record list for the given page. A logged-out user is sent to the login
     * screen and no request is sent.
     */
    private void loadRegList(int pageIndex, final boolean isRefresh) {
    	
    	if (!WellebexUserManager.isLoggedIn()) {
			activity.startLoginActivity();
			return;
		}
    	
        RegisterRequest.getRegisterPagesByNum(activity, pageIndex, new IHttpRequestListener<RegisterListPageRes>() {
            @Override
            public void onSuccess(RegisterListPageRes response, List<RegisterListPageRes> totalResponse, String message) {
                // A null response or an empty list resets the loader and shows the empty view.
                // listPage keeps whatever it held before.
                if (null == response || ListUtils.isEmpty(response.getList())) {
                    pagedDataModel.resetLoad();
                    refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
                    selectStateView(WellebexBaseFragment.emptyIndex);
                } else {
                    selectStateView(WellebexBaseFragment.contentIndex);
                    applyPageResult(response, isRefresh);
                }
            }

            @Override
            public void onFail(String errorNo, String message) {
                // On failure the current rows stay. Only the loader's load state is reset and the
                // refresh or load indicator is stopped.
                pagedDataModel.resetLoad();
                refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
            }
        });
    }

    /**
     * Builds a fresh RegisterListRes with only the fields the detail screen needs. A null
     * startTime becomes "", the day type goes through RegisterTimeConverter.dayTypeToCode, and the
     * department name through TextFormatUtils.format.
     */
    private void putPatientDetail(ParamMap pm, RegisterListRes item) {
        RegisterListRes patientDetail = new RegisterListRes();
        patientDetail.setPatName(item.getPatName());
        patientDetail.setAccessPatId(item.getAccessPatId());
        patientDetail.setDeptName(TextFormatUtils.format(item.getDeptName()));
        patientDetail.setSubjectName(item.getSubjectName());
        patientDetail.setExpectAddr(item.getExpectAddr());
        patientDetail.setDocId(item.getDocId());
        patientDetail.setDocName(item.getDocName());
        patientDetail.setExpectDate(item.getExpectDate());
        patientDetail.setDocumentId(item.getDocumentId());
        patientDetail.setStartTime(item.getStartTime() == null ? "" : item.getStartTime());
        patientDetail.setWeekDay(item.getWeekDay());
        patientDetail.setDayType(RegisterTimeConverter.dayTypeToCode(item.getDayType()));
        patientDetail.setSchDate(item.getExpectDate());
        pm.put("patientDetail", patientDetail);
    }

    private void loadRegListByTime(int pageIndex, final boolean isRefresh) {
    	
    	if (!WellebexUserManager.isLoggedIn()) {
			activity.startLoginActivity();
			return;
		}

        // Uses the start and end times taken from the arguments and passes null for the other four
        // filters.
        RegisterRequest.getRegisterListPage(activity, null, null, null, null, pageIndex, startRegListTime, endRegListTime, new IHttpRequestListener<RegisterListPageRes>() {
            @Override
            public void onSuccess(RegisterListPageRes response, List<RegisterListPageRes> totalResponse, String message) {
                if (null == response || ListUtils.isEmpty(response.getList())) {
                    pagedDataModel.resetLoad();
                    refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
                    selectStateView(WellebexBaseFragment.emptyIndex);
                } else {
                    selectStateView(WellebexBaseFragment.contentIndex);
                    applyPageResult(response, isRefresh);
                }
            }

            @Override
            public void onFail(String errorNo, String message) {
                pagedDataModel.resetLoad();
                refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
            }
        });
    }

    private void loadOtherPlatUnpayedList(int pageCount, final boolean isRefresh) {
    	
    	if (!WellebexUserManager.isLoggedIn()) {
			activity.startLoginActivity();
			return;
		}
    	
        // Requests by patId from the arguments, which is -666 when the key was missing.
        RegisterRequest.getRegisterPageListByPat(activity, patId, pageCount, new IHttpRequestListener<RegisterListPageRes>() {
            @Override
            public void onSuccess(RegisterListPageRes t, List<RegisterListPageRes> totalResponse, String message) {
                if (t == null || ListUtils.isEmpty(t.getList())) {
                    pagedDataModel.resetLoad();
                    refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
                    selectStateView(WellebexBaseFragment.emptyIndex);
                } else {
                    selectStateView(WellebexBaseFragment.contentIndex);
                    applyPageResult(t, isRefresh);
                }
            }

            @Override
            public void onFail(String errorNo, String message) {
                pagedDataModel.resetLoad();
                refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
            }

        });
    }

    /**
     * Other-platform paid records. Unlike the other three loaders, its empty-response branch
     * passes pagedDataModel.isEmpty() as the first finishRefreshAndLoad argument.
     */
    private void loadOtherPlatPayedList(int pageCount, final boolean isRefresh) {
    	
    	if (!WellebexUserManager.isLoggedIn()) {
			activity.startLoginActivity();
			return;
		}
    	
        RegisterRequest.getRegisterPageListByPatPage(activity, patId, pageCount, new IHttpRequestListener<RegisterListPageRes>() {
            @Override
            public void onSuccess(RegisterListPageRes t, List<RegisterListPageRes> totalResponse, String message) {
                if (t == null || ListUtils.isEmpty(t.getList())) {
                    pagedDataModel.resetLoad();
                    refreshListView.finishRefreshAndLoad(pagedDataModel.isEmpty(), pagedDataModel.isFinished());
                    selectStateView(WellebexBaseFragment.emptyIndex);
                } else {
                    selectStateView(WellebexBaseFragment.contentIndex);
                    applyPageResult(t, isRefresh);
                }
            }

            @Override
            public void onFail(String errorNo, String message) {
                pagedDataModel.resetLoad();
                refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
            }

        });
    }

    /**
     * Merges one response into listPage and the loader. Example: listPage holds 20 rows and a
     * further page brings 20 rows with total 45, so listPage ends with 40 rows and total 45. A
     * refresh instead replaces listPage with the new page.
     */
    private void applyPageResult(RegisterListPageRes pageList, boolean isRefresh) {
        if (listPage == null || ListUtils.isEmpty(listPage.getList()) || needsReload || deleted || isRefresh) {
            listPage = pageList;
        } else {
            // addAll appends into the list object owned by listPage. The response page keeps its
            // own list for the applyPage below.
            listPage.getList().addAll(pageList.getList());
            listPage.setTotal(pageList.getTotal());
        }

        if (firstLoad) {
            firstLoad = false;
            loadReglisttipTV.setText(getString(R.string.wellebex_register_loadtip_recordlist_hint));
        } else {
            loadReglisttipTV.setText(getString(R.string.hundusn_register_lastupdate_time, DataMaskUtil.formatDateTime(System.currentTimeMillis())));
            // The stamp is set only from the second successful load on. The first refresh after
            // opening therefore always requests again.
            lastRefreshTime = System.currentTimeMillis();
        }
        if (pageList != null) {
            // The loader receives only this response's rows and total, not the whole accumulated
            // listPage.
            pagedDataModel.applyPage(pageList.getList(), pageList.getTotal(), isRefresh);
        } else {
            pagedDataModel.applyPage(null, pagedDataModel.getList().size(), isRefresh);
        }
        refreshListView.finishRefreshAndLoad(false, pagedDataModel.isFinished());
        listAdapter.notifyDataSetChanged();
        noMoreReglistTV.setVisibility(View.VISIBLE);
        // Two footer strings: one when the loader is empty or finished, the other while more pages
        // remain.
        if (pagedDataModel.isEmpty() || pagedDataModel.isFinished()) {
            noMoreReglistTV.setText(getString(R.string.wellebex_register_more_recordlist_hint));
        } else {
            noMoreReglistTV.setText(getString(R.string.wellebex_register_no_more_recordlist_hint));
        }
    }

    private void cancelRegister(String reason, String cancelRegId) {
        if ("1".equalsIgnoreCase(regType)) {
            RegisterRequest.confirmRegisterWithQrCode(activity, cancelRegId, reason, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response, List<Boolean> totalResponse, String message) {
                    activity.dismissProgress();
                    refreshListView.refreshWithDelay();
                }

                @Override
                public void onFail(String errorNo, String message) {
                    activity.dismissProgress();
                }
            });
        } else {
            RegisterRequest.confirmRegisterWithFace(activity, cancelRegId, reason, null, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response, List<Boolean> totalResponse, String message) {
                    activity.dismissProgress();
                    refreshListView.refreshWithDelay();
                }

                @Override
                public void onFail(String errorNo, String message) {
                    activity.dismissProgress();
                }
            });
        }
    }

    /**
     * Every position gets the same holder type. The fragment is passed as its
     * RegisterListListener, so row actions come back through the on* callbacks.
     */
    private ViewHolder createAdapterItem(int position) {
        return new RegisterRecordViewHolder2(isOtherplatReglist, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled screen, leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (1002 == requestCode) {
                // Detail returns set needsReload, so the refresh sends a request even within 30
                // seconds. Returns from notice (17) and pay center (1003) only refresh, which may
                // replay the cache.
                needsReload = true;
                refreshListView.refreshWithDelay();
            } else if (17 == requestCode || 1003 == requestCode) {
                refreshListView.refreshWithDelay();
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    }

    /**
     * Called from InsuranceCallback.onQrCode with the insurance token. The business type is "oreg"
     * for the other-platform list and "reg" otherwise. The response's total and medical fees go to
     * goToPayCenter. Only a failure dismisses the progress here.
     */
    final void requestPreRegister(final String code, final RegisterListRes regRes) {
        RegisterRequest.getMIPreRegister(activity, patId, regId, isOtherplatReglist ? "oreg" : "reg", code, true, new IHttpRequestListener<MIPreRegisterRes>() {
            @Override
            public void onSuccess(MIPreRegisterRes o, List<MIPreRegisterRes> totalResponse, String message) {
                goToPayCenter(regRes, o.getTotalFee(), o.getMedicalFee());
            }

            @Override
            public void onFail(String errorNo, String message) {
                activity.dismissProgress();
            }
        });
    }

    /**
     * Stores regId and regType in fields for startCancelNotice and requestPreRegister.
     * A missing regType is not passed; a present one must be numeric.
     */
    private void showCancelOrNoticeIntent(RegisterListRes item, boolean isBackNo, int position) {
        regId = item.getRegId();
        regType = item.getRegType();
        if (isBackNo) {
            // The notice screen opens with request 17, so a RESULT_OK return refreshes the list.
            Intent intent = new Intent(RegisterActionConstants.ACTION_REGISTER_NOTICE.val());
            intent.putExtra("isOtherplatReglist", isOtherplatReglist);
            intent.putExtra("regId", regId);
            intent.putExtra("patId", item.getPatId());
            intent.putExtra("patientName", item.getPatName());
            intent.putExtra("patientPhone", item.getPhoneNo());
            intent.putExtra("patientIDCard", item.getCardNo());
            intent.putExtra("patientAccId", item.getAccessPatId());
            if (regType != null) {
                intent.putExtra("regType", Integer.valueOf(regType));
            }
            if (isBackNo) {
                intent.putExtra("isBackNo", true);
            } else {
                intent.putExtra("isCancle", true);
            }
            // The "Y" string flags become booleans. Any other value, null included, gives false.
            intent.putExtra("isMedicalInsurance", "Y".equals(item.getMedInsType()));
            intent.putExtra("canInsurance", "Y".equals(item.getCanInsurance()));
            intent.putExtra("isOtherplatReglist", false);
            intent.putExtra("isNewOrder", item.isNewOrder());
            startActivityForResult(intent, 17);
        } else {
            // Without isBackNo, the user confirms first. The "cancelReg" action then runs
            // startCancelNotice for this row.
            showConfirmDialog(getString(R.string.wellebex_register_detail_cancelregtip), "", getString(R.string.wellebex_register_notice_cancel), getString(R.string.wellebex_register_notice_sure), "cancelReg", item.getRegId(), item);
        }

    }

    /**
     * Builds and shows a two-button dialog. An empty reasonTitle hides the cancel button and the
     * divider, and an empty submitTitle hides the confirm button and the divider. The confirm
     * button acts only for the actions "isDelete" and "cancelReg"; other actions just close the
     * dialog.
     */
    private void showConfirmDialog(String message, String title, String reasonTitle, String submitTitle, final String action, final String regId, final RegisterListRes regRes) {
        final LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(com.wellebex.bridge.R.layout.wellebex_bridge_common_suredialog, null);
        final Dialog dialog = new Dialog(this.activity, com.wellebex.bridge.R.style.infoCustomDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);

        TextView titleTv = popupView.findViewById(R.id.titleTV);
        TextView deleteTv = popupView.findViewById(R.id.deleteTV);
        TextView contentTv = popupView.findViewById(com.wellebex.bridge.R.id.contentTV);
        TextView notAgreeTv = popupView.findViewById(com.wellebex.bridge.R.id.notAgreeTV);
        TextView agreeTv = popupView.findViewById(com.wellebex.bridge.R.id.agreeTV);
        View btnLineView = popupView.findViewById(R.id.btnLineView);

        // The window width is set to MATCH_PARENT before show, so the dialog spans the screen
        // width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        if (!StringUtils2.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            // With no title given, the delete action swaps the title for the delete tip. Every
            // other action gets a fixed default title.
            if (!"isDelete".equals(action)) {
                titleTv.setText("提示");
            } else {
                titleTv.setVisibility(View.GONE);
                deleteTv.setVisibility(View.VISIBLE);
                deleteTv.setText(getString(R.string.wellebex_register_reglist_isdeletedtip));
            }
        }

        if (!StringUtils2.isEmpty(message)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(message);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(reasonTitle)) {
            notAgreeTv.setVisibility(View.VISIBLE);
            notAgreeTv.setText(reasonTitle);
            notAgreeTv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            notAgreeTv.setVisibility(View.GONE);
            btnLineView.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(submitTitle)) {
            agreeTv.setVisibility(View.VISIBLE);
            agreeTv.setText(submitTitle);
            agreeTv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                    if ("isDelete".equals(action)) {
                        // On success, deleted is set so the refresh bypasses the 30-second cache
                        // and replaces listPage.
                        RegisterRequest.checkRegisterValid(activity, regId, new IHttpRequestListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response, List<Boolean> totalResponse, String message) {
                                ToastHelper.showToast(activity, getString(R.string.wellebex_register_reglist_deletesuccess));
                                deleted = true;
                                refreshListView.refreshWithDelay();
                                activity.dismissProgress();
                            }

                            @Override
                            public void onFail(String errorNo, String message) {
                                activity.dismissProgress();
                            }
                        });
                    } else if ("cancelReg".equals(action)) {
                        startCancelNotice(regId, regRes);
                    }
                }
            });
        } else {
            agreeTv.setVisibility(View.GONE);
            btnLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the notice screen in cancel mode with request 17, carrying the same patient and
     * insurance extras as the back-number branch of showCancelOrNoticeIntent.
     */
    private void startCancelNotice(String regId, RegisterListRes item) {
        Intent intent = new Intent(RegisterActionConstants.ACTION_REGISTER_NOTICE.val());
        intent.putExtra("regId", this.regId);
        intent.putExtra("patId", item.getPatId());
        intent.putExtra("patientName", item.getPatName());
        intent.putExtra("patientPhone", item.getPhoneNo());
        intent.putExtra("patientIDCard", item.getCardNo());
        intent.putExtra("patientAccId", item.getAccessPatId());
        if (regType != null) {
            intent.putExtra("regType", Integer.valueOf(regType));
        }
        intent.putExtra("isCancle", true);
        intent.putExtra("isMedicalInsurance", "Y".equals(item.getMedInsType()));
        intent.putExtra("canInsurance", "Y".equals(item.getCanInsurance()));
        intent.putExtra("isOtherplatReglist", false);
        intent.putExtra("isNewOrder", item.isNewOrder());
        startActivityForResult(intent, 17);
    }

    /**
     * Type 1 from the fee-type dialog runs the insurance check. Any other type pays without
     * insurance, with both fees 0.0.
     */
    private void onMedicareTypeChosen(RegisterListRes item, int type) {
        if (type == 1) {
            checkCanWindUp(item);
        } else {
            goToPayCenter(item, 0.0, 0.0);
        }
    }

    /**
     * Insurance is offered only when canInsurance is "Y" and the order is unpaid (NoPay).
     * The card type must be non-empty and equal one of the codes in the configured string.
     */
    private void checkInsuranceThenPay(RegisterListRes item, int position) {
        // mended: the test was != NoPay, so the 去支付 of an unpaid booking (the only one that has it) never offered insurance
        if ("Y".equals(item.getCanInsurance()) && RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == item.getOrderStatus()) {
            // A card type absent from the configured codes stops the flow with an explanatory
            // dialog instead of the fee-type choice.
            if (!SysConfigCache.hasConfigCode(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE, item.getCardNoType())) {
                activity.dismissProgress();
                DialogUtils.showSingleButtonText(activity, String.format(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_MEDICARE_DOCUMENT_TYPE_POP), item.getCardNoTypeName()), "我知道了");
            } else {
                // built for each 去支付, so that the choice acts on this booking
                medicareDialog = new FeeTypeDialog(activity, type -> {
                    onMedicareTypeChosen(item, type);
                });
                medicareDialog.show();
            }
        } else {
            // Rows not eligible for insurance go straight to the pay center with zero fees.
            goToPayCenter(item, 0.0, 0.0);
        }
    }

    /**
     * The progress shown here is cleared by InsuranceCheckListener when there is no check or on
     * failure. Otherwise it stays up through the insurance callbacks.
     */
    private void checkCanWindUp(RegisterListRes item) {
        activity.showProgress(activity);
        RegisterRequest.checkCanWindUpByBiz(this.activity, item.getPatId(), item.getRegId(), isOtherplatReglist ? "oreg" : "reg", new InsuranceCheckListener(this, item));
    }

    /**
     * The other-platform list first checks the order by its id and opens the pay center only when
     * the answer is the string "1". On a failure it shows the error message. Other lists fetch the
     * record again and compute the countdown in PayCountdownTask before opening the pay center.
     * Both routes use request 1003.
     */
    private void goToPayCenter(final RegisterListRes item, final Double totalFee, final Double medicalFee) {
        if (isOtherplatReglist) {
            RegisterRequest.getRegisterByOrderId(this.activity, item.getRegId(), new IHttpRequestListener<Object>() {
                @Override
                public void onSuccess(Object o, List<Object> totalResponse, String message) {
                    // The response is untyped, so only a value equal to the string "1" passes. Any
                    // other answer silently does nothing.
                    if ("1".equals(o)) {
                        ParamMap pm = new ParamMap();
                        pm.putDouble("cost", item.getCost());
                        pm.putDouble("feeAll", totalFee);
                        pm.putDouble("medicalFee", medicalFee);
                        pm.put("regId", item.getRegId());
                        pm.put("regType", item.getRegType());
                        pm.put("isOtherplatReglist", isOtherplatReglist);
                        pm.put("regTabPosition", regTabPosition);
                        pm.put("orderCode", item.getOrderCode());
                        pm.putLong("patId", item.getPatId());
                        pm.put("patientAccId", item.getAccessPatId());
                        pm.put("patientName", item.getPatName());
                        pm.put("patientPhone", item.getPhoneNo());
                        pm.put("patientIDCard", item.getCardNo());
                        activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), 1003, pm);
                    }

                }
                @Override
                public void onFail(String errorNo, String message) {
                    ToastHelper.showToast(message);
                }
            });
        } else {
            activity.showProgress(activity);
            RegisterRequest.getRegisterListByChannel(this.activity, item.getRegId(), null, new IHttpRequestListener<RegisterListRes>() {
                @Override
                public void onSuccess(RegisterListRes o, List<RegisterListRes> totalResponse, String message) {
                    if (o != null) {
                        // The freshly fetched record is used, not the tapped row, so the countdown
                        // works from the server's current createTime, nowTime and
                        // paymentCountdown.
                        new PayCountdownTask(o, totalFee, medicalFee).execute();
                    } else {
                        activity.dismissProgress();
                    }
                }
                @Override
                public void onFail(String errorNo, String message) {
                    activity.dismissProgress();
                }
            });


        }
    }

    /**
     * The RegisterListListener callbacks below each forward a row action to one private handler.
     */
    @Override
    public void onRegisterItemClicked(RegisterListRes item, boolean isBackNo, int position) {
        showCancelOrNoticeIntent(item, isBackNo, position);
    }

    @Override
    public void onRegisterSlotSelected(RegisterListRes item, int position) {
        checkInsuranceThenPay(item, position);
    }

    @Override
    public void onRegisterDetailClicked(RegisterListRes item) {
        openDoctorSched(item);
    }

    @Override
    public void onScheduleSelected(String url, String medlogNo, String medlogRegNo) {
        openCollectArticle(url, medlogNo, medlogRegNo);
    }


    /**
     * With no url, the article address is looked up from the two record numbers. An empty answer
     * or a failure opens nothing. Both paths pass the collect string resource as the title.
     */
    private void openCollectArticle(String url, final String medlogNo, final String medlogRegNo) {
        if (StringUtils2.isEmpty(url)) {
            RegisterRequest.queryRegisterByType(activity, medlogRegNo, medlogNo, new IHttpRequestListener<String>() {
                @Override
                public void onSuccess(String response, List<String> totalResponse, String message) {
                    if (!StringUtils2.isEmpty(response)) {
                        ParamMap pm = new ParamMap();
                        pm.put("articlelUrl", response);
                        pm.put("articleTitle", R.string.wellebex_register_collect);
                        activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), pm);
                    }
                }

                @Override
                public void onFail(String errorNo, String message) {

                }
            });
        } else {
            ParamMap pm = new ParamMap();
            pm.put("articlelUrl", url);
            pm.put("articleTitle", R.string.wellebex_register_collect);
            activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), pm);
        }
    }

    /**
     * Opens the doctor schedule with schType "0". regType is added only when present and must
     * parse as an integer.
     */
    private void openDoctorSched(RegisterListRes item) {
        ParamMap pm = new ParamMap();
        pm.put("docName", TextFormatUtils.format(item.getDocName()));
        pm.put("schType", "0");
        pm.put("deptId", item.getDeptId());
        pm.put("deptName", item.getDeptName());
        pm.put("docId", item.getDocId());
        pm.put("dayType", item.getDayType());
        if (item.getRegType() != null) {
            pm.putInteger("regType", Integer.valueOf(item.getRegType()));
        }
        pm.put("subjectName", item.getSubjectName());
        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val(), pm);
    }

    @Override
    public void onRegisterRefresh(RegisterListRes item) {
        openSubjectSched(item);
    }

    @Override
    public void onRegisterViewClicked(String regId, final View v, final int pos) {
        confirmDelete(regId, v, pos);
    }

    /**
     * Opens the subject schedule for the row's department. regType follows the same optional
     * integer rule as in openDoctorSched.
     */
    private void openSubjectSched(RegisterListRes item) {
        ParamMap pm = new ParamMap();
        if (item.getRegType() != null) {
            pm.putInteger("regType", Integer.valueOf(item.getRegType()));
        }
        pm.put("deptId", item.getDeptId());
        pm.put("subjectName", item.getSubjectName());
        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECTSCHED_GRIDVIEW.val(), pm);
    }

    private void confirmDelete(String regId, View v, int pos) {
    	
    	if (!WellebexUserManager.isLoggedIn()) {
			activity.startLoginActivity();
			return;
		}
    	
        // The delete dialog has no message and no row object. Only the regId reaches
        // checkRegisterValid.
        showConfirmDialog("", "", getString(R.string.wellebex_register_notice_cancel), getString(R.string.wellebex_register_notice_sure), "isDelete", regId, null);
    }

    // Derives the remaining payment minutes and seconds from the order's create time and the current server time
    private void computeCountdown(String createTime, String nowTime, Integer paymentCountdown) throws ParseException {
        if (!StringUtils2.isEmpty(createTime)) {
            // Only the last two characters of the first segment are read as the hour, so any
            // prefix before the hour is ignored.
            String[] createTimeSeg = createTime.split(":");
            if (!StringUtils2.isEmpty(nowTime)) {
                // nowTime must contain a space followed by an H:M:S time. A string with no space
                // fails at index 1, and only NumberFormatException is caught below.
                String[] nowTimeSeg = nowTime.split(" ")[1].split(":");
                int createHour;
                int createMiunte;
                int createSeconds;
                int nowHour;
                int nowMinute;
                int nowSeconds;
                try {
                    int deltaMinute, deltaSeconds;
                    createHour = Integer.parseInt(createTimeSeg[0].substring(createTimeSeg[0].length() - 2, createTimeSeg[0].length()));
                    createMiunte = Integer.parseInt(createTimeSeg[1]);
                    createSeconds = Integer.parseInt(createTimeSeg[2]);
                    nowHour = Integer.parseInt(nowTimeSeg[0]);
                    nowMinute = Integer.parseInt(nowTimeSeg[1]);
                    nowSeconds = Integer.parseInt(nowTimeSeg[2]);
                    // Borrows a minute when the seconds go backwards. Example: createTime ending
                    // 10:03:20 and nowTime 10:05:10 give nowSeconds 70, deltaSeconds 50 and
                    // nowMinute 4.
                    if (createSeconds > nowSeconds) {
                        nowSeconds += 60;
                        deltaSeconds = nowSeconds - createSeconds;
                        if (nowMinute > 0) {
                            nowMinute -= 1;
                        } else {
                            nowMinute += 59;
                        }
                    } else {
                        deltaSeconds = nowSeconds - createSeconds;
                    }
                    // Borrows an hour in the same way. When the now hour reads "00" it wraps to 23
                    // instead of going negative. Continuing the example, minute 3 is not above 4,
                    // so deltaMinute is 1.
                    if (createMiunte > nowMinute) {
                        nowMinute += 60;
                        deltaMinute = nowMinute - createMiunte;
                        if ("00".equals(nowTimeSeg[0])) {
                            nowHour += 23;
                        } else {
                            nowHour -= 1;
                        }
                    } else {
                        deltaMinute = nowMinute - createMiunte;
                    }
                    // Hours are compared as decimal strings of the parsed ints. A different hour
                    // means more than the plain window has passed, unless the server supplied a
                    // countdown.
                    if (("" + createHour).equals("" + nowHour)) {
                        if (paymentCountdown == null || paymentCountdown == 0) {
                            // Without a server countdown the window is five minutes. In the
                            // example, deltaMinute 1 gives minute 3 and second 59 - 50 = 9. A
                            // deltaMinute above 4 gives 0:00.
                            if (deltaMinute <= 4 && deltaMinute >= 0) {
                                minute = 4 - deltaMinute;
                                if (minute < 0) {
                                    minute = 0;
                                }
                                if (-1 != minute) {
                                    second = 59 - deltaSeconds;
                                    if (second < 0) {
                                        second = 0;
                                    }
                                } else {
                                    second = 0;
                                }
                            } else {
                                minute = 0;
                                second = 0;
                            }
                        } else {
                            // A server countdown in seconds is split into minutes and seconds. For
                            // example, 125 gives minute 2 and second 5.
                            minute = paymentCountdown / 60;
                            second = paymentCountdown - minute * 60;
                        }
                    } else {
                        if (paymentCountdown == null || paymentCountdown == 0) {
                            minute = 0;
                            second = 0;
                        } else {
                            minute = paymentCountdown / 60;
                            second = paymentCountdown - minute * 60;
                        }
                    }
                } catch (NumberFormatException e) {
                    // Any unparsable segment zeroes the countdown instead of failing the payment
                    // flow.
                    minute = 0;
                    second = 0;
                }
            }
        }
    }


    /**
     * Computes the countdown off the main thread, then opens the pay center on it. It is used only
     * by goToPayCenter, and its onPostExecute closes the progress that goToPayCenter showed.
     */
    class PayCountdownTask extends AsyncTask<Integer, String, String> {
        private RegisterListRes regRes;
        private Double totalFee;
        private Double medicalFee;

        public PayCountdownTask(RegisterListRes regRes, Double totalFee, Double medicalFee) {
            this.regRes = regRes;
            this.totalFee = totalFee;
            this.medicalFee = medicalFee;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Writes into the fragment's minute and second fields. The returned string is not
            // used.
            computeCountdown(regRes.getCreateTime(), regRes.getNowTime(), regRes.getPaymentCountdown());
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            activity.dismissProgress();
            ParamMap pm = new ParamMap();
            pm.putDouble("cost", regRes.getCost());
            pm.putDouble("feeAll", totalFee);
            pm.putDouble("medicalFee", medicalFee);
            pm.put("regId", regRes.getRegId());
            // The values computed in doInBackground. When the record has no createTime or nowTime,
            // the fields keep whatever they held before.
            pm.put("minute", minute);
            pm.put("second", second);
            pm.put("regType", regRes.getRegType());
            pm.put("isOtherplatReglist", isOtherplatReglist);
            activity.startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), 1003, pm);
        }
    }

}
