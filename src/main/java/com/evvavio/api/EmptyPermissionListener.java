/*
 * Permission callback that ignores both outcomes. Use it where a PermissionCallback is required
 * but neither a grant nor a denial needs a response.
 */
package com.evvavio.api;

import com.evvavio.permission.PermissionCallback;

import java.util.List;

public class EmptyPermissionListener implements PermissionCallback {

    @Override
    public void onGranted(List<String> permissions, boolean isRequired) {
        // No action required.
    }

    @Override
    public void onDenied(List<String> permissions, boolean isRequired) {
        // No action required.
    }
}
