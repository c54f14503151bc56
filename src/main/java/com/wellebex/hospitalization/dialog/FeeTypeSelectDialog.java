/*
 * Bottom-anchored dialog that shows a patient's record number and type, lists every admission fee
 * type from the dictionary database as tags, and returns the chosen type's AccessRowId through
 * FeeTypeCallback when the register button is pressed. initViews and the tag click listener both
 * rebuild tagStates and selectedAccessRowId. onClick reads selectedAccessRowId and keeps the
 * dialog open while it is blank. specialFeeMode decides whether the user may pick any tag or the
 * entries containing "特需收费" stay selected.
 */
package com.wellebex.hospitalization.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.dialog.BaseDialog;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.hospitalization.R;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.ui.tageditview.TagCloudEditView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @function 费别选择
 */
public class FeeTypeSelectDialog extends BaseDialog implements View.OnClickListener {

    @InjectView
    private TextView titleTV;//费别选择
    @InjectView
    private TextView closeBtn;//关闭
    @InjectView
    private TextView medicalRecordNumberContentTV;//病例号 内容
    @InjectView
    private TextView patientTypeContentTV;// 病人类型 内容
    @InjectView
    private TagCloudEditView feeTypeView;//费别选择器
    @InjectView
    private TextView registerTV;//登记

    private String title;//标题
    private String medicalRecordNumber;// 病例号
    private String patientType;// 病人类型
    private FeeTypeCallback callback;
    private List<CaseHistoryEnum> feeTypes = new ArrayList<>();//费别列表
    /**
     * Keyed by each fee type's display text, so two types with the same text share one entry;
     * LinkedHashMap keeps the dictionary order for the tags.
     */
    private LinkedHashMap<String, Boolean> tagStates = new LinkedHashMap<>();// 费别状态列表
    /**
     * Stays null until some entry is marked selected; onClick treats null or blank as no
     * selection.
     */
    private String selectedAccessRowId;//  选中的费别AccessRowId
    /**
     * True lets the user pick any tag; false preselects, and keeps selected, every entry whose
     * text contains "特需收费".
     */
    private Boolean specialFeeMode;

    public FeeTypeSelectDialog(@NonNull Context context, String title, String medicalRecordNumber, String patientType, Boolean specialFeeMode, FeeTypeCallback callback) {
        super(context);
        this.title = title;
        this.medicalRecordNumber = medicalRecordNumber;
        this.patientType = patientType;
        this.callback = callback;
        this.specialFeeMode = specialFeeMode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hs_fragment_fee_type_select;
    }

    @Override
    protected void initViews(View contentView) {
        titleTV.setText(title);
        medicalRecordNumberContentTV.setText(medicalRecordNumber);
        patientTypeContentTV.setText(patientType);
        closeBtn.setOnClickListener(this);
        registerTV.setOnClickListener(this);
        //获取费别列表
        feeTypes = DictDbHelper.getAllAdmReasons();
        // With an empty dictionary the tag view is hidden and selectedAccessRowId stays null, so
        // pressing register only shows the toast.
        if (feeTypes.size() > 0) {
            // 默认特需收费
            for (CaseHistoryEnum f : feeTypes) {
                // Outside special mode every matching entry is marked true; if several match, all
                // show as selected but selectedAccessRowId holds the last one's id. In special
                // mode nothing is preselected.
                if (!specialFeeMode && f.getTxt().contains("特需收费")) {
                    tagStates.put(f.getTxt(), true);
                    selectedAccessRowId = f.getAccessRowId();
                } else {
                    tagStates.put(f.getTxt(), false);
                }
            }
            feeTypeView.setTags(tagStates);
            feeTypeView.setVisibility(View.VISIBLE);
        } else {
            feeTypeView.setVisibility(View.GONE);
        }
        feeTypeView.setOnTagClickListener(new TagCloudEditView.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, String tag) {
                // The whole map is rebuilt on each click. In special mode only the clicked text
                // ends up true. Outside it the click is effectively ignored, because the same
                // default is reapplied; for example, tapping any tag leaves the "特需收费" entries
                // selected.
                for (CaseHistoryEnum f : feeTypes) {
                    if (specialFeeMode) {
                        if (f.getTxt().equals(tag)) {
                            tagStates.put(tag, true);
                            selectedAccessRowId = f.getAccessRowId();
                        } else {
                            tagStates.put(f.getTxt(), false);
                        }
                    } else {
                        // 默认特需收费
                        if (f.getTxt().contains("特需收费")) {
                            tagStates.put(f.getTxt(), true);
                            selectedAccessRowId = f.getAccessRowId();
                        } else {
                            tagStates.put(f.getTxt(), false);
                        }
                    }
                }
                // Pushing the rebuilt map back redraws every tag with its new state.
                feeTypeView.setTags(tagStates);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == closeBtn) {
            dismiss();
        } else if (view == registerTV) {
            // A blank id means nothing was chosen, for example no entry contains "特需收费" outside
            // special mode; the dialog then stays open.
            if (StringUtils2.isBlank(selectedAccessRowId)) {
                ToastHelper.showToast(R.string.wellebex_hospitalization_please_select_fee_type);
            } else {
                // The callback receives the AccessRowId rather than the display text, and runs
                // before the dialog is dismissed.
                callback.onFeeTypeSelected(selectedAccessRowId);
                dismiss();
            }
        }
    }

    public interface FeeTypeCallback {

        void onFeeTypeSelected(String feeTypeAccessRowId);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
