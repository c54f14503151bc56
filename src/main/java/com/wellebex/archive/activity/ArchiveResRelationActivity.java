/*
 * Lists the information-source entries from DictDbHelper.getAllRelations for a single choice and
 * returns the tapped entry's text as "resVal" with RESULT_OK. initEvents sets up the toolbar and
 * user-status listener, reads the "relation" extra, then calls setupListView to load the entries,
 * mark the one equal to relation and attach the click handler. There is no search, so a tapped
 * position always indexes caseHistoryList directly.
 */
package com.wellebex.archive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.archive.R;
import com.wellebex.archive.adapter.RelationChoiceAdapter;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 信息来源列表
 */
public class ArchiveResRelationActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView patLvRelation;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Compared by exact text with each entry to pick the marked row; null or empty means no mark.
     */
    private String relation; //从上一页传递过来的值

    private RelationChoiceAdapter adapter;
    private List<CaseHistoryEnum> caseHistoryList; //信息来源列表数据
    private String selectedValue;
    @Override
    protected void onCreateExtra(Bundle bundle) {
        super.onCreateExtra(bundle);

        // Restores the value stored under "resVal" by onSaveInstanceState.
        selectedValue = bundle.getString("resVal");

    }

    @Override
    protected int getLayoutId() {
        // No search field is bound in this activity, unlike the other pickers.
        return R.layout.wellebex_activity_patient_patrelation_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateWithText(R.id.patLvRelation, null);

        // Removed again in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Needed by setupListView to find the row to mark, so it is read before that call.
            relation = intent.getStringExtra("relation");
        }

        setupListView();

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // A login event closes the list.
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {

        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();

            // 保存选择的值到selectedValue
            selectedValue = caseHistoryList.get(position).getTxt();


            // 返回选择的值
            intent.putExtra("resVal", selectedValue);
            // The caller reads the choice from "resVal"; finish ends the screen after the first
            // accepted tap.
            setResult(Activity.RESULT_OK, intent);

            // 结束当前Activity
            finish();
        }
    };

    /**
     * 设置返回 信息来源信息列表
     */
    private void setupListView() {
        try {
            showLoadingState();

            // The click handler indexes this same list, so it must be assigned before clicks are
            // enabled below.
            caseHistoryList = DictDbHelper.getAllRelations();
            adapter = new RelationChoiceAdapter(caseHistoryList, false);
            patLvRelation.setAdapter(adapter);

            if(!StringUtils2.isEmpty(relation)){
                // Stays -1 when no entry equals relation, and then nothing is marked.
                int position = -1;
                for (int i = 0; i < caseHistoryList.size(); i++) {
                    if (relation.equals(caseHistoryList.get(i).getTxt())) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    // Marks the matching row; the notify call redraws the list so the mark shows.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }

            // 设置 ListView 的点击事件
            patLvRelation.setOnItemClickListener(itemClickListener);

            // Leaves the loading state once the adapter and click handler are in place.
            showContent();
            selectStateView(contentIndex);

        } catch (Exception e) {
            // Setup failures are logged and not rethrown.
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the last chosen text before the base class saves its state.
        outState.putString("resVal",selectedValue);
        super.onSaveInstanceState(outState);
    }
}
