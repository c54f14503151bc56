/*
 * Two-way outcome for a flow: a Bundle on success or a cancel notice.
 */
package app.ui.address;

import android.os.Bundle;

public interface ResultCallback {
    /**
     * 成功回调
     */
    void onResult(Bundle bundle);

    /**
     * 取消
     */
    void onCancel4();
}
