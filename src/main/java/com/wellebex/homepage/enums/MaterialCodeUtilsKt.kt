/*
 * Maps material codes from function blocks and function items to adapter view types, and sorts
 * codes into groups. getBlockViewType resolves a block's code through findMaterialCode, caches the
 * result on materialCodeEnum and turns it into a view type, using getMenuColumnCount for menu
 * entries. getParentViewType picks a type from an item's parent code, and the isInGroup predicates
 * are equality checks against fixed codes.
 */
package com.wellebex.homepage.enums

import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes

/**
 * menu的 viewType
 */
@JvmName("getMenuColumnCount")
private fun Int?.getMenuColumnCount(): Int {
    // A null count counts as 0: 0 menus give the fallback VIEW_TYPE_2000, 2 give VIEW_TYPE_5, 3
    // give VIEW_TYPE_8, and 4 or more fall back to VIEW_TYPE_5.
    return when (this ?: 0) {
        0 -> ViewTypes.VIEW_TYPE_2000
        1 -> ViewTypes.VIEW_TYPE_3
        2 -> ViewTypes.VIEW_TYPE_5
        3 -> ViewTypes.VIEW_TYPE_8
        else -> ViewTypes.VIEW_TYPE_5
    }
}

/**
 * functionRes 的 胖RecyclerView的 viewType
 */
@JvmName("getParentViewType")
internal fun FunctionRes?.getParentViewType(): Int {
    // Branches are checked in order and the first matching parent code wins; a null item or an
    // unmatched code gives VIEW_TYPE_2000.
    return if (this?.parentMaterialCode == CommonMaterialCode.MT_00021.code || this?.parentMaterialCode == CommonMaterialCode.MT_30001.code) {
        ViewTypes.VIEW_TYPE_1009
    } else if (this?.parentMaterialCode == CommonMaterialCode.MT_00001.code || this?.parentMaterialCode == MaterialCode.MC_30002.code) {
        ViewTypes.VIEW_TYPE_4
    } else if (this?.parentMaterialCode == CommonMaterialCode.MT_00002.code || this?.parentMaterialCode == MaterialCode.MC_30001.code) {
        ViewTypes.VIEW_TYPE_3
    } else if (this?.parentMaterialCode == CommonMaterialCode.MT_20018.code) {
        ViewTypes.VIEW_TYPE_103
    } else {
        ViewTypes.VIEW_TYPE_2000
    }
}


/**
 * functionBlockRes 的 materialCode
 */
@JvmName("findMaterialCode")
internal fun String?.findMaterialCode(functionBlockSize: Int?, isSupportMC: Boolean): BaseMaterialCode? {
    this ?: return null
    if (this.isBlank()) {
        return null
    }

    // Null or blank codes have already returned null; codes starting with "MT" search
    // CommonMaterialCode, and others search MaterialCode only when isSupportMC is true, else null
    // is returned at once.
    val enums: Array<out BaseMaterialCode> =
        if (this.startsWith("MT")) {
            CommonMaterialCode.values()
        } else {
            if (isSupportMC) {
                MaterialCode.values()
            } else {
                return null
            }
        }
    for (e in enums) {
        if (e.materialCode == this) {
            // The first entry with an equal code wins; if it has the menu type VIEW_TYPE_20 and
            // the block holds exactly one menu, CommonMaterialCode.MT_00002 is returned instead.
            return if (e.type == ViewTypes.VIEW_TYPE_20 && functionBlockSize == 1) {
                // 单个menu时，使用 MT-00002
                CommonMaterialCode.MT_00002
            } else {
                e
            }
        }
    }
    return null
}

/**
 * functionBlockRes 的 materialCode
 */
@JvmName("getBlockViewType")
internal fun FunctionBlockRes.getBlockViewType(isSupportMC: Boolean): Int {
    // A non-null materialCodeEnum skips the lookup; otherwise the result, even null, is stored
    // back, so a null result is looked up again on the next call. A cached value is reused
    // whatever isSupportMC or menu count a later call brings.
    return (this.materialCodeEnum ?: this.materialCode.findMaterialCode(this.menus?.size, isSupportMC)
        .also { this.materialCodeEnum = it })?.let {
        // For the menu type the menu count decides, e.g. 3 menus give VIEW_TYPE_8; an unresolved
        // code gives VIEW_TYPE_2000.
        if (it.type == ViewTypes.VIEW_TYPE_20) {
            this.menus?.size.getMenuColumnCount()
        } else {
            it.type
        }
    } ?: ViewTypes.VIEW_TYPE_2000
}

// menuCode 是否为 3-165-1 或 3-249-1
internal fun String?.isSpecialMenuCode(): Boolean {
    return this == "3-165-1" || this == "3-249-1"
}
internal fun String?.isInGroup1(): Boolean {
    // Each group check returns false for null, since no fixed code equals null.
    return CommonMaterialCode.MT_10004.code == this
            || CommonMaterialCode.MT_10009.code == this
            || CommonMaterialCode.MT_20025.code == this
            || CommonMaterialCode.MT_20049.code == this
            || MaterialCode.MC_40002.code == this
}

internal fun String?.isInGroup2(): Boolean {
    // Group 2 first splits on the "MT" prefix to pick which enum's codes to compare.
    this ?: return false
    return when {
        this.startsWith("MT") -> {
            return this == CommonMaterialCode.MT_10001.code || this == CommonMaterialCode.MT_10002.code
                || this == CommonMaterialCode.MT_10005.code || this == CommonMaterialCode.MT_10011.code
                || this == CommonMaterialCode.MT_20028.code || this == CommonMaterialCode.MT_20031.code
        }
        else -> this == MaterialCode.MC_40001.code || this == MaterialCode.MC_40003.code
                || this == MaterialCode.MC_40005.code
    }
}
internal fun String?.isInGroup3(): Boolean {
    return CommonMaterialCode.MT_20047.code == this
}
internal fun String?.isInGroup4(): Boolean {
    return CommonMaterialCode.MT_20012.code == this
}
internal fun String?.isInGroup5(): Boolean {
    return CommonMaterialCode.MT_00022.code == this || CommonMaterialCode.MT_20006.code == this
}
internal fun String?.isInGroup6(): Boolean {
    return CommonMaterialCode.MT_20039.code == this
}
internal fun String?.isInGroup7(): Boolean {
    return CommonMaterialCode.MT_20017.code == this
}
internal fun String?.isInGroup8(): Boolean {
    return CommonMaterialCode.MT_20004.code == this || MaterialCode.MC_50002.code == this
}
internal fun String?.isInGroup9(): Boolean {
    return CommonMaterialCode.MT_30002.code == this || CommonMaterialCode.MT_30003.code == this
}
internal fun String?.isInGroup10(): Boolean {
    return CommonMaterialCode.MT_20005.code == this || MaterialCode.MC_50008.code == this
}
internal fun String?.isInGroup11(): Boolean {
    return CommonMaterialCode.MT_00019.code == this || MaterialCode.MC_30021.code == this || CommonMaterialCode.MT_00024.code == this
}
internal fun String?.isInGroup12(): Boolean {
    return CommonMaterialCode.MT_20003.code == this || CommonMaterialCode.MT_20033.code == this || MaterialCode.MC_50004.code == this
}
internal fun String?.isInGroup13(): Boolean {
    return CommonMaterialCode.MT_20008.code == this || (MaterialCode.MC_50007.code == this)
}
internal fun String?.isInGroup14(): Boolean {
    return CommonMaterialCode.MT_20009.code == this || MaterialCode.MC_50006.code == this
}
internal fun String?.isInGroup15(): Boolean {
    return CommonMaterialCode.MT_20030.code == this || CommonMaterialCode.MT_30000.code == this
            || CommonMaterialCode.MT_20043.code == this || CommonMaterialCode.MT_20055.code == this
}
internal fun String?.isInGroup16(): Boolean {
    return CommonMaterialCode.MT_10008.code == this || MaterialCode.MC_40006.code == this
}

// 资讯类板块按 mediaLimit 限制条数
internal fun isMediaLimitMaterial(code: String?): Boolean = code.isInGroup1()

// 无数据时仍显示（空态板块）
internal fun isKeepWithoutData(code: String?): Boolean = code.isInGroup14()

// 轮播图板块（banner 数据另行加载）
internal fun isBannerMaterialCode(code: String?): Boolean = code.isInGroup2()
