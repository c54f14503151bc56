/*
 * A screen that shows a list of health-record options and reacts to each choice. initEvents
 * connects a debounced submit button to the presenter and asks for the first load of options.
 * onCreateFinished then builds a RecyclerView over the view model's selectedUnits. Each choice
 * writes its text and codes into the unit at that position, applies extra rules for the
 * nationality and employer options, and asks the presenter for a refresh.
 */
package com.wellebex.healthrecord.activity.health_record_create

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.adapter.HealthRecordOptionsAdapter
import com.wellebex.healthrecord.databinding.HsActivityHealthrecordCreateBinding
import com.wellebex.mvp.YtMvpBindingActivity
import listener.OptionSelectListener

/**
 * 创建/完善健康档案页面
 */
@Route(path = "/healthRecord/HealthRecordCreateActivity")
class HealthRecordCreateActivity :
    YtMvpBindingActivity<HealthRecordCreatePresenter2, HealthRecordCreateView, HealthRecordCreatePresenter, HealthRecordCreateViewModel, HsActivityHealthrecordCreateBinding>(),
    HealthRecordCreateView, OptionSelectListener {

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_healthrecord_create
    }

    override fun createExtraData(): HealthRecordCreateViewModel {
        return HealthRecordCreateViewModel()
    }

    override fun createModel(): HealthRecordCreatePresenter2 {
        return HealthRecordCreatePresenter2()
    }

    override fun createPresenter(): HealthRecordCreatePresenter {
        return HealthRecordCreatePresenter()
    }

    override fun createBinding(contentView: View): HsActivityHealthrecordCreateBinding {
        return HsActivityHealthrecordCreateBinding.bind(contentView)
    }

    override fun initEvents() {
        binding.submitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                presenter?.submit()
            }
        })
        // true marks the first load; onOptionSelected passes false after each choice.
        presenter?.refreshOptions(true)
    }

    /** 选项加载完成，列表显示 selectedUnits（refreshOptions 原地重建该列表） */
    override fun onCreateFinished() {
        val listView = RecyclerView(this)
        listView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the view model's own list, or a fresh empty list when the view
        // model has none. The phone number passed in may be null.
        listView.adapter = HealthRecordOptionsAdapter(this, extraData?.patientDetail?.phoneNo, extraData?.selectedUnits ?: ArrayList(), this)
        binding.containerLayout.addView(listView)
    }

    override fun onOptionSelected(position: Int, text: String?, values: List<String>?) {
        // An unknown position or a missing view model drops the choice without a refresh.
        val unit = extraData?.selectedUnits?.getOrNull(position) ?: return
        unit.optionsValue = text
        // When values is null, the unit keeps its earlier codes and only its text changes.
        if (values != null) {
            unit.optionsValueCode = values
        }
        // Only the "country" and "company" options have extra rules; any other code goes straight
        // to the refresh.
        when (unit.optionsCode) {
            "country" -> {
                // 国籍决定证件类型是否显示；非中国时按国家名填写地址
                extraData?.warningText = text
                // Choosing "中国" resets the address options; any other country's values are applied
                // as the address.
                if ("中国" == text) {
                    presenter?.resetAddressOptions(text, values?.toMutableList())
                } else {
                    presenter?.applyAddressValues(text, values?.toMutableList())
                }
            }

            "company" -> {
                // 工作单位为“无”时单位省市可不填
                extraData?.noticeText = text
                if ("无" == text) {
                    presenter?.applyPlaceholderValues()
                }
            }
        }
        // Runs after every choice that found its unit, including options with no extra rule.
        presenter?.refreshOptions(false)
    }
}
