/*
 * Holds one order reference; a list of these makes up the data sent by PatRemoveTeamMsgEntity.
 */
package com.wellebex.multimedia.entity.im

/**
 * 订单id
 */
class OrderInfoMsgEntity {
    var classType: String? = null
    var orderId: String? = null
}
