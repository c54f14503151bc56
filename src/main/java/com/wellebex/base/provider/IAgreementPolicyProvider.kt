/*
 * Defines an ARouter provider whose agreement check reports true unless a subclass overrides
 * isAgreed.
 */
package com.wellebex.base.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

abstract class IAgreementPolicyProvider : IProvider {
    override fun init(context: Context?) {
        // 这里可以实现您初始化的操作
    }

    open fun isAgreed(): Boolean? {
        return true
    }
}
