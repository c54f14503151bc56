/*
 * Stores and removes saved text per screen in the ActivityEditContentDBRes table of the default
 * database, keyed by the activityName column. Lookups and saves match the name exactly, while
 * delete matches the name with the suffix appended. Database errors are logged and swallowed, so
 * callers get null or nothing instead of an exception.
 */
package com.wellebex.base.util;

import android.text.TextUtils;

import com.wellebex.base.entity.db.ActivityEditContentDBRes;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.db.table.Table;

public class ActivityEditContentDbUtil {

	/**
	 * Returns the first matching row, or null when none exists or the query throws.
	 */
	public static ActivityEditContentDBRes findByActivityName(String activityName){

		try {

			Selector selector = Selector.from(ActivityEditContentDBRes.class);
			selector.where("activityName", "=", activityName);
			return (ActivityEditContentDBRes) AppManager.getInstance().getDefaultDb().findFirst(selector);

		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}

		return null;
	}

	public static void delete(String activityName, String suffix){

		try {

			// Uses raw SQL instead of a Selector; for name "a.B" and suffix "_1" the statement
			// ends with where activityName='a.B_1'.
			StringBuilder sb = new StringBuilder();
			sb.append("delete from ");
			sb.append(Table.get(ActivityEditContentDBRes.class).getTableName());
			sb.append(" where ");
			sb.append("activityName");
			sb.append("=");
			sb.append("'");
			// single quotes are doubled so the values stay inside the SQL string literal
			sb.append(String.valueOf(activityName).replace("'", "''"));
			if(!TextUtils.isEmpty(suffix)){
				sb.append(suffix.replace("'", "''"));
			}
			sb.append("'");

			// Any failure here is logged.
			AppManager.getInstance().getDefaultDb().execNonQuery(sb.toString());

		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}
	}

	/**
	 * Updates only the content of an existing row with the same activityName; otherwise it inserts
	 * the given object as a new row.
	 */
	public static void saveOrUpdate(ActivityEditContentDBRes activityEditContent){

		try {

			Selector selector = Selector.from(ActivityEditContentDBRes.class);
			selector.where("activityName", "=", activityEditContent.getActivityName());
			ActivityEditContentDBRes saved = (ActivityEditContentDBRes) AppManager.getInstance().getDefaultDb().findFirst(selector);
			if (null != saved) {

				saved.setContent(activityEditContent.getContent());
				AppManager.getInstance().getDefaultDb().update(saved);
			}
			else {
				AppManager.getInstance().getDefaultDb().saveBindingId(activityEditContent);
			}
		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}
	}
}
