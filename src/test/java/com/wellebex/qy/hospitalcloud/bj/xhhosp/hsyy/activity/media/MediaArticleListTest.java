/*
 * Three runs against the local HospitalServer check the older main screen's content paths. The
 * first waits until the saved banner count and the indicator both match the server's banners, taps
 * the first banner and reads the URL its web view loaded, then walks messages, hospital news and
 * one item, comparing title and body with the first news entry. The second, on a small fixed
 * screen, checks that the news rows are laid out with height and a visible area. The third opens
 * the special-technique list through the module manager and checks its first row; webView finds
 * the banner's web view without an id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.BannerActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.DynamicMessageActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ModuleManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.BannerImageUtils;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older main screen: the server's banners (a banner opens its page), the hospital news (an item opens its text) and the feature technology list. */
@RunWith(RobolectricTestRunner.class)
public class MediaArticleListTest {
    @Test
    public void mainShowsTheBannersAndTheNewsOpenTheirText() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            // Only this run signs in; the other two open the main screen without an account.
            Legacy.signIn(server, "13800000021", "pw123456");
            MainActivity main = Legacy.openMain();
            ViewGroup indicator = main.findViewById(R.id.mui_banner_indicator);
            // the indicator may show an earlier main screen's count (kept per process): wait for this answer's banners, saved with their links
            assertTrue(Hospital.until(() -> BannerImageUtils.getBannerCount(main) == server.data("legacy_banners").size()
                    && indicator.getChildCount() == server.data("legacy_banners").size()));
            // Tag 0 picks the first banner image; its page is the b1 address asserted next.
            Legacy.tap(((ViewGroup) main.findViewById(R.id.mui_banner_imageswitcher)).findViewWithTag(0));
            BannerActivity banner = Legacy.open(BannerActivity.class, main);
            // The web view is found by searching the whole decor view, so the banner screen's
            // layout ids are not needed.
            assertEquals(server.host + "med-cloud/banner/pages/b1", shadowOf(webView(banner.getWindow().getDecorView())).getLastLoadedUrl());

            Legacy.tap(main.findViewById(R.id.mui_messages));
            DynamicMessageActivity messages = Legacy.open(DynamicMessageActivity.class, main);
            Legacy.tap(messages.findViewById(R.id.dynamicmessage_hospitalnews));
            MediaArticleList list = Legacy.open(MediaArticleList.class, messages);
            ListView rows = list.findViewById(R.id.mediaarticle_list_listview);
            // Waiting for a count of 2 rather than just an adapter makes sure both news entries
            // are bound before row 0 is built.
            Hospital.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
            JsonObject first = server.data("legacy_news").get(0).getAsJsonObject();
            // getView builds the row straight from the adapter, so it works whether or not the
            // list has been laid out.
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals(first.get("title").getAsString(), ((TextView) row.findViewById(R.id.item_hospitalnewslist_title2)).getText().toString());
            // performItemClick goes through the list's item click listener, which is what starts
            // the detail screen opened next.
            rows.performItemClick(row, 0, 0);
            MediaArticleDetail detail = Legacy.open(MediaArticleDetail.class, list);
            Hospital.until(() -> detail.findViewById(R.id.mediaTvContent) != null);
            assertEquals(first.get("content").getAsString(), ((TextView) detail.findViewById(R.id.mediaTvContent)).getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newsInCompactRowsShowOnTheScreen() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Hospital.touch(main.findViewById(R.id.mui_messages));
            DynamicMessageActivity messages = Legacy.open(DynamicMessageActivity.class, main);
            Hospital.touch(messages.findViewById(R.id.dynamicmessage_hospitalnews));
            MediaArticleList list = Legacy.open(MediaArticleList.class, messages); // list_style 0: item_hospitalnewslist2 rows
            ListView rows = list.findViewById(R.id.mediaarticle_list_listview);
            // getChildCount counts only rows the ListView has laid out, unlike the adapter count,
            // so equality means every news entry is on the 640dp-high screen.
            assertTrue(Hospital.until(() -> rows.getChildCount() == server.data("legacy_news").size()));
            View row = rows.getChildAt(0);
            // A positive height and a visible rectangle rule out a row that exists but is
            // collapsed or clipped out of view.
            assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(new android.graphics.Rect()));
            assertEquals(server.data("legacy_news").get(0).getAsJsonObject().get("title").getAsString(),
                    ((TextView) row.findViewById(R.id.item_hospitalnewslist_title2)).getText().toString());
        }
    }

    @Test
    public void specialTechniquesListTheHospitalsItems() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            ModuleManager.requestSpecialDoctor(main); // as the module manager opens it: no tile of the home page calls it
            MediaArticleList list = Legacy.open(MediaArticleList.class, main);
            ListView rows = list.findViewById(R.id.mediaarticle_list_listview);
            Hospital.until(() -> rows.getAdapter() != null);
            // Rows here are read by the item_hospitalnewslist_title id, not the title2 id the news
            // rows use above.
            assertEquals(server.data("legacy_media").get(5).getAsJsonObject().get("title").getAsString(), // the newest
                    ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_hospitalnewslist_title)).getText().toString());
        }
    }

    /**
     * Depth-first search that returns the first WebView met, or null when the tree has none; a
     * view that is a WebView or is not a ViewGroup ends the search on its branch.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView || !(v instanceof ViewGroup)) {
            return v instanceof WebView ? (WebView) v : null;
        }
        // Children are tried in index order, so with several web views the first one reached in
        // that order is returned.
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
