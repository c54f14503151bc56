/*
 * Shows saved search keywords in a list headed by a row whose clear button wipes them. initViews
 * builds the list once from SearchHistoryDBUtils, capped at maxHistoryNum entries, and the
 * handlers then keep the database, the adapter and the list's visibility in step. A tap passes the
 * keyword to the listener given through setHistoryClickListener, a long press deletes that entry
 * and reloads, and refresh reloads on demand.
 */
package com.wellebex.search.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.search.R;
import com.wellebex.search.adapter.SearchHistoryAdapter;
import com.wellebex.search.db.SearchHistoryDBUtils;
import com.wellebex.search.entity.db.SearchHistoryItemDB;

import java.util.List;

import listener.KeyWordClickListener;

/**
 * 搜索历史列表
 * 
 */
public class SearchHistoryListFragment extends WellebexBaseFragment {
	@InjectView
	private ListView searchLvHistory;
	@InjectView
	private LinearLayout searchLlHistory;
	
	private SearchHistoryAdapter historyAdapter;
	private KeyWordClickListener historyClickListener;
	/**
	 * Cap on loaded entries, read from a resource in initHistoryList, or 5 when that read throws.
	 */
	private int maxHistoryNum;
	
	/**
	 * 点击清楚历史记录按钮
	 */
	private DebouncedClickListener clearListener = new DebouncedClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			SearchHistoryDBUtils.deleteAllList();
			historyAdapter.clearItems();
			historyAdapter.notifyDataSetChanged();
			// Hiding the whole ListView also hides the header with the clear button.
			searchLvHistory.setVisibility(View.GONE);
		}
	};

	/**
	 * 点击历史记录中某个item
	 */
	private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
		@Override
		public void onDebouncedItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is the header row added in initHistoryList, which carries no item data,
			// so the type check keeps it from reaching the listener; with no listener set, taps do
			// nothing.
			if(parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof SearchHistoryItemDB){
				SearchHistoryItemDB historyItem = (SearchHistoryItemDB) parent.getItemAtPosition(position);
				if(historyItem != null && historyClickListener != null){
					historyClickListener.onKeyWordClick(historyItem.getKeyWord());
				}
			}
		}
	};
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			if(parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof SearchHistoryItemDB){
				SearchHistoryItemDB historyItem = (SearchHistoryItemDB) parent.getItemAtPosition(position);
				if(historyItem != null){
					// The list is reloaded from the database after the delete rather than dropping
					// the row locally, so the adapter shows what is stored, up to maxHistoryNum
					// entries.
					SearchHistoryDBUtils.deleteHisItem(historyItem);
					List<SearchHistoryItemDB> searchHistoryItemPatientDBs = SearchHistoryDBUtils.getHistoryList(maxHistoryNum);
					if(searchHistoryItemPatientDBs.size() == 0){
						searchLvHistory.setVisibility(View.GONE);
					}else{
						searchLvHistory.setVisibility(View.VISIBLE);
					}
					historyAdapter.clearItems();
					historyAdapter.addItems(searchHistoryItemPatientDBs);
					historyAdapter.notifyDataSetChanged();
				}
			}
			// Returning true consumes the long press, so the same touch is not also handled as a
			// tap.
			return true;
		}
	};
	
	/**
	 * 初始化搜索历史记录列表
	 */
	private void initHistoryList(){
		try {
			maxHistoryNum = activity.getResources().getInteger(R.integer.wellebex_search_history_num);
		} catch (Exception e) {
			maxHistoryNum = 5;
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.hs_head_search_history, searchLvHistory, false);
		// Added before setAdapter so the header shows above the entries; it was inflated against
		// the list only for layout parameters and is attached here.
		searchLvHistory.addHeaderView(view);
		((TextView)view.findViewById(R.id.clearTV)).setOnClickListener(clearListener);
		
		List<SearchHistoryItemDB> searchHistoryItemPatientDBs = SearchHistoryDBUtils.getHistoryList(maxHistoryNum);
		// An empty history hides the list, header included; any entry makes it visible.
		if(searchHistoryItemPatientDBs.size() == 0){
			searchLvHistory.setVisibility(View.GONE);
		}else{
			searchLvHistory.setVisibility(View.VISIBLE);
		}
		
		historyAdapter = new SearchHistoryAdapter(searchHistoryItemPatientDBs);
		searchLvHistory.setAdapter(historyAdapter);
		searchLvHistory.setOnItemClickListener(itemClickListener);
		searchLvHistory.setOnItemLongClickListener(itemLongClickListener);
	}
	
	/**
	 * 历史记录点击监听器
	 */
	public void setHistoryClickListener(KeyWordClickListener historyClickListener) {
		this.historyClickListener = historyClickListener;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.hs_fragment_search_history_list;
	}
	
	@Override
	protected void initViews() {
		initHistoryList();
	}

	/**
	 * 刷新历史记录
	 */
	public void refresh() {
		// historyAdapter is created in initHistoryList, so this must not run before initViews;
		// emptying the adapter first keeps reloaded rows from being added twice.
		historyAdapter.clearItems();
		List<SearchHistoryItemDB> searchHistoryItemPatientDBs = SearchHistoryDBUtils.getHistoryList(maxHistoryNum);
		if(searchHistoryItemPatientDBs.size() == 0){
			searchLvHistory.setVisibility(View.GONE);
		}else{
			searchLvHistory.setVisibility(View.VISIBLE);
		}
		historyAdapter.addItems(searchHistoryItemPatientDBs);
		historyAdapter.notifyDataSetChanged();
	}
}
