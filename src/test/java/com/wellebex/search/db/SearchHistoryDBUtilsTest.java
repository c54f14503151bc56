package com.wellebex.search.db;

import static org.junit.Assert.assertEquals;

import com.wellebex.search.entity.db.SearchHistoryItemDB;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search history: a repeated keyword keeps one row, the newest search first. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDBUtilsTest {

  private static void search(String keyWord) {
    SearchHistoryItemDB item = new SearchHistoryItemDB();
    item.setKeyWord(keyWord);
    SearchHistoryDBUtils.saveSearchHistory(item);
  }

  @Test
  public void repeatedKeywordMovesToTheTop() {
    SearchHistoryDBUtils.deleteAllList(); // the default database stays open for the process: other tests' searches are in it
    search("flu");
    search("o'neil");
    search("flu");
    List<SearchHistoryItemDB> list = SearchHistoryDBUtils.getHistoryList(10);
    assertEquals(2, list.size());
    assertEquals("flu", list.get(0).getKeyWord());
    assertEquals("o'neil", list.get(1).getKeyWord());
  }
}
