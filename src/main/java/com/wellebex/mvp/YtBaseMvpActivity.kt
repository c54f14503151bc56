package com.wellebex.mvp

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * MVP activity whose binding simply wraps the given content view.
 */
abstract class YtBaseMvpActivity<M : BaseModel<D>, V : BaseView, P : YtBasePresenter<M, V, D>, D : ExtraData> :
    YtMvpBindingActivity<M, V, P, D, ViewBinding>(), BaseView, MvpFactory<M, V, P, D> {
    /**
     * ViewBinding has a single method, so this lambda just returns contentView as the root.
     */
    override fun createBinding(contentView: View): ViewBinding = ViewBinding { contentView }
}
