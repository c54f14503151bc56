/*
 * Holds a business homepage's parameters, each field marked for HsAutowired injection. bindArgs
 * lets a nested extraData object fill in whatever is still null after the base binding.
 */
package com.wellebex.homepage.fragment.biz_homepage

import android.os.Bundle
import com.wellebex.homepage.fragment.homepage.BaseHomepageFragment
import com.wellebex.router.HsAutowired

open class BizHomepageParams : BaseHomepageFragment() {
    @HsAutowired
    var hosId: Long? = null

    @HsAutowired
    var parentHosId: Long? = null

    @HsAutowired
    var deptId: Long? = null

    @HsAutowired
    var docId: Long? = null

    @HsAutowired
    var hosDistId: Long? = null

    @HsAutowired
    var stdSectId: String? = null

    @HsAutowired
    var businessType: String? = null

    @HsAutowired
    var stdSectNos: String? = null

    @HsAutowired
    var moduleTitle: String? = null

    @HsAutowired
    var parentMenuCode: String? = null

    @HsAutowired
    var nextModuleCode: String? = null

    @HsAutowired
    var isNextModulePage: Boolean = false

    @HsAutowired
    var extraData:BizHomepageParams? = null

    @HsAutowired
    var selectHosId: Long? = null

    /**
     * A null field prints as "null": on this class, hosId 12 with the rest null gives
     * "BizHomepageParams12nullnullnull".
     */
    override fun getPageName(): String = "${javaClass.simpleName}" + "$hosId" +
            "$parentHosId" + "$parentMenuCode" + "$nextModuleCode"

    override fun bindArgs(bundle: Bundle?) {
        super.bindArgs(bundle)
        // Only fields still null after super.bindArgs are taken from extraData, so values already
        // set are kept. moduleTitle, nextModuleCode and isNextModulePage are never copied from it.
        extraData?.let {
            parentHosId = parentHosId ?: it.parentHosId
           if (hosId == null) {
                hosId = it.hosId
            }
            if (deptId == null) {
                deptId = it.deptId
            }
            if (docId == null) {
                docId = it.docId
            }
            if (hosDistId == null) {
                hosDistId = it.hosDistId
            }
            if (stdSectId == null) {
                stdSectId = it.stdSectId
            }
            if (businessType == null) {
                businessType = it.businessType
            }
            if (stdSectNos == null) {
                stdSectNos = it.stdSectNos
            }
            if (parentMenuCode == null) {
                parentMenuCode = it.parentMenuCode
            }
            if (selectHosId == null) {
                selectHosId = it.selectHosId
            }
        }
    }
}
