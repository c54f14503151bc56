/*
 * Holds optional data of type D; clear() resets it to null.
 */
package com.wellebex.mvp

open class BaseModel<D : ExtraData> {
    var data: D? = null

    open fun clear() {
        data = null
    }
}
