/*
 * Checks whether a message belongs to the open consultation by mapping its classType to a
 * consultation type, then comparing type and order id.
 */
package com.wellebex.multimedia.utils

import com.wellebex.base.util.ToastHelper
import com.wellebex.multimedia.contants.MessageClassType

/**
 * 解析消息我们的多媒体业务类型
 */
object MessageConsMatcher {

    /**
     * 通过消息体，判断是否是当前类型的咨询
     * @param classType 消息classType
     * @param orderId 消息orderId
     * @param currentConsType 当前咨询类型
     * @param currentOrderId 当前咨询id
     */
    @JvmStatic
    fun isSameConsultation(
        classType: String?,
        orderId: String?,
        currentConsType: String?,
        currentOrderId: String?,
    ): Boolean {
        val consTypeByClassType = MessageClassType.getConsTypeByClassType(classType)
        if (consTypeByClassType == null) {
            // For an unknown classType, the order id is shown as a toast and an empty type is used
            // in the comparison.
            ToastHelper.showToast(orderId.toString())
        }
        val msgConsType = consTypeByClassType?.getConsType() ?: ""
        // Both comparisons ignore case, and a null orderId or currentConsType never matches.
        return (currentConsType.equals(msgConsType, ignoreCase = true) && orderId != null && currentOrderId.equals(
            orderId,
            ignoreCase = true
        ))
    }
}
