/*
 * Lists consultation rooms fetched from the server and opens a room's messages on tap. fillData
 * keeps the incoming data as params, sends a GET for the request type, and on success hands the
 * response's data array to show, which lists each room by title. requestType is the single hook a
 * subclass overrides to list a different set of rooms with the same screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.consulation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A doctor's consultation rooms (request 2561 with doctor_id); a tap opens the room's messages with the room's
 * doctor_id, room_id and patient_id and the doctor's avatar.
 */
public class ConsultationListActivity extends BaseActivity2 {
    private ListView listView;
    private JSONObject params;

    protected int requestType() {
        return 2561;
    }

    @Override
    protected void initView() {
        listView = new ListView(this);
        setMainView(listView);
    }

    @Override
    protected void fillData(JSONObject data) {
        // Null data becomes an empty object so params is never null when it is read in the click
        // handler.
        params = data == null ? new JSONObject() : data;
        CloudUtils.sendGetRequest(UrlConfig.getRequestUrl(mThis, requestType(), params), true, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity res) {
                show(JsonUtils.getJsonArray(res.getResponse(), "data"));
            }

            @InjectHttpErr
            private void fail(ResponseEntity res) {
                // On failure only the server's msg text is shown and no list is filled.
                MessageUtils.showMessage(mThis, JsonUtils.getStr(res.getResponse(), "msg"));
            }
        });
    }

    private void show(final JSONArray rooms) {
        showNames(listView, rooms, "title", new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject room = rooms.optJSONObject(position);
                JSONObject json = new JSONObject();
                String doctorId = JsonUtils.getStr(params, "doctor_id");
                // The doctor id from params wins; only when it is absent is the room's own
                // doctor.id used.
                JsonUtils.put(json, "doctor_id", doctorId != null ? doctorId : JsonUtils.getStr(JsonUtils.getJson(room, "doctor"), "id"));
                JsonUtils.put(json, "room_id", JsonUtils.getStr(room, "id"));
                JsonUtils.put(json, "patient_id", JsonUtils.getStr(JsonUtils.getJson(room, "user"), "id"));
                // The avatar passed on is the doctor's one from params, stored under the
                // user_avatar_url key.
                JsonUtils.put(json, "user_avatar_url", JsonUtils.getStr(params, "doctor_avatar_url"));
                openActivity(makeStyle(ConsultationDetailActivity.class, 0, JsonUtils.getStr(room, "title"), "back", "返回", null, null),
                        json.toString());
            }
        });
    }
}
