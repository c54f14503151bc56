/*
 * Shows a list of knowledge-library entries parsed from the "data" array passed to the screen, and
 * narrows it by a substring match on each entry's name. The text watcher filters live only when
 * mModuleType is 4, while the editor action filters in any module and also hides the keyboard and
 * moves focus to the search panel. Both paths swap the adapter's list through setData and keep
 * dataList as the unfiltered source. Tapping an entry sends a GET request built from that entry,
 * then opens a category list or an article list depending on whether the reply carries
 * "categories".
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.KnowledgeLibData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_knowledge_search_list)
public class KnowledgeSearchActivity extends HsBaseActivity implements android.view.View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

	@InjectAll
	Views vs;
	
	/**
	 * Entry tapped last; kept in a field so the asynchronous success callback can read its id and
	 * name after REQUEST_KB_ARTICLE_LIST returns.
	 */
	private KnowledgeLibData libDataX = null;
	/**
	 * Full unfiltered list parsed in renderContentView; both filter paths read from it and never
	 * change it.
	 */
	private List<KnowledgeLibData> dataList = null;
	
	@Override
	public void renderContentView(Bundle savedInstanceState, final JSONObject data) {
		
		vs.article_list_search_edit.setOnFocusChangeListener(this);
		vs.article_list_search_edit.setOnEditorActionListener(this);
		vs.article_list_search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable search) {
				// Live filtering happens only for module type 4; other modules filter only on the
				// editor action.
				if (4 == mModuleType) {
					String text = search.toString();
					
					// Non-empty text keeps entries whose name contains it, for example "ab" keeps
					// "abc" and drops "xyz" (the match is case-sensitive); empty text restores the
					// full list.
					if (null != text && text.length() > 0) {
						
						List<KnowledgeLibData> data = new ArrayList<KnowledgeLibData>();
						for (int i=0; i<dataList.size(); i++) {
							KnowledgeLibData libData = dataList.get(i);
							if (-1 != libData.getName().indexOf(text)) {
								data.add(libData);
							}
						}
						((KnowledgeLibSearchListAdapter) vs.article_search_list_view.getAdapter()).setData(data);
					}
					else {
						((KnowledgeLibSearchListAdapter) vs.article_search_list_view.getAdapter()).setData(dataList);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
		});
		vs.article_list_cancel_button.setOnClickListener(this);
		
		// A malformed "data" value is caught and printed, and the list then gets no adapter.
		String strData = JsonUtils.getStr(data, "data");
		try {
			JSONArray jsonArray = new JSONArray(strData);
			dataList = KnowledgeLibData.parseKnowledgeLibListData(jsonArray);
			vs.article_search_list_view.setAdapter(new KnowledgeLibSearchListAdapter(this, dataList));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adapter for the search list: each row shows one entry's name, and setData lets the filters
	 * replace the shown list without creating a new adapter.
	 */
	public class KnowledgeLibSearchListAdapter extends CustomListAdapter<KnowledgeLibData> {
		
		public KnowledgeLibSearchListAdapter(Context context, List<KnowledgeLibData> data){
			super(context, data);
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	// Reuses the recycled row when there is one and inflates a new one only otherwise.
	    	if (convertView == null) {
	    		convertView = mInflater.inflate(R.layout.item_dep_list, null);
	    	}
	    	
    		TextView depName = (TextView) convertView.findViewById(R.id.item_dep_list_text);
	    	KnowledgeLibData depData = (KnowledgeLibData) getItem(position);
	    	
	    	if (depData != null) {
	    		depName.setText(depData.getName());
	    	}

	    	// Rows alternate backgrounds: position 0 gets list_item_bg1 and position 1 gets
	    	// list_item_bg2. The colour is set on every call, so a recycled row never keeps the
	    	// colour of its old position.
	    	if (position % 2 == 0) {
	    		int color = convertView.getResources().getColor(R.color.list_item_bg1);
				convertView.setBackgroundColor(color);
			} else {
				int color = convertView.getResources().getColor(R.color.list_item_bg2);
				convertView.setBackgroundColor(color);
			}
		    return convertView;
		}

		/**
		 * A null list is ignored and the current rows stay, while an empty list clears the
		 * display.
		 */
		public void setData(List<KnowledgeLibData> data) {
			if (null != data) {
				this.mData = data;
				notifyDataSetChanged();
			}
		}
	}
	
	class Views {
		public RelativeLayout article_list_search_panel;
		public EditText article_list_search_edit;
		public Button article_list_cancel_button;
		/**
		 * Item clicks on the list are routed by the injection library to the method named
		 * itemClick.
		 */
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		public ListView article_search_list_view;
	}
	
	/**
	 * Reads the item from the adapter now attached, so the position refers to the filtered list
	 * when a filter is active.
	 */
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		KnowledgeLibSearchListAdapter listAdapter = (KnowledgeLibSearchListAdapter) parent.getAdapter();
		REQUEST_KB_ARTICLE_LIST((KnowledgeLibData) listAdapter.getItem(position));
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard and the cancel button and moves focus to the panel so the edit box
		// loses focus. Clearing the text then fires afterTextChanged, which restores the full list
		// in module type 4.
		if (v == vs.article_list_cancel_button) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			vs.article_list_cancel_button.setVisibility(View.GONE);
			vs.article_list_search_panel.setFocusable(true);
			vs.article_list_search_panel.setFocusableInTouchMode(true);
			vs.article_list_search_panel.requestFocus();
			vs.article_list_search_edit.setText("");
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Handles the editor action only for the search box, and consumes it by returning true.
		// Empty text shows the "search field cannot be empty" message and changes nothing.
		if (v == vs.article_list_search_edit) {
			String text = vs.article_list_search_edit.getText().toString();
			if (null != text && text.length() > 0) {
				
				List<KnowledgeLibData> data = new ArrayList<KnowledgeLibData>();
				for (int i=0; i<dataList.size(); i++) {
					KnowledgeLibData libData = dataList.get(i);
					if (-1 != libData.getName().indexOf(text)) {
						data.add(libData);
					}
				}
				((KnowledgeLibSearchListAdapter) vs.article_search_list_view.getAdapter()).setData(data);
						
				// Same keyboard and focus steps as the cancel button, but the search text is kept,
				// so the filtered list stays visible.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				vs.article_list_cancel_button.setVisibility(View.GONE);
				vs.article_list_search_panel.setFocusable(true);
				vs.article_list_search_panel.setFocusableInTouchMode(true);
				vs.article_list_search_panel.requestFocus();
			}
			else {
				MessageUtils.showMessage(mThis, "搜索字段不能为空！");
			}
			return true;
		}
		return false;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == vs.article_list_search_edit) {
			// Focus only shows the cancel button; it is hidden again by cancel or by a non-empty
			// search.
			if (hasFocus) {
				vs.article_list_cancel_button.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Only module type 4 sends a request. The body is the entry's Gson JSON plus "p" = 10, and any
	 * exception while building it is caught and printed.
	 */
	private void REQUEST_KB_ARTICLE_LIST(KnowledgeLibData libData) {
		try {
			this.libDataX = libData;
			
			if (4 == mModuleType) {
				JSONObject submitParam = new JSONObject(new Gson().toJson(this.libDataX));
				submitParam.put("p", 10);
				
				// The URL is built from a fresh copy of the entry's JSON, so the added "p" is not
				// part of it.
				final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_KB_ARTICLE_LIST, new JSONObject(new Gson().toJson(this.libDataX)));
				
				CloudUtils.sendGetRequest(reqUrl, submitParam, true, mThis, new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity res) {
						System.out.println(res);
						if (res.isSuccessResult()) {
							try {
								JSONObject json = res.getResponse();
								// Adds the parent entry's id, name and request URL to the reply
								// before passing it on, so the next screen receives them with the
								// response.
								json.put("parentId", libDataX.getId());
								json.put("parentName", libDataX.getName());
								json.put("currUrl", UrlConfig.getRequestUrl(KnowledgeSearchActivity.this, RequestConstants.REQUEST_KB_ARTICLE_LIST, libDataX.toJson()));
								
								// A "categories" array in the reply selects the category-list
								// screen; without it the article list opens. Both screens use the
								// entry's name as the title and a back button.
								JSONArray atcCategories = JsonUtils.getJsonArray(json, "categories");
								if (atcCategories != null) {
									openActivity(makeStyle(KnowledgeArticleCategoryListActivity.class, mModuleType, libDataX.getName(), "back", "返回", null, null), json.toString());
								}	
								else {
									openActivity(makeStyle(KnowledgeArticleListActivity.class, mModuleType, libDataX.getName(), "back", "返回", null, null), json.toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						} else {
							// On a non-success result the message is shown and reported to the
							// server together with the request URL.
							MessageUtils.showMessage(mThis, res.getMessage());
							CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
						}
					}
					
					@InjectHttpErr
					private void fail(ResponseEntity res) {
						MessageUtils.showMessage(mThis, res.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key finishes the screen, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return false;
    }
	
	/**
	 * The left title button runs the base handling first and then closes the screen.
	 */
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		finish();
	}
}
