package com.wellebex.mvp

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.fragment.YtBindingBaseFragment

abstract class YtMvpBindingFragment<M : BaseModel<D>, V : BaseView, P : YtBasePresenter<M, V, D>, D : ExtraData, VB : ViewBinding> :
    YtBindingBaseFragment<VB>(), BaseView, MvpFactory<M, V, P, D> {

    private var presenter: P? = null
    private var model: M? = null
    private var extraData: D? = null

    @Synchronized
    private fun getModel(): M? {
        if (model == null) {
            model = createModel()
            model?.setData(getExtraData())
        }
        return model
    }

    /**
     * Registers the presenter for lifecycle events before calling init(). Does nothing if no
     * presenter is available.
     */
    private fun bindPresenter() {
        lifecycle.addObserver(getPresenter() ?: return)
        getPresenter()?.init()
    }

    @Synchronized
    fun getExtraData(): D? {
        // Built on first use and filled from the fragment arguments. A null from createExtraData()
        // is retried on the next call.
        if (extraData == null) {
            extraData = createExtraData()
            extraData?.bindArgs(arguments)
        }
        return extraData
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getPresenter(): P? {
        if (presenter == null) {
            presenter = createPresenter()
            // getModel() calls getExtraData() itself, so the model and the presenter share one
            // extra data object.
            presenter?.attach(this as V, getModel(), getExtraData())
        }
        return presenter
    }

    fun setExtraData(extraData: D?) {
        this.extraData = extraData
    }

    fun setPresenter(presenter: P?) {
        this.presenter = presenter
    }

    override fun getContext(): WellebexBaseActivity? = activity

    /**
     * Progress is shown on the host activity. A show request is dropped when there is no host.
     */
    override fun showLoading(show: Boolean, message: String?) {
        if (show) {
            val host = activity ?: return
            if (message == null || message.isBlank()) {
                host.showProgress(host)
            } else {
                host.showProgressWithMessage(host, message)
            }
        } else {
            showLoading()
        }
    }

    override fun showEmpty(isEmpty: Boolean) {
        // Does nothing when isEmpty is true and there is no host activity.
        if (isEmpty) activity?.dismissProgress() else hideLoading()
    }

    override fun getStatusView(status: Int): View? {
        return selectStateView(status)
    }

    /**
     * Runs on every view creation, so init() runs each time. The presenter itself is created once
     * and observed on the fragment's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // References are dropped so the next getter call rebuilds them. The presenter clears
        // itself through its ON_DESTROY observer.
        extraData = null
        model = null
        presenter = null
    }

    companion object {
        @JvmStatic
        fun warmUp() {
        }
    }
}
