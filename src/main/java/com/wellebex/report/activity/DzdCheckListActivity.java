/*
 * Shows the guide-sheet list screen: it inflates its layout, sets up a state view over the refresh
 * list that starts on the no-report hint, and sets the toolbar title.
 */
package com.wellebex.report.activity;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.report.R;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

public class DzdCheckListActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RefreshAndMoreListView refreshListView;
    @InjectView
    private LoadMoreListView listView;
    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_dzdcheck_list;
    }

    @Override
    protected void initEvents() {
        // 状态提示视图
        showStateWithResourceMessage(R.id.refreshListView,
                R.string.wellebex_report_no_report_info_hint, true);
        wellebexToolBar.setTitle("导诊单列表");
    }


    private void emptyHook() {

    }
}
