/*
 * Adds a new delivery address or edits or deletes an existing one. An address parcel in the intent
 * means edit mode, and its absence means add mode. bindAddressData fills name, phone and the
 * default toggle, and adds AddressInputFragment for the region and detail fields, which are read
 * through the activity-scoped AddressInputViewModel. On submit the form is checked and copied into
 * recvAddr. If the phone is new or has changed, an SMS verification screen opens first and its
 * code is sent with the save. A saved or deleted address is posted as an AddressIdEvent. When
 * fromJs is set, it is also returned as an OK result.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.application.ExtraApplication;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.viewmodel.AddressInputViewModel;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.router.HsAutowired;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.event.AddressEvent;
import com.wellebex.systemset.event.AddressIdEvent;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.switchbtn.ToggleButton;
import com.wellebex.user.R;
import com.wellebex.user.fragment.address.AddressInputFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import app.callback2.ConfirmCallback;

/**
 * 地址修改页
 **/
@Route(path = "/user/UserRecvAddrModifyActivity")
public class UserRecvAddrModifyActivity extends WellebexBaseActivity implements IUserStatusListener {

    /**
     * phone and name come from the form at submit time, oldPhone from the loaded address, and
     * smsCode from the verification screen.
     */
    private String phone, oldPhone, smsCode, name;
    /**
     * -666L, the default when the extra is missing, means no usage id and is sent as null.
     */
    private long dpId;
    /**
     * When set and the new address's province name contains it, an extra AddressEvent is posted
     * after a create.
     */
    private String limitedArea;
    /**
     * Null in add mode until validateAndFill creates one with uaId -1, which marks it as new in
     * submitAddress.
     */
    private RecvAddrRes recvAddr;

    @InjectView
    private TextView shadowBtn, deleteBtn;
    @InjectView
    private ToggleButton toggleButton;
    @InjectView
    private EditText userTvName;
    @InjectView
    private EditText userTvPhone;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Injected by the router, then set again by readIntentExtras, where a missing extra gives
     * false.
     */
    @HsAutowired
    private boolean fromJs;

    /**
     * Created only in bindAddressData. validateAndFill reads it, so submitting needs
     * bindAddressData to have run.
     */
    private AddressInputViewModel viewModel;

    /**
     * Acts only on a true result. The delete button is visible only when an address was loaded, so
     * recvAddr is set here.
     */
    ConfirmCallback deleteConfirmListener = new ConfirmCallback() {
        @Override
        public void onResult(boolean toDelete) {
            if (toDelete) {
                showProgress(UserRecvAddrModifyActivity.this);
                SystemSetRequest.deleteUserAccount(UserRecvAddrModifyActivity.this, recvAddr.getUaId(), new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> results, String responseStr) {
                        dismissProgress();
                        // A null address together with the id tells listeners that this address
                        // was deleted.
                        finishWithResult(null, recvAddr.getUaId());
                    }

                    @Override
                    public void onFail(String code, String message) {
                        dismissProgress();
                        // On failure the server message is shown and the screen stays open.
                        ToastHelper.showToast(message);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        // Rebinds the form when a saved address parcel exists.
        recvAddr = savedInstanceState.getParcelable("recvAddrParcel");
        if (null != recvAddr) bindAddressData();
        dpId = savedInstanceState.getLong("dpId");
        super.onCreateExtra(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_address_modify;
    }

    @Override
    protected void initEvents() {
        // Injection runs first so that readIntentExtras has the last word on fromJs.
        RouterFacade.injectWithBundle(this, getIntent().getExtras());
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        // The map SDK is set up before bindAddressData adds the address input fragment.
        ExtraApplication.initMapSdk();

        // Returns true whenever an intent exists, so the form is bound in add mode too, with
        // recvAddr null.
        if (readIntentExtras()) {
            bindAddressData();
        }
        setupClickListeners();
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the SMS verification screen opened from the submit click. Its code
        // selects the save calls that take a verification code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            smsCode = data.getStringExtra("smsCode");
            submitAddress(true);
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // In add mode before submit, recvAddr is null and only dpId is saved.
        if (null != recvAddr) outState.putParcelable("recvAddrParcel", recvAddr);
        outState.putLong("dpId", dpId);
        super.onSaveInstanceState(outState);
    }

    private void submitAddress(boolean isOld) {
        showProgress(this);
        // The default flag is read from the toggle at submit time.
        final boolean isDefaulted = toggleButton.isToggleOn();
        Long addressUsageId;
        // For example, dpId 42 is sent as 42, and -666 is sent as null.
        if (dpId != -666L)
            addressUsageId = dpId;
        else
            addressUsageId = null;

        // A null or negative id means create. A new address has no oldPhone, so the click path
        // always verifies the phone first and smsCode is set by then.
        if (recvAddr.getUaId() == null || recvAddr.getUaId() < 0) {
            SystemSetRequest.saveDeliveryAddrWithVCode(this, addressUsageId, recvAddr.getProvinceName(), recvAddr.getCityName(), recvAddr.getAreaName(),
                    recvAddr.getDetail(), recvAddr.getName(), recvAddr.getPhone(), recvAddr.getTelephone(), isDefaulted, smsCode,
                    new IHttpRequestListener<RecvAddrRes>() {
                        @Override
                        public void onSuccess(RecvAddrRes result, List<RecvAddrRes> results, String responseStr) {
                            dismissProgress();
                            // A null result only dismisses the progress and keeps the screen open.
                            if (result != null) {
                                finishWithResult(result, null);
                            }

                            /*如果添加地址成功，广告事件以供前方页面修改地址*/
                            recvAddr.setDefaulted(isDefaulted);
                            // This runs after finishWithResult, because finish() does not stop the
                            // rest of this method.
                            if (limitedArea != null && recvAddr.getProvinceName().contains(limitedArea)) {
                                EventBus.getDefault().post(new AddressEvent(recvAddr));
                            }
                        }

                        @Override
                        public void onFail(String code, String message) {
                            // hideLoading only dismisses the progress.
                            hideLoading();
                            ToastHelper.showToast(UserRecvAddrModifyActivity.this, message);
                        }
                    });
        } else {
            // isOld is true only when coming back from verification with a new code. The plain
            // save below is used when the phone is unchanged.
            if (isOld) {
                SystemSetRequest.saveRecvAddrWithVCode(this, addressUsageId, recvAddr.getUaId(), recvAddr.getProvinceName(), recvAddr.getCityName(),
                        recvAddr.getAreaName(), recvAddr.getDetail(), recvAddr.getName(),
                        recvAddr.getPhone(), recvAddr.getTelephone(), isDefaulted, smsCode, new IHttpRequestListener<RecvAddrRes>() {
                            @Override
                            public void onSuccess(RecvAddrRes result, List<RecvAddrRes> results, String responseStr) {
                                dismissProgress();
                                if (result != null) {
                                    finishWithResult(result, null);
                                }
                            }

                            @Override
                            public void onFail(String code, String message) {
                                hideLoading();
                                ToastHelper.showToast(UserRecvAddrModifyActivity.this, message);
                            }
                        });
            } else {
                SystemSetRequest.saveRecvAddr(this, addressUsageId, recvAddr.getUaId(), recvAddr.getProvinceName(), recvAddr.getCityName(),
                        recvAddr.getAreaName(), recvAddr.getDetail(), recvAddr.getName(),
                        recvAddr.getPhone(), recvAddr.getTelephone(), isDefaulted, new IHttpRequestListener<RecvAddrRes>() {
                            @Override
                            public void onSuccess(RecvAddrRes result, List<RecvAddrRes> results, String responseStr) {
                                dismissProgress();
                                if (result != null) {
                                    finishWithResult(result, null);
                                }
                            }

                            @Override
                            public void onFail(String code, String message) {
                                hideLoading();
                                ToastHelper.showToast(UserRecvAddrModifyActivity.this, message);
                            }
                        });
            }
        }
    }

    /**
     * Checks run in order: name, phone format, at least one address input, then the detail text.
     * The first failure stops the check and returns false. name and phone are stored even when a
     * later check fails.
     */
    private boolean validateAndFill() {
        name = userTvName.getText().toString().trim();
        phone = userTvPhone.getText().toString().trim();
        String detailAddress = viewModel.getDetailAddress();

        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(this, R.string.wellebex_user_name_empty_hint);
            return false;
        }

        // 验证手机号格式
        if (!DataMaskUtil.checkPhoneNo(this, phone)) {
            return false;
        }

        // 检查地址是否至少输入了一项
        if (!viewModel.hasAnyInput()) {
            ToastHelper.showToast(this, R.string.hs_choose_area_hint);
            return false;
        }

        // 检查详细地址是否为空
        if (TextUtils.isEmpty(detailAddress)) {
            ToastHelper.showToast(this, R.string.hs_address_empty_hint);
            return false;
        }

        // uaId -1 makes submitAddress take the create path.
        if (recvAddr == null) {
            recvAddr = new RecvAddrRes();
            recvAddr.setUaId(-1L);
        }

        recvAddr.setName(name);
        recvAddr.setPhone(phone);
        // Province, city and area ids are set to null, and only their name fields are filled from
        // the view model.
        recvAddr.setProvince(null);
        recvAddr.setProvinceName(viewModel.getReceiverName());
        recvAddr.setCity(null);
        recvAddr.setCityName(viewModel.getReceiverPhone());
        recvAddr.setArea(null);
        recvAddr.setAreaName(viewModel.getRegionText());
        recvAddr.setDetail(detailAddress);
        return true;
    }

    private void showDeleteDialog() {
        // The two button labels are literal strings, and deleteConfirmListener deletes only on a
        // true result.
        DialogUtils.showDoubleButtonDialog(this, null, getString(R.string.hs_delete_address_dialog_hint), "取消", "确定", deleteConfirmListener);
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            limitedArea = intent.getStringExtra("limitedArea");
            // Null means add mode: the title says add and the delete button is hidden.
            recvAddr = intent.getParcelableExtra("recvAddrParcel");
            dpId = intent.getLongExtra("dpId", -666L);
            fromJs = intent.getBooleanExtra("fromJs", false);
            return true;
        }
        return false;
    }

    /**
     * replace swaps out any fragment already in the container instead of stacking a second one.
     */
    private void loadInputFragment() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new AddressInputFragment();
            ft.replace(R.id.addressFragment, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    private void bindAddressData() {
        // The instance is scoped to the activity, and the submit checks read the region and detail
        // input from it.
        viewModel = ViewModelProviders.of(this).get(AddressInputViewModel.class);
        viewModel.setAddressId(dpId);
        viewModel.setSelectedAddress(recvAddr);

        if (null != recvAddr) {
            // Kept to decide later whether changing the phone needs SMS verification.
            oldPhone = recvAddr.getPhone();
        }

        shadowBtn.setText(R.string.hs_common_submit);
        if (recvAddr != null) {
            setTitleText(getString(R.string.wellebex_user_modify_recv_addr_hint));
            userTvName.setText(StringUtils2.isEmpty(recvAddr.getName()) ? "" : recvAddr.getName());
            userTvPhone.setText(StringUtils2.isEmpty(recvAddr.getPhone()) ? "" : recvAddr.getPhone());
            if (recvAddr.isDefaulted()) {
                toggleButton.setToggleOn(false);
            } else {
                toggleButton.setToggleOff(false);
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            setTitleText(getString(R.string.wellebex_user_add_recv_addr_hint));
            deleteBtn.setVisibility(View.GONE);
        }

        // 加载地址输入Fragment
        loadInputFragment();
    }

    private void setupClickListeners() {
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (v == shadowBtn) {
                    if (validateAndFill()) {
                        // Verification is needed for a new address, where oldPhone is empty, or a
                        // changed phone. Editing an address with the same phone saves directly.
                        if (TextUtils.isEmpty(oldPhone) || !phone.equals(oldPhone)) {
                            // The result comes back to onActivityResult under request code 1000.
                            RouterFacade.build("/selfpay/SelfpayAuthActivity")
                                    .withBoolean("isModifyAddress", Boolean.TRUE).withString("patPhone", phone)
                                    .navigateForResult(UserRecvAddrModifyActivity.this, 1000);
                        } else {
                            submitAddress(false);
                        }
                    }
                } else if (v == deleteBtn) {
                    showDeleteDialog();
                }
            }
        };

        shadowBtn.setOnClickListener(clickListener);
        deleteBtn.setOnClickListener(clickListener);
    }

    private void hideLoading() {
        dismissProgress();
    }

    /**
     * Exactly one of the two is set: the saved address after a save, or the id after a delete,
     * which goes into the event's patId field.
     */
    private void finishWithResult(RecvAddrRes result, Long deleteId) {
        AddressIdEvent changedEvent = new AddressIdEvent();
        changedEvent.setAddress(result);
        changedEvent.setPatId(deleteId);
        EventBus.getDefault().post(changedEvent);

        // Only callers that came with fromJs get a result intent. After a delete, its
        // selectAddress extra is null.
        if (fromJs) {
            Intent intent = new Intent();
            intent.putExtra("selectAddress", result);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }
}
