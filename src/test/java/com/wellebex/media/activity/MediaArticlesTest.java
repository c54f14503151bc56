/*
 * Opens media screens through their actions with the shared Screens helpers, with a fresh hospital
 * server for each test. One test lists the hospitalNews module and opens an article's web page.
 * The other opens the healthWiki grid, then its first category's entry list, then the first entry.
 * The checks expect each item in shown's result to be followed by '|'.
 */
package com.wellebex.media.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.next;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.media.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles and health wiki: the hospital's news and a wiki category's entries are listed, a tapped one shows its text. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class MediaArticlesTest {
    private HospitalServer server;

    @Before
    public void start() throws Exception {
        server = Hospital.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void newsListShowsTheNewsAndATappedOneItsText() throws Exception {
        Activity list = open(action(MediaActionConstants.ACTION_MEDIA_ARTICLE_LIST.val()).putExtra("mediaModule", "hospitalNews"));
        String shown = shown(list, "停车场扩建完成");
        assertTrue(shown, shown.contains("医院新闻|") && shown.contains("新门诊楼启用|") && shown.contains("夜间门诊延长|"));
        // An article from outside the news module must not be listed here.
        assertFalse(shown, shown.contains("周六社区义诊"));

        debounce();
        android.widget.AbsListView rows = ((com.wellebex.base.view.RefreshAndMoreListView) list.findViewById(R.id.mediaLvArticle)).getLoadMoreView();
        // ListView positions count header views, so 1 plus the header count selects the second
        // data row; with one header, for example, the position is 2.
        rows.performItemClick(null, 1 + ((ListView) rows).getHeaderViewsCount(), 0);
        Activity detail = next(list);
        // The detail screen's views may appear after it starts, so this polls for the web view
        // first.
        Hospital.until(() -> detail.findViewById(R.id.mediaCwvHtml) != null);
        CustomWebView html = detail.findViewById(R.id.mediaCwvHtml);
        // The HTML is reached through CustomWebView's inner view, cast to WebView to read what its
        // shadow last loaded.
        String data = shadowOf((android.webkit.WebView) html.getWebView().getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(data, data.contains("夜间门诊延长至晚上九点"));
    }

    @Test
    public void wikiCategoryListsItsEntriesAndATappedOneShowsItsText() throws Exception {
        Activity grid = open(action(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val()).putExtra("mediaModule", "healthWiki"));
        assertTrue(shown(grid, "用药知识").contains("常见疾病|"));

        debounce();
        ((android.widget.GridView) grid.findViewById(R.id.mediaGvContainer)).performItemClick(null, 0, 0);
        Activity entries = next(grid);
        String shown = shown(entries, "糖尿病饮食要点");
        // Entries from another category must be absent from this category's list.
        assertTrue(shown, shown.contains("高血压的日常管理|") && !shown.contains("抗生素不能随便吃"));

        debounce();
        ((ListView) entries.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The tapped entry's screen must show that entry's full text.
        assertTrue(shown(next(entries), "少盐饮食").contains("每天定时测量血压，少盐饮食，规律服药。|"));
    }
}
