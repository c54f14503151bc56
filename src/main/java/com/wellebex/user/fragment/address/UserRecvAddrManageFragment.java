/*
 * Shows the user's receiving addresses as a paged, pull-to-refresh list, and lets the user add,
 * edit, delete, toggle the default flag, or pick an address in select mode. The PageLoader asks
 * this fragment for each page through onPageUpdate. That method calls the server and feeds the
 * page back into the loader, the adapter and the list view. A default toggle, a deletion, or an
 * AddressIdEvent from the event bus each end by refreshing the list. The total from the last
 * successful load decides whether the add button opens the editor. initViews registers with
 * EventBus, and onDestroy unregisters.
 */
package com.wellebex.user.fragment.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.event.AddressIdEvent;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.address.RecvAddrListRes;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.user.R;
import com.wellebex.user.viewholder.RecvAddrViewHolder;

import app.callback2.ConfirmCallback;
import app.ui.address.AddressListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class UserRecvAddrManageFragment extends WellebexBaseFragment implements PageLoader.PageListener, AdapterView.OnItemClickListener {
    /**
     * 收货地址列表
     */
    private List<RecvAddrRes> addressList = new ArrayList<RecvAddrRes>();
    /**
     * Holds the paging state and calls back onPageUpdate for each page; its list is the data the
     * adapter and list view share.
     */
    private PageLoader<RecvAddrRes> pagedDataModel;
    private PagedListAdapter<RecvAddrRes> adapter;
    /**
     * Read from the fragment arguments and passed on to the edit screen, both when adding and when
     * editing an address.
     */
    private long dpId;
    /**
     * 选择模式时使用
     */
    private Boolean selectAddressMode;
    
    @InjectView
    private View userLlAddRecv;
    
    @InjectView
    private RefreshAndMoreListView userLvRecvAddr;
    
    /**
     * Total reported by the last successful page load. It is null until a load succeeds and 0 when
     * the server result is null; the add button checks it.
     */
    private Integer totalCount;

    /** 防抖优化 */
    View.OnClickListener addClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            // The null test must come first, because comparing a null Integer with 20 would throw
            // during unboxing.
            if (totalCount == null) {//必须先刷新列表才能添加
                ToastHelper.showToast("请先刷新地址列表");
            } else if (totalCount >= 20) {//最多20个地址
                ToastHelper.showToast(getString(R.string.hs_address_max_toast, 20));
            } else {
                ParamMap params = new ParamMap();
                params.put("dpId", dpId);
                // The add path passes only dpId, whereas the edit path in onAddressSaved also
                // passes the address as recvAddrParcel.
                activity.startActivityByActionWithParams(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val(), params);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_recv_addr_list_a1;
    }

    @Override
    protected void initViews() {
        // Without this registration onEventMainThread never receives AddressIdEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Without arguments the loader and adapter are never created and no load starts, but the
        // add button still gets its listener.
        if (readIntentArguments()) {
        	initListView();
        }
        userLlAddRecv.setOnClickListener(addClickListener);
    }
    
    @Override
    public void onDestroy() {
        loadingView = null;
        stateLayout = null;
        loadingLayout = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	/**
     * 刷新列表
     */
    public void onEventMainThread(AddressIdEvent event){
        // greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so
        // the list view can be touched here directly.
        userLvRecvAddr.refreshWithDelay();
    }
    
    /**
     * 收获地址
     */
    private RecvAddrRes recvAddress;
    private String limitedArea;
    /**
     * 读取Intent及参数（dpId、收货地址recvAddrParcel、limitedArea、是否为选择地址模式）
     * @return true：参数不为空
     */
    private boolean readIntentArguments() {
        // These two values come from the activity intent rather than the fragment arguments, so
        // they are read even when arguments are missing.
        Intent intent = activity.getIntent();
        recvAddress = intent.getParcelableExtra("recvAddrParcel");
        limitedArea = intent.getStringExtra("limitedArea");

        Bundle data = getArguments();
        if (data != null) {
            dpId = data.getLong("dpId", -666);
            // getBoolean returns false when the key is absent, so a missing flag means normal
            // (non-select) mode.
            selectAddressMode = data.getBoolean("isSelectAddress");
            return true;
        }
        return false;
    }
	
	
    private void initListView() {
        // Page size 10, which onPageUpdate receives as count.
        pagedDataModel = new PageLoader<RecvAddrRes>(10);
        pagedDataModel.setListener(this);

        adapter = new PagedListAdapter<RecvAddrRes>();
        adapter.setHolderFactory(new ViewHolderFactory<RecvAddrRes>() {
            @Override
            public ViewHolder<RecvAddrRes> createHolder(int position) {
                // Each row's listener maps its three callbacks to edit (onAddressSaved), delete
                // confirmation (onAddressLoaded) and default toggle (onAddressSelected).
                return new RecvAddrViewHolder(getActivity(), new AddressListener() {

                    @Override
                    public void onAddressSaved(RecvAddrRes address) {
                        if (address != null) {
                            Intent intent = new Intent(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val());
                            // limitedArea is added only when the edited address has the same uaId
                            // as the one passed in. For example, recvAddress uaId 7 and edited
                            // uaId 7 includes it, while edited uaId 8 does not.
                            intent.putExtra("dpId", dpId);
                            //修改的是当前选中的地址时传入limitedArea
                            if (recvAddress != null && recvAddress.getUaId() != null && recvAddress.getUaId().equals(address.getUaId()))
                                intent.putExtra("limitedArea", limitedArea);
                            intent.putExtra("recvAddrParcel", address);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAddressLoaded(RecvAddrRes address) {
                        showDeleteDialog(address);
                    }

                    @Override
                    public void onAddressSelected(RecvAddrRes address, boolean isSelected) {
                        // The new state is the opposite of the current one, and isSelected is not
                        // used. A default address is sent false (cancel), and a non-default one is
                        // sent true (set).
                        final boolean finalAction = !address.isDefaulted();
                        activity.showProgress(activity);
                        SystemSetRequest.setDefaultRecvAddr(activity, address.getUaId(), finalAction, new IHttpRequestListener<String>() {
                            @Override
                            public void onSuccess(String result, List<String> resultArray, String responseTxt) {
                                activity.dismissProgress();
                                // A null result counts as failure: only a toast is shown and the
                                // list is not refreshed.
                                if (result == null) {
                                    ToastHelper.showToast(activity, activity.getResources().getString(R.string.wellebex_addr_default_set_failed));
                                } else {
                                    if (finalAction) {
                                        ToastHelper.showToast(activity, activity.getResources().getString(R.string.wellebex_addr_default_set_success));
                                    } else {
                                        ToastHelper.showToast(activity, activity.getResources().getString(R.string.wellebex_addr_default_cancel_success));
                                    }
                                    userLvRecvAddr.refreshWithDelay();
                                }
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                activity.dismissProgress();
                                ToastHelper.showToast(activity, errorMsg);
                            }
                        });


                    }
                });
            }
        });
        // Adapter, loader and list view share one list, so what applyPage writes is what the
        // adapter shows after notifyDataSetChanged.
        adapter.setPagedList(pagedDataModel.getList());
        userLvRecvAddr.setPagedListDataModel(pagedDataModel);
        userLvRecvAddr.setAdapter(adapter);
        // Starts the first load; totalCount stays null until that load succeeds.
        userLvRecvAddr.refreshWithDelay();
        userLvRecvAddr.setOnItemClickListener(this);
    }

    /**
     * Written by showDeleteDialog before the dialog opens and read by the confirm callback, so it
     * always holds the address most recently chosen for deletion.
     */
    private RecvAddrRes addressToDelete;

    /** 弹出对话框 */
    private void showDeleteDialog(RecvAddrRes address) {
        if (address == null)
            return;
        addressToDelete = address;
        DialogUtils.showDoubleButtonDialog(activity, null, getString(R.string.hs_delete_address_dialog_hint),
                "取消", "确定", deleteConfirmListener);
    }

    /** 对话框选择回调 */
    ConfirmCallback deleteConfirmListener = new ConfirmCallback() {
        @Override
        public void onConfirm(boolean isPositive) {
            if (isPositive) {
                activity.showProgress(activity);
                // The deletion request is sent with the chosen address's uaId; declining the
                // dialog sends nothing.
                SystemSetRequest.deleteUserAccount(activity, addressToDelete.getUaId(), new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> resultArray, String responseTxt) {
                        activity.dismissProgress();
                        userLvRecvAddr.refreshWithDelay();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        activity.dismissProgress();
                        // On failure the list is left as it was; only the error text is shown.
                        ToastHelper.showToast(errorMsg);
                    }
                });
            }
        }
    };

    @Override
    public void onPageUpdate(int pageNo, int count, final boolean islocalsort) {
        SystemSetRequest.getRecvAddrList(activity, count, pageNo, new IHttpRequestListener<RecvAddrListRes>() {
            @Override
            public void onSuccess(RecvAddrListRes result, List<RecvAddrListRes> resultArray, String responseTxt) {
                // A null result sets the total to 0 rather than leaving it null, so the add button
                // opens the editor after such a load.
                totalCount = result == null?0:result.getTotal();
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    // addressList is replaced by this page only. onItemClick indexes into the
                    // loader's list by row position.
                    addressList = result.getList();
                    // Passing the server total lets the loader decide isFinished for the
                    // more-loading footer.
                    pagedDataModel.applyPage(addressList, totalCount, islocalsort);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null page is applied as no items with total 0.
                    pagedDataModel.applyPage(null, 0, islocalsort);
                    adapter.notifyDataSetChanged();
                }
                // Both outcomes end here so the refresh and load-more indicators stop.
                userLvRecvAddr.finishRefreshAndLoad(pagedDataModel.isEmpty(),pagedDataModel.isFinished());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
            	ToastHelper.showToast(activity, errorMsg);
            	// resetLoad runs before the indicators stop, so the failed load can be tried
            	// again.
            	pagedDataModel.resetLoad();
                userLvRecvAddr.finishRefreshAndLoad(pagedDataModel.isEmpty(),pagedDataModel.isFinished());
            }
        });
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Outside select mode a row tap does nothing; in select mode the tapped item is returned
		// as "selectAddress" with RESULT_OK and the activity closes.
		if(selectAddressMode) {
            Intent intent = new Intent();
            intent.putExtra("selectAddress", pagedDataModel.getList().getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
	}
}
