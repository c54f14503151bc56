/*
 * Static helpers that keep two search histories, plain and theme, in the app's default database
 * reached through AppManager. Each history has a read capped at a count, a save that first removes
 * rows with the same keyword, and single or full deletion. Reads and saves catch and log any
 * exception, while the deletions let exceptions reach the caller.
 */
package com.wellebex.search.db;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.db.sqlite.WhereBuilder;
import com.wellebex.search.entity.db.SearchHistoryItemDB;
import com.wellebex.search.entity.db.SearchHistoryThemeItemDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史纪录
 *
 */
public class SearchHistoryDBUtils {
	/**
	 * 查询历史记录 根据条数
	 */
	public static List<SearchHistoryItemDB> getHistoryList(int count){
		// Starting with an empty list means a failed query still returns an empty list rather than
		// null.
		List<SearchHistoryItemDB> items = new ArrayList<>();
		try {
			Selector selector = Selector.from(SearchHistoryItemDB.class);
			// Results are cut to count rows and sorted on hisId with the flag set to true.
			selector.limit(count).orderBy("hisId", true);
			items = AppManager.getInstance().getDefaultDb().findAll(selector);
			// A null result is replaced so callers can iterate without checking.
			if(items == null){
				items = new ArrayList<>();
			}
		}catch (Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
		return items;
	}
	
	/**
	 * 保存历史记录
	 */
	public static void saveSearchHistory(SearchHistoryItemDB item){
		try {
			// Removing rows with the same keyword first keeps one row per keyword; both calls
			// share one try, so a failed delete skips the save.
			AppManager.getInstance().getDefaultDb().delete(SearchHistoryItemDB.class, WhereBuilder.b("keyWord", "=", item.getKeyWord()));
			AppManager.getInstance().getDefaultDb().saveBindingId(item);
		}catch (Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
		
	}
	
	/**
	 * 删除单条历史记录
	 */
	public static void deleteHisItem(SearchHistoryItemDB item){
		if(item!=null){
			// Deletion is by hisId, so the item must carry the id of a stored row.
			AppManager.getInstance().getDefaultDb().deleteById(SearchHistoryItemDB.class, item.getHisId());
		}
	}
	
	/**
	 * 删除所有历史纪录
	 */
	public static void deleteAllList(){
		// Clears only the plain history table; theme history is untouched.
		AppManager.getInstance().getDefaultDb().deleteAll(SearchHistoryItemDB.class);
	}
	
	
	// ----------------------------------主题相关------------------------------------
	
	
	/**
	 * 查询历史记录 根据条数
	 */
	public static List<SearchHistoryThemeItemDB> getThemeHistoryList(int count){
		// Same capped, hisId-sorted read as getHistoryList, on the theme table.
		List<SearchHistoryThemeItemDB> items = new ArrayList<>();
		try {
			Selector selector = Selector.from(SearchHistoryThemeItemDB.class);
			selector.limit(count).orderBy("hisId", true);
			items = AppManager.getInstance().getDefaultDb().findAll(selector);
			if(items == null){
				items = new ArrayList<>();
			}
		}catch (Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
		return items;
	}
	
	/**
	 * 保存历史记录
	 */
	public static void saveThemeSearchHistory(SearchHistoryThemeItemDB item){
		try {
			// Same keyword de-duplication before saving as saveSearchHistory, on the theme table.
			AppManager.getInstance().getDefaultDb().delete(SearchHistoryThemeItemDB.class, WhereBuilder.b("keyWord", "=", item.getKeyWord()));
			AppManager.getInstance().getDefaultDb().saveBindingId(item);
		}catch (Exception e){
			AppManager.getInstance().getLogger().error(e);
		}
	}
	
	/**
	 * 删除单条历史记录
	 */
	public static void deleteThemeHisItem(SearchHistoryThemeItemDB item){
		if(item!=null){
			AppManager.getInstance().getDefaultDb().deleteById(SearchHistoryThemeItemDB.class, item.getHisId());
		}
	}
	
	/**
	 * 删除所有历史纪录
	 */
	public static void deleteThemeAllList(){
		// Clears only the theme history table.
		AppManager.getInstance().getDefaultDb().deleteAll(SearchHistoryThemeItemDB.class);
	}
}
