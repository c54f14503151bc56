/*
 * Fragment base that builds its presenter, model and extra data lazily from the MvpFactory
 * methods, with extra data bound from the fragment arguments. In onViewCreated the presenter is
 * created, attached with this fragment as view, registered on the fragment lifecycle and
 * initialised. Loading calls go to the host activity's progress helpers, and onDestroy drops all
 * three references, so a later getter call creates fresh ones.
 */
package com.wellebex.mvp

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.fragment.YtBindingBaseFragment

abstract class YtMvpBindingFragment<M : BaseModel<D>, V : BaseView, P : YtBasePresenter<M, V, D>, D : ExtraData, VB : ViewBinding> :
    YtBindingBaseFragment<VB>(), BaseView, MvpFactory<M, V, P, D> {

    private var presenterRef: P? = null
    protected val presenter: P? @JvmName("presenterProperty") get() = getPresenter()
    private var model: M? = null
    private var extraDataRef: D? = null
    protected val extraData: D? @JvmName("extraDataProperty") get() = getExtraData()

    @Synchronized
    private fun getModel(): M? {
        if (model == null) {
            model = createModel()
            model?.data = getExtraData()
        }
        return model
    }

    private fun bindPresenter() {
        // Returns early when createPresenter yields null; init runs only after the observer has
        // been added.
        lifecycle.addObserver(getPresenter() ?: return)
        getPresenter()?.init()
    }

    @Synchronized
    fun getExtraData(): D? {
        if (extraDataRef == null) {
            extraDataRef = createExtraData()
            // A fragment created without a bundle has null arguments, and bindArgs then receives
            // null.
            extraDataRef?.bindArgs(arguments)
        }
        return extraDataRef
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getPresenter(): P? {
        if (presenterRef == null) {
            presenterRef = createPresenter()
            // The cast is unchecked, so the fragment must itself be the V its presenter expects,
            // or a mismatch shows up only where the view is used.
            presenterRef?.attach(this as V, getModel(), getExtraData())
        }
        return presenterRef
    }

    fun setExtraData(extraData: D?) {
        extraDataRef = extraData
    }

    fun setPresenter(presenter: P?) {
        presenterRef = presenter
    }

    override fun getContext(): WellebexBaseActivity? = activity

    override fun showLoading(show: Boolean, message: String?) {
        if (show) {
            // Without a host activity there is nothing to show progress on, so the request is
            // ignored.
            val host = activity ?: return
            if (message == null || message.isBlank()) {
                host.showProgress(host)
            } else {
                host.showProgressWithMessage(host, message)
            }
        } else {
            // Calls the base fragment's no-argument showLoading, not this override, whose show
            // parameter has no default.
            showLoading()
        }
    }

    override fun showEmpty(isEmpty: Boolean) {
        if (isEmpty) activity?.dismissProgress() else hideLoading()
    }

    override fun getStatusView(status: Int): View? {
        return selectStateView(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        extraDataRef = null
        model = null
        presenterRef = null
    }

    companion object {
        @JvmStatic
        fun warmUp() {
        }
    }
}
