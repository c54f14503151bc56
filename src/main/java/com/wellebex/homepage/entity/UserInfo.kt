/*
 * Serializable user profile in which every field is optional except sex, which defaults to 1.
 */
package com.wellebex.homepage.entity

import java.io.Serializable

class UserInfo(var userName: String? = null, var phoneNo: CharSequence? = null, var userHeadUrl: String? = null,
               var myPatientNum: Int? = null,var myAttentionNum: Int? = null, var sex:Int = 1,
               var phoneReal: Boolean? = null, var realNameFlag: Boolean? = null) : Serializable {
}
