/*
 * Subclasses supply the presenter, model and extra data that their host screen then creates
 * lazily.
 */
package com.wellebex.mvp

interface MvpFactory<M : BaseModel<D>, V : BaseView, P : YtBasePresenter<M, V, D>, D : ExtraData> {
    fun createPresenter(): P
    fun createModel(): M
    fun createExtraData(): D?
}
