package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A library whose articles come in categories: the "categories" of its list response; a tap opens the category's
 * articles ("data" of the category) in the article list, with the library's parentId, parentName and currUrl.
 */
public class KnowledgeArticleCategoryListActivity extends BaseActivity2 {
    private ListView listView;

    @Override
    protected void initView() {
        listView = new ListView(this);
        setMainView(listView);
    }

    @Override
    protected void fillData(final JSONObject data) {
        final JSONArray categories = JsonUtils.getJsonArray(data, "categories");
        showNames(listView, categories, "name", new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject category = categories.optJSONObject(position);
                JSONObject json = new JSONObject();
                JsonUtils.put(json, "parentId", JsonUtils.getStr(data, "parentId"));
                JsonUtils.put(json, "parentName", JsonUtils.getStr(data, "parentName"));
                JsonUtils.put(json, "currUrl", JsonUtils.getStr(data, "currUrl"));
                JsonUtils.put(json, "data", JsonUtils.getJsonArray(category, "data"));
                openActivity(makeStyle(KnowledgeArticleListActivity.class, getModuleType(), JsonUtils.getStr(category, "name"),
                        "back", "返回", null, null), json.toString());
            }
        });
    }
}
