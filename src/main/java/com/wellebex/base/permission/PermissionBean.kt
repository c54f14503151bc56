package com.wellebex.base.permission

/**
 * 相同权限组的一个描述封装
 * @param permissionGroup 同一个权限组的多个权限，如相同的描述
 */
class PermissionBean(
    /**
     * 权限组的多个权限
     */
    permissionGroup: List<String>,
    /**
     * 权限说明的icon
     */
    var icon: Int,
    /**
     * 权限说明的title
     */
    var title: String,
    /**
     * 权限说明的sub title
     */
    var subTitle: String
) {
    /**
     * 权限组的多个权限
     */
    var permissions: List<String> = permissionGroup
}
