/*
 * Hosts three child activities in a TabHost: home, message hub and my-info. A custom bottom bar of
 * three layouts drives the tabs and restyles its own text and icons. SwitchTab persists the chosen
 * index under the "tabIndex" preference and keeps the static mCurrentViewIndex in step.
 * dispatchKeyEvent uses that index and a back-press counter to decide how Back behaves. On any tab
 * except the message tab, the first Back shows a hint. A second Back within three seconds sends
 * the user to the home screen; Menu does the same right away.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends TabActivity implements
        View.OnClickListener {
    
    protected TabHost tabhost;
    private RelativeLayout mainLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout myinfoLayout;
    private TextView mainTxt;
    private TextView messageTxt;
    private TextView myinfoTxt;

    private ImageView mainImg;
    private ImageView massageImg;
    private ImageView myImage;

    /**
     * Static, so it outlives this instance. initDefaultTab sets it to the default tab on each
     * create.
     */
    private static int mCurrentViewIndex = -1;

    private Context mContext;

    /**
     * Counts Back presses within the three-second window: 0 means no recent press, and 1 means the
     * next press leaves the app.
     */
    private int keyBackClickCount = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean superReturn = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On the message tab (index 1), Back is passed straight to the normal dispatch,
            // bypassing the press-again logic.
            if (mCurrentViewIndex == 1) {
                superReturn = super.dispatchKeyEvent(event);
            } else if (keyBackClickCount == 1) {
                PreferUtils.setPrefInt(mContext,"tabIndex",0);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                superReturn = super.dispatchKeyEvent(event);
            } else {
                // First press: the counter goes from 0 to 1 and the event is consumed by returning
                // true. The timer sets it back to 0 after 3000 ms, so a second press at, say, 2 s
                // exits, while one at 4 s starts over.
                if (keyBackClickCount++ == 0) {
                    MessageUtils.showMessage(mContext,
                            getResources().getString(R.string.press_again_exit));
                    final Timer timer = new Timer();
                    // reset the back-press counter after 3 seconds
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                            timer.cancel();
                        }
                    }, 3000);
                    return superReturn;
                } else {
                    superReturn = super.dispatchKeyEvent(event);
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Menu launches the home screen on key down only; both its down and up events are
            // consumed, because superReturn stays true.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                PreferUtils.setPrefInt(mContext,"tabIndex",0);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
        } else {
            superReturn = super.dispatchKeyEvent(event);
        }
        return superReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        setContentView(R.layout.activity_tab_main);

        tabhost = getTabHost();
        
        Intent intentMain= new Intent(this, MainActivity.class);
        Intent intentMessage= new Intent(this, DynamicMessageActivity.class);
        Intent intentMyinfo = new Intent(this, StartActivity.class);

        // The tabs are added in the order home, message hub, my-info, giving indexes 0, 1 and 2;
        // SwitchTab's cases, onClick and the Back check on index 1 all depend on this order.
        TabHost.TabSpec spec = tabhost.newTabSpec("main").setIndicator("Tab1", getResources().getDrawable(R.drawable.main_tab_icon2)).setContent(intentMain);
        tabhost.addTab(spec);
        spec = tabhost.newTabSpec("address").setIndicator("Tab2", getResources().getDrawable(R.drawable.mymsg_tab_icon2)).setContent(intentMessage);
        tabhost.addTab(spec);
        spec = tabhost.newTabSpec("friend").setIndicator("Tab3", getResources().getDrawable(R.drawable.myinfo_tab_icon2)).setContent(intentMyinfo);
        tabhost.addTab(spec);

        tabhost.setCurrentTab(0);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        messageLayout = (RelativeLayout) findViewById(R.id.messageLayout);
        myinfoLayout = (RelativeLayout) findViewById(R.id.myinfoLayout);
        

        mainTxt = (TextView) findViewById(R.id.mainTxt);
        messageTxt = (TextView) findViewById(R.id.messageTxt);
        myinfoTxt = (TextView) findViewById(R.id.myinfoTxt);

        mainImg = (ImageView) findViewById(R.id.mainImg);
        massageImg = (ImageView) findViewById(R.id.massageImg);
        myImage = (ImageView) findViewById(R.id.myImage);
        
        // The tab widget's own indicators are not used for switching; these three bottom layouts
        // route clicks to onClick.
        mainLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        myinfoLayout.setOnClickListener(this);

        initDefaultTab();

    }

    /**
     * Every create starts on tab 0 and overwrites the static index, whatever tab was active
     * before.
     */
    private void initDefaultTab() {
        int tabIndex = 0;
        SwitchTab(tabIndex);
        mCurrentViewIndex = tabIndex;
    }

    /**
     * Persists the index first, then switches content and recolors the bar: the active tab gets
     * lightblue text and its *_icon1 drawable, the others gray text and *_icon2.
     */
    void SwitchTab(int currentTabIndex) {
        PreferUtils.setPrefInt(this,"tabIndex",currentTabIndex);
        tabhost.setCurrentTab(currentTabIndex);

        switch (currentTabIndex) {
        case 0:
            mainTxt.setTextColor(getResources().getColor(R.color.lightblue));
            messageTxt.setTextColor(getResources().getColor(R.color.gray_normal));
            myinfoTxt.setTextColor(getResources().getColor(R.color.gray_normal));

            mainImg.setBackgroundResource(R.drawable.main_tab_icon1);
            massageImg.setBackgroundResource(R.drawable.mymsg_tab_icon2);
            myImage.setBackgroundResource(R.drawable.myinfo_tab_icon2);
            break;
        case 1:
            mainTxt.setTextColor(getResources().getColor(R.color.gray_normal));
            messageTxt.setTextColor(getResources().getColor(R.color.lightblue));
            myinfoTxt.setTextColor(getResources().getColor(R.color.gray_normal));

            mainImg.setBackgroundResource(R.drawable.main_tab_icon2);
            massageImg.setBackgroundResource(R.drawable.mymsg_tab_icon1);
            myImage.setBackgroundResource(R.drawable.myinfo_tab_icon2);
            break;
        case 2:
            mainTxt.setTextColor(getResources().getColor(R.color.gray_normal));
            messageTxt.setTextColor(getResources().getColor(R.color.gray_normal));
            myinfoTxt.setTextColor(getResources().getColor(R.color.lightblue));

            mainImg.setBackgroundResource(R.drawable.main_tab_icon2);
            massageImg.setBackgroundResource(R.drawable.mymsg_tab_icon2);
            myImage.setBackgroundResource(R.drawable.myinfo_tab_icon1);
            break;
            // Indexes outside 0 to 2 are still saved and passed to the TabHost, but they leave the
            // bar's styling unchanged.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // SwitchTab and the index update happen together, so mCurrentViewIndex always matches the
        // tab the user tapped.
        if (!ToolUtils.isFastDoubleClick()) {
            if (v == mainLayout) {
                 SwitchTab(0);
                 mCurrentViewIndex = 0;
            } else if (v == messageLayout) {
                SwitchTab(1);
                mCurrentViewIndex = 1;
            } else if (v == myinfoLayout) {
                 SwitchTab(2);
                 mCurrentViewIndex = 2;
            }
        }
    }
    
}
