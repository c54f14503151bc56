/*
 * Holds the older shell's one SQLite database, legacy_push.db, opened on first use and shared with
 * ConsultationDBManager through db(). Push messages are keyed by id. An insert ignores an id that
 * is already present, an update replaces the JSON and read flag, and a read returns rows by time,
 * newest first, alongside a count of unread rows.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellebex.medclientengine.object.PushData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The store of push messages of the older shell: one row per message id with its JSON and read flag, newest first. */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();
    private SQLiteOpenHelper helper;

    public static DBManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads opening the database at once create only one helper. The
     * application context keeps the helper from holding on to a screen, and getWritableDatabase
     * returns the already-open database after the first call.
     */
    synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "legacy_push.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Both tables are created only when version 1 of the file is first opened;
                    // onUpgrade does nothing.
                    db.execSQL("CREATE TABLE push (id TEXT PRIMARY KEY, time INTEGER, json TEXT, read INTEGER)");
                    db.execSQL("CREATE TABLE consultation (room TEXT, json TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Stores the messages; a message already stored (same id) keeps its row. */
    public void addPush(Context context, List<PushData> list) {
        for (PushData data : list) {
            ContentValues cv = new ContentValues();
            cv.put("id", data.getId());
            cv.put("time", data.getTime());
            cv.put("json", data.toJson().toString());
            cv.put("read", data.isRead() ? 1 : 0);
            // With CONFLICT_IGNORE, a repeated id leaves the stored row, including its read flag,
            // unchanged, and the insert returns -1.
            db(context).insertWithOnConflict("push", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void updatePush(Context context, PushData data) {
        ContentValues cv = new ContentValues();
        cv.put("json", data.toJson().toString());
        cv.put("read", data.isRead() ? 1 : 0);
        // Matches by id, so a message that was never stored is not added here.
        db(context).update("push", cv, "id = ?", new String[]{data.getId()});
    }

    public void deletePush(Context context, PushData data) {
        db(context).delete("push", "id = ?", new String[]{data.getId()});
    }

    public ArrayList<PushData> queryMsgPushData(Context context) {
        ArrayList<PushData> list = new ArrayList<PushData>();
        // Sorted by the stored time column, newest first. A row whose JSON fails to parse stops
        // the loop, and the rows read before it are kept.
        Cursor c = db(context).query("push", new String[]{"json"}, null, null, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                list.add(new PushData(new JSONObject(c.getString(0))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return list;
    }

    public int getMsgPushNoReadCount(Context context) {
        // Counts the rows whose read flag is 0. The bound text "0" is compared as the number 0
        // because the column has INTEGER affinity.
        Cursor c = db(context).rawQuery("SELECT COUNT(*) FROM push WHERE read = ?", new String[]{"0"});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
