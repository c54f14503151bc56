/*
 * Abstract base adding a single title field shared by its subclasses.
 */
package com.wellebex.multimedia.entity.im.base.sub

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

abstract class SubBaseCustomMessageEntity : BaseCustomMessageEntity() {
    //子类共有
    var title: String? = null
}
