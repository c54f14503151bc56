/*
 * Maps each "MT-" material code to a view type and a set of behaviour flags exposed through
 * BaseMaterialCode. Most entries rely on the defaults: no request, no menu or external data, and
 * the more button shown. No entry sets isBindToMainList, isMustShow, isNeedShowMoreBtn or maxRows,
 * so every entry keeps the default for those four.
 */
package com.wellebex.homepage.enums

/**
 * 通用物料（"MT" 开头）
 */
enum class CommonMaterialCode(
    var code: String = "",
    var viewType: Int,
    override val isNeedRequest: Boolean = false,
    override val isBindToMainList: Boolean = false,
    private val maxRows: Int? = null,
    override val isUseMenuAndExternalData: Boolean = false,
    override val isMustShow: Boolean = false,
    override val isNeedShowMoreBtn: Boolean = true
) : BaseMaterialCode {

    MT_00001("MT-00001", ViewTypes.VIEW_TYPE_2),
    MT_00002("MT-00002", ViewTypes.VIEW_TYPE_1),
    /**
     * MT-00019 and MT-00024 are the only entries that use menu and external data. MT-30001 shares
     * their view type 1007 but sets neither flag.
     */
    MT_00019("MT-00019", ViewTypes.VIEW_TYPE_1007, isNeedRequest = true, isUseMenuAndExternalData = true),
    MT_00020("MT-00020", ViewTypes.VIEW_TYPE_100),
    MT_00021("MT-00021", ViewTypes.VIEW_TYPE_1006),
    MT_00022("MT-00022", ViewTypes.VIEW_TYPE_5),
    MT_00024("MT-00024", ViewTypes.VIEW_TYPE_1007, isNeedRequest = true, isUseMenuAndExternalData = true),
    MT_00031("MT-00031", ViewTypes.VIEW_TYPE_20),
    MT_10001("MT-10001", ViewTypes.VIEW_TYPE_41, isNeedRequest = true),
    MT_10002("MT-10002", ViewTypes.VIEW_TYPE_42, isNeedRequest = true),
    MT_10004("MT-10004", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_10005("MT-10005", ViewTypes.VIEW_TYPE_43, isNeedRequest = true),
    MT_10008("MT-10008", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_10009("MT-10009", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_10011("MT-10011", ViewTypes.VIEW_TYPE_44, isNeedRequest = true),
    MT_20003("MT-20003", ViewTypes.VIEW_TYPE_52),
    MT_20004("MT-20004", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_20005("MT-20005", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_20006("MT-20006", ViewTypes.VIEW_TYPE_5),
    MT_20008("MT-20008", ViewTypes.VIEW_TYPE_901, isNeedRequest = true),
    MT_20009("MT-20009", ViewTypes.VIEW_TYPE_902, isNeedRequest = true),
    MT_20012("MT-20012", ViewTypes.VIEW_TYPE_60),
    MT_20017("MT-20017", ViewTypes.VIEW_TYPE_102),
    MT_20018("MT-20018", ViewTypes.VIEW_TYPE_908),
    MT_20025("MT-20025", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_20026("MT-20026", ViewTypes.VIEW_TYPE_111),
    MT_20028("MT-20028", ViewTypes.VIEW_TYPE_113, isNeedRequest = true),
    /**
     * MT-20028, MT-20030 and MT-20043 share VIEW_TYPE_113, but only MT-20028 needs a request.
     */
    MT_20030("MT-20030", ViewTypes.VIEW_TYPE_113),
    MT_20031("MT-20031", ViewTypes.VIEW_TYPE_116, isNeedRequest = true),
    MT_20033("MT-20033", ViewTypes.VIEW_TYPE_904),
    MT_20039("MT-20039", ViewTypes.VIEW_TYPE_53),
    MT_20043("MT-20043", ViewTypes.VIEW_TYPE_113),
    MT_20047("MT-20047", ViewTypes.VIEW_TYPE_59),
    MT_20049("MT-20049", ViewTypes.VIEW_TYPE_900, isNeedRequest = true),
    MT_20055("MT-20055", ViewTypes.VIEW_TYPE_116),
    MT_20064("MT-20064", ViewTypes.VIEW_TYPE_117),
    MT_30000("MT-30000", ViewTypes.VIEW_TYPE_116),
    MT_30001("MT-30001", ViewTypes.VIEW_TYPE_1007),
    MT_30002("MT-30002", ViewTypes.VIEW_TYPE_57),
    MT_30003("MT-30003", ViewTypes.VIEW_TYPE_58),
    MT_99999("MT-99999", ViewTypes.VIEW_TYPE_1022),
    ;

    /**
     * Read from the mutable code property, so any change to code shows here too.
     */
    override val materialCode: String
        get() = code

    override val type: Int
        get() = viewType

    override fun maxRows(): Int? {
        return maxRows
    }
}
