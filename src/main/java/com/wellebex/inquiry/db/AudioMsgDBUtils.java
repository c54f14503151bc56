/*
 * Reads and writes audio IM message rows in the app's default database, keyed by messageId. Each
 * lookup builds a messageId equality selector, takes the first match and swallows any exception,
 * so callers get null or false instead. saveOrUpdateIMMessage chains two lookups to choose between
 * updating the stored row and inserting a new one.
 */
package com.wellebex.inquiry.db;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.inquiry.db.entity.AudioIMMsgResDB;

public class AudioMsgDBUtils {

    /**
     * Returns the first row with this messageId, or null when none matches or the query throws.
     */
    public static AudioIMMsgResDB getIMMessageById(String messageId) {
        Selector selector = Selector.from(AudioIMMsgResDB.class);
        selector.where("messageId", "=", messageId);
        AudioIMMsgResDB audioMsg = null;
        try
        {
            audioMsg = (AudioIMMsgResDB) AppManager.getInstance().getDefaultDb().findFirst(selector);
        }
        catch (Exception e) {}
        return audioMsg;
    }

    public static boolean isMessageExsit(String messageId) {
        Selector selector = Selector.from(AudioIMMsgResDB.class);
        selector.where("messageId", "=", messageId);
        boolean isSuccess = false;
        try
        {
            AudioIMMsgResDB audioMsg = (AudioIMMsgResDB) AppManager.getInstance().getDefaultDb()
                                                                   .findFirst(selector);
            if (audioMsg != null) {
                isSuccess = true;
            }
        }
        catch (Exception e) {}
        return isSuccess;
    }

    /**
     * False covers three cases: no row, a row not yet read, or a failed query; only a stored row
     * with isRead true gives true.
     */
    public static boolean isMessageRead(String messageId) {
        Selector selector = Selector.from(AudioIMMsgResDB.class);
        selector.where("messageId", "=", messageId);
        boolean isSuccess = false;
        try
        {
            AudioIMMsgResDB audioMsg = (AudioIMMsgResDB) AppManager.getInstance().getDefaultDb()
                                                                   .findFirst(selector);
            if (audioMsg != null) {
                isSuccess = audioMsg.isRead();
            }
        }
        catch (Exception e) {}
        return isSuccess;
    }

    /**
     * audioMsg must be non-null. An existing row's local id is copied onto audioMsg first so the
     * update targets that row; exceptions from update or saveBindingId are not caught here.
     */
    public static void saveOrUpdateIMMessage(AudioIMMsgResDB audioMsg) {
        String messageId = audioMsg.getMessageId();
        boolean isExists = AudioMsgDBUtils.isMessageExsit(messageId);
        if (isExists) {
            AudioIMMsgResDB msgFromDb = getIMMessageById(messageId);
            audioMsg.setId(msgFromDb.getId());
            AppManager.getInstance().getDefaultDb().update(audioMsg);
        } else {
            AppManager.getInstance().getDefaultDb().saveBindingId(audioMsg);
        }
    }
}
