/*
 * Stores quoted content for each user, business id and class type, keyed by id.
 */
package com.wellebex.multimedia.entity.db

import com.wellebex.core.db.annotation.Id

class QuoteMsgDB {
    @Id
    var id: Int? = null
    var userId: String? = null
    var bizId: String? = null
    var classType: String? = null
    var quoteContent: String? = null
}
