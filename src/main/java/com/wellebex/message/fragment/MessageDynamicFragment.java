package com.wellebex.message.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.StatusBarUtils;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.bridge.constants.MessageActionConstants;
import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.message.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;
import event.BadgeCountEvent;

/**
 * 消息中心动态fragment
 */
public class MessageDynamicFragment extends WellebexBaseFragment implements IUserStatusListener {
    // 院务
    @InjectView
    private RelativeLayout messageRlDynamic;
    @InjectView
    private View flDynamicView;
    @InjectView
    private TextView messageTvDynamicBadgeNumber;
    // 我的消息
    @InjectView
    private RelativeLayout messageRlMyMsg;
    @InjectView
    private View rlMyMsgView;
    @InjectView
    private TextView messageTvMyMsgBadgeNumber;
    // 在线聊天记录
    @InjectView
    private RelativeLayout onlineChatMsgRL;
    @InjectView
    private View onlineChatMsgRLView;
    @InjectView
    private TextView onlineChatMsgCountTV;
    // 播报口碑
    @InjectView
    private RelativeLayout messageRlCoupe;
    @InjectView
    private View rlCoupeView;
    // 标题栏分割高度
    @InjectView
    private View messageDivideSpace;
    /**
     * One listener serves all four rows and branches on the clicked view id. A row whose id
     * matches no branch does nothing when tapped.
     */
    private DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            ParamMap paramMap = new ParamMap();
            // 院务
            if (v.getId() == R.id.messageRlDynamic) {
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                        .setBpCode("NEWS-YYDT"));

                // Opening the list writes 0 to "hosDynamicIsNew", so the next refreshDynamicBadge
                // hides this badge.
                PreferenceUtils.putInt("hosDynamicIsNew", 0);
                paramMap.put("mediaModule", "hospitalNews");
                activity.startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_LIST.val(), paramMap);

                // 消息中心_我的消息
            } else if (v.getId() == R.id.messageRlMyMsg) {
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                        .setBpCode("NEWS-MINE"));

                if (WellebexUserManager.isLoggedIn()) {
                    activity.startActivityByAction(MessageActionConstants.ACTION_MESSAGE_SYSTEM_LIST_A1.val());
                } else {
                    activity.startLoginActivity();
                }

                // 在线聊天
            } else if (v.getId() == R.id.onlineChatMsgRL) {

                if (WellebexUserManager.isLoggedIn()) {
                    activity.startActivityByAction(MessageActionConstants.ACTION_MASSAGE_CONS_LIST.val());
                } else {
                    activity.startLoginActivity();
                }
            } else if (v.getId() == R.id.messageRlCoupe) {
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                        .setBpCode("NEWS-ZBKP"));
                if (WellebexUserManager.isLoggedIn()) {
                    // paramMap is still empty here. Only the hospital news branch puts an entry
                    // into it.
                    activity.startActivityByActionWithParams(MinolorActionConstants.ACTION_MINOLOR_MSG_NEWS_LIST.val(), paramMap);
                } else {
                    activity.startLoginActivity();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_message_dynamic;
    }

    @Override
    protected void initViews() {
        WellebexUserManager.getInstance().addStatusListener(this);
        // Adds the status bar height to the divider's layout height. Every run of initViews adds
        // it again.
        messageDivideSpace.getLayoutParams().height += StatusBarUtils.getStatusBarHeight(activity);
        // The onEventMainThread handlers below receive events only while registered. onDestroy
        // must keep the matching unregister.
        EventBus.getDefault().register(this);
        messageRlDynamic.setOnClickListener(itemClickListener);
        messageRlMyMsg.setOnClickListener(itemClickListener);

        // The chat row is clickable only when this resource flag is true. When the flag is false
        // the row is hidden and gets no listener.
        if (getResources().getBoolean(R.bool.wellebex_app_usercenter_recordlist)) {
            onlineChatMsgRL.setVisibility(View.VISIBLE);
            onlineChatMsgRL.setOnClickListener(itemClickListener);
        } else {
            onlineChatMsgRL.setVisibility(View.GONE);
        }

        //播报口碑
        messageRlCoupe.setOnClickListener(itemClickListener);

        // News, my messages, messageRlCoupe and their separator views stay visible only when the
        // product code is exactly "HOS-000173". For any other code they are all GONE.
        boolean hosTest = getString(R.string.wellebex_app_prdcode).equals("HOS-000173");
        if (!hosTest) {
            messageRlDynamic.setVisibility(View.GONE);
            messageRlMyMsg.setVisibility(View.GONE);
            messageRlCoupe.setVisibility(View.GONE);

            flDynamicView.setVisibility(View.GONE);
            rlMyMsgView.setVisibility(View.GONE);
            rlCoupeView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    private void refreshAll() {
        refreshMyMsgBadge();
        refreshDynamicBadge();
        refreshOnlineChatCount();
    }

    @Override
    public void onResume() {
        // Badges are re-read every time the fragment resumes, before super.onResume runs.
        refreshAll();
        super.onResume();
    }

    /**
     * The count comes from preferences. Values above 99 show "99+" (150 shows "99+", 7 shows "7").
     * Zero or negative hides and clears the badge.
     */
    public void refreshDynamicBadge() {
        int newHosDyCount = PreferenceUtils.getInt("hosDynamicIsNew");
        if (newHosDyCount > 0) {
            messageTvDynamicBadgeNumber.setVisibility(View.VISIBLE);
            messageTvDynamicBadgeNumber.setText(newHosDyCount > 99 ? "99+" : String.valueOf(newHosDyCount));
        } else {
            messageTvDynamicBadgeNumber.setVisibility(View.GONE);
            messageTvDynamicBadgeNumber.setText("");
        }
    }

    /**
     * The count is kept per user: user id "42" reads "myMsgNewCount_42". When logged out the count
     * stays 0 and the badge is hidden.
     */
    public void refreshMyMsgBadge() {
        int newMyMsgCount = 0 ;
        // 是否已经登录
        if (WellebexUserManager.isLoggedIn()) {
             newMyMsgCount = PreferenceUtils.getInt(String.format("myMsgNewCount_%s", WellebexUserManager.getInstance().getUserId()));
        }
        if (newMyMsgCount > 0) {
            messageTvMyMsgBadgeNumber.setVisibility(View.VISIBLE);
            messageTvMyMsgBadgeNumber.setText(newMyMsgCount > 99 ? getString(R.string.wellebex_message_num_99_more) : String.valueOf(newMyMsgCount));
        } else {
            messageTvMyMsgBadgeNumber.setVisibility(View.GONE);
            messageTvMyMsgBadgeNumber.setText("");
        }
    }

    /**
     * 1 to 99 shows the number and above 99 shows the "99 more" text. Zero or negative uses
     * INVISIBLE, which keeps the layout space, unlike the GONE used by the other badges. Any
     * exception is swallowed and the badge keeps its previous state.
     */
    public void refreshOnlineChatCount() {
        try {
            int newOnlineChatMsgCount = BridgeSettings.countUnreadDocMessages();
            if (newOnlineChatMsgCount > 0 && newOnlineChatMsgCount < 100) {
                onlineChatMsgCountTV.setText(newOnlineChatMsgCount + "");
                onlineChatMsgCountTV.setVisibility(View.VISIBLE);
            } else if (newOnlineChatMsgCount > 99) {
                onlineChatMsgCountTV.setText(getString(R.string.wellebex_message_num_99_more));
                onlineChatMsgCountTV.setVisibility(View.VISIBLE);
            } else {
                onlineChatMsgCountTV.setText("");
                onlineChatMsgCountTV.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
        }

    }

    /**
     * BadgeCountEvent leaves the chat count alone. MessageRefreshEvent below updates only the chat
     * count.
     */
    public void onEventMainThread(BadgeCountEvent event) {
        refreshDynamicBadge();
        refreshMyMsgBadge();
    }

    public void onEventMainThread(MessageRefreshEvent event) {
        refreshOnlineChatCount();
    }

    /**
     * The my-messages key and the login check depend on the current user, so both badges are
     * re-read on login and on logout.
     */
    @Override
    public void onLogin() {
        refreshMyMsgBadge();
        refreshOnlineChatCount();
    }

    @Override
    public void onLogout() {
        refreshMyMsgBadge();
        refreshOnlineChatCount();
    }
}
