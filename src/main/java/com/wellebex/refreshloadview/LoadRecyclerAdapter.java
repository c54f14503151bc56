/*
 * Wraps a PagedRecyclerViewAdapter and adds up to four full-span rows around its items: one header
 * row, an empty-view row, one footer row and a load-more spinner row. Positions run header, empty,
 * data, footer, loading. Data positions are shifted by one whenever headers exist. View types -32
 * to -35 are taken by these rows, and every other type is passed on to the data adapter. An
 * observer set on the data adapter marks when data has arrived, so the empty view only appears
 * after the first real update. Item clicks report the data index stored in the view's tag.
 */
package com.wellebex.refreshloadview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellebex.swiperefreshloadview.R;
import com.wellebex.ui.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.List;

public class LoadRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderBase> implements
        View.OnClickListener{
    private View emptyView;
    private List<View> headerViews;
    private List<View> footerViews;
    private int backgroundColor;
    private boolean loadMoreEnabled = false;
    private final PagedRecyclerViewAdapter dataAdapter;
    /**
     * The last ViewGroup given to onCreateViewHolder; it is passed to the item click listener as
     * the parent.
     */
    private ViewGroup parentGroup;
    /**
     * Set by the data adapter's first notifyObservers call and never reset. Until then the empty
     * view stays hidden, so an empty list does not show it before loading finishes.
     */
    private boolean dataChanged = false;
    private SwipeRefreshLoadView.OnItemClickListener itemClickListener;

    protected LoadRecyclerAdapter(PagedRecyclerViewAdapter dataAdapter,List<View> headerViews ,List<View> footerViews) {
        this.dataAdapter = dataAdapter;
        if(this.dataAdapter!=null) {
            // Registered through the data adapter's own observer list, which addItems, insertItems
            // and replaceItems notify; removeItemAt and removeItem do not.
            this.dataAdapter.registerDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    dataChanged = true;
                }
            });
        }
        this.headerViews = headerViews;
        this.footerViews = footerViews;
    }

    /**
     * Each kind of extra row counts once, however many views it holds, because all headers share
     * one row and all footers share one row. Example: two headers, load more on and three items
     * give 3+2=5.
     */
    private int getExtraCount() {
        int count = 0;

        //header
        if(this.hasHeaders()) count++;

        //load more
        if(this.loadMoreEnabled) count++;

        //empty view
        if (this.shouldShowEmpty()) count++;

        //footer
        if(this.hasFooters()) count++;

        return count;
    }

    private boolean shouldShowEmpty() {
        return this.dataChanged
                && this.emptyView != null
                && this.dataAdapter != null
                && this.dataAdapter.getItemCount() == 0;
    }

    private boolean hasFooters() {
        return this.footerViews !=null && this.footerViews.size() !=0;
    }

    boolean hasHeaders() {
        return this.headerViews !=null && this.headerViews.size() !=0;
    }

    /**
     * Also used for the footer row. Views are re-added only when the row's children differ from
     * the current header or footer list.
     */
    class HeaderViewHolder extends RecyclerViewHolderBase {

        private final List<View> views;

        HeaderViewHolder(ViewGroup viewGroup, List<View> views) {
            super(viewGroup, R.layout.refreshloadview_header_layout);
            this.views = views;
        }

        @Override
        public void bindData(Object data, int position) {
            final ViewGroup vg  = (ViewGroup)itemView;
            // Reads the adapter's current lists, so lists set through setHeaderViews or
            // setFooterViews show up the next time the row is bound.
            final List<View> current = getItemViewType() == -32 ? headerViews : footerViews;
            // Compares children by identity, one by one. A row already holding the same views in
            // the same order is left untouched, which avoids moving views on every bind.
            boolean same = vg.getChildCount() == current.size();
            for (int i = 0; same && i < current.size(); i++) {
                same = vg.getChildAt(i) == current.get(i);
            }
            if(!same) {
                vg.removeAllViews();
                for (View v : current) {
                    // A view can have only one parent, so each header or footer view is detached
                    // from any earlier row before it is added here.
                    vg.addView(detachFromParent(v));
                }
            }
        }
    }

    /**
     * 从父View脱离出来
     */
    private View detachFromParent(View source){
        // Always returns the source view; if removal from the old parent throws, the error is
        // printed and the view is still returned.
        ViewParent parent = source.getParent();
        if(parent == null){
            return source;
        }

        try {
            ((ViewGroup)parent).removeView(source);
        }
        catch (Throwable e){
            e.printStackTrace();
        }
        return source;
    }

    public PagedRecyclerViewAdapter getDataAdapter(){
        return this.dataAdapter;
    }

    @Override
    public int getItemCount() {
        if(dataAdapter != null){
            // Data count plus one per extra row kind; with no data adapter only the extra rows
            // count.
            return this.dataAdapter.getItemCount() + getExtraCount();
        }
        else {
            return getExtraCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final boolean shouldAddHeader = hasHeaders();

        //header
        if(shouldAddHeader && position == 0) {
            return -32;
        }

        final boolean shouldShowEmpty = shouldShowEmpty();

        //empty
        if(shouldShowEmpty
                && (
                    (!shouldAddHeader && position == 0) || (shouldAddHeader && position == 1)
                )
        ) {
            return -33;
        }

        //data
        int dataStartPosition = position - (shouldAddHeader ? 1 : 0);
        // Clamped so a position below the data range never yields a negative index.
        if(dataStartPosition<0) dataStartPosition = 0;
        int dataCount = dataAdapter == null ? 0: this.dataAdapter.getItemCount();
        if(dataCount != 0 && dataStartPosition < dataCount) {
            return dataAdapter.getItemViewType(dataStartPosition);
        }

        //footer
        if(this.hasFooters() && (!this.loadMoreEnabled || position == this.getItemCount() - 2)) {
            return -34;
        }

        // The last row when load more is on: the spinner.
        return -35;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderBase recyclerViewHolderBase, int position) {
        boolean isFullSpan = isFullSpanType(getItemViewType(position));

        //占满一行
        if(isFullSpan){
            ViewGroup.LayoutParams lp = recyclerViewHolderBase.itemView.getLayoutParams();
            // Only StaggeredGridLayoutManager uses full span; with other layout managers the
            // params are left as they are.
            if(lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)lp).setFullSpan(true);
            }
        }

        // Extra rows and a missing data adapter get bindData with null data, and the rest of the
        // method is skipped.
        if(isFullSpan || dataAdapter == null) {
            recyclerViewHolderBase.bindData(null,position);
            return;
        }

        int dataStartPosition = position - (hasHeaders() ? 1 : 0);
        if(dataStartPosition < 0) dataStartPosition = 0;

        dataAdapter.onBindViewHolder(recyclerViewHolderBase,dataStartPosition);

        //有外部的点击监听
        if(itemClickListener !=null) {
            // The tag holds the data index, not the adapter position, so clicks report positions
            // within the data list.
            recyclerViewHolderBase.itemView.setTag(R.id.refreshLoadViewItemTag, dataStartPosition);
            recyclerViewHolderBase.itemView.setOnClickListener(this);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolderBase onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Kept so onClick can pass the list to the listener.
        parentGroup = viewGroup;
        switch (viewType){
            case -32:
                return new HeaderViewHolder(viewGroup,this.headerViews);
            case -33:
                return new EmptyViewHolder(viewGroup,this.emptyView);
            case -34:
                return new HeaderViewHolder(viewGroup,this.footerViews);
            case -35:
                return new LoadingViewHolder(viewGroup,R.layout.refreshloadview_list_footer);
            default:
                // Any other type goes to the data adapter, so its view types must avoid -32 to
                // -35.
                return dataAdapter.onCreateViewHolder(viewGroup,viewType);
        }
    }

    public void setEmptyView(View emptyView){
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    protected void setFooterViews(List<View> footerViews){
        this.footerViews = footerViews;
        notifyDataSetChanged();
    }

    protected void setHeaderViews(List<View> headerViews){
        this.headerViews = headerViews;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if(this.itemClickListener==null){
            return;
        }
        // Unboxes the data index that onBindViewHolder stored in the tag.
        int index = (int)view.getTag(R.id.refreshLoadViewItemTag);
        itemClickListener.onItemClick(this.parentGroup,view,index,view.getId());
    }

    class LoadingViewHolder extends RecyclerViewHolderBase {
        private final ProgressBarCircularIndeterminate progressBar;
        LoadingViewHolder(ViewGroup parent, int layoutId) {
            super(parent,layoutId);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            // Binds at once so a background color that was already set is applied to a new spinner
            // row.
            this.bindData(null,0);
        }

        @Override
        public void bindData(Object data, int position) {
            // A color of 0 means none was set, so the progress bar keeps its own background.
            if(backgroundColor != 0){
                this.progressBar.setBackgroundColor(backgroundColor);
            }
        }
    }

    class EmptyViewHolder extends RecyclerViewHolderBase {
        EmptyViewHolder(ViewGroup vg, View emptyView) {
            super(vg,R.layout.refreshloadview_empty_layout);
            ViewGroup parent = (ViewGroup) itemView;
            // The single empty view moves into whichever holder was created or bound last.
            parent.removeAllViews();
            parent.addView(detachFromParent(emptyView));
        }

        @Override
        public void bindData(Object data, int position) {
            ViewGroup parent = (ViewGroup) itemView;
            View current = LoadRecyclerAdapter.this.emptyView;
            // Re-adds the empty view only when this row does not already hold exactly that view,
            // so a replaced empty view moves in on rebind.
            if(parent.getChildCount() != 1 || parent.getChildAt(0) != current) {
                parent.removeAllViews();
                parent.addView(detachFromParent(current));
            }
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        // Changes the row count by one, so the whole list is refreshed.
        this.notifyDataSetChanged();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(SwipeRefreshLoadView.OnItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    /**
     * 是否占满一行的类型
     */
    private boolean isFullSpanType(int viewType){
        // All four extra-row types span the full width in a staggered grid.
        return viewType == -32
                || viewType == -33
                || viewType == -34
                || viewType == -35;
    }
}
