/*
 * Delivers one room's document list with its current document and page.
 */
package app.avchat;

import com.wellebex.avchat.entity.GroupDoc;

import java.util.List;

public interface GroupDocCallback {
    void onGroupDocReceived(String roomId, List<GroupDoc> docs, GroupDoc currDoc, Long currPage);
}
