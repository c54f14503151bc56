/*
 * Returns the first PermissionGroups entry containing the receiver; a null or unmatched receiver
 * gives null.
 */
package com.wellebex.base.permission

/**
 * 是哪些权限所属哪个组
 */
fun String?.findPermissionGroup(): PermissionBean? {
    for (group in PermissionGroups.groups) {
        if (group.permissions.contains(this ?: return null)) {
            return group
        }
    }
    return null
}
