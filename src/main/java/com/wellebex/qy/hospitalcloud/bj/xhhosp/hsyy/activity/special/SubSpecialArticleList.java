/*
 * Lists the articles of one theme by title. The list view and its click handling are set up first;
 * the articles arrive later through the special engine's request, which fills both the backing
 * list and the adapter. A tap opens the detail page with that article's id, title and HTML body.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The articles of a special's theme (theme_id, titled theme_name); a tap opens the article. */
public class SubSpecialArticleList extends HsBaseActivity {
	private ListView list;
	/**
	 * Stays null until the response arrives. No rows exist before then, so the click handler never
	 * reads it early.
	 */
	private List<SpecialData> articles;

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		setTitle(bundle.getString("theme_name"));
		list = new ListView(this);
		setMainView(list);
		// The article's theme name is passed as the page title, matching the text shown in its
		// row.
		list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ArticalDetailActivity.class)
				.putExtra("fileid", articles.get(position).getInfoId()).putExtra("title", articles.get(position).getThemeName())
				.putExtra("attachdetail", articles.get(position).getitemAttachdetail())));
		mApp.getSpecialEngine().getThemeArticleList(bundle.getString("theme_id"), new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity r) {
				// The engine parses the response into SpecialData objects, and the row texts are
				// built from them in the same order, so positions line up.
				articles = mApp.getSpecialEngine().getSpecialArticaList(r.getResponse());
				List<String> titles = new ArrayList<>();
				for (SpecialData article : articles) titles.add(article.getThemeName());
				list.setAdapter(new ArrayAdapter<>(SubSpecialArticleList.this, android.R.layout.simple_list_item_1, titles));
			}
		});
	}
}
