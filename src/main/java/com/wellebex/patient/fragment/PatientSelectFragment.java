/*
 * Fetches the patient list, lets the user pick one row, and hands the chosen patient to the
 * hosting activity once it passes validation. initViews registers with EventBus, reads the
 * arguments, binds the activity as the PatientDataSource, then loads the list and attaches
 * listeners; onDestroy unregisters. Row clicks mark the adapter's checked position and store
 * selectedPatient, which the search button validates and submits. A LongHolder event matching the
 * selected patient's id clears that selection. The add area opens the add screen unless four
 * patients already exist, and a 1004 result reloads the list.
 */
package com.wellebex.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.adapter.ChoosePatientAdapter;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import patient.callback.PatientDataSource;

import de.greenrobot.event.EventBus;

import app.holder.LongHolder;

import validator.PatientValidator;

import java.util.List;

/**
 * 选择就诊人
 */
public class PatientSelectFragment extends WellebexBaseFragment {

    @InjectView
    private RelativeLayout addPatientLayout;  //添加就诊人区域

    @InjectView
    private RoundCornerButton patientSelectBtnSearch;  //查询按钮

    @InjectView
    private TextView addPatientTip;  //添加就诊人的提示(最多可添加4位就诊人)

    @InjectView
    private CustomListView authedPatChooseLV;  //已认证患者列表

    /**
     * Shows the hint text supplied by the callback's getPatientSelectHint.
     */
    @InjectView
    private CustomNoticeView wellebexNoticeView;

    //就诊人列表
    private ChoosePatientAdapter patientAdapter;

    //选中的就诊人
    private Patient selectedPatient;

    //查询的回调
    private PatientDataSource patientCallback;

    // 使用身份证时, 是否需要PSV附加码, 默认为true
    private boolean needPsvFlag = true;

    /**
     * Runs asynchronously. On success it rebuilds the adapter and updates the search button and
     * remaining-count tip against a fixed cap of 4.
     */
    private void loadPatientList() {
        PatientRequest2.getPatient(activity, new IHttpRequestListener<Patient>() {
            @Override
            public void onSuccess(Patient model,
                                  List<Patient> patientList, String pageNext) {

                // 没有就诊人信息
                if (patientList == null) {
                    // A null list clears the adapter reference and shows the full quota of 4, but
                    // the list view's adapter is not replaced here.
                    patientAdapter = null;
                    // 禁用查询按钮
                    patientSelectBtnSearch.setEnabled(false);
                    // 设置剩余人数
                    addPatientTip.setText(getString(
                            R.string.wellebex_patient_list_surplus_num_label,
                            4));
                    // Returning here keeps the later patientList.size() call from running on null.
                    return;
                }

                // 设置就诊人列表适配器
                if (!ListUtils.isEmpty(patientList)) {
                    // 启用查询按钮
                    patientSelectBtnSearch.setEnabled(true);

                    patientAdapter = new ChoosePatientAdapter(activity, patientList);
                    authedPatChooseLV.setAdapter(patientAdapter);
                } else {
                    // 禁用查询按钮
                    patientSelectBtnSearch.setEnabled(false);
                    // An empty list still gets an adapter, so the list view shows no rows rather
                    // than the rows of an earlier load.
                    patientAdapter = new ChoosePatientAdapter(activity, patientList);
                    authedPatChooseLV.setAdapter(patientAdapter);
                }
                // 计算剩余人数
                int remain = 4 - patientList.size();

                // 设置剩余人数提示
                if(remain >= 0) {
                    // Worked values: 3 patients gives remain 1, and 4 gives 0, which still enables
                    // the area. 5 gives -1, which clears the tip and leaves the area's enabled
                    // state untouched.
                    addPatientLayout.setEnabled(true);
                    addPatientTip.setText(getString(
                            R.string.wellebex_patient_list_surplus_num_label, remain));
                } else {
                    addPatientTip.setText("");
                }

            }

            // Failures are ignored, so the list, button state and tip keep whatever the last
            // successful load set.
            @Override
            public void onFail(String errorNo, String errorInfo) {

            }
        });
    }

    /**
     * needPsvFlag falls back to true when there is no bundle or no "needPSVFlag" key. Returns
     * false only when the activity is not a PatientDataSource, which makes initViews stop early.
     */
    private boolean readArguments() {
        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("needPSVFlag")) {
            needPsvFlag = bundle.getBoolean("needPSVFlag");
        } else {
            needPsvFlag = true;
        }
        // 绑定查询的回调函数
        if (activity instanceof PatientDataSource) {
            patientCallback = (PatientDataSource) activity;
        }

        if (patientCallback == null) {
            return false;
        }

        return true;
    }

    /**
     * Shared by the add area and the search button; the login check runs before either action.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            // A user who is not logged in is sent to login, and neither the add nor the search
            // action runs.
            if (!WellebexUserManager.isLoggedIn()) {
                activity.startLoginActivity();
                return;
            }

            if (v.getId() == R.id.addPatientLayout) {
                // 当有4个时 就直接报出
                if (patientAdapter != null && patientAdapter.getCount() >= 4) {
                    // Reached only when an adapter exists with 4 or more rows. A null adapter,
                    // from no load or a null list, falls through to the add screen.
                    new MaterialDialog.Builder(
                            activity)
                            .theme(
                                    Theme.LIGHT)
                            .content(
                                    R.string.wellebex_patient_list_add_tip)
                            .positiveText(
                                    R.string.wellebex_patient_detail_qrcode_sure)
                            .positiveColor(
                                    getResources().getColor(
                                            R.color.wellebex_app_color_dialog_positive))
                            .show();
                } else {
// 创建新的就诊人
                    RouterFacade.build(
                            "/patient/PatientAddActivity")
                            .navigation();
                }
            } else if (v.getId() == R.id.patientSelectBtnSearch) {
                // selectedPatient may be null if no row was picked or an event cleared it. The
                // validator decides with needPsvFlag whether the selection can be submitted.
                PatientValidator cardCheck = new PatientValidator(
                        activity,
                        selectedPatient);
                if (cardCheck.validate(needPsvFlag)) {

                    try {
                        patientCallback.submitPatient(selectedPatient);
                    } catch (Exception e) {
                        // Any exception from submitPatient is rethrown unchecked, so it propagates
                        // out of the click handler.
                        throw new RuntimeException(e);
                    }
                }

            }
        }
    };

    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {

        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
            // Null or non-Patient items are ignored, so neither the highlight nor the selection
            // changes for them.
            if (parent.getItemAtPosition(position) != null
                    && parent.getItemAtPosition(position) instanceof Patient) {

                // 记录点中项的位置
                patientAdapter.setCheckedPosition(position);
                // 刷新选择项
                patientAdapter.notifyDataSetChanged();

                // The row is highlighted before selectPatient runs. If selectPatient rejects the
                // patient, the highlight moves while the earlier selection stays.
                selectPatient((Patient) parent
                        .getItemAtPosition(position));
            }
        }
    };

    /**
     * 选择患者
     *
     */
    private void selectPatient(Patient patient) {
        // A patient with a null name is not stored, and the previous selection is kept.
        if (patient != null && patient.getPatName() != null) {
            selectedPatient = patient;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_patient_select;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Without a callback, the notice text, list load, listeners and button label are all
        // skipped.
        if (!this.readArguments()) {
            return;
        }
        // 初始化文案
        wellebexNoticeView.setContent(patientCallback.getPatientSelectHint());

        loadPatientList();

        // 监听器
        authedPatChooseLV.setOnItemClickListener(itemClickListener);
        addPatientLayout.setOnClickListener(clickListener);
        patientSelectBtnSearch.setOnClickListener(clickListener);

        // 查询按钮的文字
        if (!TextUtils.isEmpty(patientCallback.getCode())) {
            // Only a non-empty code replaces the button's text; otherwise the layout's label
            // stays.
            patientSelectBtnSearch.setButtonText(patientCallback.getCode());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1004 with RESULT_OK reloads the list; other results change nothing.
        if (requestCode == 1004 && resultCode == activity.RESULT_OK) {
            loadPatientList();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 事件中的就诊人若为当前选中的就诊人, 则清除选择
    public void onEventMainThread(LongHolder holder) {
        // The holder value is compared with equals against getPatId. Only the stored selection is
        // cleared, while the adapter's checked position is left as it was.
        if (selectedPatient != null && holder.getValue() != null && holder.getValue().equals(selectedPatient.getPatId())) {
            //把选中的就诊人无效了
            selectedPatient = null;
        }
    }
}
