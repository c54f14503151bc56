/*
 * Shows search results in a white list, 248dp tall and pinned to the bottom, with a message in the
 * same spot when there are none. It owns a copy of the result items and an adapter over that copy.
 * It also acts as the adapter's PoiSelectionListener: each selection event looks up the item and
 * passes it to the SelectedPointListener callback. Then it selects and scrolls to that row.
 */
package com.evvavio.views.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DXSearchResultListView extends RelativeLayout implements PoiSelectionListener {
    protected int listViewId = 0x0f010005;
    protected SelectedPointListener callback;
    ListView listView = null;
    private DXSearchResultAdapter adapter = null;
    private TextView emptyView;
    /**
     * Owned copy of the results. The adapter is handed this same list, so clear and addAll in
     * setItems change what it shows.
     */
    private ArrayList<PoiItem2> items = new ArrayList<>();

    public DXSearchResultListView(Context context) {
        super(context);
        initView();
    }

    /**
     * Both selection handlers do nothing, not even highlight the row, until setCallback has been
     * called. position must be a valid index into items.
     */
    @Override
    public void onStartPositionSelected(int position) {
        if(callback != null)
        {
            PoiItem2 item = items.get(position);
            callback.onPointSelected(item);
            this.selectItem(position);
        }
    }

    public void initView()
    {
        Context context = this.getContext();
        adapter = new DXSearchResultAdapter(context);
        adapter.setListener(this);

        listView = new ListView(context);
        listView.setId(listViewId);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(0xffffffff);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        LayoutParams params = new LayoutParams(
                LayoutParams.FILL_PARENT, UiHelper.dpToPxInt(248));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        this.addView(listView, params);

        emptyView = new TextView(context);
        emptyView.setText("没有查到相关结果");
        emptyView.setVisibility(View.GONE);
        emptyView.setTextColor(UiHelper.colorAzure);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(UiHelper.unsetValue);
        emptyView.setTextSize(20);
        LayoutParams emptyParams = new LayoutParams(
                LayoutParams.FILL_PARENT, UiHelper.dpToPxInt(248));
        emptyParams.addRule(ALIGN_PARENT_BOTTOM);
        emptyParams.addRule(CENTER_IN_PARENT);


        this.addView(emptyView, emptyParams);
    }

    /**
     * Same flow as onStartPositionSelected, but it reports through onPointCleared.
     */
    @Override
    public void onPoiItemSelected(int position) {
        if(callback != null)
        {
            PoiItem2 item = items.get(position);
            callback.onPointCleared(item);
            this.selectItem(position);
        }
    }

    public void setCallback(SelectedPointListener callback){
        this.callback = callback;
    }

    /**
     * Copies resultItems and resets the selection to the first row. With no results it detaches
     * the adapter and registers the empty text, which the ListView then shows in place of the
     * list. Otherwise it reattaches the adapter and tells it to refresh.
     */
    public void setItems(List<PoiItem2> resultItems){
        items.clear();
        adapter.setSelectedPosition(0);
        items.addAll(resultItems);
        adapter.setResults(items);
        int count = resultItems.size();
        if (count < 1) {
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);
        } else {
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToPosition(int pos){
        listView.setSelection(pos);
    }

    /**
     * The scroll is posted, so it runs on a later pass of the UI thread, after the
     * notifyDataSetChanged call below.
     */
    public void selectItem(int position){
        adapter.setSelectedPosition(position);
        listView.post( new ScrollToPositionRunnable(this, position));
        adapter.notifyDataSetChanged();
    }

}
