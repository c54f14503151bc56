/*
 * Runs the chat room screen for an online inquiry, with an embedded two-pane video call.
 * initEvents registers the activity as a user-status listener and an EventBus subscriber. When the
 * subclass allows calls, it either restores a call (launchMode -666) or asks for permissions, and
 * a grant creates the VideoController from vendorKey and channelName. Player callbacks, EventBus
 * events and view clicks all lead to resetSession, which destroys the engine, clears the channel
 * data, posts IndexEvent, and then either hides the video views or finishes. The overridden finish
 * marks the order's messages as read and broadcasts a refresh before the activity closes.
 */
package com.wellebex.inquiry.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MainTabEvent;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.multimedia.animation.ViewAnimator;
import com.wellebex.multimedia.callback.PlayerCallback;
import com.wellebex.multimedia.contants.MultimediaVideoResolutionType;
import com.wellebex.multimedia.controller.impl.MultimediaVideoControllerImpl;
import com.wellebex.multimedia.errcode.MultimediaVideoErrorCode;
import com.wellebex.systemset.event.IndexEvent;
import com.wellebex.systemset.event.NotifyEvent;
import com.wellebex.systemset.event.StateEvent;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.voice2.VideoController;
import app.chatui.AnimationEndListener;

/**
 * Subclasses supply the call gate and the end-call, remote-click and restore hooks. They also set
 * channelName, vendorKey, roomId, launchMode and entryMode, which the base class reads at the
 * points shown below.
 */
public abstract class OnlineChatBaseActivity extends WellebexBaseActivity implements PlayerCallback,
        IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    protected int chatType;

    protected String channelName; // 远程视频通道名

    protected String vendorKey; // 视频解决方案商AppId

    /**
     * finish() passes this value to markMessagesReadByOrderId.
     */
    protected String roomId; // 互联网问诊订单ID

    // 视频通话的大布局
    @InjectView
    private LinearLayout onlineVideoSuperRootLayout;

    @InjectView
    private LinearLayout frame_local_area;

    /**
     * The tag of this view holds the remote uid stored by onLayoutChanged. A remote-area click
     * parses it back with Integer.parseInt(getTag().toString()) to re-attach the remote stream.
     */
    @InjectView
    private LinearLayout frame_remote_area;

    @InjectView
    private View onlineCarSwitchLayout;

    @InjectView
    private View onlineShrinkSwitchLayout;

    /**
     * The height of this view, minus the status-height dimension, is the amount by which
     * frame_local_area's top margin shifts when the super root layout toggles the window.
     */
    @InjectView
    private View onlineVideoLayout;

    @InjectView
    private Button onlineBtnVideoEndses; // 结束视频按钮

    @InjectView
    protected Toolbar wellebexToolBar;

    /**
     * statusImage and statusText stay null until initToolbarViews runs at the end of initEvents,
     * so setOnlineStatus must not be called before that.
     */
    private ImageView statusImage;

    private TextView statusText;

    /**
     * Videoplayer
     */
    protected VideoController videoEngine;

    /**
     * This is set to permissionListener by requestCallPermissions. It is handed to PermissionUtils
     * both for the result and for the app-settings dialog, so both paths report to the same
     * listener.
     */
    private PermissionUtils.PermissionResultListener permissionCallback;

    /**
     * FragmentManager
     */
    protected FragmentManager fragmentManager;

    /**
     * Holds fragments added through addFragment. Each call removes every tracked fragment that is
     * still added, both from the transaction and from this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The value -666 sends initEvents to restoreCallState instead of a permission request, and
     * makes resetSession hide the video views instead of finishing.
     */
    protected int launchMode;

    /**
     * The value 256 makes the back-confirm dialog follow up with the back-to-list dialog instead
     * of finishing.
     */
    protected int entryMode;

    /**
     * A single debounced listener serves the five views bound in bindClickListeners. It branches
     * on the clicked view's id.
     */
    protected DebouncedClickListener clickListener = new DebouncedClickListener()
    {
        @Override
        public void onDebouncedClick(View v)
        {
            int id = v.getId();
            // 结束视频
            if (id == R.id.onlineBtnVideoEndses) {
                // The subclass hook runs before resetSession, so it still sees the engine,
                // channelName and vendorKey before they are cleared.
                onEndCallClicked();
                resetSession();
            }
            // 点击切换摄像头
            else if (id == R.id.onlineCarSwitchLayout) {
                // The engine exists only after the permission grant and is nulled by resetSession
                // and onDestroy, so a click before then or after a reset does nothing.
                if (videoEngine != null)
                    videoEngine.onCreate();
            }
            // 点击收缩视图
            else if (id == R.id.onlineShrinkSwitchLayout) {
                // hideVideoViews(true) keeps the remote area visible and enables it. A later tap
                // on it takes the frame_remote_area branch, which calls showVideoViews and brings
                // the window back.
                hideVideoViews(true);
                InquiryChatUtils.animateVideoLayout(OnlineChatBaseActivity.this, true, frame_remote_area);
            }
            // 点击显示/隐藏视频聊天窗口
            else if (id == R.id.onlineVideoSuperRootLayout) {
                // Fading out hides the layout first and then shifts the margin. Fading in shifts
                // the margin first and then shows the layout. The shift uses opposite flags each
                // time, so a full toggle cycle cancels out. For example, a 300 px layout with a 60
                // px status dimension shifts by 240 px each way.
                if (onlineVideoLayout.getVisibility() == View.VISIBLE) {
                    new ViewAnimator(OnlineChatBaseActivity.this, R.anim.wellebex_anim_fade_out, new AnimationEndListener()
                    {

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            onlineVideoLayout.setVisibility(View.GONE);
                            InquiryChatUtils.shiftLayoutTopMargin(
                                    frame_local_area, true, onlineVideoLayout.getHeight()
                                            - (int) getResources().getDimension(R.dimen.wellebex_inquiry_dimen_status_height));
                        }
                    }).playOn(onlineVideoLayout);
                }
                else {
                    new ViewAnimator(OnlineChatBaseActivity.this, R.anim.wellebex_anim_fade_in, new AnimationEndListener()
                    {

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            InquiryChatUtils.shiftLayoutTopMargin(
                                    frame_local_area, false, onlineVideoLayout.getHeight()
                                            - (int) getResources().getDimension(R.dimen.wellebex_inquiry_dimen_status_height));
                            onlineVideoLayout.setVisibility(View.VISIBLE);
                        }
                    }).playOn(onlineVideoLayout);
                }
            }
            else if (id == R.id.frame_remote_area) {
                // The hook runs first. showVideoViews runs at the end even when the engine is
                // null, and it disables this area again.
                onRemoteAreaClicked();
                if (null != videoEngine) {
                    // N_MR1 is API 25, so this branch covers API 26 and later. It attaches the
                    // remote view before tearing down the local one, while older versions tear
                    // down the local view first. If no uid tag has been stored yet, nothing is
                    // attached to the remote area.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        {
                            frame_remote_area.removeAllViews();
                            int uid = 0;
                            if (frame_remote_area.getTag() != null) {
                                uid = Integer.parseInt(frame_remote_area.getTag().toString());
                                videoEngine.attachView(frame_remote_area, uid);
                            }
                        }

                        // 把小画面时的SurfaceView销毁
                        frame_local_area.removeAllViews();
                        videoEngine.detachView(frame_local_area);
                    }
                    else {
                        /**
                         * 当点击frame_remote_area时，z-order就变了，所以必须重新设置
                         */
                        frame_local_area.removeAllViews();
                        videoEngine.detachView(frame_local_area);

                        // set remote view
                        frame_remote_area.removeAllViews();
                        int uid = 0;
                        if (frame_remote_area.getTag() != null) {
                            uid = Integer.parseInt(frame_remote_area.getTag().toString());
                            videoEngine.attachView(frame_remote_area, uid);
                        }
                    }
                    /**
                     * 大小画面切换
                     */
                    InquiryChatUtils.animateVideoLayout(OnlineChatBaseActivity.this, false, frame_remote_area);
                }
                showVideoViews();
            }
        }
    };

    /**
     * 初始化Toolbar视图
     */
    private void initToolbarViews()
    {
        // The status icon and text live in the inflated menu, so they can only be found after
        // inflateMenu.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_online);
        View view = wellebexToolBar.findViewById(R.id.onlineIv);
        statusImage = (ImageView) view;
        view = wellebexToolBar.findViewById(R.id.docOnlineStatusTv);
        statusText = (TextView) view;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.wellebex_inquiry_activity_chat_room;
    }

    @Override
    protected void initEvents()
    {
        // setupToolbarBack runs while the shared statusBarColor field is transparent. The original
        // value is then put back so later users of the field see it unchanged.
        int originStatusBarColorID = statusBarColor;
        statusBarColor = Color.TRANSPARENT;
        setupToolbarBack(wellebexToolBar);
        statusBarColor = originStatusBarColorID;
        // These settings let a long title wrap onto several centered lines.
        getTitleView().setSingleLine(false);
        getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
        // 启动局部监听登录，需要实现抽象方法onLogin
        WellebexUserManager.getInstance().addStatusListener(this);
        // 注册事件总线
        EventBus.getDefault().register(this);
        // When this is false, no click listeners are bound and no permissions are requested, so
        // the video controls never respond.
        if (isCallEnabled()) {
            bindClickListeners();
            // -666：视频窗口在前台启动
            if (launchMode == -666) {
                // Both video areas are hidden and emptied before the subclass restores its call
                // state.
                hideVideoViews(false);
                restoreCallState();
            }
            else {
                // In the normal launch the shrink control is hidden, so the floating-window mode
                // is reachable only in the -666 mode.
                onlineShrinkSwitchLayout.setVisibility(View.GONE);
                // 申请权限
                requestCallPermissions();
            }
        }
        // 消息通知开关（当权限为：消息<开启>，但是用户在系统设置中关闭了APP消息）
        MessageNotificationUtil.checkNotificationSwitch(this);
        // This runs last, so statusImage and statusText exist only once initEvents has finished.
        initToolbarViews();
    }

    /**
     * This is called only from initEvents when launchMode is -666, after hideVideoViews(false).
     */
    protected abstract void restoreCallState();

    @Override
    public void onLayoutChanged(final int uid, int width, int height, int elapsed)
    {
        // The callback is moved onto the UI thread because it touches views. The uid is stored as
        // a tag before the null check, so a later remote-area click can still attach it.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                frame_remote_area.setTag(uid);
                if (videoEngine == null)
                    return;
                videoEngine.attachView(frame_remote_area, uid);
                // As in the click handler, on API 26 and later the local SurfaceView is removed
                // after the remote one is attached.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                    // 把小画面时的SurfaceView销毁
                    frame_local_area.removeAllViews();
                    videoEngine.detachView(frame_local_area);
                }
            }
        });
    }

    @Override
    public void onPlayStart()
    {
        // This callback shows the network-lost error, which both toasts and logs, and then resets
        // the session on the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 网络断开
                OnlineChatBaseActivity.this.showParamError(MultimediaVideoErrorCode.ERR_NETWORK_LOST.getCode());
                // 重置当前会话
                OnlineChatBaseActivity.this.resetSession();
            }
        });
    }

    @Override
    public void onPlaybackProgress(int total, int current)
    {
        // The total and current values are ignored. Any call resets the session and then shows the
        // remote-hangup toast.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 重置当前会话
                OnlineChatBaseActivity.this.resetSession();
                // 对方已挂断
                ToastHelper.showToast(OnlineChatBaseActivity.this, R.string.wellebex_inquiry_msg_remote_hangup);
            }
        });
    }

    @Override
    public void onPlayStop()
    {

    }

    @Override
    public void onPrepared()
    {

    }

    @Override
    public void onLogin()
    {
        // super.finish skips this class's finish override. When launchMode is not -666,
        // resetSession has already called the override, so the messages were marked as read there.
        this.resetSession();
        super.finish();
    }

    @Override
    public void onLogout()
    {

    }

    /**
     * 添加Fragment到视图里面
     *
     * @param containerViewId
     * @param fragment
     * @param bundle
     */
    protected void addFragment(int containerViewId, Fragment fragment, Bundle bundle)
    {
        // A null fragment is ignored without starting a transaction.
        if (fragment == null)
            return;
        try {
            // 使用兼容包
            if (fragmentManager == null)
                fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The arguments are set before the fragment is added. Any exception thrown here or
            // later in the block is logged and nothing is committed.
            fragment.setArguments(bundle);
            // 移除已添加的Fragment，更新界面
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment fg = iterator.next();
                // Only fragments that are currently added are removed. Removing through the
                // iterator avoids a ConcurrentModificationException while the list is being
                // walked.
                if (fg.isAdded()) {
                    fragmentTransaction.remove(fg);
                    iterator.remove();
                }
            }
            // This prevents a duplicate entry when the same fragment instance is kept in the list
            // because it was not added.
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
            fragmentTransaction.add(containerViewId, fragment);
            // This commits even after the state has been saved, so the commit does not throw at
            // that point.
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    /**
     * 绑定监听器
     */
    protected void bindClickListeners()
    {
        // This needs the injected views to be present. initEvents calls it only when isCallEnabled
        // returns true.
        onlineBtnVideoEndses.setOnClickListener(clickListener);
        // 摄像头切换
        onlineCarSwitchLayout.setOnClickListener(clickListener);
        // 切换视频大小
        frame_remote_area.setOnClickListener(clickListener);
        // 收缩视图
        onlineShrinkSwitchLayout.setOnClickListener(clickListener);
        // 收起/展开视频聊天窗口
        onlineVideoSuperRootLayout.setOnClickListener(clickListener);
    }

    /**
     * Only the first empty value is reported. With both values empty, only ERR_EMPTY_CHANNEL_NAME
     * is logged and the method returns false.
     */
    protected boolean checkChannelParams()
    {
        if (StringUtils2.isEmpty(channelName)) {
            showParamError(MultimediaVideoErrorCode.ERR_EMPTY_CHANNEL_NAME.getCode());
            return false;
        }
        if (StringUtils2.isEmpty(vendorKey)) {
            showParamError(MultimediaVideoErrorCode.ERR_EMPTY_VENDOR_KEY.getCode());
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // This undoes the two registrations made in initEvents and destroys the engine if
        // resetSession has not already done so.
        WellebexUserManager.getInstance().removeStatusListener(this);
        // 反注册事件总线
        EventBus.getDefault().unregister(this);
        if (videoEngine != null) {
            videoEngine.onDestroy();
            videoEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(int err)
    {
        // Six error codes are mapped to logged messages. Any other code is ignored. This method
        // only logs and never touches views.
        if (err == MultimediaVideoErrorCode.ERR_INVALID_VENDOR_KEY.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_invalid_vendor_key));
        }
        else if (err == MultimediaVideoErrorCode.ERR_INVALID_CHANNEL_NAME.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_invalid_channel_name));
        }
        else if (err == MultimediaVideoErrorCode.ERR_LOAD_MEDIA_ENGINE.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_load_media_engine));
        }
        else if (err == MultimediaVideoErrorCode.ERR_LOOKUP_CHANNEL_REJECTED.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_lookup_channel_rejected));
        }
        else if (err == MultimediaVideoErrorCode.ERR_OPEN_CHANNEL_REJECTED.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_open_channel_rejected));
        }
        else if (err == MultimediaVideoErrorCode.ERR_START_CAMERA.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_start_camera));
        }
    }

    @Override
    public void onInfo(String msg, int err, int arg1)
    {

    }

    /**
     * 接收挂断事件通知
     *
     * @param event
     */
    public void onEventMainThread(NotifyEvent event)
    {
        // By the EventBus onEventMainThread convention, this runs on the main thread whenever a
        // NotifyEvent is posted.
        resetSession();
    }

    /**
     * 显示视频
     */
    protected void showVideoViews()
    {
        /**
         * 显示大布局
         */
        onlineVideoSuperRootLayout.setVisibility(View.VISIBLE);
        /**
         * 显示整个音视频窗
         */
        onlineVideoLayout.setVisibility(View.VISIBLE);
        /**
         * 显示本地小画面
         */
        frame_local_area.setVisibility(View.VISIBLE);
        // A disabled view does not fire its click listener. While the full video window is shown,
        // taps on either area are ignored until hideVideoViews(true) enables the remote area
        // again.
        frame_local_area.setEnabled(false);
        /**
         * 显示全屏
         */
        frame_remote_area.setVisibility(View.VISIBLE);
        frame_remote_area.setEnabled(false);
    }

    /**
     * 隐藏视频视图
     *
     * @param keepInTop 是否保留悬浮窗
     */
    protected void hideVideoViews(boolean keepInTop)
    {
        // 隐藏整个音视频窗
        onlineVideoSuperRootLayout.setVisibility(View.GONE);
        // 隐藏小画面
        frame_local_area.removeAllViews();
        // The local area is always emptied and hidden. keepInTop decides whether the remote area
        // stays visible as a tappable floating window or is emptied and hidden too.
        frame_local_area.setVisibility(View.GONE);
        if (keepInTop) {
            frame_remote_area.setEnabled(true);
        }
        else {
            // 隐藏大画面
            frame_remote_area.removeAllViews();
            frame_remote_area.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // This forwards the result together with the stored callback, so a result arriving before
        // requestCallPermissions has run passes a null listener.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * 申请权限
     */
    protected void requestCallPermissions()
    {
        // The listener must be stored before the request so the result and the settings dialog
        // reach it. Request code 1106 is matched again in both listener methods.
        setPermissionCallback(permissionListener);
        PermissionUtils.requestPermissions(this,
                1106,
                permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_RECORD_AUDIO,
                PermissionUtils.PermissionEnums.PERMISSION_CAMERA);

    }

    PermissionUtils.PermissionResultListener permissionListener = new PermissionUtils.PermissionResultListener()
    {
        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions)
        {
            // An empty or null denied list is ignored. For request 1106, the app-settings dialog
            // is opened with the same callback, so its outcome comes back through this listener.
            if (ListUtils.isEmpty(deniedPermissions))
                return;
            if (requestCode == 1106) {
                PermissionUtils.showAppSettingsDialogForResult(OnlineChatBaseActivity.this,
                        PermissionUtils.getPermissionMessage(deniedPermissions), 1106, permissionCallback);
            }
        }

        @Override
        public void onPermissionGranted(int requestCode, boolean isAlwaysDenied)
        {
            if (requestCode == 1106) {
                // Creates the engine with this activity as both context and player callback. Any
                // exception is logged, leaving the video views shown with videoEngine possibly
                // still null.
                try {
                    // 显示视图
                    showVideoViews();
                    /**
                     * 大小画面设置（将当前区域设置成大画面）
                     */
                    InquiryChatUtils.animateVideoLayout(OnlineChatBaseActivity.this, true, frame_local_area);
                    // The local area gets flag true and the remote area gets false. The shrink
                    // click passes true and the remote-area click passes false for
                    // frame_remote_area.
                    InquiryChatUtils.animateVideoLayout(OnlineChatBaseActivity.this, false, frame_remote_area);
                    // 初始化播放器
                    videoEngine = new MultimediaVideoControllerImpl(OnlineChatBaseActivity.this, OnlineChatBaseActivity.this);
                    // vendorKey and channelName are used here as they stand, and the value
                    // returned for channelName is only logged.
                    videoEngine.setUrl(vendorKey);
                    int duration = videoEngine.getDuration(channelName);
                    AppManager.getInstance().getLogger().log(String.valueOf(duration));
                    videoEngine.detachView(frame_local_area);
                }
                catch (Exception e) {
                    AppManager.getInstance().getLogger().logException(e);
                }
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode)
        {
        }
    };

    /**
     * requestCallPermissions overwrites whatever a subclass sets here with permissionListener.
     */
    public void setPermissionCallback(PermissionUtils.PermissionResultListener permissionCallback)
    {
        this.permissionCallback = permissionCallback;
    }

    /**
     * 重置视频会话
     */
    protected void resetSession()
    {
        // Each step is guarded or repeatable, so repeated calls are harmless apart from posting
        // IndexEvent again each time.
        if (videoEngine != null) {
            videoEngine.onDestroy();
            videoEngine = null;
        }
        if (channelName != null) {
            channelName = null;
        }
        if (vendorKey != null) {
            vendorKey = null;
        }
        EventBus.getDefault().post(new IndexEvent());
        // In -666 mode the activity stays open and only the video views are hidden. Otherwise the
        // overridden finish runs.
        if (launchMode == -666) {
            hideVideoViews(false);
        } else {
            finish();
        }
    }

    /**
     * 显示相关参数异常错误信息
     */
    protected void showParamError(int err)
    {
        // 视频方案商AppId为空
        if (err == MultimediaVideoErrorCode.ERR_EMPTY_VENDOR_KEY.getCode()) {
            // Only the network-lost code also shows a toast. The empty-key and empty-channel codes
            // are only logged, and any other code does nothing.
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_empty_vendor_key));
        }
        // 频道名为空
        else if (err == MultimediaVideoErrorCode.ERR_EMPTY_CHANNEL_NAME.getCode()) {
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_empty_channel_name));
        }
        // 网络丢失
        else if (err == MultimediaVideoErrorCode.ERR_NETWORK_LOST.getCode()) {
            ToastHelper.showToast(this, R.string.wellebex_inquiry_err_network_lost);
            AppManager.getInstance().getLogger().error(getString(R.string.wellebex_inquiry_err_network_lost));
        }
    }

    protected void showBackToListDialog()
    {
        // Only the positive button has an action. It posts a MainTabEvent for the PERSONAL tab
        // before finishing. Cancel just dismisses the dialog.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.wellebex_inquiry_video_back_mytreatlist)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        EventBus.getDefault().post(new MainTabEvent(MainTabEvent.MainTab.PERSONAL.getCode()));
                        // 关闭当前Activity
                        OnlineChatBaseActivity.this.finish();
                    }
                })
                .show();
    }

    protected void showBackConfirmDialog()
    {
        // The positive button always resets the session first. Cancel leaves the call untouched.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.wellebex_inquiry_video_confirm_back_toast)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        // 当前Activity从嵌入式打开，提示用户返回我的医疗列表
                        OnlineChatBaseActivity.this.resetSession();
                        // resetSession has already finished this activity unless launchMode is -666.
                        if (isFinishing()) {
                            return;
                        }
                        // This point is reached only in -666 mode, because in every other mode
                        // resetSession has already finished the activity.
                        if (256 == entryMode) {
                            showBackToListDialog();
                        }
                        else
                            OnlineChatBaseActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * 初始化在线状态
     */
    public void setOnlineStatus(boolean status)
    {
        // true selects the online drawable, text and color, and false selects the offline set.
        if (status) {
            statusImage.setImageResource(R.drawable.wellebex_inquiry_shape_online_status_on);
            statusText.setText(getResources().getString(R.string.hs_inquiry_doc_online_status_on));
            statusText.setTextColor(getResources().getColor(R.color.wellebex_inquiry_online_status_on));
        }
        else {
            statusImage.setImageResource(R.drawable.wellebex_inquiry_shape_online_status_off);
            statusText.setText(getResources().getString(R.string.hs_inquiry_doc_online_status_off));
            statusText.setTextColor(getResources().getColor(R.color.wellebex_inquiry_online_status_off));
        }
    }

    /**
     * This is read once, in initEvents. Its result decides whether the call controls and
     * permissions are set up at all.
     */
    protected abstract boolean isCallEnabled();

    /**
     * This is called on the end-call click just before resetSession clears the engine and the
     * channel data.
     */
    protected abstract void onEndCallClicked();

    /**
     * This is called before the remote view is re-attached and before showVideoViews runs.
     */
    protected abstract void onRemoteAreaClicked();

    @Override
    public void finish()
    {
        // 修改未读消息
        BridgeSettings.markMessagesReadByOrderId(roomId);
        // 消息刷新事件广播
        EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_ALL));
        // Every close that goes through this override, including the one from resetSession, first
        // marks roomId's messages read and posts a TYPE_ALL refresh, then hides the keyboard.
        SystemSetUtils.hideKeyboard(this);
        super.finish();
    }

    /**
     * 接受网路状态广播，并刷新UI
     *
     * @param event
     */
    public void onEventMainThread(StateEvent event)
    {
        // Events are ignored while no engine exists or while the flag is false.
        if (videoEngine != null && event.isFlag()) {

            // The count is compared with each resolution code. A match selects that resolution,
            // and any other count falls back to HD. For example, a count equal to SD's code sets
            // SD.
            MultimediaVideoResolutionType resolutionType = MultimediaVideoResolutionType.HD;
            if (MultimediaVideoResolutionType.HD.getCode() == event.getCount()) {
                resolutionType = MultimediaVideoResolutionType.HD;
            }
            else if (MultimediaVideoResolutionType.SD.getCode() == event.getCount()) {
                resolutionType = MultimediaVideoResolutionType.SD;
            }
            else if (MultimediaVideoResolutionType.SSD.getCode() == event.getCount()) {
                resolutionType = MultimediaVideoResolutionType.SSD;
            }
            videoEngine.setResolution(resolutionType);
        }
    }
}
