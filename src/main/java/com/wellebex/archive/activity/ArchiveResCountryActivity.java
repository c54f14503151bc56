/*
 * Shows a searchable single-choice list of country entries loaded from
 * DictDbHelper.getAllCountries and returns the tapped entry's text to the caller as the "resVal"
 * result extra. initEvents wires the toolbar and the user-status listener, reads the "relation"
 * extra, then calls setupListView, which fills the list, marks the row whose text equals relation,
 * and attaches the click, key and text listeners. Each search edit runs filterList, which installs
 * a new adapter over either the full list or a filtered copy. The click handler must read from the
 * same list that adapter shows.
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
 * 国籍
 */
public class ArchiveResCountryActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private EditText searchEdt;
    @InjectView
    private ListView patLvRelation;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Compared by exact, case-sensitive equality with each entry's getTxt to choose the row to
     * mark; a null or empty value means no row is marked.
     */
    private String relation; //从上一页传递过来的值

    private RelationChoiceAdapter adapter;
    /**
     * Replaced by the database result in setupListView; the click handler falls back to it
     * whenever filteredList is empty.
     */
    private List<CaseHistoryEnum> caseHistoryList=new ArrayList<CaseHistoryEnum>();
    /**
     * Holds copies of the entries matching the current query. filterList reassigns it, and it is
     * cleared when the search text turns blank; whether it has entries tells the click handler
     * which list a position refers to.
     */
    private List<CaseHistoryEnum> filteredList=new ArrayList<>();
    /**
     * Last chosen text, sent back under "resVal" and written to saved state.
     */
    private String selectedValue;
    @Override
    protected void onCreateExtra(Bundle bundle) {
        super.onCreateExtra(bundle);
        // Reads the same "resVal" key that onSaveInstanceState writes.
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

        // Paired with the removal in onDestroy, so the registration lasts only as long as this
        // screen.
        WellebexUserManager.getInstance().addStatusListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Read before setupListView, which needs it to decide which row to mark.
            relation = intent.getStringExtra("relation");
        }

        setupListView();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLogin() {
        // A login event closes this picker.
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
                // position indexes the list the current adapter shows: with a non-empty filter
                // result it points into filteredList, otherwise into caseHistoryList. Example:
                // full list [Abc, Xab, Cd] with query "ab" shows [Abc, Xab], and tapping position
                // 1 returns "Xab".
                selectedValue = filteredList.get(position).getTxt();
            } else {
                selectedValue = caseHistoryList.get(position).getTxt();
            }

            // 返回选择的值
            intent.putExtra("resVal", selectedValue);
            // The caller receives RESULT_OK with the text under "resVal"; finish follows at once,
            // so one tap returns one choice.
            setResult(Activity.RESULT_OK, intent);

            // 结束当前Activity
            finish();
        }
    };

    /**
     * 设置返回国籍信息列表
     */
    private void setupListView() {
        try {
            showLoadingState();

            // Replaces the initial empty list; the adapter below is built over this same list
            // object.
            caseHistoryList = DictDbHelper.getAllCountries();
            adapter = new RelationChoiceAdapter(caseHistoryList, false);

            patLvRelation.setAdapter(adapter);

            if(!StringUtils2.isEmpty(relation)){
                // Stays -1 when no entry matches relation, and then no row is marked.
                int position = -1;
                for (int i = 0; i < caseHistoryList.size(); i++) {
                    if (relation.equals(caseHistoryList.get(i).getTxt())) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    // Marks the first entry whose text equals relation; notifyDataSetChanged
                    // redraws the rows so the mark appears.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }

            // 设置 ListView 的点击事件
            patLvRelation.setOnItemClickListener(itemClickListener);

            // Leaves the loading state entered above now that the adapter is attached.
            showContent();
            selectStateView(contentIndex);

            searchEdt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Search or Enter reruns the filter with trimmed text; returning false does
                    // not consume the key, so the EditText still handles it.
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
                    // A blank query empties filteredList, so taps afterwards index the full list
                    // again.
                    if (s == null || StringUtils2.isBlank(s.toString())) {
                        filteredList.clear();
                    }
                    // Runs on every edit, so the list narrows as the user types; filterList
                    // installs a new adapter, and the notify call below acts on that new one.
                    filterList(s);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            // Any failure while loading or wiring the list is logged and not rethrown.
            AppManager.getInstance().getLogger().error(e);
        }
    }

/**
 * Rebuilds the adapter for query s. A null or empty query shows caseHistoryList again; any other
 * query keeps entries whose text contains it, ignoring case. Each match is a new CaseHistoryEnum
 * carrying only the text. The adapter flag is false for the full list and true for results.
 * Example: "AB" becomes "ab", and entries Abc, Xab, Cd give [Abc, Xab].
 */
private void filterList(CharSequence s) {

    if (s == null || s.length() == 0) {
        adapter = new RelationChoiceAdapter(caseHistoryList, false);
        patLvRelation.setAdapter(adapter);
    } else {
        String charSequence = s.toString().toLowerCase();
        final int count = caseHistoryList.size();
        // Sized for the case where every entry matches.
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
        filteredList = newValues;
        adapter = new RelationChoiceAdapter(filteredList, true);
        patLvRelation.setAdapter(adapter);
    }
    // The mark is looked up in the list just shown, so its index is relative to that list: with
    // relation "Xab" and results [Abc, Xab], position 1 is marked.
    if (!StringUtils2.isEmpty(relation)) {
        List<CaseHistoryEnum> shownList = (s == null || s.length() == 0) ? caseHistoryList : filteredList;
        int position = -1;
        for (int i = 0; i < shownList.size(); i++) {
            if (relation.equals(shownList.get(i).getTxt())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    // Keeps the content view selected after the adapter swap.
    showContent();
    selectStateView(contentIndex);
}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the last chosen text under "resVal" before the base class saves its own state.
        outState.putString("resVal",selectedValue);
        super.onSaveInstanceState(outState);
    }
}
