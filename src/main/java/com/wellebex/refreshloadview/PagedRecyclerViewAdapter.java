/*
 * Keeps items in a PageDataHolder and builds view holders through a ViewHolderCreator. It notifies
 * both RecyclerView and its own list of observers when data changes. addItems, insertItems and
 * replaceItems tell the extra observers and then refresh the list; removeItemAt and removeItem
 * refresh the list only. setHolderFactory must be called before RecyclerView asks for a view
 * holder.
 */
package com.wellebex.refreshloadview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PagedRecyclerViewAdapter<ItemDataType> extends RecyclerView.Adapter<RecyclerViewHolderBase<ItemDataType>> {

    private PageDataHolder<ItemDataType> pageStore;
    private boolean hasMore;
    private ViewHolderCreator<ItemDataType> holderFactory;
    /**
     * Kept apart from RecyclerView's own observer registry; LoadRecyclerAdapter registers here to
     * learn that data has arrived.
     */
    private List<RecyclerView.AdapterDataObserver> observers;

    public PagedRecyclerViewAdapter(int pageSize) {
        this.observers = new ArrayList<>();
        this.pageStore = new PageDataHolder<>(pageSize);
    }

    private void notifyObservers(){
        //通知监听者
        if(observers.size() != 0){
            // Custom observers are told first, so a wrapping adapter updates its state before the
            // list refreshes.
            for(RecyclerView.AdapterDataObserver observer:observers){
                observer.onChanged();
            }
        }

        //通知刷新
        this.notifyDataSetChanged();
    }

    public final void addItems(List<ItemDataType> items,boolean hasMore){
        this.hasMore = hasMore;
        // With hasMore the new items go to the front, otherwise to the end. Example: [c,d] plus
        // [a,b] with hasMore gives [a,b,c,d], and without it gives [c,d,a,b].
        if(hasMore) {
            getItems().addAll(0,items);
        }
        else{
            getItems().addAll(items);
        }
        notifyObservers();
    }

    /**
     * 注册数据监听
     */
    public void registerDataObserver(RecyclerView.AdapterDataObserver observer){
        if(observer==null){
            return;
        }
        // Removing first means an observer that was already registered is moved to the end rather
        // than added twice.
        observers.remove(observer);
        observers.add(observer);
    }

    public final List<ItemDataType> getItems(){
        return pageStore.getItems();
    }

    public final PageDataHolder<ItemDataType> getPageStore() {
        return pageStore;
    }

    public ItemDataType getItem(int position){
        // Any Throwable from the store, such as an out-of-range position, becomes null;
        // onBindViewHolder calls the store directly and gets no such guard.
        try {
            return pageStore.getItem(position);
        }
        catch (Throwable e){
            return null;
        }
    }

    /**
     * True only when the last update passed hasMore.
     */
    public final boolean canLoadMore() {
        return this.hasMore;
    }

    @Override
    public int getItemCount() {
        return pageStore == null ? 0: pageStore.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderBase recyclerViewHolderBase, int i) {
        recyclerViewHolderBase.bindData(pageStore.getItem(i), i);
    }

    @NonNull
    @Override
    public RecyclerViewHolderBase<ItemDataType> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return holderFactory.createViewHolder(viewGroup,viewType);
    }

    public final void insertItems(List<ItemDataType> items, int offset, boolean hasMore){
        // The flag is kept here so canLoadMore can report it; placing items at the offset is left
        // to the page store.
        this.hasMore = hasMore;
        this.pageStore.setPageData(items, offset, hasMore);
        notifyObservers();
    }

    public final void replaceItems(List<ItemDataType> items, boolean useMatch, boolean hasMore){
        // hasMore is stored for canLoadMore, while useMatch chooses how the store places the
        // items.
        this.hasMore = hasMore;
        this.pageStore.setPageDataWithFlag(items, useMatch, true);
        notifyObservers();
    }

    public final void removeItemAt(int position){
        // Removes by index and refreshes the whole list; custom observers are not told.
        pageStore.getItems().remove(position);
        this.notifyDataSetChanged();
    }

    public final void removeItem(ItemDataType item){
        // Removes the first equal item; the generic parameter makes this resolve to
        // remove(Object), even for Integer items.
        pageStore.getItems().remove(item);
        this.notifyDataSetChanged();
    }

    public void setHolderFactory(ViewHolderCreator<ItemDataType> holderFactory) {
        this.holderFactory = holderFactory;
    }
}
