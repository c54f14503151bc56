/*
 * Callback that receives a Context to handle push settings.
 */
package com.wellebex.udb.listener;

import android.content.Context;

public interface IUserPushSettingListener {

    void onPushSetting(Context context);
}
