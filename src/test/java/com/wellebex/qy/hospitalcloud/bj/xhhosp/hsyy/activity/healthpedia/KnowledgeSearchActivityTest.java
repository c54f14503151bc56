/*
 * Stores a knowledge library entry in preferences, opens the search screen with a header style and
 * one library in its data, and clicks through to the category list and then the article list. Each
 * step's intent is checked for the target class. The last intent's nested json data must carry the
 * parent library id and the first category's two articles in order.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Health encyclopedia: a library with categories opens its category list, and a category opens its articles. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeSearchActivityTest {
    @Test
    public void libraryWithCategoriesOpensTheCategoriesThenTheArticles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            // The kb preference holds a library name and version, and commit writes it at once, so
            // it is stored before the screen starts.
            AppConfig.getPreference(app).edit().putString("kb", "{\"name\":\"kb\",\"version\":\"v1\"}").commit();
            JSONObject style = new JSONObject().put("start", KnowledgeSearchActivity.class.getName());
            // Header style 4 with a back button is written into the same JSON object that becomes
            // the screen's json extra.
            CommonUtils.makeHeaderStyle(4, "健康百科", null, "uikit_header_back", "返回", null, null, style);
            // The data is a JSON array of libraries, and its single entry's id b1 is the parentId
            // checked at the end.
            style.put("data", "[{\"id\":\"b1\",\"name\":\"常见病\"}]");
            KnowledgeSearchActivity search = Robolectric.buildActivity(KnowledgeSearchActivity.class,
                    new Intent(app, KnowledgeSearchActivity.class).putExtra("json", style.toString())).setup().get();
            ListView libs = search.findViewById(R.id.article_search_list_view);
            // The row's view is passed to the click so that the handler receives a real view.
            libs.performItemClick(libs.getAdapter().getView(0, null, libs), 0, 0);

            Intent categories = Legacy.next(search);
            assertNotNull(categories);
            assertEquals(KnowledgeArticleCategoryListActivity.class.getName(), categories.getComponent().getClassName());
            KnowledgeArticleCategoryListActivity list = Robolectric.buildActivity(KnowledgeArticleCategoryListActivity.class, categories)
                    .setup().get();
            // The category list is found as the first child of layout_main, since it is not looked
            // up by its own id.
            ListView view = (ListView) ((android.view.ViewGroup) list.findViewById(R.id.layout_main)).getChildAt(0);
            assertEquals(2, view.getAdapter().getCount()); // the board's two categories of the data
            // The adapter's items are the category names as plain strings.
            assertEquals("内科", view.getAdapter().getItem(0));
            assertEquals("外科", view.getAdapter().getItem(1));
            // Clicking the first category, 内科, leads to its article list.
            view.performItemClick(null, 0, 0);

            Intent articles = Legacy.next(list);
            assertEquals(KnowledgeArticleListActivity.class.getName(), articles.getComponent().getClassName());
            JSONObject data = new JSONObject(new JSONObject(articles.getStringExtra("json")).getString("data"));
            assertEquals("b1", data.getString("parentId"));
            // The articles travel inside the data as a nested array, in the order checked here.
            assertEquals("感冒", data.getJSONArray("data").getJSONObject(0).getString("title"));
            assertEquals("胃炎", data.getJSONArray("data").getJSONObject(1).getString("title"));
        }
    }
}
