/*
 * Opens the main screen against a local hospital server and waits for the banner call and three
 * indicator dots. It taps the first banner and follows the started Intents to the banner page.
 * That page must show the banner's title, load its web view from the server's content path, and
 * finish when its close button is touched. Banner storage and the router are reset first so the
 * run starts without state from an earlier test.
 */
package com.wellebex.article.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.config4.BannerDbHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.article.R;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home banners: the home tab shows the hospital's banners; a tap opens the banner's page, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeBannerTest {

    @Test
    public void tappedBannerOpensItsPage() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            BannerDbHelper.saveBanners(null); // as on a first start: no banners kept from an earlier run (another server)
            // The router is destroyed and initialised again with the current application object.
            ARouter.getInstance().destroy();
            ARouter.init(RuntimeEnvironment.getApplication());
            Activity main = open(action(MainActionConstants.ACTION_MAIN_MAIN.val()));
            ViewGroup dots = main.findViewById(com.wellebex.main.R.id.bannerIndicator);
            // The wait needs both a recorded /20013/001 call and three dots in the indicator
            // before the pager is touched.
            assertTrue(Hospital.until(() -> !server.calls("/20013/001").isEmpty() && dots.getChildCount() == 3));
            ViewGroup pager = main.findViewById(com.wellebex.main.R.id.bannerViewPager);
            pager.getChildAt(0).performClick();

            Intent next;
            // Started Intents are taken one at a time, and any that come before the banner page's
            // action are skipped.
            while (!ArticleActionConstants.ACTION_ARTICLE_BANNER.val().equals((next = shadowOf(main).getNextStartedActivity()).getAction())) { }
            FragmentActivity page = (FragmentActivity) open(next);
            assertEquals(BannerAdvertActivity.class, page.getClass());
            assertTrue(shown(page, "周六社区义诊").contains("周六社区义诊|"));
            CustomWebView web = page.getSupportFragmentManager().findFragmentById(R.id.articleContainer).getView().findViewById(R.id.articleWebView);
            // The fragment's CustomWebView wraps a WebView whose last loaded URL is the server's
            // content page 501, so the page body comes from the server.
            assertEquals(server.host + "content/page/501", shadowOf((android.webkit.WebView) web.getWebView().getView()).getLastLoadedUrl());
            Hospital.touch(page.findViewById(R.id.closeIV)); // the 关闭 word's button in the page's title row
            assertTrue(page.isFinishing());
        }
    }
}
