/*
 * Drives two filter dropdowns for the doctor list, one for department and one for doctor level.
 * initViews puts a "no limit" entry at index 0 of each list and disables each spinner, then
 * requests the real entries; these are appended after it and re-enable the spinner. Choosing an
 * entry updates sectId or posValue, with index 0 meaning null, and reports both values to the
 * SelectionCallback, so a change to either filter carries the other's current value. Opening
 * either dropdown first calls onCancel on the callback.
 */
package com.wellebex.inquiry.fragment.doclist;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.SpinnerAdapter;
import com.wellebex.inquiry.view.SelectSpinner;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.EnumType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.DeptVoRes;
import com.wellebex.systemset.netbiz.response.inquiry.DutyRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.callbacks.SelectionCallback;

/**
 * 问诊列表spinner
 *
 */
public class InquiryDocListSpinnerFragment extends WellebexBaseFragment {

    /**
     * 科室列表下拉框
     */
    @InjectView
    private SelectSpinner sectSpinner;

    /**
     * 医生级别下拉框
     */
    @InjectView
    private SelectSpinner mediLevelSpinner;

    /**
     * 问诊类型
     */
    private String consType;
    /**
     * 页面类型
     */
    private int pageType;
    /**
     * 科室名称
     */
    private String sectionName;
    /**
     * 科室列表
     */
    private List<DeptVoRes> sections = new ArrayList<>();
    /**
     * 科室列表适配器
     */
    private SpinnerAdapter<DeptVoRes> sectAdapter;
    /**
     * 级别列表
     */
    private List<DutyRes> mediLevels = new ArrayList<>();
    /**
     * 级别列表适配器
     */
    private SpinnerAdapter<DutyRes> mediLevelAdapter;
    /**
     * 选择回调
     */
    private SelectionCallback listener;
    /**
     * 所选科室
     */
    private Long sectId;
    /**
     * 医生级别
     */
    private Integer posValue;

    /**
     * 填充医生级别列表
     *
     * @param duties 医生级别列表
     */
    private void populateMediLevels(List<DutyRes> duties) {
        // 添加列表
        mediLevels.addAll(duties);
        // A new adapter is built over the shared list, which already starts with the no-limit
        // entry from addAllMediLevelOption, so spinner positions index mediLevels directly.
        this.mediLevelAdapter = new SpinnerAdapter<DutyRes>(mediLevels);
        mediLevelSpinner.setListViewAdapter(mediLevelAdapter);
        mediLevelSpinner.setOnItemClickListener((parent, view, position, id) -> onMediLevelItemClick(parent, view, position, id));
        mediLevelSpinner.setCommonClickListener(view -> onMediLevelClick(view));
        // The spinner becomes usable again here after a load, or in the failure handler.
        mediLevelSpinner.setEnabled(true);
    }

    /**
     * 填充科室列表
     *
     * @param deptVos 科室列表
     */
    private void populateSections(List<DeptVoRes> deptVos) {
        // 添加列表
        sections.addAll(deptVos);
        // The adapter wraps the shared list, whose first element is the all-departments entry from
        // addAllSectOption.
        this.sectAdapter = new SpinnerAdapter<DeptVoRes>(sections);
        sectSpinner.setListViewAdapter(sectAdapter);
        sectSpinner.setOnItemClickListener((parent, view, position, id) -> onSectItemClick(parent, view, position, id));
        sectSpinner.setCommonClickListener(view -> onSectClick(view));
        sectSpinner.setEnabled(true);
    }

    /**
     * 选择级别事件
     *
     * @param position 下标
     */
    private void onMediLevelSelected(int position) {
        // Position 0 is the no-limit entry added before loading.
        final DutyRes duty = mediLevels.get(position);
        mediLevelAdapter.setSelectedPosition(position);

        // Index 0 clears the level filter to null; any other entry sends its pos parsed with
        // Integer.parseInt, which throws NumberFormatException if it is not a whole number.
        posValue = position == 0 ? null : Integer.parseInt(duty.getPos());
        // 设置选择
        listener.onItemSelected(sectId, posValue);
        mediLevelSpinner.setText(duty.getDutyName());
        mediLevelSpinner.dismissPopup();
    }

    /**
     * 根据级别表构建列表
     *
     * @param dutyMap 级别表
     * @return 级别列表
     */
    private List<DutyRes> buildMediLevelList(Map<String, String> dutyMap) {

        // 根据key的值从大到小排序
        List<Map.Entry<String, String>> entryList = new LinkedList<>(dutyMap.entrySet());
        // The entries are copied into a LinkedList because an entry set cannot be sorted in place;
        // they are ordered by numeric key, descending, e.g. keys "1", "3", "2" become 3, 2, 1.
        Collections.sort(entryList, (left, right) -> {
            return compareByKeyDesc(left, right);
        });

        List<DutyRes> dutyList = new ArrayList<>();
        // 转换格式并且添加
        for (Map.Entry<String, String> item : entryList) {
            // Each DutyRes is built from the map key and value, in that order.
            final DutyRes duty = new DutyRes(item.getKey(), item.getValue());
            dutyList.add(duty);
        }
        return dutyList;
    }

    /**
     * 添加全部的医生级别选项
     */
    private void addAllMediLevelOption() {
        // Disabled until the level request finishes or fails.
        mediLevelSpinner.setEnabled(false);
        // Added before the request, so the no-limit entry stays first, with key "-1".
        final DutyRes allDuty = new DutyRes("-1", "不限");
        mediLevels.add(allDuty);
        // 从接口加载数据
        this.loadMediLevels();
    }

    /**
     * 添加所有科室选项
     */
    private void addAllSectOption() {
        // Disabled until the department request finishes or fails; the placeholder added next,
        // with id -1, stays at index 0.
        sectSpinner.setEnabled(false);
        DeptVoRes allSection = new DeptVoRes();
        allSection.setDeptId(-1L);
        allSection.setDeptName(getString(R.string.wellebex_inquiry_all_sec));
        sections.add(allSection);
        // 从接口加载数据
        this.loadSectionList();
    }

    /**
     * 选择级别列表事件
     */
    private void onMediLevelItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.onMediLevelSelected(position);
    }

    /**
     * 选择级别列表事件
     *
     * @param view 视图
     */
    private void onMediLevelClick(View view) {
        // The callback hears onCancel before the popup opens.
        listener.onCancel();
        mediLevelSpinner.showPopup();
    }

    /**
     * 选择科室列表事件
     */
    private void onSectItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.onSectSelected(position);
    }

    /**
     * 选择科室列表事件
     */
    private void onSectClick(View view) {
        listener.onCancel();
        sectSpinner.showPopup();
    }

    /**
     * 排序key序列
     *
     * @param leftItem  左选项
     * @param rightItem 右选项
     * @return 排序
     */
    private static int compareByKeyDesc(Map.Entry<String, String> leftItem, Map.Entry<String, String> rightItem) {
        // Right minus left puts larger keys first: left "1" and right "3" give 2, so "1" sorts
        // after "3". Both keys must parse as integers.
        return Integer.valueOf(rightItem.getKey()) - Integer.valueOf(leftItem.getKey());
    }

    /**
     * 加载级别到列表中
     */
    private void loadMediLevels() {

        OnlineInquiryRequest.queryEnumMap(activity, EnumType.DOCTOR_MEDI_LEVEL.getType(), new IHttpRequestListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> mapEntity, List<Map<String, String>> listEntities, String requestUrl) {
                // A null map adds nothing and does not re-enable the spinner.
                if (mapEntity != null) {
                    // 构建级别列表
                    List<DutyRes> dutyList = buildMediLevelList(mapEntity);
                    // 填充
                    populateMediLevels(dutyList);
                }
            }

            @Override
            public void onFail(String errorNo, String msg) {
                // On failure the spinner is re-enabled holding only the no-limit entry.
                ToastHelper.showToast(activity, msg);
                // 激活控件
                mediLevelSpinner.setEnabled(true);
            }
        });
    }

    /**
     * 加载科室列表
     */
    private void loadSectionList() {
        // The OLT type loads registration departments, and any other type loads departments; both
        // feed populateSections.
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            OnlineInquiryRequest.queryRegDepartments(activity, new IHttpRequestListener<DeptVoRes>() {
                @Override
                public void onSuccess(DeptVoRes entity, List<DeptVoRes> listEntities, String requestUrl) {
                    // An empty result adds nothing and does not re-enable the spinner.
                    if (!ListUtils.isEmpty(listEntities)) {
                        // 填充列表
                        populateSections(listEntities);
                    }
                }

                @Override
                public void onFail(String errorNo, String msg) {
                    // 错误信息
                    ToastHelper.showToast(activity, msg);
                    // 激活控件
                    sectSpinner.setEnabled(true);
                }
            });

        } else {
            OnlineInquiryRequest.queryDepartments(activity, new IHttpRequestListener<DeptVoRes>() {
                @Override
                public void onSuccess(DeptVoRes entity, List<DeptVoRes> listEntities, String requestUrl) {
                    if (!ListUtils.isEmpty(listEntities)) {
                        // 填充列表
                        populateSections(listEntities);
                    }
                }

                @Override
                public void onFail(String errorNo, String msg) {
                    // 错误信息
                    ToastHelper.showToast(activity, msg);
                    // 激活控件
                    sectSpinner.setEnabled(true);
                }
            });
        }
    }

    /**
     * 选择科室
     *
     * @param position 下标
     */
    private void onSectSelected(final int position) {

        final DeptVoRes item = sections.get(position);
        final Long selectedId;
        // OLT identifies a department by deptId and other types by conSectId; index 0 maps to null
        // in both. The shown name is deptName either way.
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            selectedId = (position == 0 ? null : item.getDeptId());
        } else {
            selectedId = (position == 0 ? null : item.getConSectId());
        }

        // 有提示框
        if (StringUtils2.isEmpty(item.getTips()) == false) {
            // A department with non-empty tips is applied only when the positive button is
            // pressed; closing the dialog any other way leaves sectId, the adapter and the text
            // unchanged.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .title(R.string.wellebex_common_title_tip)
                    .content(item.getTips())
                    .positiveText(R.string.wellebex_common_iknow_hint)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_text))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_text));
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    sectId = selectedId;
                    sectAdapter.setSelectedPosition(position);
                    // 更新选择
                    listener.onItemSelected(sectId, posValue);
                    sectSpinner.setText(item.getDeptName());
                    sectSpinner.dismissPopup();
                }

            }).show();
        } else {
            // 设置选择
            sectId = selectedId;
            // Same steps as the positive-button path, applied at once.
            sectAdapter.setSelectedPosition(position);
            listener.onItemSelected(sectId, posValue);
            sectSpinner.setText(item.getDeptName());
            sectSpinner.dismissPopup();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_fragment_doctor_list_spinner;
    }

    @Override
    protected void initViews() {
        // 获取问诊类型
        consType = this.getArguments().getString("consType");
        pageType = this.getArguments().getInt("pageType");

        // The placeholders go in first so index 0 is always "no limit"; both loads then run
        // asynchronously.
        addAllSectOption();
        addAllMediLevelOption();

        // Page type 1 presets a department from the arguments; Bundle.getLong returns 0 when the
        // key is absent.
        if (pageType == 1) {
            sectId = this.getArguments().getLong("sectId");
            sectionName = this.getArguments().getString("sectionName");
            initSection(sectId, sectionName);
        }

    }

    /**
     * 回调
     *
     * @param listener 选择回调
     */
    public void setListener(SelectionCallback listener) {
        // Must be set before either dropdown is opened or an entry chosen, since onCancel and
        // onItemSelected are called on it directly.
        this.listener = listener;
    }

    /**
     * 初始化所选科室
     *
     * @param sectId      科室ID
     * @param sectionName 科室名称
     */
    public void initSection(Long sectId, String sectionName) {
        // Only the text and sectId change; the adapter selection and the listener are left alone,
        // so the preset is first reported with the next choice.
        sectSpinner.setText(sectionName);
        this.sectId = sectId;
    }
}
