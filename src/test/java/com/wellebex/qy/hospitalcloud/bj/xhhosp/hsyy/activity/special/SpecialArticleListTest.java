package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.testsupport.LocalServer;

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
        try (LocalServer server = new LocalServer(path -> "{\"items\":[{\"infoId\":\"a1\",\"themeName\":\"饮食\",\"itemAttachdetail\":\"<p>少盐</p>\",\"itemIcon\":\"\"}],\"nextPageToken\":\"t2\"}")) {
            PushServiceTest.useServer(app, server);
            Intent open = new Intent(app, SpecialArticleList.class).putExtra("special_id", "sp1"); // as the special's page opens it
            SpecialArticleList activity = Robolectric.buildActivity(SpecialArticleList.class, open).setup().get();
            ListView list = activity.vs.specialarticle_list_listview.getRefreshableView();
            SpecialDetailListActivityTest.awaitAdapter(list);
            assertEquals("/med-cloud/hos-9/special/v11/listArticles", server.paths.get(0));
            assertEquals("specialId=sp1&pageSize=10", server.exchanges.get(0).getRequestURI().getQuery());

            list.performItemClick(null, 1, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticalDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("饮食", next.getStringExtra("title"));
            assertEquals("<p>少盐</p>", next.getStringExtra("attachdetail"));
        }
    }
}
