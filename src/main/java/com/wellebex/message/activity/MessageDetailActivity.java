/*
 * Message detail screen that reads a display type, link, title, time and body from the launching
 * intent and adds either an HTML fragment or a plain-text fragment to its container. It registers
 * as a user status listener in initEvents, removes itself in onDestroy, and closes when a login is
 * reported.
 */
package com.wellebex.message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.message.R;
import com.wellebex.message.fragment.MessageHtmlFragment;
import com.wellebex.message.fragment.MessageTextFragment;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * 消息详情页
 * 根据跳转类型，显示不同的内容，使用2个不同的Fragment
 */
@Deprecated
public class MessageDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    //跳转到这个页面的类型
    private static int TYPE_HTML = 1;
    /**
     * Also the value used when the intent has no taskType extra, so such an intent shows the text
     * fragment.
     */
    private static int TYPE_TEXT = 0;

    //跳转到这个页面的类型：1，HTML；0，纯文本
    private int taskType;

    //HTML类型时要打开的网址
    private String httpsUrl;

    @InjectView
    private Toolbar wellebexToolBar;

    //纯文本类型时显示的标题、时间、正文
    private String msgTitle, msgTime, msgContent;

    //1、读取intent中传入的参数
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        // Returns false only when there is no intent, in which case no fragment is added.
        if (intent != null) {
            taskType = intent.getIntExtra("taskType", 0);
            httpsUrl = intent.getStringExtra("httpsUrl");
            msgTitle = intent.getStringExtra("msgTitle");
            msgTime = intent.getStringExtra("msgTime");
            msgContent = intent.getStringExtra("msgContent");
            
            return true;
        }

        return false;

    }

    //2、根据不同type，显示不同fragment
    private void showFragment() {

        //传值到fragment
        Bundle data = new Bundle();

        // Stays null for any taskType other than 0 or 1, so the container is left empty.
        Fragment fragment = null;
        if (taskType == TYPE_HTML) {
            data.putString("httpsUrl", httpsUrl);
            fragment = new MessageHtmlFragment();
        } else if (taskType == TYPE_TEXT) {
            data.putString("msgTitle", msgTitle);
            data.putString("msgTime", msgTime);
            data.putString("msgContent", msgContent);
            fragment = new MessageTextFragment();
        }

        if (fragment != null) {

            // The bundle holds only the keys for the chosen type: httpsUrl for HTML, title, time
            // and content for text.
            fragment.setArguments(data);

            //显示
            getSupportFragmentManager().beginTransaction().add(R.id.messageFlDetailContainer, fragment).commit();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_message_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Paired with removeStatusListener in onDestroy so the manager stops calling this activity
        // after it is gone.
        WellebexUserManager.getInstance().addStatusListener(this);
        //1、获取外部传递的参数
        boolean exists = readIntentExtras();

        if (exists) {
            showFragment();
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // A login event closes the detail page.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
