package com.wellebex.homepage.enums

import java.io.Serializable

/**
 * Shared contract for CommonMaterialCode and MaterialCode. It lets findMaterialCode scan either
 * enum through one array type. type is the adapter viewType that the code resolves to.
 */
interface BaseMaterialCode : Serializable {

    /**
     * 物料code
     */
    val materialCode: String

    /**
     * Adapter的 viewType
     */
    val type: Int

    /**
     * 判断 functionBlockRes 和 recommendTabRes 中的fdId是否有匹配的物料code
     */
    val isBindToMainList: Boolean

    /**
     * 控制隐藏时是否显示
     */
    val isMustShow: Boolean


    /**
     * 是否需要进行接口请求值
     */
    val isNeedRequest: Boolean

    /**
     * 最大可以显示的数据行数
     */
    fun maxRows(): Int?

    /**
     * 是否需要显示固定 查看更多 按钮
     */
    val isNeedShowMoreBtn : Boolean

    /**
     * 是否使用了 menu中的 externalData字段，因此菜单上除了要显示name 以外，如功能的个数，消息的数量，还需要专门处理
     */
    val isUseMenuAndExternalData: Boolean

}
