/*
 * Static helpers that check Bluetooth permissions, report support and on state, and ask the
 * adapter to switch on; ensureEnabled chains the support check, the state check and the enable
 * request.
 */
package app.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class BluetoothUtil {

    public static boolean hasPermission(Context context) {
        PackageManager pm = context.getPackageManager();

        int permissionForBluetooth = pm.checkPermission(Manifest.permission.BLUETOOTH, context.getPackageName());
        int permissionForBluetoothAdmin = pm.checkPermission(Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName());

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are granted; one denial gives -1, two give -2.
        if (PackageManager.PERMISSION_GRANTED != (permissionForBluetooth + permissionForBluetoothAdmin)) {
            return false;
        }
        return true;
    }

    /**
     * 尝试开启蓝牙
     *
     * @return true: 已启动或正在启动中(need check state again)<br>false: 没有权限，或者没有蓝牙，或者蓝牙打不开
     */
    public static boolean enable(Context activity) {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        // 设备没有蓝牙
        if (bluetoothAdapter == null) {
            return false;
        }

        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            // A true result from enable means the request was accepted, not that the adapter is
            // already on; false covers refusal or failure.
            if (bluetoothAdapter.enable()) {
                return true;
            }
            return false;
        }

        // The adapter is already on, so no enable request is sent.
        return true;
    }

    /**
     * 蓝牙是否可用
     *
     * @return true:可用<br>false:不可用 (mightbe can use after some code)
     */
    public static boolean isReady(Context activity) {
        //从系统服务中获取蓝牙管理器
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            // isEnabled is true only in the on state, so an adapter that is still turning on
            // counts as not ready here.
            if (bluetoothAdapter.isEnabled()) {
                return true;
            }
            // 判断是否有打开蓝牙的权限
            hasPermission(activity);
        } else {
            return false;
        }
        return false;
    }

    /**
     * 是否支持蓝牙
     *
     * @return true:支持 false:不支持
     */
    public static boolean isSupported() {
        // Use this check to determine whether BLE is supported on the device. Then
        // you can selectively disable BLE-related features.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 确保蓝牙打开
     */
    public static void ensureEnabled(Activity context) {
        // A device below API level 18 gets no enable attempt, and the result of enable is
        // discarded, so callers must read the state again afterwards.
        if (isSupported()) {
            if (!isReady(context)) {
                enable(context);
            }
        }
    }

}
