package com.wellebex.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding基类Activity
 * @param VB ViewBinding类型
 */
abstract class YtBindingBaseActivity<VB : ViewBinding> : WellebexBaseActivity() {

    lateinit var binding: VB


    /**
     * 创建ViewBinding实例
     * @param contentView Activity的根View
     * @return ViewBinding实例
     */
    abstract fun createBinding(contentView: View): VB

    /**
     * Inflated without a parent. The binding is assigned before its root is returned, so it exists
     * once the content view does.
     */
    override fun createContentView(): View? {
        val contentView = layoutInflater.inflate(getLayoutId(), null, false)
        binding = createBinding(contentView)
        return binding.root
    }

    /** Views are injected by then: the binding callback runs before initEvents. */
    override fun initView() {
        super.initView()
        onBindingReady()
    }

    /**
     * 绑定回调
     */
    open fun onBindingReady() {}
}
