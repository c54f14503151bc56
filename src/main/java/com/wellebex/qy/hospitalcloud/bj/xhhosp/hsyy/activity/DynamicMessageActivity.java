/*
 * Shows the message hub screen with three entries: hospital news, my messages and my
 * consultations. The consultation entry is hidden. Tapping an entry opens its screen. The two
 * personal entries send users who are not signed in to the sign-in screen instead. Badges are
 * refreshed in two ways: onResume reads the local unread count and the news flag, and
 * updateMessageInfo/updateConsultationInfo receive JSON with a "count" field. A toolbar broadcast
 * receiver is registered in onResume and unregistered in onPause, so it only listens while the
 * screen is in the foreground.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientuikit.listener.IConsultationListener;
import com.wellebex.medclientuikit.listener.IMessageListener;
import com.wellebex.medclientuikit.receiver.ToolbarReceiver;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.consulation.MyConsultationListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.MediaArticleList;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_dynamicmessage)
public class DynamicMessageActivity extends HsBaseActivity implements IMessageListener, IConsultationListener
{
    class Views
    {
        public View dynamicmessage_hospitalnews;
        public TextView dynamicmessage_hospitalnews_badge_number;
        public TextView dynamicmessage_myconsultation_badge_number;
        public View dynamicmessage_hospitalnews_badge;
        public View dynamicmessage_myconsultation;
        public View dynamicmessage_myconsultation_badge;
        public View dynamicmessage_mymessage;
        public View dynamicmessage_mymessage_badge;
        public TextView dynamicmessage_mymessage_badge_number;
    }

    @InjectAll
    Views vs;
    /**
     * One receiver instance is reused across every resume/pause cycle; onResume registers it and
     * onPause unregisters the same object.
     */
    private ToolbarReceiver mReceiver = new ToolbarReceiver();

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject act)
    {
        // Hospital news needs no sign-in; the target list is told which feed to show through a
        // JSON string such as {"media_name": ...}, and any failure while building it is silently
        // dropped.
        vs.dynamicmessage_hospitalnews.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps that come too close together are ignored so one touch cannot open the same
                // screen twice.
                if (!ToolUtils.isFastDoubleClick())
                {
                    JSONObject obj = new JSONObject();
                    try
                    {
                        obj.put("media_name", MediaArticleList.MEDIA_NAME_HOSPITAL_NEWS);
                        openActivity(makeStyle(MediaArticleList.class, 0, "医院动态", "back", "返回", null, null),
                                obj.toString());
                    } catch (Exception e)
                    {

                    }
                }
            }
        });

        vs.dynamicmessage_mymessage.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (!ToolUtils.isFastDoubleClick())
                {
                    // The same extras map goes to the sign-in screen and to StartActivity, so
                    // either route carries SelectFragment=HMC_MESSAGE.
                    HashMap<String, String> intentExtrasMap = new HashMap<String, String>();
                    intentExtrasMap.put("SelectFragment", "HMC_MESSAGE");

                    // When the user is signed out, the sign-in screen opens with mModuleType and
                    // the handler returns early; the messages screen is opened only for signed-in
                    // users.
                    if (!UserManager.isSignin(DynamicMessageActivity.this))
                    {
                        try
                        {
                            openActivity(makeStyle(UserSigninActivity.class, mModuleType, "登录", "back", "返回", null,
                                    null), null, intentExtrasMap);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return;
                    }
                    openActivity(makeStyle(StartActivity.class, 0, "我的消息", "back", "返回", null, null), null,
                            intentExtrasMap);
                }
            }
        });

        vs.dynamicmessage_myconsultation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!ToolUtils.isFastDoubleClick())
                {
                    // Same sign-in gate as the messages entry, but the sign-in screen gets no
                    // extras here.
                    if (!UserManager.isSignin(DynamicMessageActivity.this))
                    {
                        try
                        {
                            openActivity(makeStyle(UserSigninActivity.class, mModuleType, "登录", "back", "返回", null,
                                    null), null, null);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return;
                    }

                    openActivity(makeStyle(MyConsultationListActivity.class, 0, "我的咨询", "back", "返回", null, null),
                            null);
                }
            }
        });

        // The entry is wired up above but hidden here, so its click handler and badge do nothing
        // visible until it is shown.
        vs.dynamicmessage_myconsultation.setVisibility(View.GONE);
    }

    @Override
    protected void onPause()
    {
        // Unregistering here pairs with the registration in onResume; the pair keeps the receiver
        // from staying registered while the screen is paused.
        unregisterReceiver(mReceiver);
        MobclickAgent.onPause(this);

        super.onPause();
    }

    @Override
    protected void onResume()
    {

        // A signed-out user always gets 0, which hides the message badge instead of showing a
        // stale count from the local database.
        int msgCount = 0;
        if (UserManager.isSignin(this))
        {
            msgCount = DBManager.getInstance().getMsgPushNoReadCount(this);
        }
        updateMessageBadge(msgCount);
        
        // Any value above 0 shows the " New " badge on hospital news; 0 or less hides it.
        int isNews =  AppConfig.getHosDynamicIsNew(mThis);
        updateHospitalDynamic(isNews);

        // The action string comes from ToolbarReceiver.getAction(this), so only broadcasts built
        // with that same action reach mReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ToolbarReceiver.getAction(this));
        registerReceiver(mReceiver, intentFilter);
        MobclickAgent.onResume(this);

        super.onResume();
    }

    /**
     * The badge shows the fixed text " New " rather than num, so num only decides whether the
     * badge is visible.
     */
    public void updateHospitalDynamic(int num)
    {
        if (num > 0)
        {
            vs.dynamicmessage_hospitalnews_badge.setVisibility(View.VISIBLE);
            vs.dynamicmessage_hospitalnews_badge_number.setText(String.valueOf(" New "));
        }
        else
        {
            vs.dynamicmessage_hospitalnews_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Example: 3 shows the badge with "3"; 0 or a negative count hides the whole badge view.
     */
    public void updateMessageBadge(int nMessages)
    {
        if (nMessages > 0)
        {
            vs.dynamicmessage_mymessage_badge.setVisibility(View.VISIBLE);
            vs.dynamicmessage_mymessage_badge_number.setText(String.valueOf(nMessages));
        }
        else
        {
            vs.dynamicmessage_mymessage_badge.setVisibility(View.GONE);
        }
    }

    /**
     * The info string is parsed as JSON and its "count" goes to updateMessageBadge; for example
     * {"count":5} shows "5". Malformed JSON throws inside the try, is printed, and leaves the
     * badge unchanged.
     */
    @Override
    public void updateMessageInfo(String info)
    {
        try
        {
            JSONObject jo = new JSONObject(info);
            if (null != jo)
            {
                updateMessageBadge(JsonUtils.getInt(jo, "count"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as updateMessageInfo, but the count updates the consultation badge, which sits
     * on the hidden entry.
     */
    @Override
    public void updateConsultationInfo(String info)
    {
        try
        {
            JSONObject jo = new JSONObject(info);
            if (null != jo)
            {
                updateConsultationBadge(JsonUtils.getInt(jo, "count"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same show/hide rule as the message badge: a count above 0 shows it with the number,
     * otherwise it is hidden.
     */
    private void updateConsultationBadge(int nMessages)
    {
        if (nMessages > 0)
        {
            vs.dynamicmessage_myconsultation_badge.setVisibility(View.VISIBLE);
            vs.dynamicmessage_myconsultation_badge_number.setText(String.valueOf(nMessages));
        }
        else
        {
            vs.dynamicmessage_myconsultation_badge.setVisibility(View.GONE);
        }
    }
}
