/*
 * Inflates getLayoutId, wraps it in the subclass's binding and returns its root. The binding is
 * cleared in onDestroyView, so it is null outside the view's lifetime.
 */
package com.wellebex.base.fragment

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding基类Fragment
 * @param VB ViewBinding类型
 */
abstract class YtBindingBaseFragment<VB : ViewBinding> : WellebexBaseFragment() {

    /**
     * Readable by anyone but set only here, through inflateView and onDestroyView.
     */
    var binding: VB? = null
        private set

    /**
     * 创建ViewBinding实例
     * @param contentView Fragment的根View
     * @return ViewBinding实例
     */
    abstract fun createBinding(contentView: View): VB

    override fun inflateView(): View? {
        val contentView = layoutInflater.inflate(getLayoutId(), null)
        binding = createBinding(contentView)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 绑定回调
     */
    open fun onBindingReady() {}
}
