/*
 * Callback handed a PermissionResultListener, declared for delivering permission request results.
 */
package app.callback2;

import com.wellebex.bridge.utils.PermissionUtils.PermissionResultListener;

/**
 * 权限请求结果回调接口
 */
public interface PermissionResultCallback {
    public void onPermissionResult(PermissionResultListener permissionResultListener);
}
