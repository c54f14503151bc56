/*
 * Runs the app's home screen, which has a drawer menu, a banner pager that changes page on a
 * timer, a one-page module pager, a profile button and a message badge. onCreate starts auto
 * sign-in and a silent upgrade check. renderContentView then builds the banner and module pagers
 * and their dot indicators from the stored banner count. onResume refreshes banners, profile,
 * upgrade status, the news flag and push data, then starts the banner timer that onPause stops.
 * Banner state lives in mBanners, bannerBitMap, mIndicatorImages and mCurrentPosition, and
 * getBannerJson replaces all of it when the server answers.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.FileUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.MediaArticleListData;
import com.wellebex.medclientengine.object.PersonalNewData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.medclientuikit.listener.IMessageListener;
import com.wellebex.medclientuikit.receiver.ToolbarReceiver;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.AboutActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.FeedbackActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.StatementActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.CommonQuesActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ImagePagerAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.dialog.UpgradeDialog;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.MainUIPageFragmentOne;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushService;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.BannerImageUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.XCloudUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面。
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mui)
public class MainActivity extends HsBaseActivity implements IMessageListener, ViewSwitcher.ViewFactory {
    /**
     * Tag used for every log line this activity writes.
     */
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Time in ms of the last back press that showed the exit hint. Starting at 0 makes the first
     * back press always show the hint instead of leaving.
     */
    private long mExitTime = 0;

    /**
     * Adapter of the banner pager. It is created in renderContentView and created again each time
     * getBannerJson succeeds.
     */
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Helper that saves downloaded banner images and returns the stored banner entries read by
     * getBannerLocal.
     */
    private BannerImageUtils  bannerImageUtils = new BannerImageUtils();

    /**
     * Drawable for each banner slot. Its length sets how many banner pages and dots exist and
     * where the timer wraps. Being static, it keeps the last assigned array across instances of
     * this activity.
     */
    private static int[] mBanners         = new int[]{R.drawable.mui_banner, R.drawable.mui_banner1,
            R.drawable.mui_banner2, R.drawable.mui_banner3};
    /**
     * Banner image strings from bannerImageUtils, one per slot 0..3, passed to ImagePagerAdapter
     * together with mBanners.
     */
    private List<String> bannerBitMap     = new ArrayList<String>();
    /**
     * Labels shown in the left drawer. selectItem indexes this array with the clicked row
     * position, so the array and the adapter rows must stay in the same order.
     */
    private String[]     mLeftdrawerItems;
    /**
     * One dot view per banner page. It is rebuilt whenever mBanners changes so that
     * setBannerIndicator can index it by page.
     */
    private ImageView[]  mIndicatorImages;
    /**
     * One dot view per module page, sized from the module adapter's count.
     */
    private ImageView[]  mIndicatorModules;
    /**
     * Index of the banner page shown. The timer advances it, and bannerImageChangedListener
     * overwrites it on manual swipes.
     */
    private int          mCurrentPosition;

    /**
     * Sign-in state read in renderContentView. checkDynamicUpdate uses it to decide whether unread
     * push messages count toward the badge.
     */
    private Boolean isSignin;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is in the foreground.
     */
    private ToolbarReceiver   mReceiver = new ToolbarReceiver();
    private MyFragmentPagerAdapter mModulesPagerAdapter;

    @InjectAll
    Views vs;
    /** 未读消息条数 */
    private int count;

    /**
     * Created while the activity is built on the main thread, so the banner runnable also runs on
     * that thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Delay in ms between automatic banner changes. With 5000, the page changes every five seconds
     * while the screen is resumed.
     */
    private static int BANNER_TIME = 5000;

    /**
     * Banner timer. Each run reschedules itself first and then moves to the next page, so the
     * chain continues until removeCallbacks clears it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                // handler自带方法实现定时器
                handler.postDelayed(this, BANNER_TIME);
                // Wraps to the first page after the last one. With four banners, position 3
                // becomes 4 and is reset to 0.
                mCurrentPosition++;
                if (mCurrentPosition >= mBanners.length) {
                    mCurrentPosition = 0;
                }
                // Shows the page and then updates the dots, keeping both in step with
                // mCurrentPosition.
                mui_banner_imageswitcher.setCurrentItem(mCurrentPosition);
                setBannerIndicator(mCurrentPosition);
            } catch (Exception e) {
                // A failure in one tick is only logged. The next tick was already posted above, so
                // the rotation keeps going.
                LogUtils.logError(LOG_TAG, "定时器出错");
            }

        }

    };


    /**
     * Banner pager, injected on its own rather than through the Views holder.
     */
    @InjectView
    ViewPager mui_banner_imageswitcher;

    /**
     * Sets the user type to 1 when it is still 0, starts auto sign-in and sends a silent upgrade
     * check, all before the base onCreate runs. A successful sign-in refreshes the profile area
     * through updateProfile. A failed one leaves the profile area unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the upgrade request below, which reads host, port, hospital ID and upgrade
        // version from AppConfig.
        AppConfig.init(this);
        if (UserManager.getUserType(this) == 0) {
            UserManager.setUserType(this, 1);
        }

        // 软件更新和自动登录
        UserManager.autoSignin(this, new JsonResultHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                updateProfile();
            }

            @Override
            public void onFailure(int statusCode, JSONObject json) {

            }

        });
        // true selects silent mode, in which nothing is shown unless an upgrade is found.
        requestUpgrade(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Initializes the shared ImageLoader with default settings, then asks the server for the
     * banner list.
     */
    private void updateBanner(){
        // 配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        ImageLoader.getInstance().init(config);
        getBannerJson();
    }

    /**
     * Builds the left drawer, the banner pager with its dots, the module pager with its dots, and
     * the search button. The number of banner slots comes from the count saved by
     * BannerImageUtils.setBannerCount in an earlier getBannerJson. The layout built here stays in
     * place until the fresh banner request answers.
     */
    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        isSignin = UserManager.isSignin(this);
        // Starts the asynchronous banner request. Its result later replaces the pager and dots set
        // up below.
        updateBanner();
        FileUtils.setRootFilePathWithOutMkdir(mThis);

        int[] imageMask = {R.drawable.mask0};
        addMask(imageMask);

        // When AppConfig.checkBrowser returns true for this name, the debug item array is loaded
        // instead of the normal one. selectItem handles labels from either array.
        if (AppConfig.checkBrowser(mThis, "com.wellebex.hundsundebug")) {

            mLeftdrawerItems = getResources().getStringArray(R.array.mui_leftdrawer_items_debug);
        } else {
            mLeftdrawerItems = getResources().getStringArray(R.array.mui_leftdrawer_items);
        }

        // Each row shows one label from mLeftdrawerItems in mui_leftdrawer_item_text, in array
        // order, so a row's position equals its array index.
        vs.mui_leftdrawer.setAdapter(new ArrayAdapter(this, R.layout.item_mui_leftdrawer,
                R.id.mui_leftdrawer_item_text, mLeftdrawerItems));
        vs.mui_leftdrawer.setOnItemClickListener(new DrawerItemClickListener());

        // A stored count of 0 keeps mBanners as it is, which on a fresh start is the four default
        // drawables.
        int bannerCount = BannerImageUtils.getBannerCount(mThis);
        if (bannerCount > 0) {
            mBanners = new int[bannerCount];
            // Slots 0..3 each get their own drawable, and any further slot reuses mui_banner3.
            // Example: a count of 6 gives banner, banner1, banner2, banner3, banner3, banner3.
            for (int i = 0; i < bannerCount; i++) {
                if (i == 0) {
                    mBanners[i] = R.drawable.mui_banner;
                } else if (i == 1) {
                    mBanners[i] = R.drawable.mui_banner1;
                } else if (i == 2) {
                    mBanners[i] = R.drawable.mui_banner2;
                } else if (i == 3) {
                    mBanners[i] = R.drawable.mui_banner3;
                } else {
                    mBanners[i] = R.drawable.mui_banner3;
                }
            }
        }
        imagePagerAdapter = new ImagePagerAdapter(bannerBitMap, mBanners, this, this);
        mui_banner_imageswitcher.setAdapter(imagePagerAdapter);
        // 1.将指示器加入,2.首次指示器指向第一张,3.切换图片图片监听事件里边写指示器的改变
        mIndicatorImages = new ImageView[mBanners.length];
        // Adds one unfocused dot per banner, with 3 px margins on both sides. setBannerIndicator
        // later darkens the dot for the page shown.
        for (int i = 0; i < mBanners.length; i++) {
            ImageView mImageView = new ImageView(this);
            mIndicatorImages[i] = mImageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = 3;
            layoutParams.leftMargin = 3;
            mImageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            vs.mui_banner_indicator.addView(mImageView, layoutParams);

        }
        // Starts the banner at page 0 and attaches the listener that keeps mCurrentPosition in
        // sync with manual swipes.
        mCurrentPosition = 0;
        mui_banner_imageswitcher.setCurrentItem(mCurrentPosition);
        mui_banner_imageswitcher.setOnPageChangeListener(bannerImageChangedListener);
        setBannerIndicator(mCurrentPosition);

        // The module pager has a single fragment page. Its dots are built from the adapter count,
        // so only one dot is created.
        mModulesPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        vs.mui_modules.setAdapter(mModulesPagerAdapter);
        vs.mui_modules.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Darkens the dot of the selected module page.
                setModulesIndicator(position);
                LogUtils.logInfo(LOG_TAG, "OnPageChangeListener::onPageSelected:" + position);
            }

        });

        mIndicatorModules = new ImageView[mModulesPagerAdapter.getCount()];
        for (int i = 0; i < mIndicatorModules.length; i++) {
            ImageView mImageView = new ImageView(this);
            mIndicatorModules[i] = mImageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = 3;
            layoutParams.leftMargin = 3;
            mImageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            vs.mui_module_indicator.addView(mImageView, layoutParams);

        }
        // Marks the first module dot as current, since the pager opens on page 0.
        setModulesIndicator(0);

        // Puts the search icon in the right toolbar button, with empty text.
        setRightButton("ico_search", "");
    }


    public void click(View view) {
        if (view == vs.mui_profile) {
            requestProfile();
        } else if (view == vs.mui_messages) {
            requestMessages();
        }
    }


    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Undoes what onResume set up by unregistering the toolbar receiver and stopping the banner
     * timer, so neither runs while the screen is in the background.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        handler.removeCallbacks(runnable);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Runs on every return to the foreground. It reloads the unread push count from the database
     * and refreshes banners, profile, the silent upgrade check, the news flag and push data. It
     * then registers the receiver and restarts the banner timer. The requests overlap, and each
     * one updates its own part of the screen when its answer arrives.
     */
    @Override
    protected void onResume() {
        // Saved for checkDynamicUpdate, which adds it to the news flag when the user is signed in.
        count = DBManager.getInstance().getMsgPushNoReadCount(this);
        getBannerJson();
        updateProfile();
        requestUpgrade(true);
//		查询动态更新数量
        checkDynamicUpdate();
//		查询消息数量
        getMessageList();
        final IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ToolbarReceiver.getAction(this));
        registerReceiver(mReceiver, mFilter);

        // Paired with removeCallbacks in onPause. Without that pairing, each resume would start
        // one more chain of ticks.
        handler.postDelayed(runnable, BANNER_TIME);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * A back press sends the app to the background only when it comes within 2000 ms of the
     * previous hint. Example: presses at t and t+1500 ms move the task back, while presses at t
     * and t+2500 ms show the hint twice. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MessageUtils.showMessage(this, "再按一次返回桌面");
                mExitTime = System.currentTimeMillis();
            } else {
                // moveTaskToBack moves the task behind others without finishing this activity.
                moveTaskToBack(true);
            }
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }

        return retValue;
    }

    /**
     * Toggles the drawer from the left toolbar button. mui_drawerlayout is declared as View, so it
     * is cast to DrawerLayout each time.
     */
    @Override
    protected void clickLeftButton(View view) {
        if (((DrawerLayout) vs.mui_drawerlayout).isDrawerVisible(vs.mui_leftdrawer)) {
            ((DrawerLayout) vs.mui_drawerlayout).closeDrawer(vs.mui_leftdrawer);
        } else {
            ((DrawerLayout) vs.mui_drawerlayout).openDrawer(vs.mui_leftdrawer);
        }
    }

    /**
     * Passes the position of the clicked drawer row to selectItem.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }

    }

    /**
     * Ignores rapid repeat taps through ToolUtils.isFastDoubleClick, closes the drawer, then
     * dispatches on the exact label text of the clicked row. A label that matches no branch only
     * closes the drawer. The manual upgrade check passes false, so its outcome is always reported
     * to the user.
     */
    private void selectItem(int position) {
        if(!ToolUtils.isFastDoubleClick()){
        String selectedItem = mLeftdrawerItems[position];

        ((DrawerLayout) vs.mui_drawerlayout).closeDrawer(vs.mui_leftdrawer);
        if (selectedItem.equals("软件使用反馈")) {
            // 软件使用反馈
            requestFeedback();
        } else if (selectedItem.equals("常见问题")) {
            // 常见问题
            requestQuestion();
        }  else if (selectedItem.equals("关于我们")) {
            // 关于我们
            requestAbout();
        } else if (selectedItem.equals("分享到")) {
            // 分享
            CommonApiUpsendUtils.requestSharing(this);
        } else if (selectedItem.equals("免责声明")) {
            // 声明
            requestStatement();
        } else if (selectedItem.equals("软件升级")) {
            // 软件升级
            requestUpgrade(false);
        } else if (selectedItem.equals("设置")) {
            // 设置
            requestSettings();

        } else if (selectedItem.equals("设置服务器")) {
            // 设置服务器
            requestHost();
        }
         }
    }

    /**
     * Opens SetHostActivity with style type 0 and a back button.
     */
    private void requestHost() {
        openActivity(makeStyle(SetHostActivity.class, 0, "设置服务器",
                "back", "返回", null, null), null);
    }

    /**
     * Supplies the module pager. getCount is 1, so only position 0 is ever requested, and it gets
     * a new MainUIPageFragmentOne each time. Any other position would yield null.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment pageFragment = null;
            LogUtils.logInfo(LOG_TAG, "MyFragmentPagerAdapter::getItem:" + position);

            if (position == 0) {
                pageFragment = new MainUIPageFragmentOne();
            }
            return pageFragment;
        }
    }

    /**
     * Signed-in users go to StartActivity with SelectFragment set to HMC_MY. Others go to the
     * sign-in screen with style type 1.
     */
    private void requestProfile() {
        if (UserManager.isSignin(this)) {
            HashMap<String, String> s = new HashMap<String, String>();
            s.put("SelectFragment", "HMC_MY");
            openActivity(
                    makeStyle(StartActivity.class, 0, "个人中心", "back",
                            "返回", null, null), null, s);
        } else {
            openActivity(
                    makeStyle(UserSigninActivity.class, 1,
                            "用户登录", "back", "返回", null, null), null);

        }

    }

    // 查看动态消息的详情
    private void requestMessages() {
        // Opens the dynamic message list with no extra parameters.
        openActivity(
                makeStyle(DynamicMessageActivity.class, 0, "动态消息",
                        "back", "返回", null, null), null, null);

    }

    /**
     * Gives the dot at the given page the dark drawable and every other dot the light one. A
     * position outside the array leaves all dots light.
     */
    private void setModulesIndicator(final int position) {
        for (int i = 0; i < mIndicatorModules.length; i++) {
            if (i == position) {
                mIndicatorModules[i].setBackgroundResource(R.drawable.ic_module_indicator_dark);
            } else {
                mIndicatorModules[i].setBackgroundResource(R.drawable.ic_module_indicator_light);
            }
        }
    }

    /**
     * ViewSwitcher.ViewFactory callback. Each call returns a new ImageView with a white
     * background, stretched with FIT_XY to fill its FrameLayout parent.
     */
    @Override
    public View makeView() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFFFFFFFF);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));

        return imageView;
    }

    class Views {
        public View mui_drawerlayout;
        public View mui_msg_badge;

        public TextView mui_profile_text;

        public ViewPager mui_modules;
        public ImageView mui_profile_image;

        @InjectBinder(listeners = OnClick.class, method = "click")
        public View      mui_profile;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public View      mui_messages;
        public LinearLayout mui_banner_indicator;

        public LinearLayout mui_module_indicator;

        @InjectBinder(listeners = OnItemClick.class, method = "item_click")
        public ListView mui_leftdrawer;

    }

    /**
     * Keeps mCurrentPosition equal to the page the user swiped to, so the next timer tick
     * continues from there rather than jumping back.
     */
    ViewPager.OnPageChangeListener bannerImageChangedListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            setBannerIndicator(position);
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

    };

    // 并且将未显示的那个指示器的Bg设置为没有选中的效果
    private void setBannerIndicator(final int position) {
        // Works the same way as setModulesIndicator but with the banner drawables.
        // mIndicatorImages must already hold one entry per banner.
        for (int i = 0; i < mIndicatorImages.length; i++) {
            if (i == position) {
                mIndicatorImages[i].setBackgroundResource(R.drawable.ic_mui_indicator_dark);
            } else {
                mIndicatorImages[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * Clears bannerBitMap and refills it with exactly four entries from showBannerImages, one per
     * slot 0..3, whatever the length of mBanners.
     */
    public void getBannerLocal() {
        bannerBitMap.clear();
        for (int i = 0; i < 4; i++) {
            String bannerBitmap = bannerImageUtils.showBannerImages(this, i);
            bannerBitMap.add(bannerBitmap);
        }
    }

    /**
     * 检查动态更新
     */
    private void checkDynamicUpdate() {
        // Fetches the hospital news list, sets the news flag in AppConfig to 1 or 0, then updates
        // the badge. An exception while building or sending the request is caught with no effect.
        // An HTTP error leaves the flag as it was.
        try {
            String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_HOSPITALNEWS_LIST, new JSONObject());
            CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity r) {
                    System.out.println(r);
                    if (r.isSuccessResult()) {
                        JSONObject response = r.getResponse();
                        List<MediaArticleListData> list = MediaArticleListData.parseMediaArticleListData(response);
                        // An empty list leaves the flag and badge untouched. Otherwise the badge
                        // value is the news flag plus the unread pushes, which count only when
                        // signed in. Example: signed in with 2 unread and flag 0 gives 2, which
                        // shows the badge; signed out with flag 0 gives 0, which hides it.
                        if (list.size() > 0) {
                            MediaArticleListData getTheNewer = list.get(0);
                            // Compares the creation time of the first list item with the stored
                            // time from getHospitalDynamicNewData.
                            Date newDynamic = stringToDate(getTheNewer.getCreatedTime());
                            if (AppConfig.getHospitalDynamicNewData(mThis) != null) {
                                Date oldDynamic = stringToDate(AppConfig.getHospitalDynamicNewData(mThis));
                                // The flag is 1 when no time is stored, when the stored time
                                // cannot be parsed, or when the new item is strictly later. It is
                                // 0 when the new item is equal or earlier, or when its own time
                                // cannot be parsed.
                                if (newDynamic != null && (oldDynamic == null || newDynamic.getTime() > oldDynamic.getTime())) {
                                    AppConfig.setHosDynamicIsNew(mThis, 1);
                                } else {
                                    AppConfig.setHosDynamicIsNew(mThis, 0);
                                }
                            } else {
                                AppConfig.setHosDynamicIsNew(mThis, 1);
                            }
                            // 已登录时计入未读消息条数
                            updateMessageBadge((isSignin ? count : 0) + AppConfig.getHosDynamicIsNew(mThis));
                        }
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity r) {

                }
            });
        } catch (Exception e) {

        }

    }

    //将字符串转换为时间
    private Date stringToDate(String time) {
        // Parses "yyyy-MM-dd HH:mm:ss" using the default locale and time zone. A string that does
        // not fit prints a trace and returns null, which checkDynamicUpdate treats as a missing
        // time.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 检查应用程序升级
     */
    private void requestUpgrade(final boolean check) {
        // check=true is the silent check from onCreate and onResume. check=false is the manual
        // check from the drawer, which reports "already latest" outcomes and errors. The request
        // sends os, the current upgrade version, the hospital ID and versionType "0".
        try {
            JSONObject json = new JSONObject();
            json.put("os", "Android");
            json.put("curUpVersion", AppConfig.getUpgradeVersion(mThis));
            json.put("hosId", AppConfig.getHospitalID(this));
            json.put("versionType", "0");
            // Built from the AppConfig host and port, not through UrlConfig like the other
            // requests in this class.
            String url = "http://" + AppConfig.getHost(mThis) + ":" + AppConfig.getPort(mThis) + "/med-cloud/med_cloud_upgrade/getUpgradeNew.do";
            CloudUtils.sendGetRequest(url, json, false, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity r) {
                    System.out.println(r);
                    if (r.isSuccessResult()) {
                        try {
                            PackageManager pm = getPackageManager();
                            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
//                            对比服务器A的版本
                            int serverVerionA = PreferUtils.getPrefInt(mThis, "serverversion", 0);
//                           本地安装的版本
                            int serverVeision = packageInfo.versionCode;

                            // The server version is compared in one of two ways. Manual mode
                            // compares it with the installed versionCode held in serverVeision, so
                            // server 12 against installed 12 reports "already latest". Silent mode
                            // compares it with the stored "serverversion" preference held in
                            // serverVerionA, which defaults to 0, so server 12 with nothing stored
                            // carries on.
                            int serverversionb = JsonUtils.getInt(r.getContent(), "curUpVersion");
                            if (!check) {
                                if (serverversionb <= serverVeision) {
                                    MessageUtils.showMessage(mThis, "客户端已经是最新版本！");
                                    return;
                                }
                            } else {
                                if (serverversionb <= serverVerionA) {
                                    return;
                                }
                            }

                            // The upgrade dialog appears only when the response carries a
                            // non-empty url. Without one, only manual mode tells the user
                            // anything.
                            String url = JsonUtils.getStr(r.getContent(), "url");
                            if (url != null && url.length() > 0) {
                                // UpgradeDialog receives the full response JSON.
                                new UpgradeDialog(MainActivity.this, r.getResponse()).show();
                            } else if (!check) {
                                MessageUtils.showMessage(MainActivity.this, "在线升级", "客户端已经是最新版本！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success result is treated as "no upgrade", and only manual mode
                        // says so.
                        if (!check)
                            MessageUtils.showMessage(mThis, "客户端已经是最新版本！");
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity r) {
                    // Only manual mode shows the HTTP error message.
                    if (!check)
                        MessageUtils.showMessage(mThis, r.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示动态消息数量
    private void updateMessageBadge(int nMessageCnt) {
        // Only the badge's visibility changes and the number is not shown, so every positive count
        // looks the same.
        if (nMessageCnt > 0) {
            vs.mui_msg_badge.setVisibility(View.VISIBLE);
        } else {
            vs.mui_msg_badge.setVisibility(View.GONE);
        }
    }

    /**
     * IMessageListener callback. It expects a JSON string with an integer "count" and shows or
     * hides the badge from it. Text that is not JSON is caught and leaves the badge unchanged.
     */
    @Override
    public void updateMessageInfo(String message) {
        try {
            JSONObject data = new JSONObject(message);
            if (data != null) {
                int nMessageCnt = JsonUtils.getInt(data, "count");
                updateMessageBadge(nMessageCnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When signed in, it shows the cached nickname, or fetches it when the cache is empty, and
     * then loads the avatar. When signed out, it restores the default image and profile label.
     */
    private void updateProfile() {
        if (UserManager.isSignin(mThis)) {
            String nickname = PreferUtils.getPrefString(mThis, "nickname", "");
            if (nickname == null || TextUtils.isEmpty(nickname)) {
                requestNickName();
            } else {
                vs.mui_profile_text.setText(nickname);
            }
            requestAvatar();
        } else {
            vs.mui_profile_image.setBackgroundResource(R.drawable.ic_mui_profile);
            vs.mui_profile_text.setText(R.string.mui_profile);
        }


    }

    /**
     * 获取用户头像
     */
    private void requestAvatar() {
        // Uses the local avatar path cached under "headimage" when there is one. Otherwise it asks
        // the server for the patient image record and downloads the url in it. Failures are
        // reported to the server along with the request URL.
        String headImage = PreferUtils.getPrefString(mThis, "headimage", "");
        if (headImage == null || TextUtils.isEmpty(headImage)) {
            // 下载路径
            String url = UrlConfig.getPatientImageUrl(this);
            try {
                CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

                    @InjectHttpOk
                    private void success(ResponseEntity r) {
                        if (r.isSuccessResult()) {
                            JSONObject response = r.getResponse();
                            if (response != null) {
                                // Downloads only when "result" is true and image.url is non-empty.
                                // Any other response leaves the avatar as it is.
                                boolean result = JsonUtils.getBoolean(response, "result", false);
                                if (result) {
                                    JSONObject image = JsonUtils.getJson(response, "image");
                                    if (image != null) {
                                        String imageUrl = JsonUtils.getStr(image, "url");
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            downloadAvatar(imageUrl);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @InjectHttpErr
                    private void fail(ResponseEntity r) {
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                    }
                });

            } catch (Exception e) {
                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getMessage());
            }
        } else {
            // Decodes the cached file and crops it to a circle. A missing or undecodable file
            // leaves the current image in place.
            Bitmap bitmap = ImageUtils.decodeBitmapFromImageFile(headImage);
            if (bitmap != null) {
                Bitmap result = ImageUtils.getCircledBitmap(bitmap);
                if (result != null) {
                    vs.mui_profile_image.setImageBitmap(result);
                }
            }
        }
    }


    /**
     * 下载头像
     */
    private void downloadAvatar(String path) {
        // On success the handler's text is a local file path. It is cached under "headimage" so
        // that later requestAvatar calls skip the network, and the image is shown cropped to a
        // circle.
        XCloudUtils.downloadImage(this, path, new TextResultHandler() {

            @Override
            protected void onSuccess(int statusCode, String text) {
                PreferUtils.setPrefString(mThis, "headimage", text);
                Bitmap bitmap = ImageUtils.decodeBitmapFromImageFile(text);
                if (bitmap != null) {
                    Bitmap result = ImageUtils.getCircledBitmap(bitmap);
                    if (result != null) {
                        vs.mui_profile_image.setImageBitmap(result);
                    }
                }
            }

            @Override
            protected void onFailure(int statusCode, String text) {

            }
        });
    }

    /**
     * 请求用户昵称
     */
    private void requestNickName() {
        // 获取平台userid
        String usId = UserManager.getUserId(mThis);
        // Builds the profile URL from the hospital_id, server_ip and server_port config values,
        // with the platform user id added as usId.
        String hospitalId = Ioc.getIoc().getConfigValue("hospital_id");
        String serverIp = Ioc.getIoc().getConfigValue(
                "server_ip");
        String serverPort = Ioc.getIoc().getConfigValue(
                "server_port");
        String serverHost = CloudUtils.getServerHost(serverIp, serverPort);
        String uri = "/" + hospitalId + "/qzjData/v11/getPu?usId=" + usId;
        final String url = serverHost + uri;
        try {
            CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity r) {
                    System.out.println(r);
                    if (r.isSuccessResult()) {
                        // When encStatus is true, rtnObj is decrypted with HsMedDes. The key is
                        // the "keyvalue" preference, or the value from
                        // CommonApiUpsendUtils.getAppConfig when that preference is empty. When
                        // encStatus is false, rtnObj is used as it is.
                        boolean encstatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
                        String rtObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
                        String strKey = PreferUtils.getPrefString(mThis, "keyvalue", "");
                        try {
                            String strKeyVal = "";
                            if (strKey != null && !TextUtils.isEmpty(strKey)) {
                                strKeyVal = strKey;
                            } else {
                                strKeyVal = CommonApiUpsendUtils.getAppConfig(mThis);
                            }
                            String rtObjResult = "";
                            if (encstatus) {
                                rtObjResult = HsMedDes.decDes(rtObj, strKeyVal);
                            } else {
                                rtObjResult = rtObj;
                            }
                            // The result must be JSON for PersonalNewData. A JSONException leaves
                            // the label unchanged.
                            JSONObject jsonData = new JSONObject(rtObjResult);
                            PersonalNewData plData = new PersonalNewData(jsonData);
                            String nickname = plData.getNickname();
                            // An empty nickname shows the default label and is not cached, so the
                            // next updateProfile asks the server again. A non-empty nickname is
                            // shown and cached.
                            if (nickname == null || TextUtils.isEmpty(nickname)) {
                                vs.mui_profile_text.setText(R.string.mui_profile);
                            } else {
                                vs.mui_profile_text.setText(nickname);
                                PreferUtils.setPrefString(mThis, "nickname", nickname);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity r) {
                    // HTTP failures are reported to the server with the URL and a generic failure
                    // text.
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, url, getResources().getString(R.string.request_fail));
                }
            });

        } catch (Exception e) {
            CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getMessage());
        }
    }


    /**
     * 关于我们
     */
    private void requestAbout() {
        // getModuleType is inherited. About and Statement pass it as the style type, while
        // Feedback and Questions pass 1.
        openActivity(
                makeStyle(AboutActivity.class, getModuleType(), "关于我们", "back", "返回",
                        null, null), null);
    }

    /**
     * 咨询热线
     */
    private void requestHotline() {
        // Shows an untitled, full-width hotline dialog that closes when the user taps outside it.
        // Tapping the number dials it at once with ACTION_CALL if the text is non-empty and
        // Utils.existSim reports a SIM; otherwise a toast asks for a SIM card. The other button
        // only dismisses the dialog.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.dialog_normal_layout2;
        View view = inflater.inflate(layout, null);
        final Dialog customDialog = new Dialog(this, R.style.MyDialogStyle);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(view);
        customDialog.setCanceledOnTouchOutside(true);
        final TextView phoneTxt = (TextView) view.findViewById(R.id.phoneTxt1);
        phoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    String phoneNumber = phoneTxt.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneNumber) && Utils.existSim(mThis)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        startActivity(callIntent);
                        customDialog.dismiss();
                    } else {
                        Toast.makeText(MainActivity.this, "请装手机卡!", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.positiveButton);
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        // The width is the display width in pixels, and the height wraps the content.
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(attributes);
        customDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 软件使用反馈
     */
    private void requestFeedback() {
        // Opens with style type 1 and a back button, the same as requestQuestion.
        openActivity(
                makeStyle(FeedbackActivity.class, 1,
                        "软件使用反馈", "back", "返回", null, null), null);
    }

    /**
     * 常见问题
     */
    private void requestQuestion() {
        openActivity(
                makeStyle(CommonQuesActivity.class, 1,
                        "常见问题", "back", "返回", null, null), null);
    }

    /**
     * 设置
     */
    private void requestSettings() {
        // Opens StartActivity on its HMC_MORE fragment through the SelectFragment extra, the same
        // way the profile route opens HMC_MY.
        HashMap<String, String> s = new HashMap<String, String>();
        s.put("SelectFragment", "HMC_MORE");
        openActivity(
                makeStyle(StartActivity.class, 0, "设置", "back",
                        "返回", null, null), null, s);
    }

    /**
     * 声明
     */
    private void requestStatement() {
        openActivity(
                makeStyle(StatementActivity.class, getModuleType(), "免责声明", "back",
                        "返回", null, null), null);
    }

    // 获取头部图片链接地址
    public void getBannerJson() {

        // Fetches the banner list and rebuilds all banner state from it. It saves each image,
        // writes image and link URLs to the "ggurl" preferences, stores the count, reloads
        // bannerBitMap, resizes mBanners, rebuilds the dots and installs a new pager adapter. A
        // non-success result shows the response's "msg", and HTTP errors do nothing.
        try {
            JSONObject json = new JSONObject();
            String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_BANNER_LIST, json);
            CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

                @InjectHttpOk
                protected void success(ResponseEntity r) {
                    if (r.isSuccessResult()) {
                        JSONArray jsonArray = JsonUtils.getJsonArray(r.getResponse(), "items");
                        JSONObject jsonGGUrl = new JSONObject();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = JsonUtils.getJson(jsonArray, i);
                                // Reads items[i].image.url. Each image is saved through
                                // bannerImageUtils, and its URL is kept under "image"+i.
                                String strUrl = JsonUtils.getStr(JsonUtils.getJson(json, "image"), "url");
                                bannerImageUtils.saveImageFromUrl(strUrl);
                                try {
                                    jsonGGUrl.put("image" + i, strUrl);
                                } catch (Exception e) {
                                }
                                // Keeps the link under the plain index, or "0" when the item has
                                // no link.
                                String linkUrl = JsonUtils.getStr(json, "link");
                                if (linkUrl != null) {
                                    try {
                                        jsonGGUrl.put(i + "", linkUrl);
                                    } catch (JSONException e) {
                                    }
                                } else {
                                    try {
                                        jsonGGUrl.put(i + "", "0");
                                    } catch (JSONException e) {
                                    }
                                }

                            }
                            // The "ggurl" preferences are cleared first so that entries from a
                            // longer earlier list do not survive. Example with two items, the
                            // second without a link: ggimageurl0, ggurl0 set to the link,
                            // ggimageurl1, and ggurl1 set to "0".
                            SharedPreferences sp = getSharedPreferences("ggurl", 0);
                            SharedPreferences.Editor speditor = sp.edit();
                            speditor.clear();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    speditor.putString("ggimageurl" + i, jsonGGUrl.optString("image" + i));
                                    speditor.putString("ggurl" + i, jsonGGUrl.getString("" + i));
                                }
                            } catch (JSONException e) {
                            }
                            // commit writes synchronously, before the count is stored and the
                            // banner entries are reloaded.
                            speditor.commit();
                            BannerImageUtils.setBannerCount(mThis, jsonArray.length());
                            getBannerLocal();
                            // Uses the same slot-to-drawable mapping as renderContentView. When
                            // the items array is missing, it falls back to the four default
                            // drawables instead.
                            mBanners = new int[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (i == 0) {
                                    mBanners[i] = R.drawable.mui_banner;
                                } else if (i == 1) {
                                    mBanners[i] = R.drawable.mui_banner1;
                                } else if (i == 2) {
                                    mBanners[i] = R.drawable.mui_banner2;
                                } else if (i == 3) {
                                    mBanners[i] = R.drawable.mui_banner3;
                                } else {
                                    mBanners[i] = R.drawable.mui_banner3;
                                }
                            }
                        } else {
                            mBanners = new int[]{R.drawable.mui_banner, R.drawable.mui_banner1,
                                    R.drawable.mui_banner2, R.drawable.mui_banner3};
                        }

                        mIndicatorImages = new ImageView[mBanners.length];
                        // Removes the old dots first, so the row holds exactly one dot per banner.
                        vs.mui_banner_indicator.removeAllViews();
                        for (int i = 0; i < mBanners.length; i++) {
                            ImageView mImageView = new ImageView(MainActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            layoutParams.rightMargin = 3;
                            layoutParams.leftMargin = 3;
                            mIndicatorImages[i] = mImageView;
                            mImageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
                            vs.mui_banner_indicator.addView(mImageView, layoutParams);

                        }

                        setBannerIndicator(mCurrentPosition);
                        // A new adapter is installed because bannerBitMap and mBanners have been
                        // replaced. The notify call on the next line runs on that new adapter.
                        imagePagerAdapter = new ImagePagerAdapter(bannerBitMap, mBanners, MainActivity.this, MainActivity.this);
                        mui_banner_imageswitcher.setAdapter(imagePagerAdapter);
                        mui_banner_imageswitcher.getAdapter().notifyDataSetChanged();

                    } else {
                        try {
                            MessageUtils.showMessage(
                                    MainActivity.this,
                                    r.getResponse().getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @InjectHttpErr
                protected void onFailure(ResponseEntity r) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the banner page currently shown.
     */
    public int getCurrentPagerIdx() {
        return mCurrentPosition;
    }

    /**
     * Requests push data through PushService on each resume. Neither callback takes any action
     * here.
     */
    private void getMessageList() {
        // 收通知
        PushService.requestPushData(this, new PushService.IPushDataResultListener() {
            @Override
            public void onPushDataReceived(ArrayList<PushData> messageList, ArrayList<ConsultationDetailData> consultationDetailArrayList) {

            }

            @Override
            public void onNoNewPushData() {

            }
        });
    }

}
