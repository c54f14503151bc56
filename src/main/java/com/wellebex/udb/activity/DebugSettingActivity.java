/*
 * Provides a debug screen where the user picks a server environment tab, edits the host id, host
 * name and per-server values, and toggles debug mode and a wireshark flag; the settings are stored
 * when the screen finishes. initEvents runs initEnvTypes, which builds the tab adapter, then
 * initSettings, which reads the stored configuration, calls refreshConfigs and snapshots the
 * starting values, then bindListeners. refreshConfigs is the shared path that chooses which config
 * list settingAdapter shows, based on envType, debugEnabled, lastEnvType and savedConfigs. finish
 * calls saveSettings, which compares the screen against the snapshot and, on a change, writes
 * DebugConfig and preferences and calls applyAndRestart.
 */
package com.wellebex.udb.activity;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.R;
import com.wellebex.udb.adapter.DebugSettingAdapter;
import com.wellebex.udb.adapter.EnvTypeAdapter;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.contants.ServerConfigContants;
import com.wellebex.udb.entity.DebugConfigEntity;
import com.wellebex.udb.entity.DebugPageEntity;
import com.wellebex.udb.event.DebugChangeEvent;
import com.wellebex.udb.manager.DebugUpdater;
import com.wellebex.udb.manager.HsProductInfoManager;
import com.wellebex.udb.util.PreferencesUtils;
import com.wellebex.udb.util.UdbUtils;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.switchbtn.ToggleButton;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 调试方式入口页面
 */
public class DebugSettingActivity extends WellebexBaseActivity {

    @InjectView
    private View backBtn;
    @InjectView
    private View configLayout;
    @InjectView
    private TextView debugTvHosId;
    @InjectView
    private TextView debugTvHosName;
    @InjectView
    private TextView debugTvDebugVersionName;
    @InjectView
    private RecyclerView evnTypeRV;
    @InjectView
    private ListView listView;
    @InjectView
    private ToggleButton debugTbSwitch;
    @InjectView
    private ToggleButton wiresharkTbSwitch;
    /**
     * Positive button of the most recently opened edit dialog; that dialog's text watcher reads
     * this field, so opening another dialog replaces the target.
     */
    private View positiveButton;
    /*
        内存缓存的调试配置
     */
    private List<DebugConfigEntity> savedConfigs;

    public List<DebugPageEntity> pages;
    /**
     * JSON of the config list as it stood when the screen opened; saveSettings compares the
     * adapter's current JSON against it to detect edits.
     */
    private String savedConfigJson;
    /**
     * Fallback list cached by loadDefaultConfigs; it stays null while loading fails.
     */
    private List<DebugConfigEntity> defaultConfigs;
    private String lastEnvType;//记录上一次点击切换的环境类型名，用户切换环境时要判断，是否使用内存缓存的调试配置
    /**
     * Host id and title that showConfigs puts into the views; they are filled from storage when a
     * saved config exists, or reset by resetToProduct while debug is off.
     */
    private String hosId;
    private String mainPageTitle;
    private DebugSettingAdapter settingAdapter;
    private EnvTypeAdapter envTypeAdapter;
    /**
     * Starting values of the host fields and both switches, captured at the end of initSettings;
     * saveSettings compares against them to decide whether anything changed.
     */
    private String initialHosId;
    private String initialHosName;
    private boolean initialDebugSwitch;
    private boolean initialWiresharkSwitch;
    /**
     * Read from application resources when the activity is constructed; when true, applyAndRestart
     * schedules exitApp instead of only showing a toast.
     */
    boolean needExitApp = AppManager.getInstance().getApplication().getResources().getBoolean(R.bool.hs_need_exit_app);//切换服务器环境后是否需要重启app;
    //是否开启调试模式
    private boolean debugEnabled = false;

    /**
     * Selected environment type, starting at PRODUCT; it drives tab highlighting, which list
     * refreshConfigs shows, and the environment flag saveSettings stores.
     */
    private String envType = ServerConfigContants.DebugEnv.PRODUCT.name();

    ToggleButton.OnToggleChanged debugSwitchListener = (isOn) -> onDebugSwitchChanged(isOn);

    /**
     * One handler is shared by the back button and both host text views, and it dispatches on the
     * identity of the clicked view.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == backBtn) {
                // Going back runs through finish, so it also triggers saveSettings.
                finish();
            } else if (v == debugTvHosId) {
                showEditDialog("HosId", debugTvHosId);
            } else if (v == debugTvHosName) {
                showEditDialog("HosName", debugTvHosName);
            }
        }

    };

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_udb_debug;
    }

    @Override
    protected void initEvents() {
        applyStatusBarPadding(configLayout);
        // Order matters: initEnvTypes creates envTypeAdapter, which refreshConfigs inside
        // initSettings uses. initSettings sets both switches before bindListeners attaches their
        // listeners, so that setup runs neither onDebugSwitchChanged nor saveWiresharkSwitch.
        initEnvTypes();
        initSettings();
        bindListeners();
    }

    @Override
    public void finish() {
        // Every exit from the screen, the back button included, attempts to save.
        saveSettings();
        super.finish();
    }

    /**
     * 保存用户填写的调试参数
     */
    private void saveSettings() {
        String hosId = debugTvHosId.getText().toString();
        String hosName = debugTvHosName.getText().toString();
        List<DebugConfigEntity> svrConfigs = settingAdapter.getItems();

        // Saving needs a non-empty host id and a non-empty config list; otherwise only an error
        // toast appears and nothing is stored.
        if (!TextUtils.isEmpty(hosId) && !ListUtils.isEmpty(svrConfigs)) {
            String svrConfigsJson = JSON.toJSONString(svrConfigs);
            // Compares the host fields and debug switch with the snapshot; the JSON comparison on
            // the next line also counts any edited config value as a change.
            boolean isSame = hosId.equals(initialHosId) && hosName.equals(initialHosName) && initialDebugSwitch == debugTbSwitch.isToggleOn();
            if (!isSame || savedConfigJson == null || !savedConfigJson.equals(svrConfigsJson)) {

                // Stores each entry's server value under the entry's name, alongside the full list
                // saved as currentConfig.
                for (DebugConfigEntity dic : svrConfigs) {
                    DebugConfig.putString2(this, dic.getName(), dic.getServer());
                }

                DebugConfig.putString2(this, "currentConfig", svrConfigsJson);
                DebugConfig.putString2(this, "wellebexServerHosId", hosId);
                PreferenceUtils.putString("wellebexMainPageTitle", hosName);
                //记录当前调试配置的环境
                PreferencesUtils.putEncryptedString(this, "wellebexDebugEnvFlag", TextUtils.isEmpty(envType) ? ServerConfigContants.DebugEnv.PRODUCT.name() : envType);
                DebugConfig.setDebugEnabled(this, debugEnabled);
                // Cached product info and the user session are cleared only on this changed path,
                // not when the wireshark switch alone changed.
                HsProductInfoManager.getInstance().clear();
                DebugUpdater.clearUserSession(this);//清空用户缓存信息

                applyAndRestart(true);
            } else {
                // The config is unchanged here, and the wireshark value was already written by its
                // toggle listener, so a notice is needed only when that switch differs from the
                // snapshot.
                if (initialWiresharkSwitch == wiresharkTbSwitch.isToggleOn()) {
                    ToastHelper.showToast("配置没有变化");
                    return;
                }
                // At this point the two wireshark values differ, so the condition yields true and
                // the change event is posted.
                applyAndRestart(initialWiresharkSwitch == wiresharkTbSwitch.isToggleOn() ? false : true);
            }
        } else {
            ToastHelper.showToast("输入参数格式错误," + "保存无效");
        }
    }

    private void setInputEnabled(boolean isEnabled) {
        // Locks or unlocks both host fields and the list editing together, so input follows
        // debugEnabled.
        debugTvHosId.setEnabled(isEnabled);
        debugTvHosName.setEnabled(isEnabled);
        settingAdapter.setEditable(isEnabled);
    }

    private void bindListeners() {
        backBtn.setOnClickListener(clickListener);
        debugTvHosId.setOnClickListener(clickListener);
        debugTvHosName.setOnClickListener(clickListener);
        debugTbSwitch.setOnToggleChanged(debugSwitchListener);
        wiresharkTbSwitch.setOnToggleChanged((isOn) -> saveWiresharkSwitch(isOn));
    }

    /**
     * 顶部DebugConfig
     *
     * @param isDefault        使用预置环境还是缓存配置
     * @param savedDebugConfig 缓存配置
     */
    private void showConfigs(boolean isDefault, List<DebugConfigEntity> savedDebugConfig) {
        // With isDefault true, the adapter gets the four product fields from buildDefaultConfigs
        // plus the given list; with false, it gets only the cached list.
        settingAdapter.setData(isDefault ? buildDefaultConfigs() : null, savedDebugConfig);
        debugTvHosId.setText(hosId);
        if (!StringUtils2.isEmpty(mainPageTitle)) {
            debugTvHosName.setText(mainPageTitle);
        } else {
            debugTvHosName.setText(R.string.wellebex_app_name);
        }
    }

    private void showVersionName() {
        String debugVersionName = getDebugVersionName();
        // Blank when the manifest has no DebugVersionName; otherwise the name is formatted through
        // the version hint string.
        debugTvDebugVersionName.setText(TextUtils.isEmpty(debugVersionName) ? "" : getString(R.string.hs_udb_version_hint, debugVersionName));
    }

    private void showEditDialog(String title, TextView view) {
        MaterialDialog dialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT).title(title).customView(R.layout.wellebex_udb_dialog_debug_hosid, true).positiveText(android.R.string.yes).negativeText(android.R.string.cancel).positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive)).negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative)).callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void onPositive(MaterialDialog dialog) {
                try {
                    if (view != null) {
                        EditText et = (EditText) dialog.getCustomView().findViewById(R.id.debugEtHosId);
                        // Copies the entered text back into the tapped view, untrimmed;
                        // saveSettings later reads it from there.
                        view.setText(et.getText().toString());
                    }
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().logError(e);
                }
            }
        }).build();
        positiveButton = null;
        // The shared field is pointed at this dialog's button before the watcher below uses it.
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        EditText et = (EditText) dialog.getCustomView().findViewById(R.id.debugEtHosId);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                positiveButton.setEnabled(editable.toString().trim().length() > 0);
            }

        });
        // The button starts disabled, and the setText two lines down fires the watcher, so
        // prefilled non-empty text enables it again while whitespace-only input keeps it off.
        positiveButton.setEnabled(false); // disabled by default
        et.requestFocus();
        et.setText(view.getText());
        dialog.show();
    }

    /**
     * 列表没有设置过缓存时采用预置配置
     * 或者切换环境时采用预置配置
     */
    private void refreshConfigs() {
        if (pages != null) {
            // Scrolls the tab list to the first page whose type matches envType, if there is one.
            for (int index = 0; index < pages.size(); index++) {
                if (envType != null && envType.equals(pages.get(index).getType())) {
                    evnTypeRV.scrollToPosition(index);
                    break;
                }
            }
        }
        envTypeAdapter.setCurrentType(envType);
        // With debug off, the screen is forced back to the product environment; resetToProduct
        // also writes nulls for the four debug keys immediately, without waiting for saveSettings.
        if (!debugEnabled) {
            resetToProduct();
        }
        // The cached list is reused only while the environment is the one it was saved under.
        // Example: the cache was saved under type A; tapping B shows B's page configs or the
        // defaults, and tapping A again restores the cache, because lastEnvType stays A until the
        // debug switch is turned off.
        if (lastEnvType == null || !lastEnvType.equals(envType) || ListUtils.isEmpty(savedConfigs)) {
            DebugPageEntity page = envTypeAdapter.findCurrentPage(); //有配置采用配置，无配置采用预置
            List<DebugConfigEntity> tmpConfigs = null;
            if (page != null) {
                tmpConfigs = page.getConfigs();
            }
            // A page without configs of its own falls back to the lazily loaded defaults.
            if (ListUtils.isEmpty(tmpConfigs)) {
                tmpConfigs = loadDefaultConfigs();
            }
            showConfigs(true, tmpConfigs);
        } else {
            showConfigs(false, savedConfigs);
        }
    }

    private void scheduleRestart() {
        // Runs exitApp 1000 ms later on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exitApp();
            }

        }, 1000);
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        try {
            // Reaches ActivityManager.exit through reflection. getActivityManager is looked up by
            // name and invoked, and for a static method the passed receiver is ignored. exit is
            // then called on the result. Any failure is only printed, and the app keeps running.
            Class<?> activityManagerClz = ActivityManager.class;
            Method getActivityManager = activityManagerClz.getMethod("getActivityManager");
            Object activityManager = getActivityManager.invoke(new Object());
            Method exit = activityManagerClz.getMethod("exit");
            exit.invoke(activityManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 优先获取调试模式参数,没有则使用默认
     */
    private String getDebugValue(String key) {
        // Returns the stored debug value for key, with the resource default from getDefaultValue
        // as the fallback.
        return DebugConfig.getStringOrDefault(this, key, getDefaultValue(key));
    }

    public static String getDebugVersionName() {
        Application context = AppManager.getInstance().getApplication();
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Reads the DebugVersionName meta-data entry from the manifest; a missing entry gives
            // null, and a missing metaData bundle or any other Throwable is printed and also gives
            // null.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = appInfo.metaData.getString("DebugVersionName");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 读取资源中对应的默认值
     */
    private String getDefaultValue(String key) {
        // Only these four keys have resource defaults, and any other key yields null; areaCode
        // comes from an integer resource and is returned as its decimal string.
        if ("wellebexServerProCode".equals(key)) {
            return getString(R.string.wellebex_app_prdcode);
        } else if ("wellebexServerClientId".equals(key)) {
            return getString(R.string.wellebex_app_udb_auth_client_id);
        } else if ("wellebexServerClientSecret".equals(key)) {
            return getString(R.string.wellebex_app_udb_auth_client_secret);
        } else if ("areaCode".equals(key)) {
            return String.valueOf(getResources().getInteger(R.integer.wellebex_app_areaid));
        }
        return null;
    }

    private List<DebugConfigEntity> loadDefaultConfigs() {
        // Loads once and caches the result; a failure is swallowed and leaves the field null, so
        // the next call tries again and callers may receive null.
        if (defaultConfigs == null) {
            try {
                defaultConfigs = DebugConfig.loadServerConfigs();
            } catch (Throwable t) {
            }
        }
        return defaultConfigs;
    }

    /**
     * 获取预置列表，根据当前选择的环境，采用产品包默认的环境参数或调试包输入的环境参数
     */
    private List<DebugConfigEntity> buildDefaultConfigs() {
        String prdCode = null;
        String areaCode = null;
        String clientId = null;
        String clientSecret = null;

        // The product environment always takes the packaged resource values; any other environment
        // prefers the values stored in DebugConfig.
        if (ServerConfigContants.DebugEnv.PRODUCT.name().equals(envType)) {
            prdCode = getDefaultValue("wellebexServerProCode");
            areaCode = getDefaultValue("areaCode");
            clientId = getDefaultValue("wellebexServerClientId");
            clientSecret = getDefaultValue("wellebexServerClientSecret");
        } else {
            prdCode = getDebugValue("wellebexServerProCode");
            areaCode = getDebugValue("areaCode");
            clientId = getDebugValue("wellebexServerClientId");
            clientSecret = getDebugValue("wellebexServerClientSecret");
        }

        // A fresh list with new entries is built on every call, in a fixed order: product code,
        // area code, client id, client secret.
        List<DebugConfigEntity> serverConfigs = new ArrayList<DebugConfigEntity>();
        serverConfigs.add(new DebugConfigEntity(false, "prdCode", "wellebexServerProCode", prdCode));//prdCode
        serverConfigs.add(new DebugConfigEntity(false, "areaCode", "areaCode", areaCode));//areaCode
        serverConfigs.add(new DebugConfigEntity(false, "clientId", "wellebexServerClientId", clientId));//clientId
        serverConfigs.add(new DebugConfigEntity(false, "clientSecret", "wellebexServerClientSecret", clientSecret));//clientSecret
        return serverConfigs;
    }

    private void initEnvTypes() {
        // Loads the environment pages and binds the tab adapter, whose selection callback is
        // onEnvTypeSelected; exceptions are only printed, which leaves pages and envTypeAdapter
        // unset.
        try {
            pages = DebugConfig.loadDebugPages();
            envTypeAdapter = new EnvTypeAdapter(pages, (page) -> onEnvTypeSelected(page));
            evnTypeRV.setAdapter(envTypeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSettings() {
        settingAdapter = new DebugSettingAdapter();
        listView.setAdapter(settingAdapter);
        // The stored cache is read only when debug mode was active; a missing or empty cache turns
        // debug mode off even if the stored flag was on.
        debugEnabled = DebugConfig.isDebugServerEnabled();

        if (debugEnabled) {
            savedConfigJson = DebugConfig.getString2(this, "currentConfig");
            if (savedConfigJson != null) {
                // 选中上次缓存地址
                savedConfigs = JSON.parseArray(savedConfigJson, DebugConfigEntity.class);
            }
        }
        if (ListUtils.isEmpty(savedConfigs)) {
            debugEnabled = false;
            debugTbSwitch.setToggleOff();
        } else {
            // Restores the saved environment and sets lastEnvType to match, so refreshConfigs
            // shows the cached list instead of the defaults.
            lastEnvType = envType = UdbUtils.getDebugEnvName();
            hosId = DebugConfig.getString2(this, "wellebexServerHosId");
            mainPageTitle = PreferenceUtils.getString("wellebexMainPageTitle");
            debugTbSwitch.setToggleOn();
        }
        refreshConfigs();
        setInputEnabled(debugEnabled);
        // When nothing was cached, the list first shown becomes the baseline, so leaving without
        // edits compares equal in saveSettings.
        if (TextUtils.isEmpty(savedConfigJson)) {
            savedConfigJson = JSON.toJSONString(settingAdapter.getItems());
        }
        // The snapshot is taken after refreshConfigs has filled the views, so it matches what the
        // user first sees.
        initialHosId = debugTvHosId.getText().toString();
        initialHosName = debugTvHosName.getText().toString();
        initialDebugSwitch = debugTbSwitch.isToggleOn();
        // Sets the wireshark switch from its stored preference; its listener is not bound yet, so
        // the value is not written back.
        initialWiresharkSwitch = PreferenceUtils.getBoolean("wiresharkConfig");
        if (initialWiresharkSwitch) {
            wiresharkTbSwitch.toggleOn();
        } else {
            wiresharkTbSwitch.toggleOff();
        }
        showVersionName();
    }

    // 启用预置环境列表其中某条记录
    private Unit onEnvTypeSelected(DebugPageEntity page) {
        if (!debugEnabled) {
            return Unit.INSTANCE;//处于调试模式的关闭状态,页签点击无效
        }
        // Returns Unit.INSTANCE in both paths because the adapter callback is a Kotlin function
        // type.
        envType = page.getType();
        refreshConfigs();
        return Unit.INSTANCE;
    }

    private void onDebugSwitchChanged(boolean isOn) {
        // Turning off drops both the cache and lastEnvType, so re-enabling later starts from the
        // defaults; either way the environment resets to PRODUCT before the refresh.
        debugEnabled = isOn;
        if (!isOn) {
            lastEnvType = null;
            savedConfigs = null;
        }
        setInputEnabled(isOn);
        envType = ServerConfigContants.DebugEnv.PRODUCT.name();
        refreshConfigs();
    }

    //保存wireshark抓包开关
    private static void saveWiresharkSwitch(boolean isOn) {
        // Persists the value immediately on each toggle; saveSettings only compares it with the
        // snapshot to decide whether to post the event and show a notice.
        PreferenceUtils.putBoolean("wiresharkConfig", isOn);
    }

    private void applyAndRestart(boolean restart) {
        // The restart flag controls only whether DebugChangeEvent is posted; whether the app exits
        // depends solely on needExitApp.
        if (restart) {
            //设置变化之后发送事件
            EventBus.getDefault().post(new DebugChangeEvent());
        }
        if (needExitApp) {
            ToastHelper.showToast(this,R.string.wellebex_udb_debug_exit_and_restart);
            scheduleRestart();
        } else {
            ToastHelper.showToast( "新配置已生效");
        }
    }

    private void clearDebugConfigs() {
        // Nulls the four debug keys that buildDefaultConfigs reads through getDebugValue.
        DebugConfig.putString2(this, "wellebexServerProCode", null);
        DebugConfig.putString2(this, "wellebexServerClientId", null);
        DebugConfig.putString2(this, "wellebexServerClientSecret", null);
        DebugConfig.putString2(this, "areaCode", null);
    }

    private void resetToProduct() {
        // Used while debug is off: it sets the PRODUCT environment, the packaged host id, no
        // custom title and cleared debug keys, so showConfigs then shows the app name.
        envType = ServerConfigContants.DebugEnv.PRODUCT.name();
        hosId = getString(R.string.wellebex_app_hosid);
        mainPageTitle = null;
        clearDebugConfigs();
    }

}
