/*
 * Receives a list of recent contact entities in a single call.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.RecentContactEntity;

import java.util.List;

public interface RecentContactsCallback {
    void onRecentContacts(List<RecentContactEntity> contactEntities);
}
