package com.wellebex.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider for page navigation.
 */
abstract class IFlutterNavigation : IProvider {
    /**
     * Opens a page by its route path.
     *
     * @param context The context to start from
     * @param path The route path
     * @param params Parameters to pass to the page
     * @param requestCode The request code
     */
    abstract fun openRoute(context: Context?, path: String?, params: Map<String, Any?>?, requestCode: Int, statistic: Map<String, Any?>?)

    /**
     * ARouter calls init once when it first creates the provider. Implementations can leave it
     * empty.
     */
    override fun init(context: Context?) {}
}
