/*
 * Keeps one process-wide in-memory store of a text string and one other string per message id,
 * plus the last URL list so callers can test whether a new list matches it. The put methods ignore
 * id 0 and empty values, so a get for those returns null. clear empties both id maps but leaves
 * the URL list in place.
 */
package com.wellebex.multimedia.cache;

import com.wellebex.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 消息内容缓存
 */

public class MessageCache {
    /**
     * The static initializer calls getInstance, so the instance exists as soon as the class loads.
     */
    private static MessageCache instance = getInstance();

    public static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) instance = new MessageCache();
            }
        }
        return instance;
    }

    private Map<Long, String> textById = new HashMap<>();
    private Map<Long, String> otherById = new HashMap<>();
    private List<String> urls = new ArrayList<>();

    public void setUrls(List<String> urls) {
        this.urls.clear();
        // Copies the elements into the owned list, so later changes to the caller's list do not
        // affect comparisons.
        this.urls.addAll(urls);
    }

    public void clear() {
        textById.clear();
        otherById.clear();
    }

    public String getText(long id) {
        try {
            return textById.get(id);
        } catch (Exception e) {
            return null;
        }
    }

    public String getOther(long id) {
        try {
            return otherById.get(id);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSameUrls(List<String> compare) {
        boolean is = true;
        // Empty lists never match, not even two empty lists, and a size mismatch fails before the
        // loop runs.
        if (urls.size() == 0 || compare.size() == 0) is = false;
        if (urls.size() != compare.size()) is = false;
        for (int i = 0; is && i < urls.size(); i++) {
            // Compares the lists element by element with null-aware equality; [a, b] against [a,
            // c] stops at index 1 and returns false.
            if ((urls.get(i) == null && compare.get(i) != null) || (urls.get(i) != null && urls.get(i).equals(compare.get(i)) == false)) {
                is = false;
                break;
            }
        }
        return is;
    }

    public void putText(long id, String text) {
        if (id == 0) return;
        else if (StringUtils2.isEmpty(text)) return;
        textById.put(id, text);
    }

    public void putOther(long id, String url) {
        if (id == 0) return;
        else if (StringUtils2.isEmpty(url)) return;
        otherById.put(id, url);
    }
}
