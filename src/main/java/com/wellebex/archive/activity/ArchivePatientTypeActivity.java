/*
 * Picker screen listing the dictionary's patient types. A tap returns the type's name, row id and
 * position as extras with RESULT_OK, then closes the screen. The caller may pass a previous
 * position under "patientTypePosition", which is handed to the adapter.
 */
package com.wellebex.archive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.archive.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import history.adapter.CaseHistoryTypeAdapter;
import com.wellebex.systemset.utils.DictDbHelper;

import java.util.List;

/**
 * 档案补录病人类别
 */
public class ArchivePatientTypeActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private ListView patientTypeLv;

    private Integer patientTypePosition;


    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_patient_type;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        readPositionExtra();

        //初始化病人类别选择列表
        setupPatientTypeList();
    }

    /**
     * 读取选中位置
     */
    private void readPositionExtra() {
        // Defaults to -1 when the caller passes no position.
        patientTypePosition = getIntent().getIntExtra("patientTypePosition",-1);
    }

    /**
     * 填充病人类别数据
     */
    private void setupPatientTypeList() {
        // The click handler indexes this same list by the clicked position, so its order must
        // match the adapter items added from it below.
        final List<CaseHistoryEnum> patientTypes = DictDbHelper.getAllPatTypes();
        SimpleListAdapter<CaseHistoryEnum> adapter = new SimpleListAdapter<>();
        adapter.setHolderFactory(new ViewHolderFactory<CaseHistoryEnum>() {
            @Override
            public ViewHolder<CaseHistoryEnum> createHolder(int viewType) {
                return new CaseHistoryTypeAdapter();
            }
        });
        adapter.setViewType(patientTypePosition);   //设置选中的item
        adapter.addItems(patientTypes);
        patientTypeLv.setAdapter(adapter);
        patientTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("patientTypeName", patientTypes.get(position).getTxt());
                intent.putExtra("patientTypeId", patientTypes.get(position).getAccessRowId());
                // The position goes back under the same key it was read from.
                intent.putExtra("patientTypePosition", position);
                setResult(RESULT_OK, intent);
                // Leaving without a tap sets no result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
