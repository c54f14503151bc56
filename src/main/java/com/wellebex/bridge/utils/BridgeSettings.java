/*
 * Reads and writes the signed-in user's stored messages in the app's default SQLite database,
 * mostly through hand-built SQL over a message table and an identity table joined on idenyityId.
 * Each identity has a ciden category, and the code handles 'doc' and 'sys' identities: counting
 * unread rows, paging conversations, finding the newest message and marking rows read. Every
 * message query takes the current user id from WellebexUserManager at call time, and the sys
 * queries and several doc lookups also accept rows whose usId is '-1'. Many methods first call
 * tablesExist, which caches positive answers per Table. Failures turn into 0, false, null or an
 * empty list rather than exceptions.
 */
package com.wellebex.bridge.utils;

import android.database.Cursor;

import com.wellebex.bridge.configuration.db.MessageDiagResDB;
import com.wellebex.bridge.configuration.db.MessageIdentityResDB;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.bridge.configuration.db.MessageSysResDB;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.IOUtils;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.db.table.Table;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields of its own, so results follow whichever user is signed
 * in when each method runs.
 */
public class BridgeSettings {

    /**
     * Sets isRead on the given identity's still-unread message rows for the current user to
     * whatever msgDiag.isRead() yields, written straight into the SQL text. A null argument or a
     * missing table does nothing, and database errors are swallowed.
     */
    public static void markDiagMessagesRead(MessageDiagResDB msgDiag) {
        try {
            if (msgDiag != null && tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            	
            	StringBuffer sql = new StringBuffer();
            	sql.append("UPDATE ").append(Table.get(MessageResDB.class).getTableName()).append(" SET isRead=");
            	// The isRead=0 filter means rows that are already marked are never rewritten.
            	sql.append(msgDiag.isRead()).append(" WHERE isRead=0 AND idenyityId=").append(msgDiag.getIdenyityId());
            	sql.append(" AND usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
            	AppManager.getInstance().getDefaultDb().execNonQuery(sql.toString());
            	
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Marks read every unread message of the current user whose identity carries the given
     * orderId, whatever its ciden, by picking identity ids with a subquery. A null or empty
     * orderId does nothing.
     */
    public static void markMessagesReadByOrderId(String orderId) {
    	
    	try {
    		if (!StringUtils2.isEmpty(orderId) && tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
    			
    			StringBuffer sql = new StringBuffer();
    			sql.append("UPDATE ").append(Table.get(MessageResDB.class).getTableName()).append(" SET isRead=1");
    			sql.append(" WHERE isRead=0 AND usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
    			sql.append(" AND idenyityId IN (SELECT idenyityId FROM ");
    			sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" WHERE orderId='");
    			// orderId is the only caller-supplied text in this statement, so it is quoted
    			// through escapeSql: ab'c is written as 'ab''c'.
    			sql.append(escapeSql(orderId)).append("')");
    			AppManager.getInstance().getDefaultDb().execNonQuery(sql.toString());
    			
    		}
    	} catch (Exception e) {
    	}
    }

    /**
     * Writes the whole entity back through the database's update. Null is ignored, and any failure
     * is dropped silently.
     */
    public static void updateMessage(MessageResDB message) {
        if (message != null) {
            try {
                AppManager.getInstance().getDefaultDb().update(message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Counts unread 'doc' messages owned by the current user only. Unlike the sys counters, it
     * leaves out usId '-1' rows. Returns 0 when either table is missing or the query throws.
     */
    public static int countUnreadDocMessages() {
        int result = 0;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='doc' AND M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		// COUNT without GROUP BY yields exactly one row, so this loop runs once and
            		// leaves that single value in result.
            		cursor.moveToFirst();
            		while (!cursor.isAfterLast()) {
            			result = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }
    
	/**
	 * Adds two counts. The first is unread 'doc' messages of the current user. The second is
	 * unread 'sys' messages of that user or of usId '-1'. For example, 3 doc rows and 2 sys rows
	 * give 5.
	 */
	public static int countUnreadAllMessages() {
        int result = 0;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='doc' AND M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
            		while (!cursor.isAfterLast()) {
            			result = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            	}
            	
            	sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("')");
            	// Releases the first cursor before the variable is reused for the second query.
            	// closeQuietly also accepts a null cursor.
            	IOUtils.closeQuietly(cursor);
            	cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	if (cursor != null) {
            		cursor.moveToFirst();
            		while (!cursor.isAfterLast()) {
            			// += adds the sys count to the doc count the first loop left in result. If
            			// the first query gave no cursor, result holds only the sys count.
            			result += cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same unread 'doc' count as countUnreadDocMessages, narrowed to identities with the given
     * orderId. There is no empty check here. A null orderId stays null through escapeSql, and
     * StringBuffer appends it as the text null, so the filter becomes orderId='null'.
     */
    public static int countUnreadDocMessagesByOrderId(String orderId) {
        int result = 0;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='doc' AND M.usId='");
            	sql.append(WellebexUserManager.getInstance().getUserId()).append("' AND MI.orderId='").append(escapeSql(orderId)).append("'");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
            		while (!cursor.isAfterLast()) {
            			result = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Deletes every 'sys' identity row, then the current user's messages attached to the first sys
     * identity found. The id is captured before the identity rows are removed, because afterwards
     * it could no longer be looked up. Only that first identity's messages and the user's own rows
     * are deleted, and usId '-1' rows stay. Nothing happens when no sys identity exists.
     */
    public static void deleteSysMessages() {
        
    	try {
    		
    		Selector selector = Selector.from(MessageIdentityResDB.class);
    		selector.where("ciden", "=", "sys");
    		// If findAll returned null, size() would throw and the catch would swallow it before
    		// any delete runs.
    		List<MessageIdentityResDB> identities = AppManager.getInstance().getDefaultDb().findAll(selector);
    		if (identities.size() > 0) {
    			
    			int identityId = identities.get(0).getIdenyityId();
    			StringBuffer sql1 = new StringBuffer();
				sql1.append("DELETE FROM ").append(Table.get(MessageIdentityResDB.class).getTableName()).append(" WHERE ciden='sys'");
				
				StringBuffer sql2 = new StringBuffer();
    			sql2.append("DELETE FROM ").append(Table.get(MessageResDB.class).getTableName());
    			sql2.append(" WHERE idenyityId='").append(identityId).append("' AND usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
    			
    			// Identities are deleted first and messages second. If the second statement
    			// throws, the catch swallows it after the first has already taken effect.
    			AppManager.getInstance().getDefaultDb().execNonQuery(sql1.toString());
    			AppManager.getInstance().getDefaultDb().execNonQuery(sql2.toString());
    		}
    		
    	} catch (Exception e) {
        }
    }

    /**
     * Deletes the entity through the database's delete. Null is ignored, and errors are dropped.
     */
    public static void deleteMessage(MessageResDB message) {
        if (message != null) {
            try {
                AppManager.getInstance().getDefaultDb().delete(message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns one page of 'doc' conversations for the current user, one row per identity, newest
     * first. The innermost query joins messages with identity columns ordered by date. GROUP BY
     * idenyityId collapses each identity to one row, and the outer query sorts those rows by date
     * descending before LIMIT and OFFSET. pageIndex is zero-based: pageIndex 2 with pageSize 20
     * gives OFFSET 40, which is rows 41 to 60.
     */
    public static List<MessageDiagResDB> pageDiagMessages(int pageIndex, int pageSize) {
        List<MessageDiagResDB> result = new ArrayList<MessageDiagResDB>();
        try {
            
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT * FROM (SELECT t.* FROM (SELECT m.*, mi.clg, mi.orderId, mi.sessionId, mi.patid, mi.dcbId");
        	sql.append(" FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" m, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" mi");
        	sql.append(" WHERE m.idenyityId=mi.idenyityId AND mi.ciden='doc' AND m.usId='").append(WellebexUserManager.getInstance().getUserId());
        	// GROUP BY has no aggregate here, so SQLite picks which message row stands for each
        	// identity, and the outer ORDER BY uses that row's date.
        	sql.append("' ORDER BY M.date) t GROUP BY t.idenyityId) ORDER BY date DESC LIMIT ");
        	sql.append(pageSize).append(" OFFSET ").append(pageIndex*pageSize);
        	
        	// findAll receives MessageDiagResDB as the result type together with both table
        	// classes. A null return is replaced below, and an exception leaves the empty list
        	// created above.
        	result = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageDiagResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	if(result==null){
        		result = new ArrayList<MessageDiagResDB>();
        	}

        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Counts identities that have at least one 'doc' message for the current user. It runs the
     * same grouped query as pageDiagMessages without paging and takes the list size. With 45
     * identities and pageSize 20, pageDiagMessages returns full pages for pageIndex 0 and 1 and 5
     * rows for pageIndex 2.
     */
    public static int countDiagIdentities() {
        int result = 0;
        try {
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT t.messageId FROM (SELECT m.*, mi.clg, mi.orderId, mi.sessionId, mi.patid");
        	sql.append(" FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" m, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" mi");
        	sql.append(" WHERE m.idenyityId=mi.idenyityId AND mi.ciden='doc' AND m.usId='").append(WellebexUserManager.getInstance().getUserId());
        	sql.append("' ORDER BY M.date) t GROUP BY t.idenyityId");
			
			List<MessageDiagResDB> list = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageDiagResDB.class, MessageResDB.class, MessageIdentityResDB.class);
			if (list != null) {
				result = list.size();
			}
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Same identity count as countDiagIdentities, limited to messages whose classType is 'MYP'. An
     * identity counts once if any of its doc messages has that class.
     */
    public static int countMypDiagIdentities() {
        int result = 0;
        try {
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT t.messageId FROM (SELECT m.*, mi.clg, mi.orderId, mi.sessionId, mi.patid");
        	sql.append(" FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" m, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" mi");
        	sql.append(" WHERE m.idenyityId=mi.idenyityId AND mi.ciden='doc' AND m.classType='MYP' AND m.usId='");
        	sql.append(WellebexUserManager.getInstance().getUserId());
        	sql.append("' ORDER BY M.date) t GROUP BY t.idenyityId");
        	
			List<MessageDiagResDB> list = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageDiagResDB.class, MessageResDB.class, MessageIdentityResDB.class);
			if (list != null) {
				result = list.size();
			}
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Unpaged list of 'MYP' doc conversations, one row per identity and newest first, built like
     * pageDiagMessages with the extra classType filter. Never returns null.
     */
    public static List<MessageDiagResDB> listMypDiagMessages() {
        List<MessageDiagResDB> result = new ArrayList<MessageDiagResDB>();
        try {
            
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT * FROM (SELECT t.* FROM (SELECT m.*, mi.clg, mi.orderId, mi.sessionId, mi.patid, mi.dcbId");
        	sql.append(" FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" m, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" mi");
        	sql.append(" WHERE m.idenyityId=mi.idenyityId AND mi.ciden='doc' AND m.classType='MYP' AND m.usId='");
        	sql.append(WellebexUserManager.getInstance().getUserId());
        	sql.append("' ORDER BY M.date) t GROUP BY t.idenyityId) ORDER BY date DESC");
        	
        	result = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageDiagResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	if(result==null){
        		result = new ArrayList<MessageDiagResDB>();
        	}

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the first identity row whose orderId matches, of any ciden, with no user filter.
     * Returns null when none matches or the lookup throws.
     */
    public static MessageIdentityResDB findIdentityByOrderId(String orderId) {
        MessageIdentityResDB result = null;
        try {
        	Selector selector = Selector.from(MessageIdentityResDB.class);
        	selector.where("orderId", "=", orderId);
			result = AppManager.getInstance().getDefaultDb().findFirst(selector);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the single newest 'doc' message owned by the current user or by usId '-1', leaving
     * out classType 'MYP'. Rows with a NULL classType also fail the != test in SQL and are left
     * out. LIMIT 1 lets the database choose, so the list holds at most one element. The result is
     * null when nothing matches.
     */
    public static MessageResDB findLatestDocMessage() {
        MessageResDB result = null;
        try {
            
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT M.* FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
        	sql.append(" M.idenyityId=MI.idenyityId AND MI.ciden='doc' AND M.classType!='MYP' AND (M.usId='-1' OR M.usId='");
        	sql.append(WellebexUserManager.getInstance().getUserId()).append("') ORDER BY M.date DESC LIMIT 1");
        	List<MessageResDB> messages = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	
        	if (messages != null && messages.size() > 0) {
        		result = messages.get(0);
        	}
        	
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Newest 'sys' message for the current user or usId '-1'. Returns null when there is none or
     * the query fails.
     */
    public static MessageResDB findLatestSysMessage() {
        MessageResDB result = null;
        try {
            
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT M.* FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
        	sql.append(" M.idenyityId=MI.idenyityId AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='");
        	sql.append(WellebexUserManager.getInstance().getUserId()).append("') ORDER BY M.date DESC LIMIT 1");
        	List<MessageResDB> messages = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	
        	if (messages != null && messages.size() > 0) {
        		result = messages.get(0);
        	}
        	
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Looks up a stored identity by the four fields saveIdentityIfAbsent uses to spot duplicates:
     * ciden, cid, patid and orderId. Returns its idenyityId widened to long. A null argument, no
     * match or an error returns 0.
     */
    public static long findIdentityId(MessageIdentityResDB identity) {
        long result = 0;
        if (identity != null) {
            try {
            	Selector selector = Selector.from(MessageIdentityResDB.class);
            	selector.where("ciden", "=", identity.getCiden());
            	selector.and("cid", "=", identity.getCid());
            	selector.and("patid", "=", identity.getPatid());
            	selector.and("orderId", "=", identity.getOrderId());
				MessageIdentityResDB _identity = AppManager.getInstance().getDefaultDb().findFirst(selector);
				if (_identity != null) {
					result = _identity.getIdenyityId();
				}
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Newest 'doc' message attached to the given identity id, owned by the current user or by usId
     * '-1'. Returns null when none matches or the query throws.
     */
    public static MessageResDB findDocMessageByIdentityId(int identityId) {
        MessageResDB result = null;
        try {
            
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT M.* FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
        	sql.append(" M.idenyityId=MI.idenyityId AND MI.ciden='doc' AND M.idenyityId='").append(identityId);
        	sql.append("' AND (M.usId='-1' OR M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("') ORDER BY M.date DESC LIMIT 1");
        	List<MessageResDB> messages = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	
        	if (messages != null && messages.size() > 0) {
        		result = messages.get(0);
        	}
        	
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * First message with the given uuid from any user, or null.
     */
    public static MessageResDB findMessageByUuid(String uuid) {
        MessageResDB result = null;
        try {
            
        	Selector selector = Selector.from(MessageResDB.class);
        	selector.where("uuid", "=", uuid);
        	result = AppManager.getInstance().getDefaultDb().findFirst(selector);
        	
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Counts every 'sys' message, read or unread, for the current user or usId '-1'. Returns 0
     * when a table is missing or on error.
     */
    public static int countSysMessages() {
        int result = 0;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE M.idenyityId=MI.idenyityId");
            	sql.append(" AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("')");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
	            	while (!cursor.isAfterLast()) {
	            		result = cursor.getInt(cursor.getColumnIndex("C"));
	            		cursor.moveToNext();
	            	}
	            	cursor.close();
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * One page of 'sys' messages, newest first, for the current user or usId '-1'. Paging works as
     * in pageDiagMessages: pageIndex 0 with pageSize 10 returns the ten newest. Here the catch
     * also resets result to a fresh empty list.
     */
    public static List<MessageResDB> pageSysMessages(int pageIndex, int pageSize) {
        List<MessageResDB> result = new ArrayList<MessageResDB>();
        try {
            StringBuffer sql = new StringBuffer();
        	sql.append("SELECT M.* FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
        	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
        	sql.append(" M.idenyityId=MI.idenyityId AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='");
        	sql.append(WellebexUserManager.getInstance().getUserId()).append("') ORDER BY M.date DESC LIMIT ");
        	sql.append(pageSize).append(" OFFSET ").append(pageIndex*pageSize);
        	result = AppManager.getInstance().getDefaultDb().findAll(sql.toString(), MessageResDB.class, MessageResDB.class, MessageIdentityResDB.class);
        	if(result==null){
        		result = new ArrayList<MessageResDB>();
        	}
        } catch (Exception e) {
        	result = new ArrayList<MessageResDB>();
        }
        return result;
    }
    
	/**
	 * Unread 'sys' count for the current user plus usId '-1' rows. It is the same query as the
	 * second half of countUnreadAllMessages.
	 */
	public static int countUnreadSysMessages() {
        int result = 0;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("')");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
            		while (!cursor.isAfterLast()) {
            			result = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }
	
	/**
	 * Runs the same query as countUnreadDocMessages and reduces it to count > 0. Returns false
	 * when a table is missing, the cursor is null or the query throws.
	 */
	public static boolean hasUnreadDocMessages() {
        boolean result = false;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='doc' AND M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("'");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
            		int count = 0;
            		while (!cursor.isAfterLast()) {
            			count = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            		
            		if (count > 0) {
            			result = true;
            		}
            		
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }
	
	/**
	 * Boolean form of countUnreadSysMessages. It is true once a single unread sys row exists for
	 * the current user or usId '-1'.
	 */
	public static boolean hasUnreadSysMessages() {
        boolean result = false;
        try {
            if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
            
            	StringBuffer sql = new StringBuffer();
            	sql.append("SELECT COUNT(M.messageId) AS C FROM ").append(Table.get(MessageResDB.class).getTableName()).append(" M, ");
            	sql.append(Table.get(MessageIdentityResDB.class).getTableName()).append(" MI WHERE");
            	sql.append(" M.idenyityId=MI.idenyityId AND M.isRead=0 AND MI.ciden='sys' AND (M.usId='-1' OR M.usId='").append(WellebexUserManager.getInstance().getUserId()).append("')");
            	Cursor cursor = AppManager.getInstance().getDefaultDb().execQuery(sql.toString());
            	
            	if (cursor != null) {
            		cursor.moveToFirst();
            		int count = 0;
            		while (!cursor.isAfterLast()) {
            			count = cursor.getInt(cursor.getColumnIndex("C"));
            			cursor.moveToNext();
            		}
            		cursor.close();
            		
            		if (count > 0) {
            			result = true;
            		}
            		
            	}
            }
        } catch (Exception e) {
        }
        return result;
    }
	
	/**
	 * Reports whether a MessageSysResDB row with the given msgId is stored. A missing table or an
	 * empty msgId returns false before any query runs. Errors are logged through the app logger
	 * and then yield false.
	 */
	public static boolean isSysMessageExists(String msgId) {
        
        try {
            if (!tablesExist(MessageSysResDB.class) || StringUtils2.isEmpty(msgId)) {
                return false;
            }
            
            Selector selector = Selector.from(MessageSysResDB.class);
            selector.where("msgId", "=", msgId);
            MessageSysResDB res = AppManager.getInstance().getDefaultDb().findFirst(selector);
            if (res != null) {
            	return true;
            }
            
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        
        return false;
    }

    /**
     * Stores the message only when no row with the same uuid exists yet, so delivering the same
     * message again keeps a single row.
     */
    public static void saveMessageIfAbsent(MessageResDB message) {
        if (message != null) {
            try {
            	Selector s = Selector.from(MessageResDB.class);
            	s.where("uuid", "=", message.getUuid());
            	MessageResDB result = AppManager.getInstance().getDefaultDb().findFirst(s);
            	
            	if (result == null) {
            		AppManager.getInstance().getDefaultDb().saveBindingId(message);
            	}
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the identity only when none exists with the same ciden, cid, patid and orderId.
     * findIdentityId matches on that same key to read back the stored id.
     */
    public static void saveIdentityIfAbsent(MessageIdentityResDB identity) {
        if (identity != null) {
            try {
            	Selector s = Selector.from(MessageIdentityResDB.class);
            	s.where("ciden", "=", identity.getCiden());
            	s.and("cid", "=", identity.getCid());
            	s.and("patid", "=", identity.getPatid());
            	s.and("orderId", "=", identity.getOrderId());
            	MessageIdentityResDB result = AppManager.getInstance().getDefaultDb().findFirst(s);
            	
            	if (result == null) {
            		AppManager.getInstance().getDefaultDb().saveBindingId(identity);
            	}
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Insert-if-absent for sys records keyed by msgId, the key isSysMessageExists checks. Errors
     * are logged here rather than dropped.
     */
    public static void saveSysMessageIfAbsent(MessageSysResDB message) {
        if (message != null) {
            try {
            	Selector s = Selector.from(MessageSysResDB.class);
            	s.where("msgId", "=", message.getMsgId());
            	MessageSysResDB result = AppManager.getInstance().getDefaultDb().findFirst(s);
            
            	if (result == null) {
            		AppManager.getInstance().getDefaultDb().saveBindingId(message);
            	}
            } catch (Exception e) {
            	AppManager.getInstance().getLogger().error(e);
            }
        }
    }

    // True only if every given table exists in sqlite_master; a positive check is cached on the Table
    private static boolean tablesExist(Class<?>... clzs) {
        boolean result = false;
        // A null or empty class list returns false.
        if (clzs != null && clzs.length > 0) {
            boolean pass = true;
            for (Class<?> clz : clzs) {
                Table table = Table.get(clz);
                // Tables already confirmed skip the sqlite_master query. A missing table is not
                // cached, so it is checked again on every later call.
                if (!table.isCheckDatabase()) {
                	Cursor cursor = null;
                    try {
                        cursor = AppManager.getInstance().getDefaultDb().execQuery(
                                "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + table.getTableName() + "'");
                        // On a fresh cursor, moveToNext lands on the single COUNT row, and column
                        // 0 holds the count.
                        if (cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0) {
                            table.setCheckDatabase(true);
                        } else {
                            pass = false;
                            // The first missing table ends the loop, so later classes are neither
                            // checked nor cached on this call.
                            break;
                        }
                    } finally {
                        // Runs on every path, including the break. An exception from execQuery
                        // still propagates after the close, and each caller catches it.
                        IOUtils.closeQuietly(cursor);
                    }
                }
            }
            if (pass) {
                result = true;
            }
        }
        return result;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // For example, it's becomes it''s, and null is passed through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

	/**
	 * Marks every unread 'sys' message read for the current user and for usId '-1' in one UPDATE,
	 * finding sys identities with a subquery. Because '-1' rows are included, they also count as
	 * read for any other user whose queries accept '-1'. Does nothing when either table is
	 * missing.
	 */
	public static void markSysMessagesRead() {
		
		try {
			if (tablesExist(MessageResDB.class, MessageIdentityResDB.class)) {
			
				StringBuffer sql = new StringBuffer();
				sql.append("update ").append(Table.get(MessageResDB.class).getTableName()).append(" set isRead = 1");
				sql.append(" where isRead = 0 and");
				sql.append(" (usId = '-1' or usId = '").append(WellebexUserManager.getInstance().getUserId()).append("')");
				sql.append(" and idenyityId in");
				sql.append(" (select idenyityId from ").append(Table.get(MessageIdentityResDB.class).getTableName()).append(" where ciden='sys')");
				AppManager.getInstance().getDefaultDb().execNonQuery(sql.toString());
			}
		} catch (Exception e) { }
	}
}
