package com.wellebex.medclientuikit.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for handmark's PullToRefreshListView (not served): the list carries the pull header (its "last updated"
 * text) as header row 0, so item clicks come one position after the adapter's rows, as in the library.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView header;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        header = new TextView(context);
        list.addHeaderView(header, null, false);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && isBottom() && !isTop()) onReachedEnd();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        return list;
    }

    @Override
    public ILoadingLayout getLoadingLayoutProxy() {
        return header::setText;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }
}
