/*
 * Data class with four nullable string fields, all defaulting to null.
 */
package com.wellebex.systemset.netbiz.response.inquiry

data class PatPermissionRes(var accessDeptIds: String? = null,var isYiBao: String? = null,var isInpatientXH: String? = null,var patSocialStatus: String? = null)
