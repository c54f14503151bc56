/*
 * Receives an updated list of recent contact entities as one batch.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.RecentContactEntity;

import java.util.List;

public interface RecentContactsUpdateCallback {
    void onRecentContactsUpdate(List<RecentContactEntity> messages);
}
