/*
 * Receives the result of a permission request as granted and denied lists.
 */
package com.evvavio.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> grantedList, boolean isAllGranted);
    void onDenied(List<String> deniedList, boolean isAllDenied);
}
