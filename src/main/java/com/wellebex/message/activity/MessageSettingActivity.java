/*
 * Message settings screen with three switches and a notification-permission row. The dynamic and
 * science switches are stored only as local booleans through PreferenceUtils, while the
 * in-hospital switch mirrors a server flag of type "sys" read and written through MessageApi.
 * Turning any switch on takes effect at once; turning one off asks for confirmation, and
 * cancelling puts the switch back on. The permission label is refreshed on every resume, and
 * tapping it opens the system notification settings, falling back to the app details page.
 */
package com.wellebex.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.message.R;
import com.wellebex.message.netbiz.response.MessageKeyRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.switchbtn.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ConfirmCallback;
import app.message.net.MessageApi;

/**
 * 消息设置
 */
public class MessageSettingActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ToggleButton dynamicToggleButton, scienceToggleButton, inHosToggleButton;
    @InjectView
    private TextView openTv;

    /**
     * Preference keys for the two locally stored switches; a missing key reads as false, so both
     * start off.
     */
    private final String dynamicKey = "dynamicState", scienceKey = "scienceState";

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_message_setting;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Listeners are attached before the switch states are loaded from preferences and from the
        // server.
        setupToggleListeners();
        loadInHosSetting();
        refreshDynamicToggle();
        refreshScienceToggle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateNotificationStatus() {
        //这个值判断app的通知权限是否开启
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        // Reflects whether notifications are enabled for the whole app; the label reads either as
        // already open or as a prompt to open them.
        boolean isAllow = notification.areNotificationsEnabled();
        if (isAllow) {
            openTv.setText(getResources().getString(R.string.wellebex_message_setting_already_open));
        } else {
            openTv.setText(getResources().getString(R.string.wellebex_message_setting_go_open));
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so after the user returns from system settings the label shows the
        // new permission state.
        updateNotificationStatus();
        super.onResume();
    }

    private void refreshDynamicToggle() {
        boolean dynamicState = PreferenceUtils.getBoolean(dynamicKey, Boolean.FALSE);
        if (dynamicState) {
            dynamicToggleButton.toggleOn();
        } else {
            dynamicToggleButton.toggleOff();
        }
    }

    private void loadInHosSetting() {
        MessageApi.getMessageSwitch(this, new IHttpRequestListener<MessageKeyRes>() {
            @Override
            public void onSuccess(MessageKeyRes result, List<MessageKeyRes> resultList, String desc) {
                // Only a "sys" entry with status true turns the in-hospital switch on; a false
                // status, an empty list or a failed request leaves it as it was.
                if (resultList != null && resultList.size() > 0) {
                    for (MessageKeyRes msg : resultList) {
                        if ("sys".equals(msg.getType())) {
                            if (msg.isStatus()) {
                                inHosToggleButton.setToggleOn(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
            }
        });
    }

    private void refreshScienceToggle() {
        boolean scienceState = PreferenceUtils.getBoolean(scienceKey, Boolean.FALSE);
        if (scienceState) {
            scienceToggleButton.toggleOn();
        } else {
            scienceToggleButton.toggleOff();
        }
    }

    private void setupToggleListeners() {
        openTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    Intent intent = new Intent();
                    android.content.pm.ApplicationInfo appInfo = getApplicationInfo();
                    // Both branches use the app notification settings action; API 26 and above
                    // take the package through Settings.EXTRA_APP_PACKAGE, older versions through
                    // the "app_package" and "app_uid" extras.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());  // 这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, appInfo.uid);
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", appInfo.uid);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the settings page cannot be started, for example because no activity
                    // handles the action, the app details page for this package is opened instead.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });

        inHosToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Switching on is sent to the server at once; switching off is sent only after the
                // dialog is confirmed.
                if (on) {
                    saveInHosSetting(true);
                } else {
                    DialogUtils.showDoubleButtonDialog(MessageSettingActivity.this, getResources().getString(R.string.wellebex_message_setting_close_in_hos_message), getResources().getString(R.string.wellebex_message_setting_close_in_hos_message_tip), getResources().getString(R.string.cancel), getResources().getString(R.string.wellebex_message_confirm_close), new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                saveInHosSetting(false);
                            } else {
                                // Cancelling the dialog turns the switch back on so it matches the
                                // server state that was never changed.
                                inHosToggleButton.toggleOn();
                            }
                        }
                    });
                }

            }
        });

        dynamicToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    // The new state is saved locally right away, with no server call.
                    PreferenceUtils.putBoolean(dynamicKey, Boolean.TRUE);
                    ToastHelper.showToast(R.string.wellebex_message_setting_open_dynamic_message_tip);
                } else {
                    DialogUtils.showDoubleButtonDialog(MessageSettingActivity.this, getResources().getString(R.string.wellebex_message_setting_close_dynamic_message), getResources().getString(R.string.wellebex_message_setting_close_dynamic_message_tip), getResources().getString(R.string.cancel), getResources().getString(R.string.wellebex_message_confirm_close), new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                // Only a confirmed close stores false; cancelling restores the
                                // switch and leaves the stored value true.
                                PreferenceUtils.putBoolean(dynamicKey, Boolean.FALSE);
                            } else {
                                dynamicToggleButton.toggleOn();
                            }
                        }
                    });
                }
            }
        });
        scienceToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    // Same flow as the dynamic switch, stored under the science key.
                    PreferenceUtils.putBoolean(scienceKey, Boolean.TRUE);
                    ToastHelper.showToast(R.string.wellebex_message_setting_open_science_message_tip);
                } else {
                    DialogUtils.showDoubleButtonDialog(MessageSettingActivity.this, getResources().getString(R.string.wellebex_message_setting_close_science_message), getResources().getString(R.string.wellebex_message_setting_close_science_message_tip), getResources().getString(R.string.cancel), getResources().getString(R.string.wellebex_message_confirm_close), new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                PreferenceUtils.putBoolean(scienceKey, Boolean.FALSE);
                            } else {
                                // Cancelling puts the switch back on, so the stored true value and
                                // the switch agree again.
                                scienceToggleButton.toggleOn();
                            }
                        }
                    });
                }
            }
        });
    }

    private void saveInHosSetting(boolean on) {
        // The request carries a single entry of type "sys" with the new status, matching the entry
        // that loadInHosSetting reads.
        List<MessageKeyRes> messageKeyResList = new ArrayList<>();
        MessageKeyRes messageKeyRes = new MessageKeyRes();
        messageKeyRes.setType("sys");
        messageKeyRes.setStatus(on);
        messageKeyResList.add(messageKeyRes);
        MessageApi.updateMessageSwitch(this, messageKeyResList, new IHttpRequestListener<MessageKeyRes>() {
            @Override
            public void onSuccess(MessageKeyRes result, List<MessageKeyRes> resultList, String desc) {
                // Only switching on shows a success toast; a successful close is silent.
                if (on) {
                    ToastHelper.showToast(R.string.wellebex_message_setting_open_in_hos_message_tip);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // On failure the toggle returns to the state before the request.
                if (on) {
                    inHosToggleButton.toggleOff();
                } else {
                    inHosToggleButton.setToggleOn();
                }
            }
        });
    }
}
