/*
 * Holds string keys for homepage tab, tracking, doctor-list and menu or patient state, plus
 * integer constants 1 through 6. Every member is a const val, so each value is inlined where it is
 * used.
 */
package com.wellebex.homepage.constant

object HomepageKeys {
    /** 首页当前选中的tab */
    const val KEY_CURRENT_VP_INDEX = "currentVpIndex"
    /** 跟踪的状态 */
    const val KEY_FRAG_TRACK_STATUS = "hhFragTrackStatus"
    /** 复诊的状态 */
    const val KEY_FRAG_DOC_STATUS = "hhFragDocStatus"
    /** 我的复诊医生列表 */
    const val KEY_MY_DOC_LIST = "hhMyDocList"
    /** 挂号跟踪复诊医生列表 */
    const val KEY_GO_DOC_TRACK_LIST = "hhGoDocTrackList"
    const val KEY_MENUS = "hhMenus"
    const val KEY_MENU_CODE = "menuCode"
    const val KEY_PAT_ID = "patId"
    const val KEY_PC_ID = "pcId"


    const val VALUE_1 = 1
    const val VALUE_2 = 2
    const val VALUE_3 = 3
    const val VALUE_4 = 4
    const val VALUE_5 = 5
    const val VALUE_6 = 6
}
