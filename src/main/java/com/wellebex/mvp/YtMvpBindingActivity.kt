/*
 * Activity base that builds its presenter, model and extra data lazily from the MvpFactory
 * methods. In onCreate the presenter is created and attached to this activity, the model, and
 * extra data bound from the intent extras. It is then observed on the lifecycle and initialised.
 * onDestroy drops all three references, so a later getter call creates fresh ones.
 */
package com.wellebex.mvp

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.activity.YtBindingBaseActivity

abstract class YtMvpBindingActivity<M : BaseModel<D>, V : BaseView, P : YtBasePresenter<M, V, D>, D : ExtraData, VB : ViewBinding> :
    YtBindingBaseActivity<VB>(), BaseView, MvpFactory<M, V, P, D> {

    private var presenterRef: P? = null
    protected val presenter: P? @JvmName("presenterProperty") get() = getPresenter()
    private var model: M? = null
    private var extraDataRef: D? = null
    protected val extraData: D? @JvmName("extraDataProperty") get() = getExtraData()

    @Synchronized
    private fun getModel(): M? {
        if (model == null) {
            model = createModel()
            // getExtraData caches its result, so the model's data is the same instance the
            // presenter receives as extraData.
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

    override fun getContext(): WellebexBaseActivity? = this

    @Synchronized
    fun getExtraData(): D? {
        if (extraDataRef == null) {
            extraDataRef = createExtraData()
            extraDataRef?.bindArgs(intent?.extras)
        }
        return extraDataRef
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getPresenter(): P? {
        if (presenterRef == null) {
            presenterRef = createPresenter()
            // The cast is unchecked, so the activity must itself be the V its presenter expects,
            // or a mismatch shows up only where the view is used.
            presenterRef?.attach(this as V, getModel(), getExtraData())
        }
        return presenterRef
    }

    /**
     * Replacing extra data here does not update a model or presenter that already holds the old
     * instance.
     */
    fun setExtraData(extraData: D?) {
        extraDataRef = extraData
    }

    fun setPresenter(presenter: P?) {
        presenterRef = presenter
    }

    override fun showLoading(show: Boolean, message: String?) {
        if (show) {
            // A null or blank message falls back to the plain progress indicator.
            if (message == null || message.isBlank()) {
                showProgress(this)
            } else {
                showProgressWithMessage(this, message)
            }
        } else {
            showLoadingState()
        }
    }

    override fun showEmpty(isEmpty: Boolean) {
        if (isEmpty) dismissProgress() else showContent()
    }

    override fun getStatusView(status: Int): View? {
        return selectStateView(status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
