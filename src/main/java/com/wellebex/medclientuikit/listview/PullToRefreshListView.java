package com.wellebex.medclientuikit.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A list in a pull-to-refresh frame; the owner fills getRefreshableView() and ends a refresh with onRefreshComplete(). */
public class PullToRefreshListView extends SwipeRefreshLayout {
    private final ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
