/*
 * Drives a search screen with a text box and a confirm button. Both trigger performSearch, which
 * saves the trimmed keyword to the search history store and replaces the history list in the
 * shared container with a result list fragment tagged with that keyword. Clearing the box reverses
 * this: every result fragment is hidden and the history list is shown and refreshed. initEvents
 * must run first, because it reads the intent extras and the history limit, creates or reuses the
 * history fragment, and wires the listeners. The lazily fetched fragmentManager and the
 * historyFragment field are shared by all the fragment-swapping methods.
 */
package com.wellebex.search.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.search.db.SearchHistoryDBUtils;
import com.wellebex.search.entity.db.SearchHistoryItemDB;
import com.wellebex.search.fragment.SearchHistoryListFragment;
import com.wellebex.search.fragment.SearchResultDocListFragment;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.ui.edittext.CustomEditText;

import java.util.List;

import listener.KeyWordClickListener;

/**
 * 搜索主页面
 */
public class SearchMainActivity extends WellebexBaseActivity {
    /**
     * toolbar.
     */
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * 搜索框
     */
    @InjectView
    protected CustomEditText searchCvContent;

    /**
     * 确认按钮
     */
    @InjectView // 确认
    private TextView searchTV;
    /**
     * Fragment管理类
     */
    private FragmentManager fragmentManager;

    /**
     * 历史记录界面.
     */
    private SearchHistoryListFragment historyFragment;

    /**
     * 历史记录保存个数.
     */
    private int historyNum;
    /**
     * 传入的类型参数
     */
    private String consType;
    /**
     * 传入的支付类型参数
     */
    private int payType;
    /**
     * 历史记录点击监听
     */
    private KeyWordClickListener keywordSelectListener = new KeyWordClickListener() {

        // Tapping a history keyword fills the box, puts the cursor after its last character and
        // runs the same search path as the confirm button.
        @Override
        public void onKeyWordClick(String keyWord) {
            SystemSetUtils.hideKeyboard(SearchMainActivity.this);
            searchCvContent.setText(keyWord);
            searchCvContent.setSelection(keyWord.length());
            performSearch();
        }
    };

    /**
     * 获取布局资源id
     *
     * @return 布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_search_main;
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // consType stays null when the extra is absent and payType falls back to 0; both are
        // copied into the arguments of each newly created result fragment.
        consType = getIntent().getStringExtra("consType");
        payType = getIntent().getIntExtra("payType", 0);
        try {
            // The history limit comes from an integer resource; if that lookup throws, 5 is used
            // instead.
            historyNum = getResources().getInteger(R.integer.wellebex_search_history_num);
        } catch (Exception e) {
            historyNum = 5;
        }
        // This call is what assigns historyFragment, so it has to run before the click listener is
        // attached to it.
        this.addFragment(R.id.searchContainer,
                R.string.wellebex_search_history_fragment);

        historyFragment.setHistoryClickListener(keywordSelectListener);

        searchCvContent.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);
        });

        searchCvContent.setAfterTextChangedListener(text -> onSearchTextChanged(text));

        searchTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                performSearch();
            }
        });

        hideKeyboardDelayed();
    }

    @Override
    public void finish() {
        //finish()的时候再次尝试关闭软键盘
        SystemSetUtils.hideKeyboard(this);
        super.finish();
    }

    /**
     * 显示历史记录
     */
    private void showHistoryFragment() {
        // The manager is fetched lazily here, in performSearch and in addFragment, whichever of
        // them runs first.
        if (fragmentManager == null) {
            fragmentManager = this.getSupportFragmentManager();
        }
        Fragment tempFragment;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // Every result fragment is hidden, whatever keyword it belongs to, so only the history
        // list is visible after the commit.
        for (int i = 0; i < fragmentList.size(); i++) {
            tempFragment = fragmentList.get(i);
            if (tempFragment instanceof SearchResultDocListFragment) {
                ft.hide(tempFragment);
            }
        }
        if (historyFragment != null) {
            ft.show(historyFragment);
            // refresh runs each time history is shown again, since searches made in the meantime
            // may have saved new entries.
            historyFragment.refresh();
        }
        ft.commit();

        hideKeyboardDelayed();
    }

    /**
     * 搜索
     */
    private void performSearch() {
        SystemSetUtils.hideKeyboard(SearchMainActivity.this);
        // Leading and trailing spaces are trimmed, so a box holding only spaces counts as empty
        // and leads to the toast branch.
        String keyWord = searchCvContent.getText().toString().trim();
        // 对keyWord进行校验
        if (!StringUtils2.isEmpty(keyWord)) {
            // 检测到历史记录有超出保存个数的情况，删除一条记录
            List<SearchHistoryItemDB> list = SearchHistoryDBUtils.getHistoryList(historyNum);
            // Example: with historyNum 5, a returned list of 6 entries deletes list.get(4), the
            // fifth entry, before the new keyword is saved.
            if (list.size() > historyNum) {
                SearchHistoryDBUtils.deleteHisItem(list.get(historyNum - 1));
            }
            // 插入此条记录

            SearchHistoryItemDB newDB = new SearchHistoryItemDB();
            newDB.setKeyWord(keyWord);
            SearchHistoryDBUtils.saveSearchHistory(newDB);

            // 从FragmentManager中寻找是否有相同tag的Fragment
            if (fragmentManager == null) {
                fragmentManager = SearchMainActivity.this.getSupportFragmentManager();
            }
            // Result fragments are tagged with their keyword, so repeating a search reuses the
            // earlier fragment instead of building a new one.
            Fragment currentFragment = fragmentManager.findFragmentByTag(keyWord);
            if (currentFragment == null) {
                // 没有的话说明没有查询过此关键字，需要new了之后再插入
                currentFragment = new SearchResultDocListFragment();
                Bundle args = new Bundle();
                args.putString("patientSearchkeyWord", keyWord);
                args.putString("consType", consType);
                args.putInt("payType", payType);
                currentFragment.setArguments(args);
            }
            if (currentFragment == null) {
                return;
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();

            if (historyFragment != null) {
                ft.hide(historyFragment);
            }
            // The history fragment and all other result fragments are hidden in the same
            // transaction, leaving only the current keyword's results visible.
            for (Fragment shownFragment : fragmentManager.getFragments()) {
                if (shownFragment instanceof SearchResultDocListFragment && shownFragment != currentFragment) {
                    ft.hide(shownFragment);
                }
            }
            // A reused fragment is already added and only needs showing; a new one is added under
            // the keyword tag that findFragmentByTag looks up on the next identical search.
            if (currentFragment.isAdded()) {
                ft.show(currentFragment);
            } else {
                ft.add(R.id.searchContainer, currentFragment, keyWord);
            }
            ft.commit();
        } else {
            // Empty input saves nothing and changes no fragment; the toast is shown and focus goes
            // back to the box.
            ToastHelper.showToast(this, getResources().getString(R.string.wellebex_search_toast));
            searchCvContent.requestFocus();
        }
    }

    /**
     * Resolves the fragment class from the fully qualified name held in the given string resource
     * and creates it by reflection with its no-argument constructor. When several added fragments
     * match, the last one returned by getFragments is kept. Any failure, such as an unknown class
     * name, is only logged and leaves historyFragment unchanged.
     */
    private void addFragment(int containerViewId, int stringFragmentName) {
        try {
            String fragmentName = getResources().getString(stringFragmentName);
            if (fragmentManager == null) {
                fragmentManager = SearchMainActivity.this.getSupportFragmentManager();
            }
            @SuppressWarnings("unchecked")
            Class<Fragment> newFragment = (Class<Fragment>) Class.forName(fragmentName);

            // A fragment of this class restored with the activity is reused rather than added again.
            Fragment fragment = null;
            for (Fragment added : fragmentManager.getFragments()) {
                if (newFragment.isInstance(added)) {
                    fragment = added;
                }
            }
            if (fragment == null) {
                fragment = newFragment.newInstance();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Added without a tag; it is found later by its class in this loop or through the
                // historyFragment field.
                ft.add(containerViewId, fragment);
                ft.commit();
            }

            // Only the history resource id assigns historyFragment; any other id would add the
            // fragment without keeping a reference.
            if (stringFragmentName == R.string.wellebex_search_history_fragment) {
                historyFragment = (SearchHistoryListFragment) fragment;
            }

        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both branches return false, so the action is reported as not consumed and the editor's
        // default handling still runs after the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return false;
        }
        return false;
    }

    private void onSearchTextChanged(String text) {
        // 当文字为空时，显示历史记录Fragment
        if (StringUtils2.isEmpty(searchCvContent.getText().toString().trim())) {
            showHistoryFragment();
        }
    }

    private void hideKeyboardDelayed() {
        // 延迟100ms后对搜索框调用软键盘处理
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemSetUtils.showKeyboard(searchCvContent);
            }
        }, 100);
    }
}
