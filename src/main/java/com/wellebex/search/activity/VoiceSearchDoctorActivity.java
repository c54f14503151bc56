/*
 * Lists doctors related to a voice search. initEvents reads the department and doctor name from
 * the intent, and loadDoctors then requests the doctor list with them. A non-empty reply is shown
 * through a SimpleListAdapter whose holders share one lazily built avatar option set. An empty
 * reply selects the empty state, and a failure selects the fail state with a tap-to-retry handler.
 * Tapping a doctor opens the doctor detail action with that doctor's id, name and hospital id.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.search.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.doctor.VoiceDoctorAdapter;

import java.util.List;

/**
 * 语音搜索关联医生
 *
 */
public class VoiceSearchDoctorActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar        wellebexToolBar;    // 标题

    @InjectView
    private ListView       voiceDoctorLv;

    /**
     * Either may be null when the intent lacks the extra; both go unchanged into the list request.
     */
    private String         sectName, docName;   // 传入信息

    /**
     * Defaults to false when the extra is absent or the intent is null.
     */
    private boolean voiceSearchFlag = false;

    private DisplayImageOptions avatarOptions;

    /**
     * 读取传入参数数据
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            voiceSearchFlag = intent.getBooleanExtra("voiceSearchFlag",false);
            sectName = intent.getStringExtra("sectName");
            docName = intent.getStringExtra("docName");
        }
    }

    private void showDoctorList(List<MyDortorRes> doctorList) {
        // A new adapter and a new item listener are installed on every successful non-empty load.
        SimpleListAdapter<MyDortorRes> voiceDoctorAdapter = new SimpleListAdapter<MyDortorRes>();
        voiceDoctorAdapter.setHolderFactory(new ViewHolderFactory<MyDortorRes>() {
            @Override
            public ViewHolder<MyDortorRes> createHolder(int position) {
                // Every holder gets the same cached options object from buildAvatarOptions rather
                // than a new one per row.
                return new VoiceDoctorAdapter(buildAvatarOptions());
            }
        });
        voiceDoctorAdapter.replaceItems(doctorList);
        voiceDoctorLv.setAdapter(voiceDoctorAdapter);
        voiceDoctorLv.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only MyDortorRes items are acted on; null or other items are ignored.
                if( parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof MyDortorRes){
                    MyDortorRes doctorRes = (MyDortorRes) parent.getItemAtPosition(position);
                    ParamMap param = new ParamMap();
                    // Concatenating with an empty string turns the id into text, so an id of 123
                    // is sent as the string 123.
                    param.put("doc32Id", ""+doctorRes.getDocId());
                    param.put("docName",doctorRes.getName());
                    param.put("hosId",doctorRes.getHosId());
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), param);
                }
            }
        });
    }

    private DisplayImageOptions buildAvatarOptions() {
        // Built on first use and reused afterwards. RGB_565 stores two bytes per pixel, and the
        // same default avatar covers loading, empty URLs and failures.
        if (avatarOptions == null) {
            avatarOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading((R.drawable.wellebex_app_default_doc_avatar))
                    .showImageForEmptyUri((R.drawable.wellebex_app_default_doc_avatar))
                    .showImageOnFail((R.drawable.wellebex_app_default_doc_avatar)).cacheInMemory(true).cacheOnDisk(true).build();
        }
        return avatarOptions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_voicesearch_doctor;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        readIntentExtras();
        loadDoctorsInitially();
    }

    private void loadDoctors() {
        SystemSetRequest.getMyDoctorList(this,docName,sectName,new IHttpRequestListener<MyDortorRes>() {

            @Override
            public void onSuccess(MyDortorRes res, List<MyDortorRes> data, String msg) {
                showContent();
                // With no doctors the list adapter is not replaced, and the empty state is
                // selected instead.
                if (!ListUtils.isEmpty(data)) {
                    selectStateView(contentIndex);
                    showDoctorList(data);
                }else {
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String returnCode, String msg) {
                showContent();
                // A retry calls loadDoctors again with the same sectName and docName. A handler is
                // attached to the fail view on every failure.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadDoctors();
                    }
                });
            }
        });
    }

    private void loadDoctorsInitially() {
        loadDoctors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
