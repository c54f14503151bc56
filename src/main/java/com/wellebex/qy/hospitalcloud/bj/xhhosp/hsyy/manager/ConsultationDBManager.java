/*
 * Stores and reads consultation messages in the consultation table of DBManager's database, one
 * row per message holding its room id and its JSON text. A read returns one room's rows in rowid
 * order, oldest insert first, each rebuilt as a ConsultationDetailData.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellebex.medclientengine.object.ConsultationDetailData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The user's own consultation messages, kept per room in the order they came. */
public class ConsultationDBManager {
    private static final ConsultationDBManager INSTANCE = new ConsultationDBManager();

    public static ConsultationDBManager getInstance() {
        return INSTANCE;
    }

    public void addData(Context context, List<ConsultationDetailData> list) {
        // The table has no key and no uniqueness rule, so adding the same message twice stores two
        // rows.
        for (ConsultationDetailData data : list) {
            ContentValues cv = new ContentValues();
            cv.put("room", data.getRoomId());
            cv.put("json", data.toJson().toString());
            DBManager.getInstance().db(context).insert("consultation", null, cv);
        }
    }

    public List<ConsultationDetailData> queryData(Context context, String roomId) {
        List<ConsultationDetailData> list = new ArrayList<ConsultationDetailData>();
        Cursor c = DBManager.getInstance().db(context).query("consultation", new String[]{"json"}, "room = ?",
                new String[]{String.valueOf(roomId)}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                // Each row is rebuilt with false and -1 as the extra constructor arguments. A row
                // whose JSON fails to parse stops the loop, and the rows read before it are still
                // returned.
                list.add(new ConsultationDetailData(new JSONObject(c.getString(0)), false, -1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return list;
    }
}
