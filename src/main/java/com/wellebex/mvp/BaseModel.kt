package com.wellebex.mvp

open class BaseModel<D : ExtraData> {
    private var data: D? = null

    fun setData(data: D?) {
        this.data = data
    }

    fun getData(): D? = data

    /**
     * Called from the presenter's reset when its screen is destroyed.
     */
    open fun clear() {
        data = null
    }
}
