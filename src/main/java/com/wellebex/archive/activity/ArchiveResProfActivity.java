/*
 * Lets the user search and pick one profession entry from DictDbHelper.getAllProfessions,
 * returning its text as "resVal" with RESULT_OK. initEvents prepares the toolbar, registers for
 * user-status events, reads the "relation" extra and then runs setupListView. setupListView shows
 * the full list, marks the entry equal to relation, and hooks item clicks, the Search/Enter key
 * and text changes. Text input goes through filterList, which installs a fresh adapter over the
 * full list or a filtered copy and re-marks relation. The click handler reads from filteredList
 * when it has entries and from caseHistoryList otherwise.
 */
package com.wellebex.archive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.archive.R;
import com.wellebex.archive.adapter.RelationChoiceAdapter;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业列表
 */
public class ArchiveResProfActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private EditText searchEdt;
    @InjectView
    private ListView patLvRelation;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Exact text compared with each entry's getTxt to choose the marked row; null or empty means
     * no mark.
     */
    private String relation; //从上一页传递过来的值
    private RelationChoiceAdapter adapter;
    /**
     * Null until setupListView loads the professions; filtering and the click handler depend on
     * it.
     */
    private List<CaseHistoryEnum> caseHistoryList;

    /**
     * Holds the matches for the current query; replaced by filterList and cleared on blank text.
     * While it has entries, tapped positions index into it.
     */
    private List<CaseHistoryEnum> filteredList=new ArrayList<>();
    /**
     * Returned as "resVal" and kept across instance-state saves.
     */
    private String selectedValue;
    @Override
    protected void onCreateExtra(Bundle bundle) {
        super.onCreateExtra(bundle);

        // Reads the key that onSaveInstanceState stores.
        selectedValue = bundle.getString("resVal");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_relation_list_v1;
    }

    @Override
    protected void initEvents() {

        setupToolbarBack(wellebexToolBar);
        showStateWithText(R.id.patLvRelation, null);

        // Undone in onDestroy, so the registration is tied to this screen's lifetime.
        WellebexUserManager.getInstance().addStatusListener(this);


        Intent intent = getIntent();
        if (intent != null) {
            // setupListView relies on this value, so it is read first.
            relation = intent.getStringExtra("relation");
        }

        setupListView();

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // Any login ends this picker.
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
            if (!ListUtils.isEmpty(filteredList)) {
                // Positions refer to the displayed list: filteredList while it has entries, else
                // caseHistoryList. Example: entries [Teacher, Driver, Doctor] and query "d" show
                // [Driver, Doctor]; position 0 returns "Driver".
                selectedValue = filteredList.get(position).getTxt();
            } else {
                selectedValue = caseHistoryList.get(position).getTxt();
            }

            // 返回选择的值
            intent.putExtra("resVal", selectedValue);
            // The caller receives the choice under "resVal"; finishing immediately returns a
            // single choice.
            setResult(Activity.RESULT_OK, intent);

            // 结束当前Activity
            finish();
        }
    };

    /**
     * 设置返回职业信息列表
     */
    private void setupListView() {
        try {
            showLoadingState();


            // Must be loaded before the text listeners below can call filterList.
            caseHistoryList = DictDbHelper.getAllProfessions();
            adapter = new RelationChoiceAdapter(caseHistoryList, false);
            patLvRelation.setAdapter(adapter);

            if(!StringUtils2.isEmpty(relation)){
                // Remains -1 when nothing matches relation, leaving every row unmarked.
                int position = -1;

                // On the first run from initEvents filteredList is still empty, so the
                // caseHistoryList loop is the one that runs.
                if (!ListUtils.isEmpty(filteredList)) {
                    for (int i = 0; i < filteredList.size(); i++)
                        if (relation.equals(filteredList.get(i).getTxt())) {
                            position = i;
                            break;
                        }
                } else {

                    for (int i = 0; i < caseHistoryList.size(); i++) {
                        if (relation.equals(caseHistoryList.get(i).getTxt())) {
                            position = i;
                            break;
                        }
                    }
                }

                if (position != -1) {
                    // Marks the found row and redraws the list to show it.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }

            // 设置 ListView 的点击事件

            patLvRelation.setOnItemClickListener(itemClickListener);

            // Ends the loading state begun at the top of this method.
            showContent();
            selectStateView(contentIndex);


            searchEdt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Search or Enter filters on trimmed text; the false return keeps the key
                    // available to the EditText.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                        filterList(searchEdt.getText().toString().trim());
                        adapter.notifyDataSetChanged();
                    }
                    return false;
                }
            });

            searchEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank text empties filteredList, so positions fall back to the full list.
                    if (s == null || StringUtils2.isBlank(s.toString())) {
                        filteredList.clear();
                    }
                    // Filtering runs on every keystroke; notifyDataSetChanged targets the adapter
                    // filterList has just set.
                    filterList(s);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            // Exceptions from loading or wiring are logged only.
            AppManager.getInstance().getLogger().error(e);
        }
    }

    /**
     * A null or empty query shows caseHistoryList with a fresh adapter. Any other query keeps
     * entries whose text contains it regardless of case, each copied into a new CaseHistoryEnum
     * holding only the text, and shows them with the adapter flag true. Example: "OC" lowercases
     * to "oc" and matches "Doctor" but not "Driver".
     */
    private void filterList(CharSequence s) {

        if (s == null || s.length() == 0) {
            adapter = new RelationChoiceAdapter(caseHistoryList, false);
            patLvRelation.setAdapter(adapter);
        } else {
            String charSequence = s.toString().toLowerCase();
            final int count = caseHistoryList.size();
            // Sized so the list never grows even if all entries match.
            final ArrayList<CaseHistoryEnum> newValues = new ArrayList<>(count);
            CaseHistoryEnum caseHistoryEnum;
            String value;
            for (int i = 0; i < count; i++) {
                value = caseHistoryList.get(i).getTxt().toLowerCase();
                if (value.contains(charSequence)) {
                    caseHistoryEnum = new CaseHistoryEnum();
                    caseHistoryEnum.setTxt(caseHistoryList.get(i).getTxt());
                    newValues.add(caseHistoryEnum);
                }
            }
            // A new list object each time, so the click handler reads exactly what the new adapter
            // displays.
            filteredList = newValues;
            adapter = new RelationChoiceAdapter(filteredList, true);
            patLvRelation.setAdapter(adapter);
        }
        if (!StringUtils2.isEmpty(relation)) {
            int position = -1;
            // Looks for relation in filteredList when it has entries and in caseHistoryList
            // otherwise; relation "Doctor" with results [Driver, Doctor] marks position 1.
            if (!ListUtils.isEmpty(filteredList)) {
                for (int i = 0; i < filteredList.size(); i++) {
                    if (relation.equals(filteredList.get(i).getTxt())) {
                        position = i;
                        break;
                    }
                }
            } else {

                for (int i = 0; i < caseHistoryList.size(); i++) {
                    if (relation.equals(caseHistoryList.get(i).getTxt())) {
                        position = i;
                        break;
                    }
                }
            }


            if (position != -1) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        }

        // Re-selects the content view after the adapter swap.
        showContent();
        selectStateView(contentIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The last choice goes into saved state before the base class adds its own.
        outState.putString("resVal", selectedValue);
        super.onSaveInstanceState(outState);
    }
}
