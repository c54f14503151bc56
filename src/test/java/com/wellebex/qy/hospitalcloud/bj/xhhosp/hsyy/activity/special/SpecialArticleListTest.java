/*
 * Checks a special's article list against a local HospitalServer. Opening it with a special id
 * loads that special's first page of articles into a pull-to-refresh list. Clicking the first
 * article row then starts the article detail with its title and body as extras.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A special's articles: opening loads the first page; a row (after the pull header) opens its article. */
@RunWith(RobolectricTestRunner.class)
public class SpecialArticleListTest {

    @Test
    public void openingLoadsFirstPageAndRowOpensArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            // Only the special_id extra is supplied.
            Intent open = new Intent(app, SpecialArticleList.class).putExtra("special_id", "sp1"); // as the special's page opens it
            SpecialArticleList activity = Robolectric.buildActivity(SpecialArticleList.class, open).setup().get();
            // The activity's vs holder exposes the pull-to-refresh widget, and the inner ListView
            // comes from getRefreshableView.
            ListView list = activity.vs.specialarticle_list_listview.getRefreshableView();
            SpecialDetailListActivityTest.awaitAdapter(list);
            // The adapter count includes header rows, so the two articles are counted on top of
            // getHeaderViewsCount().
            assertEquals(2 + list.getHeaderViewsCount(), list.getAdapter().getCount()); // the special's two articles of the data

            // Position 1 skips the pull header at position 0 and lands on the 饮食 article, whose
            // title and HTML body are passed on as extras.
            list.performItemClick(null, 1, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticalDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("饮食", next.getStringExtra("title"));
            assertEquals("<p>少盐少油</p>", next.getStringExtra("attachdetail"));
        }
    }
}
