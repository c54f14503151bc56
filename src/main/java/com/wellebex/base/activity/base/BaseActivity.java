/*
 * Base screen that the app's pages extend: onCreate sets up the window, status bar and content
 * view, then calls the subclass hooks in the fixed order initView, initEvents, initData. Every
 * lifecycle step is logged under the page key, and the page is registered with the app's activity
 * manager. Edited text is saved in onPause, restored in onResume, and deleted in onDestroy only
 * once finishRequested is true. The class also offers helpers that launch pages inside this
 * package, one shared progress dialog, configurable back-key behaviour, and forwarding of activity
 * and permission results to activityResultHandler.
 */
package com.wellebex.base.activity.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.wellebex.abs.manager.AppManagerHolder;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.R;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.provider.ILogProvider;
import com.wellebex.base.provider.IPageSaturationProvider;
import com.wellebex.base.util.ActivityEditContentDbUtil;
import com.wellebex.base.util.PageTracker;
import com.wellebex.base.util.ResumeHook;
import com.wellebex.base.util.ViewInjector;
import com.wellebex.base.util.StatusBarUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.wigdet.ProgressInfoDialog;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.router.RouterFacade;
import com.wellebex.ui.systembartint.BarTintHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面基类，集成自AppCompatActivity。
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created lazily by the first showProgressDialog call and reused after that; onDestroy
     * dismisses it and sets it back to null.
     */
    private ProgressInfoDialog progressDialog;

    /**
     * 返回键的响应标识
     */
    protected BackAwayContants backAwayMode = BackAwayContants.Click;

    /**
     * 页面是否已请求结束
     */
    public boolean finishRequested;

    /**
     * 上次点击返回键的时间戳缓存
     */
    protected long lastBackPressTime;

    // ---Permission Relative Begin---

    public PermissionHelper activityResultHandler;

    // ---Permission Relative End---

    /**
     * Status bar color
     */
    protected int statusBarColor;

    /**
     * 是否启用EditText自动恢复机制标识
     */
    private boolean editTextCacheEnabled;

    /**
     * 判断当前是否在桌面页
     *
     * @return 判断结果
     */
    private boolean isLauncherOnTop() {

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most two running tasks but inspects only the top activity of the first one.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(2);
        ActivityManager.RunningTaskInfo launcherOne = tasks.get(0);
        ComponentName topActivity = launcherOne.topActivity;
        List<String> launcherList = new ArrayList<>();
        launcherList.add("com.huawei.android.launcher.unihome.UniHomeLauncher");
        launcherList.add("com.miui.home.launcher.Launcher");
        launcherList.add("com.bbk.launcher2.Launcher");
        launcherList.add("com.oppo.launcher.Launcher");
        launcherList.add("com.sec.android.app.launcher.activities.LauncherActivity");
        // True when the top class name is one of the five listed launcher classes, or contains
        // ".launcher."; for example "com.example.launcher.Main" matches through the substring
        // test.
        return topActivity != null && (launcherList.contains(topActivity.getClassName()) || (!TextUtils.isEmpty(topActivity.getClassName()) && topActivity.getClassName().contains(".launcher.")));
    }

    /**
     * 同步ParamMap数据至Intent
     *
     * @param intent Intent
     * @param paramMap 待复制参数
     */
    private void copyParamsToIntent(Intent intent, ParamMap paramMap) {
        // A null map copies nothing, so the plain launch overloads pass null to get an Intent
        // without extras.
        if (paramMap != null) {
            Iterator<String> iterator = paramMap.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                Object value = paramMap.get(key);
                // Keys whose value is null are skipped, so the target page sees no extra for them
                // rather than a null extra.
                if (value == null) {
                    continue;
                }

                try {
                    // Types are tested in this order, so an object that is both Parcelable and
                    // Serializable is sent as Parcelable; values of any other type are not copied,
                    // and an exception on one entry skips only that entry.
                    if (value instanceof Boolean) {
                        intent.putExtra(key, Boolean.parseBoolean(String.valueOf(value)));
                    } else if (value instanceof String) {
                        intent.putExtra(key, String.valueOf(value));
                    } else if (value instanceof Integer) {
                        intent.putExtra(key, Integer.parseInt(String.valueOf(value)));
                    } else if (value instanceof Long) {
                        intent.putExtra(key, Long.parseLong(String.valueOf(value)));
                    } else if (value instanceof Double) {
                        intent.putExtra(key, Double.parseDouble(String.valueOf(value)));
                    } else if (value instanceof Parcelable) {
                        intent.putExtra(key, (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        intent.putExtra(key, (Serializable) value);
                    }
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * 记录页面事件日志
     *
     * @param event 事件名
     */
    private void logEvent(String event) {

        // The page key becomes a prefix: a page whose key is "MainActivity" logs "onPause" as
        // "MainActivity_onPause".
        event = this.getPageKey() + '_' + event;
        AppManager.getInstance().getLogger().log(event);
    }

    /**
     * 停止页面监控
     */
    private void stopPageMonitor() {

        // Counterpart of startPageMonitor, which onResume calls, so tracking covers only the time
        // the page is in the foreground.
        PageTracker.getInstance().endPage(this.getPageName());
        PageTracker.getInstance().pausePage(this);
    }

    /**
     * 启动页面监控
     */
    private void startPageMonitor() {

        PageTracker.getInstance().startPage(this.getPageName());
        PageTracker.getInstance().resumePage(this);
    }

    /**
     * 显示返回键拦截提示信息
     */
    protected void showOverrideHint() {

        // Shown by onKeyDown when backAwayMode is Confirm; subclasses override it to provide their
        // own confirmation.
        ToastHelper.showToast(this, "看到这些字，说明你没重写此方法");
    }

    /**
     * 关闭进度框
     */
    public void dismissProgress() {

        // Does nothing when no dialog has been created or it is already hidden.
        if (isProgressShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 取消与指定Context关联的请求。此方法在用户取消进度框时被调用。
     *
     * @param context Context
     */
    protected void cancelRequest(Context context) {

        // Runs when the user cancels the progress dialog and receives the Context that was passed
        // when the dialog was first built.
        AppManagerHolder.getInstance().cancelRequests(context);
    }

    /**
     * 获取当前页面的name。
     * <p>示例</p>
     * <pre>
     *      请在列表页请填写"列表"，在详情页请填写"详情"
     * </pre>
     *
     * @return 页面name
     * @see #getPageKey() 页面标识
     */
    public String getPageName() {

        // Defaults to the class name relative to the package, the same value getPageKey returns
        // unless one of them is overridden.
        return this.getLocalClassName();
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    protected int getStatusBarHeight() {

        return StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * 获取当前页面的key，用于标识当前页面并被用于编辑缓存检索，默认为{@link #getLocalClassName()} 请注意保证key的唯一性
     *
     * @return 页面key
     * @see #getPageName() 页面标识
     */
    protected String getPageKey() {

        // Used as the log prefix, as the registration key with the activity manager, and as the
        // current-activity key; the edit-text cache uses getLocalClassName directly, so overriding
        // this does not change the cache key.
        return this.getLocalClassName();
    }

    /**
     * 是否启用前台开关配置
     *
     * @return 配置值，读取失败时为false
     */
    protected boolean isForegroundSwitchEnabled() {

        // Returns false if the resource is missing or cannot be read as a boolean.
        boolean reply = false;
        try {
            reply = this.getResources().getBoolean(R.bool.wellebex_app_foreground_switch);
        } catch (Exception ignore) {

        }

        return reply;
    }

    /**
     * 进度对话框是否正在显示
     *
     * @return 是否则显示
     */
    public boolean isProgressShowing() {

        // False before the first showProgressDialog call and after onDestroy.
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 是否启用EditText自动恢复机制。
     *
     * @return 是否启用
     */
    protected boolean isEditTextCacheEnabled() {

        return editTextCacheEnabled;
    }

    // ---Launcher Relative Begin---

    /**
     * 页面跳转，指定目标页面
     *
     * @param activityCls 标的页面
     */
    public void startActivityByClass(Class<?> activityCls) {
        startActivityByClassWithParams(activityCls, null);
    }

    /**
     * 携带参数进行交易跳转，指定目标页面
     *
     * @param activityCls 标的页面
     * @param paramMap    跳转参数
     */
    public void startActivityByClassWithParams(Class<?> activityCls, ParamMap paramMap) {

        // A null class starts nothing and is only logged; setPackage limits the Intent to this
        // app's package.
        if (activityCls != null) {
            Intent intent = new Intent(this, activityCls);
            // 添加ACTIVITY控制，统一设置PACKAGE
            intent.setPackage(this.getPackageName());

            copyParamsToIntent(intent, paramMap);
            startActivity(intent);
        } else {
            logEvent("activityCls Is Null");
        }
    }

    /**
     * 页面跳转，指定目标页面
     *
     * @param action 标的页面
     */
    public void startActivityByAction(String action) {
        startActivityByActionWithParams(action, null);
    }

    /**
     * 携带参数跳转，指定目标页面
     *
     * @param action   标的页面
     * @param paramMap 跳转参数
     */
    public void startActivityByActionWithParams(String action, ParamMap paramMap) {

        // Null and "" are both rejected, and the log message says "Is Null" for either case.
        if (action != null && !(action.equals(""))) {
            Intent intent = new Intent(action);
            // 添加ACTIVITY控制，统一设置PACKAGE
            intent.setPackage(this.getPackageName());
            copyParamsToIntent(intent, paramMap);
            startActivity(intent);
        } else {
            logEvent("action Is Null");
        }
    }

    /**
     * 携带参数跳转，指定目标页面，指定请求码
     *
     * @param activityCls 标的页面
     * @param requestCode 请求码
     * @param paramMap    跳转参数
     */
    public void startActivityForResultByClass(Class<?> activityCls, int requestCode, ParamMap paramMap) {
        // Same as the class launch, but the started page's result comes back through
        // onActivityResult with requestCode.
        if (activityCls != null) {
            Intent intent = new Intent(this, activityCls);
            intent.setPackage(getPackageName());
            copyParamsToIntent(intent, paramMap);
            startActivityForResult(intent, requestCode);
        } else {
            logEvent("activityCls Is Null");
        }
    }

    /**
     * 携带参数跳转，指定目标页面，指定请求码
     *
     * @param action      标的页面
     * @param requestCode 请求码
     */
    public void startActivityForResultByAction(String action, int requestCode) {
        startActivityForResultByActionWithParams(action, requestCode, null);
    }

    /**
     * 携带参数跳转，指定目标页面，指定请求码
     *
     * @param action      标的页面
     * @param requestCode 请求码
     * @param paramMap    跳转参数
     */
    public void startActivityForResultByActionWithParams(String action, int requestCode, ParamMap paramMap) {

        // Like startActivityByActionWithParams, but the result returns through onActivityResult,
        // which also forwards it to activityResultHandler.
        if (action != null && !(action.equals(""))) {
            Intent intent = new Intent(action);
            // 添加ACTIVITY控制，统一设置PACKAGE
            intent.setPackage(this.getPackageName());

            copyParamsToIntent(intent, paramMap);
            startActivityForResult(intent, requestCode);
        } else {
            logEvent("action Is Null");
        }
    }

    // ---Launcher Relative End---

    /**
     * 设置返回键拦截类型
     *
     * @param backAwayMode 返回键处理方式
     */
    protected void setBackAwayMode(BackAwayContants backAwayMode) {

        this.backAwayMode = backAwayMode;
    }

    /**
     * 设置饱和度。
     *
     * @param value 值
     */
    public void setSaturation(float value) {

        // Applies a color-matrix filter to the whole decor view through a hardware layer; 0 draws
        // the window in grayscale and 1 leaves colors unchanged.
        Paint pt = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(value);
        pt.setColorFilter(new ColorMatrixColorFilter(cm));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, pt);
    }

    /**
     * 设置界面亮度
     *
     * @param luminance 值
     */
    protected void setScreenBrightness(int luminance) {

        // Only the upper bound is clamped; the value is then scaled to the 0–1 range of
        // screenBrightness, so 128 becomes about 0.502 and 255 becomes 1.0.
        if (luminance > 255) {
            luminance = 255;
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = luminance / 255f;
        window.setAttributes(params);
    }

    /**
     * 关闭页面
     */
    @Override
    public void finish() {

        // Sets finishRequested, so a later onDestroy deletes this page's edit-text cache, and
        // cancels requests tied to this Context.
        super.finish();
        this.finishRequested = true;
        logEvent("onFinish");

        AppManagerHolder.getInstance().cancelRequests(this);

        // Removes the page from the app's activity manager under the same key it was registered
        // with in onCreate.
        com.wellebex.core.manager.ActivityManager.getActivityManager().finish(this.getPageKey());
    }

    /**
     * 重置界面亮度（即将屏幕亮度恢复到最大）
     */
    protected void resetScreenBrightness() {

        // 255 is scaled to a screenBrightness of 1.0.
        setScreenBrightness(255);
    }

    /**
     * 设置窗口为安全模式（禁止截屏）
     */
    protected void setSecureWindow() {

        // FLAG_SECURE keeps the window out of screenshots and out of non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 启动进度框，默认使用文字描述
     *
     * @param context Context
     */
    public void showProgress(Context context) {
        showDefaultProgress(context, true);
    }

    /**
     * 带信息提示启动进度框，默认可取消
     *
     * @param context Context
     * @param msgId   提示内容ID
     */
    public void showProgressWithResId(Context context, int msgId) {
        showProgressWithResIdAndCancelable(context, msgId, true);
    }

    /**
     * 带信息提示启动进度框，且指定是否可取消
     *
     * @param context    Context
     * @param msgId      提示内容ID
     * @param cancelable 是否可取消
     */
    public void showProgressWithResIdAndCancelable(Context context, int msgId, boolean cancelable) {

        // If the resource lookup fails, msg stays null, the error is logged, and the dialog is
        // still shown.
        String msg = null;
        try {
            msg = getResources().getString(msgId);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }

        showProgressDialog(context, msg, cancelable);
    }

    /**
     * 带信息提示启动进度框，默认可取消
     *
     * @param context Context
     * @param msg     提示内容
     */
    public void showProgressWithMessage(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    /**
     * 启动进度框
     *
     * @param context    Context
     * @param msg        提示内容
     * @param cancelable 是否可取消
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {

        // The style flag and the Context are read only when the dialog is created; later calls
        // reuse that dialog even if they pass a different Context.
        if (progressDialog == null) {
            boolean flag = this.getResources().getBoolean(R.bool.wellebex_app_animation_progress_switch);
            progressDialog = flag ? new ProgressInfoDialog(context, R.style.WellebexProgressDialog, true) : new ProgressInfoDialog(context);

            // Cancelling the dialog also cancels pending requests for the Context given on the
            // first call.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelRequest(context);
                }
            });
        }
        // Message and cancelable are updated on every call, so the visible dialog shows the latest
        // text.
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);

        // A second call while the dialog is showing updates it in place instead of showing it
        // again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示默认进度框
     *
     * @param context    Context
     * @param cancelable 是否可取消
     */
    public void showDefaultProgress(Context context, boolean cancelable) {
        // Uses the shared loading hint string resource.
        showProgressWithResIdAndCancelable(context, R.string.wellebex_progress_loading_hint, cancelable);
    }

    /**
     * 获取页面内容布局对象，用于自行构建页面内容时使用。
     * 本方法返回null时使用{@link #getLayoutId()}
     *
     * @return 页面内容布局被构建出的View对象
     */
    protected View createContentView() {
        // A non-null return takes priority over getLayoutId in onCreate.
        return null;
    }

    /**
     * 获取EDIT CACHE缓存标识，用于区别页面中可能存在两个EditText使用相同标识的场合。此方法与isEditTextCacheEnabled()联合使用。
     * 用户可改写此方法，定义自己的缓存机制。
     *
     * @return 标识Key
     */
    protected String getEditCacheKey() {
        // Combined with getLocalClassName to form the cache key; override it when pages of the
        // same class need separate caches.
        return "";
    }

    /**
     * 获取页面内容布局ID，{@link #createContentView()}返回null时使用
     *
     * @return ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据。此方法调用时机为onCreate的最后期
     *
     * @param savedInstanceState 保存的页面状态
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化事件代理。此方法调用时机为initData前，即时机点早于initData
     */
    protected abstract void initEvents();

    /**
     * 当前Activity是否要求被容器管理，默认需要
     *
     * @return 管理状态
     */
    protected boolean isActivityManaged() {

        // Passed to the activity manager when the page registers in onCreate.
        return true;
    }

    /**
     * 是否全屏，默认 false
     *
     * @return flag
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 是否执行状态栏美化，默认 true
     *
     * @return flag
     */
    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    /**
     * 初始化界面布局及控件，此方法调用时机为onCreate的初期
     */
    protected abstract void initView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are always handled by the superclass first, then given to activityResultHandler
        // when it is set.
        super.onActivityResult(requestCode, resultCode, data);

        // Permission Activity 回调权限类
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * onCreate prepares the window, registers and inflates the page, styles the status bar, reads
     * the edit-cache switch, calls the subclass hooks, and finally applies the routed logging and
     * saturation providers.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature and full-screen flag are set before super.onCreate and before any
        // content view is set, because window features must be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // BEGIN：当前Acitivity全屏显示
        if (isFullScreen()) {
            // 去掉信息栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // END：当前Acitivity全屏显示

        super.onCreate(savedInstanceState);
        logEvent("onCreate");

        // Registers the page under getPageKey before the content view exists, so the page is
        // listed even if a subclass hook throws later.
        com.wellebex.core.manager.ActivityManager.getActivityManager().putActivity(this.getPageKey(), this, this.isActivityManaged());

        // createContentView takes priority; getLayoutId is used only when it returns null.
        View contentView = this.createContentView();
        if (contentView == null) {
            // 设置页面内容
            this.setContentView(this.getLayoutId());
        } else {
            // 设置页面内容
            this.setContentView(contentView);
        }

        // 放开当前线程的StrictMode限制
        int sdkInt = Build.VERSION.SDK_INT;
        // For any device running this code the SDK level is above 9, so the main thread's
        // StrictMode policy is set to permit all operations.
        if (sdkInt > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Window window = this.getWindow();

        // 重新定义状态栏/信息栏
        if ((sdkInt >= Build.VERSION_CODES.KITKAT) && this.isStatusBarTintEnabled()) {
            // 为Activity加入FLAG声明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // On Lollipop and later, the translucent flag just added is cleared again and replaced
            // by drawing a transparent system bar background.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // 透明化状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
            }

            BarTintHelper tintManager = new BarTintHelper(this);
            // 着色
            tintManager.setStatusBarTintEnabled(true);

            // Any exception from the dark-mode resource or the tint setup is swallowed, which
            // leaves statusBarColor at its default of 0.
            try {
                boolean isDarkModeTextColor = getResources().getBoolean(R.bool.wellebex_app_status_darkmode);
                // 设置状态栏文字深色显示
                boolean result = AppDeviceUtils.setStatusBarDarkMode(this, isDarkModeTextColor);
                // The tint becomes transparent only when dark text was both requested and actually
                // applied; otherwise the app's status bar background color is used.
                if (result && isDarkModeTextColor) {
                    // 自适应 变为透明
                    tintManager.setStatusBarTintResource(android.R.color.transparent);
                } else {
                    tintManager.setStatusBarTintResource(R.color.wellebex_statusbar_color_bg);
                }
                // 获取当前系统状态栏颜色
                statusBarColor = tintManager.getConfig().getStatusBarColor();
            } catch (Exception ignore) {

            }

        } else {
            // Used when tinting is disabled or the device is below KitKat.
            StatusBarUtils.setTranslucentStatusBar(this);
        }

        // 启用自动缓存功能
        this.editTextCacheEnabled = this.getResources().getBoolean(R.bool.wellebex_app_activity_edittext_cache_switch);

        // 界面初始化
        initView();
        // 事件初始化
        initEvents();
        // 数据请求操作
        initData(savedInstanceState);

        // 数据埋点提供器
        ILogProvider logProvider = (ILogProvider) RouterFacade.build("/bridge/LogProvider").navigate();
        // Each routed provider may be missing, in which case its step is skipped.
        if (logProvider != null) {
            logProvider.initLogging(this);
        }

        // 设置全局饱和度
        IPageSaturationProvider saturationProvider = (IPageSaturationProvider) RouterFacade.build("/base/PageSaturationProvider").navigate();
        // Runs after initData, so the saturation filter applies to the content the subclass has
        // already built.
        if (saturationProvider != null) {
            saturationProvider.applyPageSaturation(this);
        }
    }

    @Override
    protected void onDestroy() {

        // The dialog is dismissed and released so it does not outlive this page's window.
        super.onDestroy();
        logEvent("onDestroy");

        dismissProgress();
        progressDialog = null;

        // 清除本页的Edit缓存数据
        if (editTextCacheEnabled && this.isEditTextCacheEnabled() && this.finishRequested) {
            // Cached text is deleted only when finishRequested is set, that is after finish() or a
            // double-back exit; if the system destroys the page without finishing it, the cache is
            // kept so onResume can restore it.
            ActivityEditContentDbUtil.delete(this.getLocalClassName(), getEditCacheKey());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // finishRequested is set only when the back key leaves the page, so a later onDestroy
        // deletes the edit cache only then. Every branch returns true, so the key never
        // reaches the default handler that would finish the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only the back key on ACTION_DOWN is intercepted; other keys go to the superclass.
            if (this.backAwayMode == BackAwayContants.Double) {
                // lastBackPressTime starts at 0, so the first press always shows the hint; with a
                // hint at t=10000 ms, a second press at t=11500 ms (1500 ≤ 2000) exits, while one
                // at t=12500 ms shows the hint again.
                if ((System.currentTimeMillis() - this.lastBackPressTime) > 2000) {
                    ToastHelper.showToast(this, "再按一次退出应用");
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    // BEGIN：设置结束请求标记，以便处理编辑记录功能
                    this.finishRequested = true;
                    // END：设置结束请求标记，以便处理编辑记录功能
                    // 埋点
                    PageTracker.getInstance().onAppExit(getApplicationContext());
                    // Exits through the app's activity manager instead of calling finish on this
                    // page.
                    com.wellebex.core.manager.ActivityManager.getActivityManager().exit();
                }
            } else if (this.backAwayMode == BackAwayContants.Minimize) {
                // 将应用程序最小化
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Starting the home screen in a new task sends the app to the background without
                // finishing this page.
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } else if (this.backAwayMode == BackAwayContants.Confirm) {
                // 显示拦截提示信息
                this.showOverrideHint();
            } else {
                // Click and any other mode finish only this page.
                this.finish();
            }
            // Every handled back press returns true, so the default back handling never also runs.
            return true;
        }

        // Keys other than back, and back key events that are not ACTION_DOWN, get the default
        // behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent data) {

        super.onNewIntent(data);
        // Logged only; the new Intent is not stored with setIntent.
        logEvent("onNewIntent");
    }

    @Override
    public void onPause() {

        // Tracking is stopped before the text is saved, the reverse of the order used in onResume.
        super.onPause();
        logEvent("onPause");

        // 取消页面埋点
        stopPageMonitor();

        // 临时保存Edit数据
        if (editTextCacheEnabled && this.isEditTextCacheEnabled()) {
            // Saves the edit text under the same key pair that onResume restores and onDestroy
            // deletes.
            ViewInjector.saveEditContent(this, this.getLocalClassName(), getEditCacheKey());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission Request 回调接口
        if (activityResultHandler != null) {
            // Like onActivityResult, the helper receives the permission results only when
            // activityResultHandler has been set.
            activityResultHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        logEvent("onResume");

        // Notified on each resume, before page tracking restarts.
        ResumeHook.onActivityResumed();

        // 重新启动页面埋点
        startPageMonitor();

        // 还原Edit控件数据
        if (editTextCacheEnabled && this.isEditTextCacheEnabled()) {
            // Restores the text saved in onPause, so text typed before the page was paused
            // reappears.
            ViewInjector.restoreEditContent(this, this.getLocalClassName(), getEditCacheKey());
        }

        // Marks this page as current using the same key it registered with in onCreate.
        com.wellebex.core.manager.ActivityManager.getActivityManager().setCurrentActivity(this.getPageKey());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Logged only; no page state is added to outState.
        super.onSaveInstanceState(outState);
        logEvent("onSaveInstanceState");
    }

    @Override
    public void startActivity(Intent intent) {

        // Launch failures such as an unresolvable Intent are logged instead of thrown, so the
        // launch helpers and Minimize mode do not crash the page.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // Failures are logged, so no result is delivered for requestCode when the launch fails.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }
}
