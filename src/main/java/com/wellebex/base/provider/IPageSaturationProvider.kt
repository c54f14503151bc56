/*
 * Defines an ARouter provider base for adjusting a BaseActivity's saturation; the default hook
 * leaves the activity untouched.
 */
package com.wellebex.base.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.base.activity.base.BaseActivity

abstract class IPageSaturationProvider : IProvider {
    override fun init(context: Context?) {
        // 这里可以实现您初始化的操作
    }

    open fun applyPageSaturation(activity: BaseActivity) {
    }
}
