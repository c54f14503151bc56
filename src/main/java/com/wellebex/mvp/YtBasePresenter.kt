/*
 * Presenter that receives its view, model and extra data through attach and, as a lifecycle
 * observer, resets them on ON_DESTROY: the model is cleared and all three references are dropped.
 * The other lifecycle hooks are empty for subclasses to override.
 */
package com.wellebex.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.wellebex.base.activity.WellebexBaseActivity
import java.lang.ref.WeakReference

open class YtBasePresenter<M : BaseModel<D>, V : BaseView, D : ExtraData> : LifecycleObserver {
    /**
     * Weak, so view and context become null once the view object is collected.
     */
    private var viewRef: WeakReference<V>? = null
    val view: V?
        get() = viewRef?.get()

    var model: M? = null
    var extraData: D? = null

    private fun reset() {
        model?.clear()
        extraData = null
        viewRef?.clear()
        viewRef = null
        model = null
    }

    open fun init() {}

    fun attach(view: V?, model: M?, extraData: D?) {
        // A null view is still wrapped, so view simply returns null.
        this.viewRef = WeakReference(view)
        this.model = model
        this.extraData = extraData
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        reset()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    val context: WellebexBaseActivity?
        get() = view?.getContext()
}
