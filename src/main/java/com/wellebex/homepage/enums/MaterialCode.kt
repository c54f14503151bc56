/*
 * Enumerates material codes used only on Android, each pairing a code string with the adapter view
 * type it renders as and the BaseMaterialCode flags. Unset flags default to no request, not bound
 * to the main list, no row limit, no menu external data, not must-show, and show-more button on.
 * findMaterialCode scans these values by code when isSupportMC is true, and the isInGroup
 * predicates compare against chosen entries' codes.
 */
package com.wellebex.homepage.enums

/**
 * Android 独有的物料
 */
enum class MaterialCode(
    var code: String = "",
    var viewType: Int,
    override val isNeedRequest: Boolean = false,
    override val isBindToMainList: Boolean = false,
    private val maxRows: Int? = null,
    override val isUseMenuAndExternalData: Boolean = false,
    override val isMustShow: Boolean = false,
    override val isNeedShowMoreBtn: Boolean = true
) :
    BaseMaterialCode {

    MC_30001("MC-30001", ViewTypes.VIEW_TYPE_1),
    MC_30002("MC-30002", ViewTypes.VIEW_TYPE_2),
    MC_30003("MC-30003", ViewTypes.VIEW_TYPE_5),
    MC_30004("MC-30004", ViewTypes.VIEW_TYPE_6),
    MC_30005("MC-30005", ViewTypes.VIEW_TYPE_7),
    /**
     * This is the only entry with a row limit; every other entry returns null from maxRows().
     */
    MC_30006("MC-30006", ViewTypes.VIEW_TYPE_8, maxRows = 1),
    MC_30007("MC-30007", ViewTypes.VIEW_TYPE_9),
    MC_30008("MC-30008", ViewTypes.VIEW_TYPE_10),
    MC_30009("MC-30009", ViewTypes.VIEW_TYPE_11),
    MC_30010("MC-30010", ViewTypes.VIEW_TYPE_12),
    MC_30011("MC-30011", ViewTypes.VIEW_TYPE_13),
    MC_30012("MC-30012", ViewTypes.VIEW_TYPE_14),
    MC_30013("MC-30013", ViewTypes.VIEW_TYPE_15),
    MC_30014("MC-30014", ViewTypes.VIEW_TYPE_16),
    MC_30015("MC-30015", ViewTypes.VIEW_TYPE_17),
    MC_30016("MC-30016", ViewTypes.VIEW_TYPE_18),
    MC_30017("MC-30017", ViewTypes.VIEW_TYPE_19),
    /**
     * MC_30019 has the menu type VIEW_TYPE_20: getBlockViewType replaces that with a type chosen
     * by menu count, and findMaterialCode returns MT_00002 instead when the block has exactly one
     * menu.
     */
    MC_30019("MC-30019", ViewTypes.VIEW_TYPE_20),
    MC_30020("MC-30020", ViewTypes.VIEW_TYPE_1006),
    MC_30021("MC-30021", ViewTypes.VIEW_TYPE_1007, isNeedRequest = true, isUseMenuAndExternalData = true),

    // 模块 begin
    MC_40001("MC-40001", ViewTypes.VIEW_TYPE_41, isNeedRequest = true),
    MC_40002("MC-40002", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MC_40003("MC-40003", ViewTypes.VIEW_TYPE_42, isNeedRequest = true),
    MC_40005("MC-40005", ViewTypes.VIEW_TYPE_43, isNeedRequest = true),
    MC_40006("MC-40006", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    // 模块 end


    // 诊后服务
    MC_50001(
        "MC-50001", ViewTypes.VIEW_TYPE_51,
    ),
    MC_50002("MC-50002", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MC_50003("MC-50003", ViewTypes.VIEW_TYPE_900, ),
    MC_50004("MC-50004", ViewTypes.VIEW_TYPE_52),
    MC_50006("MC-50006", ViewTypes.VIEW_TYPE_902, isNeedRequest = true),
    MC_50007("MC-50007", ViewTypes.VIEW_TYPE_901, isNeedRequest = true),
    MC_50008("MC-50008", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    ;

    override val materialCode: String
        get() = code

    override val type: Int
        get() = viewType

    override fun maxRows(): Int? {
        return maxRows
    }
}
