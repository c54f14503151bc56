/*
 * Puts a DynamicMainFragment into MainActivity's content frame and polls until the home page's
 * blocks have loaded from the hospital server. It then checks the banner block: its block request
 * carried blockType 3, its ads came from the homebanner request, and tapping the first ad starts
 * BannerAdvertActivity with that ad's article title and id. blocks is public and walks a view tree
 * to the first SwipeRefreshLoadView that has an adapter, then returns the items of its
 * HomepageAdapter.
 */
package com.wellebex.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.article.activity.BannerAdvertActivity;
import com.wellebex.homepage.adapter.HomepageAdapter;
import com.wellebex.main.R;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.main.provider.HomePageProvider;
import com.wellebex.netbus.response.advert.AccurateAdRes;
import com.wellebex.netbus.response.homepage.FunctionBlockRes;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Home page, on the main screen: the dynamic home asks its blocks through the article provider, the banner block asks the "homebanner" articles, shown as ads; an ad tapped opens its article (its block items: MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class DynamicMainFragmentTest {

    /**
     * Returns null while the list has no adapter, which the polling loop below treats as not
     * loaded yet; the cast assumes the data adapter is a HomepageAdapter.
     */
    public static List<?> blocks(View v) {
        if (v instanceof SwipeRefreshLoadView && ((SwipeRefreshLoadView) v).getAdapter() != null) {
            return ((HomepageAdapter) ((SwipeRefreshLoadView) v).getAdapter().getDataAdapter()).getItems2();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            List<?> found = blocks(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private MainActivity main;

    private DynamicMainFragment openOnMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Router state is reset so that the provider lookup just below resolves on this test's
        // Application.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // The fragment gets its blocks through this provider, so the path must resolve to
        // HomePageProvider before anything else is checked.
        assertTrue(RouterFacade.build("/bizbridge/article/provider").navigate() instanceof HomePageProvider);
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName())).setup().get();
        DynamicMainFragment home = new DynamicMainFragment();
        // commitNow attaches the fragment and creates its view before returning, so home.getView()
        // is usable in the polling loop.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainContentFrame, home).commitNow();
        return home;
    }

    @Test
    public void bannerBlockAsksItsArticlesAndShowsThemAsAds() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            DynamicMainFragment home = openOnMainScreen();
            // A one-element array lets the lambda hand the found block back out.
            FunctionBlockRes[] banner = new FunctionBlockRes[1];
            assertTrue(Hospital.until(() -> {
                // Each poll advances the main looper by 50 ms, so callbacks posted when the
                // server's answers arrive get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                List<?> items = blocks(home.getView());
                for (Object item : items == null ? Collections.emptyList() : items) {
                    // The banner is taken to be the block with a customDataList; if several have
                    // one, the last in list order is kept.
                    if (item instanceof FunctionBlockRes && ((FunctionBlockRes) item).getCustomDataList() != null) {
                        banner[0] = (FunctionBlockRes) item;
                    }
                }
                return banner[0] != null;
            }));

            // Checks the first recorded call to each path.
            assertEquals("3", server.calls("/20001/087").get(0).str("blockType"));
            assertEquals("homebanner", server.calls("/20013/001").get(0).str("bannerName"));
            AccurateAdRes ad = (AccurateAdRes) banner[0].getCustomDataList().get(0);
            assertEquals("义诊活动", ad.getAdName());
            assertEquals("周六社区义诊", ad.getFileTitle());

            // a tap: the advert provider opens the ad's article
            while (shadowOf(main).getNextStartedActivity() != null) { }
            home.onItemClick(ad);
            Intent article = shadowOf(main).getNextStartedActivity();
            assertEquals(BannerAdvertActivity.class.getName(), main.getPackageManager().resolveActivity(article, 0).activityInfo.name);
            assertEquals("周六社区义诊", article.getStringExtra("articleTitle"));
            // The extra key is read exactly as the app spells it.
            assertEquals(501L, article.getLongExtra("articlelId", 0));
        }
    }
}
